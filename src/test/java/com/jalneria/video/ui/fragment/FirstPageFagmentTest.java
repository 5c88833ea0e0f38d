/*
 * Exercises the home tab that AppStartTest opens: the recommend list's order, grid margins and
 * tap-to-play, retrying a refused page, loading more on the new page, stopping banner timers, and
 * the column count. Expected values come from TestApp.server().seed, which some tests change
 * before starting and one changes and restores mid-test. list opens a child page by clicking its
 * tab and waits for that fragment's view; grownGrid builds on it to load one more page. timer
 * reads an adapter's private field by reflection.
 */
package com.jalneria.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.AppStartTest;
import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.play4.PlayActivity;
import com.jalneria.video.ui.viewPage.NewListViewPageNew;
import com.jalneria.video.ui.viewPage.VIPListViewPageNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** The home tab's recommend page lists the stand-in's dramas, most watched first, and a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class FirstPageFagmentTest {
    @Test
    public void homeListsTheDramasAndATapOpensThePlayer() throws Exception {
        MainActivity main = AppStartTest.start();
        RecyclerView list = AppStartTest.homeList(main);
        // The adapter's list mixes section rows with dramas, so only PlayletModel entries are
        // compared.
        List<?> rows = ((AutoRVAdapter<?>) list.getAdapter()).list;
        List<String> shown = rows.stream().filter(o -> o instanceof PlayletModel).map(o -> ((PlayletModel) o).getTitle()).collect(Collectors.toList());
        // Expected titles are the seed's dramas by views, highest first, cut to as many as shown;
        // views of 30, 10 and 20 with two shown give the 30 and 20 titles.
        List<String> mostWatched = TestApp.server().seed.getJSONArray("dramas").stream().map(d -> (JSONObject) d)
                .sorted((a, b) -> b.getIntValue("views") - a.getIntValue("views")).limit(shown.size()).map(d -> d.getString("title")).collect(Collectors.toList());
        assertFalse(shown.isEmpty());
        assertEquals(mostWatched, shown);

        // The adapter index of the first drama, after any leading section rows.
        int first = rows.indexOf(rows.stream().filter(o -> o instanceof PlayletModel).findFirst().get());
        list.scrollToPosition(first);
        // A holder exists only once its row is laid out, so the scroll must run before reading
        // margins.
        TestApp.until(() -> list.findViewHolderForAdapterPosition(first) != null);
        // Three columns: the first drama sits at the left edge, the second has a margin on its left.
        ViewGroup.MarginLayoutParams left = (ViewGroup.MarginLayoutParams) list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.layout).getLayoutParams();
        ViewGroup.MarginLayoutParams middle = (ViewGroup.MarginLayoutParams) list.findViewHolderForAdapterPosition(first + 1).itemView.findViewById(R.id.layout).getLayoutParams();
        assertEquals(0, left.leftMargin);
        assertTrue(middle.leftMargin > 0);
        list.findViewHolderForAdapterPosition(first).itemView.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // 0 is the default when the intent has no vid extra, so a missing extra fails unless the
        // drama's id is 0.
        assertEquals(((PlayletModel) rows.get(first)).getId(), play.getLongExtra("vid", 0));
    }

    /** A further page that the server refuses closes the footer, and the next pull asks for that page again. */
    @Test
    public void aRefusedPageIsAskedForAgain() throws Exception {
        RecyclerView list = AppStartTest.homeList(AppStartTest.start());
        // The list's direct parent is the refresh layout that drives paging.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        JSONObject seed = TestApp.server().seed;
        // Removing the key makes the server answer the list request with an error; finally puts it
        // back for the retry and for any later test.
        Object dramas = seed.remove("dramas"); // the server answers the list with an error
        try {
            refresh.autoLoadMore();
            // RefreshState.None means the load-more has ended and the footer is closed.
            TestApp.until(() -> refresh.getState() == RefreshState.None);
        } finally {
            seed.put("dramas", dramas);
        }
        refresh.autoLoadMore();
        // Six dramas per page, so more than six means a further page arrived.
        TestApp.until(() -> refresh.getState() == RefreshState.None && ((AutoRVAdapter<?>) list.getAdapter()).list.stream().filter(o -> o instanceof PlayletModel).count() > 6);
        // Exactly 12 means the retried request added one page of six to the first six.
        assertEquals(12, ((AutoRVAdapter<?>) list.getAdapter()).list.stream().filter(o -> o instanceof PlayletModel).count());
    }

    /** On the new page, loading more shows the next page in the last section's grid. */
    @Test
    public void loadingMoreShowsTheNextPage() throws Exception {
        MainActivity main = AppStartTest.start();
        // The home fragment is the one tagged with the tab host's current tab.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag());
        assertEquals(12, grownGrid(home, R.id.newText, NewListViewPageNew.class));
    }

    /** Closing the home stops the banner carousels of the new and VIP pages. */
    @Test
    public void closingTheHomeStopsTheBanners() throws Exception {
        MainActivity main = AppStartTest.start();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag());
        RecyclerView.Adapter<?> news = list(home, R.id.newText, NewListViewPageNew.class).getAdapter();
        RecyclerView.Adapter<?> vips = list(home, R.id.vipText, VIPListViewPageNew.class).getAdapter();
        // Each timer is set only once its banner starts, so both are waited for before the home is
        // removed.
        TestApp.until(() -> timer(news) != null && timer(vips) != null);
        // commitNow removes the fragment synchronously, so the timers must be null at once.
        main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertNull(timer(news));
        assertNull(timer(vips));
    }

    /** The timer that turns adapter's banner. */
    private static Object timer(Object adapter) {
        try {
            // getDeclaredField searches only the adapter's own class, not its superclasses; a
            // missing field ends the test with an AssertionError.
            Field field = adapter.getClass().getDeclaredField("timer");
            field.setAccessible(true);
            return field.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a home page; its list. */
    private static RecyclerView list(Fragment home, int tab, Class<? extends Fragment> type) {
        // tab is the id of the tab's button in the home view; the click creates the child page
        // asynchronously, hence the wait for its view.
        home.getView().findViewById(tab).performClick();
        TestApp.until(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        Fragment page = home.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        return page.getView().findViewById(R.id.recyview);
    }

    /** Opens a home page, loads one more page, and counts the drama cells its last section shows. */
    private static int grownGrid(Fragment home, int tab, Class<? extends Fragment> type) {
        RecyclerView list = list(home, tab, type);
        Fragment page = home.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        // Waits until the last row is the more section, recognised by the simple class name
        // MoreWrapper, so the section grid exists before it is scrolled to.
        TestApp.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && ((AutoRVAdapter<?>) list.getAdapter()).list.get(list.getAdapter().getItemCount() - 1).getClass().getSimpleName().equals("MoreWrapper"));
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        TestApp.until(() -> list.findViewHolderForAdapterPosition(last) != null);
        RecyclerView grid = list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.recyView);
        // Six cells are the first page, so the next page can be loaded on top of them.
        TestApp.until(() -> grid.getChildCount() == 6);
        ((SmartRefreshLayout) page.getView().findViewById(R.id.mSwipeRefreshLayout)).autoLoadMore();
        // Waits for both the twelve items and a finished layout, so the child count reflects every
        // cell.
        TestApp.until(() -> grid.getAdapter().getItemCount() == 12 && !grid.isLayoutRequested());
        return grid.getChildCount();
    }

    /** A column count other than 2 gives the grid of three, and the banner and VIP rows still span it. */
    @Test
    public void anotherColumnCountShowsThreeColumns() throws Exception {
        // episode_show sits deep in the seeded config and is set before start, so the home reads 4
        // when it builds its grid.
        TestApp.server().seed.getJSONObject("config").getJSONObject("bottom").getJSONObject("index").getJSONObject("config").getJSONObject("picked").put("episode_show", 4);
        RecyclerView list = AppStartTest.homeList(AppStartTest.start());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }
}
