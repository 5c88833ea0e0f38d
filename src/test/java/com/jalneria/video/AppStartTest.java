/*
 * A Robolectric test that starts the app the way a launcher would. It resolves the launcher
 * activity from the manifest, taps agree in the agreement dialog, follows the next started intent
 * to MainActivity, and checks the shown tabs against those the server seed config marks visible.
 * start and homeList are static so other tests can reuse them. TestApp.until polls until
 * asynchronous loading settles.
 */
package com.jalneria.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.dialog.AgreementDialog;
import com.jalneria.video.ui.viewPage.RecomedListViewPage;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the launcher's activity from the manifest, a fresh user agreeing, then the main
 * screen with the tabs the server's config names. Run alone (README) it is the start command: it
 * prints the screen and its tabs and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    /** Launches the manifest's launcher activity as a phone's launcher does, agrees as a new user and returns the main screen. */
    public static MainActivity start() throws Exception {
        // Called first, so the server is in place before the app makes its first requests.
        TestApp.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent resolves to whichever activity the manifest marks as launcher, so
        // the test follows changes to the manifest.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splash = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity guide = Robolectric.buildActivity(splash, launch).setup().get();

        // The agreement dialog must be the latest dialog shown; if another dialog appears instead,
        // the cast fails the test.
        AgreementDialog agreement = (AgreementDialog) ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.agreBtn).performClick();
        Intent[] next = new Intent[1];
        // Polls until the first activity starts its next one; the one-slot array lets the lambda
        // hand the found intent back.
        TestApp.until(() -> (next[0] = shadowOf(guide).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // MainActivity is built from that very intent, so whatever extras it carries reach the
        // activity.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** The home tab's recommend list, once it shows dramas. */
    public static RecyclerView homeList(MainActivity main) {
        // Finds the fragment shown for the current tab, then the recommend page among its
        // children; findFirst().get() throws if that page is missing.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag());
        Fragment page = home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RecomedListViewPage).findFirst().get();
        RecyclerView list = page.getView().findViewById(R.id.recyview);
        // Waits for the adapter, at least one child, no pending updates or layout, and at least
        // one drama in the adapter's list, so callers get a settled list.
        TestApp.until(() -> list.getAdapter() instanceof AutoRVAdapter && list.getChildCount() > 0 && !list.hasPendingAdapterUpdates()
                && !list.isLayoutRequested() && ((AutoRVAdapter<?>) list.getAdapter()).list.stream().anyMatch(o -> o instanceof PlayletModel));
        return list;
    }

    @Test
    public void freshStartAgreesAndShowsTheConfiguredTabs() throws Exception {
        MainActivity main = start();
        // Tabs appear only after the config loads, so the test waits for at least one.
        TestApp.until(() -> main.mTabHost != null && main.mTabHost.getTabWidget().getTabCount() > 0);
        TabWidget tabs = main.mTabHost.getTabWidget();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_edit)).getText().toString());
        }
        List<String> configured = new ArrayList<>();
        // The expected names come from the seed config: only the entries under bottom whose
        // is_show is 1.
        for (Object tab : TestApp.server().seed.getJSONObject("config").getJSONObject("bottom").values()) {
            if (((JSONObject) tab).getIntValue("is_show") == 1) configured.add(((JSONObject) tab).getString("name"));
        }
        // Compares by size and membership, so the tab order is not checked.
        assertTrue(names.size() == configured.size() && names.containsAll(configured));
        System.out.println("Started " + main.getClass().getName() + " with tabs " + names);

        View screen = main.getWindow().getDecorView();
        // Waits for the home list to fill before capturing, so the screenshot shows content.
        homeList(main);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create
        // missing directories.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
