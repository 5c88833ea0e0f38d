/*
 * Covers two flows on the search screen. The first types a word and searches, then checks the
 * single matching title and that tapping it starts PlayActivity. It then reopens the screen, finds
 * the word in the history row and clears the history. The second opens the first rank tab's full
 * list, switches to the second flag, and checks the new order and the rank number shown for a row.
 * setUp loads the rank tabs from the server's seed data into AppModel, so the rank strip has tabs
 * to show.
 */
package com.jalneria.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.adapter.RankListAdapter;
import com.jalneria.video.adapter.ThearVideoMoreAdapter;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.TopConfigData;
import com.jalneria.video.ui.play4.PlayActivity;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.weight.FlowLayoutTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Search by a word with its history, and the rank lists opened from the search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchVideoActivityTest {
    @Before
    public void setUp() {
        // The seed keeps theater.hotList as a JSON string, which is parsed into TopConfigData;
        // TestApp.server() also starts the server before anything requests from it.
        AppModel.getInstance().setRankTabs(JSON.parseArray(TestApp.server().seed.getJSONObject("theater").getString("hotList"), TopConfigData.class));
    }

    /**
     * Reads titles from the adapter's backing list, which holds every item, not only the rows laid
     * out on screen; each element is cast to PlayletModel.
     */
    private static List<String> titles(RecyclerView list) {
        return ((List<?>) ((com.jalneria.video.base.AutoRVAdapter<?>) list.getAdapter()).list).stream().map(m -> ((PlayletModel) m).getTitle()).collect(Collectors.toList());
    }

    @Test
    public void searchFindsDramaByTitleWordAndKeepsTheWordInHistory() {
        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchEdit)).setText("谜案");
        search.findViewById(R.id.searthBtn).performClick();
        RecyclerView results = search.findViewById(R.id.sechRecyview);
        // The result list is made visible once the server's answer has arrived.
        TestApp.until(() -> results.getVisibility() == View.VISIBLE);
        // The word matches part of a title: the one result is 雨夜谜案.
        assertEquals(Arrays.asList("雨夜谜案"), titles(results));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so it is read only once.
        assertEquals(PlayActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        SearchVideoActivity again = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        // A new screen reads history back from storage, so finding the word here shows that it was
        // saved.
        assertEquals("谜案", ((TextView) ((FlowLayoutTag) again.findViewById(R.id.historyflow)).getChildAt(0)).getText().toString());
        again.findViewById(R.id.deleteBtn).performClick();
        // Clearing empties the stored history string and hides the whole history block.
        assertEquals("", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), Constants.SEARCH_HISTORY, ""));
        assertEquals(View.GONE, again.findViewById(R.id.historyLayout).getVisibility());
    }

    @Test
    public void rankTabListsDramasByItsRank() {
        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        RecyclerView strip = search.findViewById(R.id.rankRecyView);
        // Each strip item holds its own inner list, and a set inner adapter means that item's data
        // has been bound.
        TestApp.until(() -> strip.getChildCount() > 0 && ((RecyclerView) strip.getChildAt(0).findViewById(R.id.recyView)).getAdapter() != null);
        strip.getChildAt(0).findViewById(R.id.moreBtn).performClick();
        // The more click only records its intent, so the rank screen is built from it.
        RankListActivity rank = Robolectric.buildActivity(RankListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView list = rank.findViewById(R.id.rankRecyView);
        TestApp.until(() -> list.getAdapter().getItemCount() > 0);
        // In the first flag's order, index 3 (the fourth row) is 逆风而行.
        assertEquals("逆风而行", titles(list).get(3));
        ((RecyclerView) rank.findViewById(R.id.flagsRecview)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // A change at index 3 shows the reloaded list has landed.
        TestApp.until(() -> titles(list).get(3).equals("消失的证人"));
        assertEquals(Arrays.asList("总裁的契约甜妻", "凤归朝", "将军夫人不好惹", "消失的证人", "逆风而行", "雨夜谜案"), titles(list));
        // The row must be scrolled in and laid out before its view holder exists.
        list.scrollToPosition(3);
        TestApp.until(() -> list.findViewHolderForAdapterPosition(3) != null);
        // The rank label is one-based: the row at position 3 reads 4.
        assertEquals("4", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rankText)).getText().toString());
    }
}
