/*
 * Drives GuideActivity through a first launch in app mode 2 under Robolectric. The server's seeded
 * config gets app_mode 2 and the two device id clients get fixed ids before the activity is built,
 * then the agreement dialog is accepted. The test then waits for the splash container to gain its
 * one child, checks the OAID, advertising id and brand in preferences, and waits for the intent
 * that opens MainActivity.
 */
package com.jalneria.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.FrameLayout;

import com.bun.miitmdid.OaIdSdk;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.config.Constants;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The splash in operation mode 2: the device's OAID, advertising id and brand are stored, the splash ad fills the container, then the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Test
    public void modeTwoShowsTheSplashAdThenOpensMain() {
        // The seed is changed before the activity is built, so the config the activity fetches
        // already carries mode 2.
        TestApp.server().seed.getJSONObject("config").put("app_mode", 2);
        OaIdSdk.setOaid("oaid-test");
        AdvertisingIdClient.setAdvertisingId("ad-test");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Nothing after this runs until the agreement dialog, the latest one shown, is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.agreBtn).performClick();

        FrameLayout container = guide.findViewById(R.id.guide_container);
        TestApp.until(() -> container.getChildCount() == 1);
        assertEquals("oaid-test", PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.OAID, ""));
        assertEquals("ad-test", PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.IDFA, ""));
        assertEquals(Build.BRAND, PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.BRAND, ""));
        // A one-element array lets the lambda keep the intent; getNextStartedActivity hands each
        // intent out once, so it must be kept by the same call that tests it.
        Intent[] next = new Intent[1];
        TestApp.until(() -> (next[0] = shadowOf(guide).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
