/*
 * Logs in by SMS, opens the settings screen, clicks log-out and waits for that screen to finish.
 * It then checks three things: the activity returned RESULT_OK, AppModel no longer reports a
 * login, and the sticky LoginEvent on the default EventBus reports no success.
 */
package com.jalneria.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalneria.video.R;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.LoginEvent;
import com.jalneria.video.TestApp;
import com.jalneria.video.ui.login.LoginActivityTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings log-out: a phone-logged-in user ends up on a guest sign, logged out everywhere. */
@RunWith(RobolectricTestRunner.class)
public class MineSetSystemActivityTest {
    @Test
    public void logOutReturnsToLoggedOutState() {
        LoginActivityTest.smsLogin(new Intent(), "13800000011");
        assertTrue(AppModel.getInstance().isLogin());

        // The settings screen is built on its own, so its result code is read from its shadow
        // rather than from a caller.
        Activity settings = Robolectric.buildActivity(MineSetSystemActivity.class).setup().get();
        settings.findViewById(R.id.layoutLogout).performClick();
        TestApp.until(settings::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(AppModel.getInstance().isLogin());
        // A sticky event stays on the bus after it is posted, so the last LoginEvent can be read
        // back here.
        assertFalse(EventBus.getDefault().getStickyEvent(LoginEvent.class).isSuccess());
    }
}
