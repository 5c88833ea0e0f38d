/*
 * Drives MainActivity through the binge tab under Robolectric, waiting on the asynchronous backend
 * with TestApp.until polls rather than fixed sleeps. The first test posts a follow over HTTP
 * before the tab loads, so the tab's list has exactly one row to select and delete. The second
 * edits the server seed before start, so the bottom bar loses a tab and every later tab index
 * shifts down by one. Both tests reach the tab's fragment through the tab host's current tag, and
 * both check that the edit button shows the activity's edit layout.
 */
package com.jalneria.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.AppStartTest;
import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.viewPage.BegineViewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;

/** Binge tab: in edit mode a chosen follow is deleted on the server, and the list comes back empty. */
@RunWith(RobolectricTestRunner.class)
public class BingeFragmentTest {
    /**
     * Follows id 3 directly through OkHttpManager before opening the tab. It then selects the only
     * row, deletes it and confirms the dialog.
     */
    @Test
    public void editModeDeletesAFollowOnTheServer() throws Exception {
        MainActivity main = AppStartTest.start();
        // A one-slot array lets the anonymous callback hand back its result, since inner classes
        // can only capture effectively final locals.
        String[] followed = new String[1];
        // Only success is recorded, so a failure or error leaves followed[0] null and the wait
        // below can never be met.
        OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 1, new FormBody.Builder().add("id", "3").build(), main, new ResponseCallBack() {
            public void onSucceed(String result, int code) { followed[0] = result; }
            public void onFail(int code, String msg) { }
            public void onError(int code, String msg) { }
        });
        // The follow must exist on the server before the binge tab requests its list, or the row
        // count checked below would be zero.
        TestApp.until(() -> followed[0] != null);

        // Index 2 is the binge tab in the full bar; the second test finds it at index 1 once the
        // home tab is hidden.
        main.mTabHost.setCurrentTab(2);
        Fragment[] binge = new Fragment[1];
        View[] page = new View[1];
        // The condition assigns as it checks, so when it passes, binge[0] holds the tab fragment
        // and page[0] holds the BegineViewPage child's view. It keeps polling until that list has
        // laid out exactly the one followed row.
        TestApp.until(() -> (binge[0] = main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag())) != null
                && (page[0] = binge[0].getChildFragmentManager().getFragments().stream().filter(f -> f instanceof BegineViewPage)
                        .map(Fragment::getView).findFirst().orElse(null)) != null
                && ((RecyclerView) page[0].findViewById(R.id.recyview)).getChildCount() == 1);

        // The edit button is looked up in the tab fragment's own view, while editLayout and
        // deleteBtn are looked up through the activity.
        binge[0].getView().findViewById(R.id.editBtn).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.editLayout).getVisibility());
        ((RecyclerView) page[0].findViewById(R.id.recyview)).getChildAt(0).performClick();
        main.findViewById(R.id.deleteBtn).performClick();
        // Deleting first asks for confirmation in a dialog, and agreBtn on the latest dialog
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.agreBtn).performClick();
        // The empty layout shows only after the list reloads with no rows, which is the sign that
        // the server removed the follow.
        TestApp.until(() -> page[0].findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
    }

    /** With the home tab hidden by the config, the tabs move up one: the mine tab still asks a guest to log in, and the binge tab still edits. */
    @Test
    public void tabsKeepTheirJobsWhenTheHomeTabIsHidden() throws Exception {
        // The seed must change before start, so that the config the app fetches already has the
        // home tab's is_show at 0.
        TestApp.server().seed.getJSONObject("config").getJSONObject("bottom").getJSONObject("index").put("is_show", 0);
        MainActivity main = AppStartTest.start();
        // Three tabs rather than the full set confirms that the hidden home tab was dropped, not
        // just left blank.
        TestApp.until(() -> main.mTabHost != null && main.mTabHost.getTabWidget().getTabCount() == 3);
        main.mTabHost.setCurrentTab(2);
        // Index 2 is now the mine tab, and for a guest it starts another activity instead of
        // showing content.
        TestApp.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(main).getNextStartedActivity().getComponent());

        // The binge tab has moved from index 2 to index 1.
        main.mTabHost.setCurrentTab(1);
        Fragment[] binge = new Fragment[1];
        // The instanceof check also rejects null, so polling goes on until the current tag
        // resolves to a BingeFragment that has a view.
        TestApp.until(() -> (binge[0] = main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag())) instanceof BingeFragment
                && binge[0].getView() != null);
        binge[0].getView().findViewById(R.id.editBtn).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.editLayout).getVisibility());
    }
}
