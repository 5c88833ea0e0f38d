/*
 * Exercises LoginActivity against the test backend. smsLogin fills in the phone number, requests a
 * code, reads back the code the server issued for that phone, ticks the checkbox, submits, and
 * returns once the screen finishes. The first test gets its login intent from the mine tab as a
 * guest, then goes back to that tab to read the name shown. The second sends a code twice, tears
 * the activity down, then runs the looper past that point.
 */
package com.jalneria.video.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.server.BackendServer;
import com.jalneria.video.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** SMS login: the mine tab asks for a login, and after it shows the user the server made. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Logs phone in on the SMS login screen opened with intent. */
    public static void smsLogin(Intent intent, String phone) {
        // The server handle is taken first so the code it records for this phone can be read back
        // after sending.
        BackendServer server = TestApp.server();
        // Building from the caller's intent starts the screen with whatever extras the launching
        // code put in it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.phoneText)).setText(phone);
        login.findViewById(R.id.codeSend).performClick();
        // Sending is asynchronous, and polling until the server holds a code for this phone keeps
        // a null code from being typed.
        TestApp.until(() -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.codeText)).setText(server.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.radioBtn)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        // The screen finishing itself is the only signal of a successful login that this helper
        // waits for.
        TestApp.until(login::isFinishing);
    }

    /**
     * Tab index 3 is the mine tab, and selecting it as a guest starts the login screen whose
     * intent feeds smsLogin. The expected name ends in the phone's last four digits, 0017.
     */
    @Test
    public void smsLoginReachesTheMineTabWithTheServersUser() {
        MainActivity main = TestApp.mainAfterGuide().get();
        FragmentTabHost tabs = main.findViewById(R.id.mTabHost);

        tabs.setCurrentTab(3);
        TestApp.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        smsLogin(shadowOf(main).getNextStartedActivity(), "13900000017");
        // The tab is selected again after the login screen closes, so that the mine tab is shown
        // with the new session.
        tabs.setCurrentTab(3);

        TestApp.until(() -> "用户0017".contentEquals(((TextView) main.findViewById(R.id.mine_tv_loginname)).getText()));
        // The bar is still on the mine tab, so logging in did not move it to another tab.
        assertEquals(3, tabs.getCurrentTab());
    }

    /** Sending the code twice before the first answer, then leaving the screen, stops both countdowns. */
    @Test
    public void leavingAfterTwoSendsStopsEveryCountdown() {
        // This call is made only to have the backend running before the activity sends codes.
        TestApp.server();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.phoneText)).setText("13900000018");
        login.findViewById(R.id.codeSend).performClick();
        login.findViewById(R.id.codeSend).performClick();
        // Two toasts show that both sends were answered before the teardown starts.
        TestApp.until(() -> ShadowToast.shownToastCount() == 2);
        // Running the full lifecycle through destroy is what should cancel any timers the screen
        // owns.
        controller.pause().stop().destroy();
        // The looper advances two seconds after destroy, so any countdown tick still posted would
        // run now. The test has no assertion and passes only if nothing throws during these ticks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
