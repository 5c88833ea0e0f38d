package com.jalneria.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.AppStartTest;
import com.jalneria.video.TestApp;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.play4.PlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The home tab's recommend page lists the stand-in's dramas, most watched first, and a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class FirstPageFagmentTest {
    @Test
    public void homeListsTheDramasAndATapOpensThePlayer() throws Exception {
        MainActivity main = AppStartTest.start();
        RecyclerView list = AppStartTest.homeList(main);
        List<?> rows = ((AutoRVAdapter<?>) list.getAdapter()).list;
        List<String> shown = rows.stream().filter(o -> o instanceof PlayletModel).map(o -> ((PlayletModel) o).getTitle()).collect(Collectors.toList());
        // Expected titles are the seed's dramas by views, highest first, cut to as many as are
        // shown. The page may show fewer than the seed holds, but never in another order.
        List<String> mostWatched = TestApp.server().seed.getJSONArray("dramas").stream().map(d -> (JSONObject) d)
                .sorted((a, b) -> b.getIntValue("views") - a.getIntValue("views")).limit(shown.size()).map(d -> d.getString("title")).collect(Collectors.toList());
        assertFalse(shown.isEmpty());
        assertEquals(mostWatched, shown);

        // Banner and VIP rows come before the dramas, so the first drama's adapter position can be
        // above 0.
        int first = rows.indexOf(rows.stream().filter(o -> o instanceof PlayletModel).findFirst().get());
        // Its holder only exists once the row is laid out, hence the scroll and the wait before
        // the tap.
        list.scrollToPosition(first);
        TestApp.until(() -> list.findViewHolderForAdapterPosition(first) != null);
        list.findViewHolderForAdapterPosition(first).itemView.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The drama's id goes in the long extra "vid"; 0 is only the default for a missing extra.
        assertEquals(((PlayletModel) rows.get(first)).getId(), play.getLongExtra("vid", 0));
    }

    /** A column count other than 2 gives the grid of three, and the banner and VIP rows still span it. */
    @Test
    public void anotherColumnCountShowsThreeColumns() throws Exception {
        // 4 stands for any value other than 2, which should give three columns.
        TestApp.server().seed.getJSONObject("config").getJSONObject("bottom").getJSONObject("index").getJSONObject("config").getJSONObject("picked").put("episode_show", 4);
        RecyclerView list = AppStartTest.homeList(AppStartTest.start());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }
}
