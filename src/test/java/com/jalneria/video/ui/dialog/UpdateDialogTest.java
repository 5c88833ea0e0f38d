/*
 * Checks the version check that GuideActivity and MainActivity run against the config the backend
 * serves. Each test edits the seed's config (version, type, app_mode, update_mode, buildID). start
 * then builds GuideActivity and agrees to the first-run dialog, and the update dialog is found by
 * its desTxt view. The helpers run the main looper: updateDialog waits for a showing update
 * dialog, next waits for an activity started from the splash, and settle lets a second pass so
 * late answers land before a negative check. The cases cover an optional update that is skipped, a
 * forced one that keeps the user on the splash, an in-app download handed to the installer, and a
 * newer buildID in MainActivity that asks only once.
 */
package com.jalneria.video.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/** The version check against config app.value: at the splash, and in MainActivity when an answer's buildID is newer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    /**
     * The config object inside the server's seed; the tests change the server's answers by editing
     * it.
     */
    private JSONObject config;
    /**
     * The splash built by the latest start call; next reads the activities it started.
     */
    private GuideActivity guide;

    @Before
    public void setUp() {
        config = TestApp.server().seed.getJSONObject("config");
    }

    /** Sets the server's version, update type and operation mode, then starts the splash and agrees. */
    private void start(String version, int type, int appMode) {
        // fluentPut returns the same object, so both keys are set in one chain.
        config.getJSONObject("app").getJSONObject("value").fluentPut("version", version).fluentPut("type", type);
        config.put("app_mode", appMode);
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The agreement dialog is the latest one shown, and agreeing to it lets the splash go on
        // to the version check.
        ShadowDialog.getLatestDialog().findViewById(R.id.agreBtn).performClick();
    }

    private static Dialog showingUpdateDialog() {
        // Scans every dialog shown, since the update dialog is not always the latest one; a desTxt
        // view marks it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.desTxt) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static Dialog updateDialog() {
        TestApp.until(() -> showingUpdateDialog() != null);
        // Looked up again, because until only reports that the condition held, not the dialog it
        // found.
        return showingUpdateDialog();
    }

    /** Lets a second of real time and of the main looper pass, for answers still on their way. */
    private static void settle() throws InterruptedException {
        // A hundred rounds of 10 ms of looper time plus a 10 ms sleep give about one second of
        // each.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private Intent next() {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent, since getNextStartedActivity
        // removes the intent it returns.
        TestApp.until(() -> (next[0] = shadowOf(guide).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void newerVersionAsksAndMayBeSkipped() {
        // Version 9.0.0 is newer than the app, and type 0 leaves the cancel button available.
        start("9.0.0", 0, 1);
        Dialog dialog = updateDialog();
        // The dialog text comes from app.content, which sits beside app.value in the config.
        assertEquals(config.getJSONObject("app").getString("content"), ((TextView) dialog.findViewById(R.id.desTxt)).getText().toString());
        dialog.findViewById(R.id.cancelBtn).performClick();
        // Cancelling the optional update lets the splash go on to MainActivity.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateKeepsTheUserOnTheSplash() throws InterruptedException {
        start("9.0.0", 1, 1);
        Dialog dialog = updateDialog();
        // Type 1 hides the cancel button.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancelBtn).getVisibility());
        // Back is sent as a down and up pair, as a real key press would be; the dialog must stay
        // through it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.findViewById(R.id.agreBtn).performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction()); // update_mode 2: the store page
        // After a second of further answers, no other activity has started and the dialog is still
        // up, so the user stays on the splash.
        settle();
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void inAppUpdateDownloadsTheServedFileAndOpensTheInstaller() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true"); // the host binds UpdateAppVersionService itself
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // Download/ under it, as on a phone
        // Granting the storage permissions makes the app's permission checks pass before it queues
        // the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // update_mode 1 selects the in-app download, where mode 2 opens the store page.
        config.getJSONObject("app").getJSONObject("value").put("update_mode", 1);
        start("9.0.0", 0, 1);
        updateDialog().findViewById(R.id.agreBtn).performClick();
        // The host's DownloadManager keeps requests but fetches nothing: the test does the system's part.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) guide.getSystemService(Context.DOWNLOAD_SERVICE));
        TestApp.until(() -> downloads.getRequestCount() == 1);
        // The single queued request, whose URI must be the update_url named in the config.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(config.getJSONObject("app").getJSONObject("value").getString("update_url"), request.getUri().toString());
        byte[] apk;
        // The test fetches the file itself and writes it to the request's destination, as the
        // system service would.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            apk = in.readAllBytes();
        }
        Files.write(Paths.get(request.getDestination().getPath()), apk);
        // Size, progress and status are set to those of a finished download before the change
        // notice goes out.
        request.setTotalSize(apk.length);
        request.setBytesSoFar(apk.length);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The notice on the downloads URI wakes whatever the app watches its downloads with, and
        // the install intent follows.
        guide.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This is the MIME type of an Android package.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("/download/yinghe.apk", install.getData().getPath()); // the fetched file, through the app's FileProvider
    }

    @Test
    public void newerBuildMakesMainActivityAskOnce() throws InterruptedException {
        // With version 1.0.0 the splash goes on to MainActivity, whose intent next returns.
        start("1.0.0", 0, 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next()).setup();
        // Raising buildID and the version after MainActivity is up makes later answers report a
        // newer build.
        config.put("buildID", config.getIntValue("buildID") + 1);
        config.getJSONObject("app").getJSONObject("value").put("version", "9.0.0");
        // The tab switch makes MainActivity request again, and that answer carries the raised
        // buildID.
        controller.get().mTabHost.setCurrentTab(1);
        updateDialog().findViewById(R.id.cancelBtn).performClick();
        // A further second of answers must not bring the dialog back once it has been cancelled.
        settle();
        assertNull(showingUpdateDialog());
        controller.destroy(); // leaves EventBus, which outlives the test
    }
}
