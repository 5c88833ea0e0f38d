package com.jalneria.video;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.jalneria.video.config.Constants;
import com.jalneria.video.server.BackendServer;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.activity.GuideActivity;
import com.jalneria.video.utils.PreferenceUtils;

import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Shared by the job tests: the backend stand-in, and waiting for answers that come back on the main looper. */
public final class TestApp {
    private TestApp() {
    }

    /** Robolectric's TabHost fakes keep tabs out of the TabWidget MainActivity reads: the real ones run (robolectric.properties). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Starts (once per sandbox) the backend stand-in; call it before anything loads HttpApi. */
    public static BackendServer server() {
        try {
            // Wrapped so callers need not declare IOException; a server that cannot start fails
            // the test.
            return BackendServer.shared();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app as a returning user (agreement accepted) and opens the MainActivity that the guide screen hands on to. */
    public static ActivityController<MainActivity> mainAfterGuide() {
        server();
        // FIRST set to false skips the agreement dialog, so the guide goes straight on.
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), Constants.FIRST, false);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Peeks rather than takes, so the intent is still there for getNextStartedActivity on the
        // next line.
        until(() -> shadowOf(guide).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
    }

    /** Runs the main looper, moving its clock on 10 ms at a time, until done holds (10 s of real time at most). */
    public static void until(BooleanSupplier done) {
        // Each round is 10 ms of looper clock plus a 10 ms real sleep, so 1000 rounds take at
        // least 10 s.
        for (int i = 0; i < 1000; i++) {
            // Moving the clock fires delayed posts; the sleep lets network threads deliver their
            // answers.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            // This is checked only after an idle step, so a condition that already holds still
            // costs one 10 ms step.
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** The addresses the app has handed Tencent players, in order: each logs its address as it refuses to play for want of a licence. */
    public static List<String> playedUrls() {
        return ShadowLog.getLogsForTag("TXVodPlayer").stream().map(log -> log.msg.replaceFirst(".*?: ", "")).collect(Collectors.toList());
    }

    /** The address the app handed a Tencent player last; "" before any. */
    public static String playedUrl() {
        List<String> urls = playedUrls();
        return urls.isEmpty() ? "" : urls.get(urls.size() - 1);
    }
}
