package com.jalneria.video.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.activity.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The version check against config app.value: at the splash, and in MainActivity when an answer's buildID is newer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private JSONObject config;
    private GuideActivity guide;

    @Before
    public void setUp() {
        config = TestApp.server().seed.getJSONObject("config");
    }

    /** Sets the server's version, update type and operation mode, then starts the splash and agrees. */
    private void start(String version, int type, int appMode) {
        config.getJSONObject("app").getJSONObject("value").fluentPut("version", version).fluentPut("type", type);
        config.put("app_mode", appMode);
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreBtn).performClick();
    }

    private static Dialog showingUpdateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.desTxt) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static Dialog updateDialog() {
        TestApp.until(() -> showingUpdateDialog() != null);
        return showingUpdateDialog();
    }

    /** Lets a second of real time and of the main looper pass, for answers still on their way. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private Intent next() {
        Intent[] next = new Intent[1];
        TestApp.until(() -> (next[0] = shadowOf(guide).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void newerVersionAsksAndMayBeSkipped() {
        start("9.0.0", 0, 1);
        Dialog dialog = updateDialog();
        assertEquals(config.getJSONObject("app").getString("content"), ((TextView) dialog.findViewById(R.id.desTxt)).getText().toString());
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateKeepsTheUserOnTheSplash() throws InterruptedException {
        start("9.0.0", 1, 1);
        Dialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.cancelBtn).getVisibility());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.findViewById(R.id.agreBtn).performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction()); // update_mode 2: the store page
        settle();
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void newerBuildMakesMainActivityAskOnce() throws InterruptedException {
        start("1.0.0", 0, 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next()).setup();
        config.put("buildID", config.getIntValue("buildID") + 1);
        config.getJSONObject("app").getJSONObject("value").put("version", "9.0.0");
        controller.get().mTabHost.setCurrentTab(1);
        updateDialog().findViewById(R.id.cancelBtn).performClick();
        settle();
        assertNull(showingUpdateDialog());
        controller.destroy(); // leaves EventBus, which outlives the test
    }
}
