/*
 * Covers teen mode under Robolectric: setting and clearing the password, the teen tabs and list in
 * MainActivity, TeenagePlayActivity's pager, and the time lock driven by TimeService.
 * Constants.Teenage and TimeService.isRunning are static, so setUp resets them before each test.
 * tearDown restores the default time zone, which hour() changes. The password is kept in
 * preferences under Constants.IS_TEENAGE and reads as empty once teen mode is turned off.
 */
package com.jalneria.video.ui.young;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.config.Constants;
import com.jalneria.video.server.BackendServer;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Teen mode: the password turns it on and off, and the time lock stops play until the password.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenageModeTest {
    /**
     * Application context used to read and preset the teen password preference.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, so tearDown can undo hour().
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // Starts the shared backend that the teen list and player request from.
        BackendServer.shared();
        // Both values are static and outlive a test, so each test starts from Teenage 1 and a
        // service that is not marked running.
        Constants.Teenage = 1;
        TimeService.isRunning = false;
    }

    @After
    public void tearDown() {
        // Restores the zone, since TimeZone.setDefault changes it for everything that runs later
        // in the JVM.
        TimeZone.setDefault(zone);
    }

    /** Makes the local time of day the given hour. */
    private static void hour(int h) {
        // Example: at 05:30 UTC, now % 86400000 is 19800000 ms, so hour 12 gives an offset of
        // 43200000 - 19800000 = 23400000 ms (+6.5 h), and local time reads 12:00. At 20:00 UTC the
        // offset is negative, -8 h.
        long now = System.currentTimeMillis();
        // The modulo counts milliseconds since UTC midnight, so adding the offset makes local time
        // exactly h:00 at the moment of the call.
        TimeZone.setDefault(new SimpleTimeZone((int) (h * 3600000L - now % 86400000L), "test"));
    }

    /**
     * Replaces the field's text each time; the setting flow calls it twice with the same value
     * before confirming.
     */
    private static void type(Activity activity, String password) {
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
    }

    private String password() {
        // The empty default makes an unset preference read the same as a cleared one.
        return PreferenceUtils.getPrefString(app, Constants.IS_TEENAGE, "");
    }

    /**
     * After the password is set, MainActivity is built from the intent that the password screen
     * started. It should show the teen tab host, hide the normal one and start TimeService. The
     * teen list should hold one item per seed drama flagged teen 1, and clicking the first starts
     * the teen player with that drama's id.
     */
    @Test
    public void passwordTwiceSwitchesMainToTeenTabs() throws Exception {
        TeenageModeActivity mode = Robolectric.buildActivity(TeenageModeActivity.class).setup().get();
        mode.findViewById(R.id.checkImage).performClick();
        mode.findViewById(R.id.logoutBtn).performClick();
        TeenagePasswordActivity set = Robolectric.buildActivity(TeenagePasswordActivity.class, shadowOf(mode).getNextStartedActivity()).setup().get();
        type(set, "1234");
        type(set, "1234");
        set.findViewById(R.id.confirm).performClick();
        assertEquals("1234", password());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.yTabHost).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mTabHost).getVisibility());
        assertEquals(TimeService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        RecyclerView list = main.findViewById(R.id.recyclerViewTeenage);
        TeenageAdapter adapter = (TeenageAdapter) list.getAdapter();
        TestApp.until(() -> adapter.getItemCount() > 0);
        // Counts the seed dramas whose teen field is 1, so the expected size follows the seed
        // rather than a fixed number.
        assertEquals(BackendServer.shared().seed.getJSONArray("dramas").stream().filter(d -> ((JSONObject) d).getIntValue("teen") == 1).count(), adapter.getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(TeenagePlayActivity.class.getName(), play.getComponent().getClassName());
        // Appending "" turns the numeric id into a string to match the string extra.
        assertEquals(adapter.list.get(0).getId() + "", play.getStringExtra("videoId"));
    }

    @Test
    public void teenDramaStartsFromItsFirstEpisode() {
        TeenagePlayActivity play = Robolectric.buildActivity(TeenagePlayActivity.class, new Intent().putExtra("videoId", "2")).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewPager2) play.findViewById(R.id.viewPager2)).getChildAt(0);
        // Waits both for the first page to be bound and for at least one URL to reach the player.
        TestApp.until(() -> pages.findViewHolderForAdapterPosition(0) != null && !TestApp.playedUrls().isEmpty());
        assertEquals(10, pages.getAdapter().getItemCount());
        TeenageVideoPagerAdapter.ViewHolder page = (TeenageVideoPagerAdapter.ViewHolder) pages.findViewHolderForAdapterPosition(0);
        assertEquals(1, page.video.getSequence());
        // The page is expected to fill the content area minus the two title views' heights.
        int title = play.findViewById(R.id.layout_title).getHeight() + play.findViewById(R.id.tv_title_top).getHeight();
        assertEquals(play.findViewById(android.R.id.content).getHeight() - title, page.itemView.getHeight());
        // Only the red channel of the info text's color is checked, and it must exceed 0xc0 (192).
        assertTrue(Color.red(page.binding.theaterInfo.getCurrentTextColor()) > 0xc0);
        // Only one URL reached the player, the one for the first page.
        assertEquals(1, TestApp.playedUrls().size());
        // The path names drama 2, episode 1, and the URL carries an auth_key query.
        assertTrue(TestApp.playedUrl().contains("/media/2/1_sd.mp4?auth_key="));
    }

    /** The episode sheet, open while the screen turns, comes back with the recreated player. */
    @Test
    public void episodeSheetSurvivesARotation() {
        ActivityController<TeenagePlayActivity> controller = Robolectric.buildActivity(TeenagePlayActivity.class, new Intent().putExtra("videoId", "2")).setup();
        RecyclerView pages = (RecyclerView) ((ViewPager2) controller.get().findViewById(R.id.viewPager2)).getChildAt(0);
        TestApp.until(() -> pages.findViewHolderForAdapterPosition(0) != null);
        ((TeenageVideoPagerAdapter.ViewHolder) pages.findViewHolderForAdapterPosition(0)).binding.tvSeeAll.performClick();
        // Idling lets the sheet's fragment transaction commit before recreation, so there is state
        // to restore.
        ShadowLooper.idleMainLooper();
        controller.recreate();
        // Idles again so the recreated activity restores its fragments before the lookup by tag.
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("seeAll") instanceof TeenageVideoDialog);
    }

    @Test
    public void onlyTheRightPasswordTurnsTeenModeOff() {
        // Presetting the password makes MainActivity start in teen mode without going through the
        // setting flow.
        PreferenceUtils.setPrefString(app, Constants.IS_TEENAGE, "1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 of the teen tab host holds the logout button.
        main.yTabHost.setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.logoutBtn).performClick();
        TeenagePasswordActivity close = Robolectric.buildActivity(TeenagePasswordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        type(close, "4321");
        close.findViewById(R.id.confirm).performClick();
        // A wrong password keeps the stored one and starts no activity.
        assertEquals("1234", password());
        assertNull(shadowOf(close).getNextStartedActivity());
        // The same screen is reused, and the right password clears the preference to the empty
        // string.
        type(close, "1234");
        close.findViewById(R.id.confirm).performClick();
        assertEquals("", password());
    }

    @Test
    public void timeLimitLocksPlayUntilThePassword() {
        // The local time is set to noon; the night test below uses hour 23.
        hour(12);
        PreferenceUtils.setPrefString(app, Constants.IS_TEENAGE, "1234");
        // The service must be running before the player opens, so its checks run while play is on.
        Robolectric.setupService(TimeService.class);
        TeenagePlayActivity play = Robolectric.buildActivity(TeenagePlayActivity.class, new Intent().putExtra("videoId", "2")).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewPager2) play.findViewById(R.id.viewPager2)).getChildAt(0);
        TestApp.until(() -> pages.findViewHolderForAdapterPosition(0) != null);
        // Advances the looper's clock by 59 minutes and runs the tasks that fall due in that span,
        // with no real wait.
        ShadowLooper.idleMainLooper(59, TimeUnit.MINUTES);
        assertEquals(1, Constants.Teenage);
        // One more minute, 60 in all, moves Teenage from 1 to 3 and shows the lock dialog.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(3, Constants.Teenage);
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        // While locked, the page's play icon is shown with a drawable set.
        ImageView paused = ((TeenageVideoPagerAdapter.ViewHolder) pages.findViewHolderForAdapterPosition(0)).binding.icPlayer;
        assertEquals(View.VISIBLE, paused.getVisibility());
        assertNotNull(paused.getDrawable());
        // Confirming the lock dialog starts the password screen with type 3.
        lock.findViewById(R.id.agreBtn).performClick();
        Intent next = shadowOf(play).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("type", 0));
        // While locked, a freshly built player finishes at once.
        assertTrue(Robolectric.buildActivity(TeenagePlayActivity.class).setup().get().isFinishing());
        TeenagePasswordActivity unlock = Robolectric.buildActivity(TeenagePasswordActivity.class, next).setup().get();
        type(unlock, "1234");
        unlock.findViewById(R.id.confirm).performClick();
        // After the right password, a new player stays open.
        assertFalse(Robolectric.buildActivity(TeenagePlayActivity.class).setup().get().isFinishing());
    }

    @Test
    public void nightWindowLocksPlay() {
        // At 23:00 the service sets Teenage to 4 as soon as it starts, without the looper
        // advancing.
        hour(23);
        Robolectric.setupService(TimeService.class);
        assertEquals(4, Constants.Teenage);
        // No videoId is passed: the player finishes at once and starts the password screen with
        // type 4.
        TeenagePlayActivity play = Robolectric.buildActivity(TeenagePlayActivity.class).setup().get();
        assertTrue(play.isFinishing());
        assertEquals(4, shadowOf(play).getNextStartedActivity().getIntExtra("type", 0));
    }
}
