/*
 * Checks, under Robolectric, which RecyclerView notifications the list adapters send when a page
 * or a section row changes, and that binding a row again leaves nothing behind from the item it
 * showed before. announced records each change notification as "kind start+count" while a change
 * runs. items builds lists of fresh models. rebound and bind call onCreateViewHolder and
 * onBindViewHolder directly, with no RecyclerView, so a recycled row can be imitated by binding
 * one holder twice. shown reads how many dramas a section row's inner grid holds.
 */
package com.jalneria.video.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.RVHolder;
import com.jalneria.video.model.BannerBean;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.RecomedVideoData;
import com.jalneria.video.model.VIPListData;
import com.jalneria.video.model.VIPMenuData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/** What the list adapters tell their RecyclerView when a page or a header row comes in. */
@RunWith(RobolectricTestRunner.class)
public class AdapterNotifyTest {
    /**
     * The Robolectric application context, which every adapter here is given to inflate its rows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The notifications that change sends to adapter's view. */
    private static List<String> announced(RecyclerView.Adapter<?> adapter, Runnable change) {
        // Ordered record of notifications; a notifyDataSetChanged goes to onChanged, which is not
        // overridden, so it leaves this list empty and the singleton assertions fail.
        List<String> seen = new ArrayList<>();
        // The observer is never unregistered, so repeated calls on one adapter pile up observers;
        // each call returns only its own list, so earlier observers do not affect later results.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only the payload form is overridden; RecyclerView passes plain range changes to it
            // with a null payload, so both kinds land here.
            @Override public void onItemRangeChanged(int start, int count, Object payload) { seen.add("changed " + start + "+" + count); }
            @Override public void onItemRangeInserted(int start, int count) { seen.add("inserted " + start + "+" + count); }
            @Override public void onItemRangeRemoved(int start, int count) { seen.add("removed " + start + "+" + count); }
        });
        change.run();
        return seen;
    }

    private static <T> List<T> items(Supplier<T> item, int n) {
        List<T> list = new ArrayList<>();
        // Each element is a separate instance from the supplier; n of 0 gives an empty list.
        for (int i = 0; i < n; i++) list.add(item.get());
        return list;
    }

    /** Adapters that take the whole list so far: two held, five given, so three rows are inserted at 2. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> void appendsTheTail(Function<List<T>, AutoRVAdapter> make, Supplier<T> item) {
        // The two held rows are a copy of the first two of the five, so the adapter's list and all
        // are separate lists.
        List<T> all = items(item, 5);
        // The raw AutoRVAdapter type lets one helper take adapters of any model type.
        AutoRVAdapter adapter = make.apply(new ArrayList<>(all.subList(0, 2)));
        List<String> seen = announced(adapter, () -> {
            try {
                // getMethod finds only a public addData(List), inherited or declared; if there is
                // none, or addData throws (InvocationTargetException), the failure surfaces as an
                // AssertionError.
                adapter.getClass().getMethod("addData", List.class).invoke(adapter, all);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // The class name is the message because one test runs thirteen adapters, so a failure says
        // which one.
        assertEquals(adapter.getClass().getSimpleName(), Collections.singletonList("inserted 2+3"), seen);
        // Five, not seven: the adapter must keep one row per model of the full list rather than
        // adding all five after the two it held.
        assertEquals(5, adapter.getItemCount());
    }

    @Test
    public void aFurtherPageIsAnnouncedAsInserted() {
        appendsTheTail(l -> new BegineVideoListAdapter(context, l), PlayletModel::new);
        appendsTheTail(l -> new HistoryBrowsingAdapter(context, l), PlayletModel::new);
        appendsTheTail(l -> new LikeListAdapter(context, l), PlayletModel::new);
        appendsTheTail(l -> new NewTeatherAdapter(context, l), PlayletModel::new);
        appendsTheTail(l -> new RankListAdapter(context, l), PlayletModel::new);
        appendsTheTail(l -> new SearchGuessVideoAdapter(context, l, null), PlayletModel::new);
        appendsTheTail(l -> new VipRecomedAdapter(context, l), PlayletModel::new);
        appendsTheTail(l -> new RecommendVideoAdapter(context, l), PlayletModel::new);
        // Constructor arguments beyond the context and list are given null or 0.
        appendsTheTail(l -> new ThearVideoMoreAdapter(context, l, 0), PlayletModel::new);
        appendsTheTail(l -> new VipMoreListItemAdapter(context, l), PlayletModel::new);
        appendsTheTail(l -> new VIPMenuAdapter(context, l), VIPMenuData::new);
        appendsTheTail(l -> new VideoDramaListAdapter(context, l), RecomedVideoData::new);
        appendsTheTail(l -> new VIPMoreListAdapter(context, l), VIPListData::new);

        // The recommend lists take only the new page.
        RecomedListAdapter recomed = new RecomedListAdapter(context, new ArrayList<>(items(PlayletModel::new, 2)), null);
        // Here addData gets only the three new models; two held plus three new still announces an
        // insert of 3 at index 2.
        assertEquals(Collections.singletonList("inserted 2+3"), announced(recomed, () -> recomed.addData(items(PlayletModel::new, 3))));
        RecomedOnlyListAdapter only = new RecomedOnlyListAdapter(context, new ArrayList<>(items(PlayletModel::new, 2)), null);
        assertEquals(Collections.singletonList("inserted 2+3"), announced(only, () -> only.addData(items(PlayletModel::new, 3))));
    }

    /** A banner, VIP, new or more row put in shifts the rows after it; one already there is replaced in place; an empty list takes it out. */
    @Test
    public void aSectionRowIsAnnouncedAsInsertedOrRemoved() {
        // One banner and two VIP models are reused by every call below.
        List<BannerBean> banners = Collections.singletonList(new BannerBean());
        List<PlayletModel> vips = items(PlayletModel::new, 2);
        // Starts with four dramas; the banner takes slot 0 and the VIP row slot 1, so the dramas
        // move down behind them.
        RecomedListAdapter recomed = new RecomedListAdapter(context, new ArrayList<>(items(PlayletModel::new, 4)), null);
        assertEquals(Collections.singletonList("inserted 0+1"), announced(recomed, () -> recomed.addBanner(banners)));
        assertEquals(Collections.singletonList("inserted 1+1"), announced(recomed, () -> recomed.addVip(vips)));
        // The same banners again find the banner row present and replace it in place, a change at
        // 0 rather than a second insert.
        assertEquals(Collections.singletonList("changed 0+1"), announced(recomed, () -> recomed.addBanner(banners)));
        // A null list removes the VIP row from its slot at 1.
        assertEquals(Collections.singletonList("removed 1+1"), announced(recomed, () -> recomed.addVip(null)));

        // The newer adapter is checked for insert and remove only, with no repeated banner call.
        RecomedListAdapterNew recomedNew = new RecomedListAdapterNew(context, new ArrayList<>(items(PlayletModel::new, 4)), null);
        assertEquals(Collections.singletonList("inserted 0+1"), announced(recomedNew, () -> recomedNew.addBanner(banners)));
        assertEquals(Collections.singletonList("inserted 1+1"), announced(recomedNew, () -> recomedNew.addVip(vips)));
        assertEquals(Collections.singletonList("removed 1+1"), announced(recomedNew, () -> recomedNew.addVip(null)));

        // Two plain objects as existing rows: the banner goes in at 0 and the VIP row after both
        // of them, at 1 + 2 = 3.
        VIPListViewPageAdapter vip = new VIPListViewPageAdapter(context, new ArrayList<>(Arrays.asList(new Object(), new Object())), null);
        assertEquals(Collections.singletonList("inserted 0+1"), announced(vip, () -> vip.addBanner("", vips)));
        assertEquals(Collections.singletonList("inserted 3+1"), announced(vip, () -> vip.addVip("", vips)));
        assertEquals(Collections.singletonList("removed 3+1"), announced(vip, () -> vip.addVip("", null)));
        // With the VIP row gone the list holds three rows again, so the more row goes in at 3.
        assertEquals(Collections.singletonList("inserted 3+1"), announced(vip, () -> vip.setMore("", vips)));

        // Starts empty: banner at 0, new row at 1; a second addNew replaces that row, null removes
        // it, and the more row then takes index 1.
        NewListViewPageAdapter news = new NewListViewPageAdapter(context, new ArrayList<>(), null);
        assertEquals(Collections.singletonList("inserted 0+1"), announced(news, () -> news.addBanner("", vips)));
        assertEquals(Collections.singletonList("inserted 1+1"), announced(news, () -> news.addNew("", vips)));
        assertEquals(Collections.singletonList("changed 1+1"), announced(news, () -> news.addNew("", vips)));
        assertEquals(Collections.singletonList("removed 1+1"), announced(news, () -> news.addNew("", null)));
        assertEquals(Collections.singletonList("inserted 1+1"), announced(news, () -> news.setMore("", vips)));
    }

    /** Binds position 0, then 1, to one row, as a recycled row is bound; the row. */
    private <H extends RecyclerView.ViewHolder> View rebound(RecyclerView.Adapter<H> adapter) {
        // The holder is made for position 0's view type and reused for position 1, so both items
        // must share a view type; the FrameLayout is only the inflation parent.
        H row = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        // Binding position 1 over a row already bound to 0 imitates recycling; whatever 0 set and
        // 1 does not reset stays visible.
        adapter.onBindViewHolder(row, 1);
        return row.itemView;
    }

    /** A row shows the heat, description and spacing of the item bound to it last, not of the one before. */
    @Test
    public void aRecycledRowShowsOnlyTheNewItem() {
        PlayletModel cold = new PlayletModel();
        PlayletModel hot = new PlayletModel();
        // Both models get an empty subtitle and flags, so they differ only in heat and
        // description.
        for (PlayletModel m : Arrays.asList(cold, hot)) {
            m.setSubtitle("");
            m.setFlags("");
        }
        // Only hot carries a heat value and only cold a description, so each is present before the
        // rebind and must follow the newly bound item.
        hot.setPv("12万");
        cold.setDescription("一段简介");
        // hot, bound last, has a heat value, so its heat text must be visible even though cold was
        // bound to the row first.
        assertEquals(View.VISIBLE, rebound(new NewTeatherAdapter(context, new ArrayList<>(Arrays.asList(cold, hot)))).findViewById(R.id.hotNumText).getVisibility());
        assertEquals(View.VISIBLE, rebound(new VipMoreListItemAdapter(context, new ArrayList<>(Arrays.asList(cold, hot)))).findViewById(R.id.hotNumText).getVisibility());
        assertEquals(View.VISIBLE, rebound(new RecomedListAdapter(context, new ArrayList<>(Arrays.asList(cold, hot)), null)).findViewById(R.id.hotNumText).getVisibility());
        assertEquals(View.VISIBLE, rebound(new RecomedListAdapterNew(context, new ArrayList<>(Arrays.asList(cold, hot)), null)).findViewById(R.id.hotNumText).getVisibility());
        // hot has no description, so the text cold left in the row must be cleared.
        assertEquals("", ((TextView) rebound(new RecommendVideoAdapter(context, new ArrayList<>(Arrays.asList(cold, hot)))).findViewById(R.id.despText)).getText().toString());
        assertEquals("", ((TextView) rebound(new ThearVideoMoreAdapter(context, new ArrayList<>(Arrays.asList(cold, hot)), 0)).findViewById(R.id.despText)).getText().toString());
        // This adapter takes the list and a null second argument, with no context.
        assertEquals("", ((TextView) rebound(new VipTodayListAdapter(Arrays.asList(cold, hot), null)).findViewById(R.id.descText)).getText().toString());

        // One section object sits at both positions and is bound twice to one row; the inner grid
        // must still end with exactly one item decoration, not one per bind.
        VIPListData section = new VIPListData();
        section.setTitle("");
        section.setList(new ArrayList<>(Arrays.asList(cold, hot)));
        View sections = rebound(new VIPMoreListAdapter(context, new ArrayList<>(Arrays.asList(section, section))));
        assertEquals(1, ((RecyclerView) sections.findViewById(R.id.recyview)).getItemDecorationCount());
    }

    /** Binds position to row, or to a new row when row is null; the row. */
    private RVHolder bind(AutoRVAdapter<?> adapter, RVHolder row, int position) {
        // A null row gets a holder of the position's view type; a reused row keeps the type it was
        // made with, so the caller must pass one of the same type.
        if (row == null) row = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);
        return row;
    }

    /** How many dramas the row's section grid holds, or -1 when it has no grid to show them in. */
    private static int shown(RVHolder row) {
        // recyView is the section row's inner grid, a different id from the page list's recyview.
        RecyclerView grid = row.itemView.findViewById(R.id.recyView);
        // A grid with no layout manager or no adapter shows nothing, so either case counts as -1
        // rather than as a count.
        return grid.getLayoutManager() == null || grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount();
    }

    /** A section row shows the dramas its section holds now: on a second row, when bound again, and after the section was replaced. */
    @Test
    public void aSectionRowShowsItsCurrentDramas() {
        // The same two models feed the new section and the more section.
        List<PlayletModel> two = items(PlayletModel::new, 2);
        NewListViewPageAdapter news = new NewListViewPageAdapter(context, new ArrayList<>(), null);
        // Without a banner the new row sits at 0 and the more row at 1.
        news.addNew("", two);
        news.setMore("", two);
        for (int position = 0; position < 2; position++) {
            RVHolder row = bind(news, null, position);
            // Three readings per position: a fresh row, a second fresh row for the same position,
            // and the first row bound again; each must show 2.
            assertEquals(Arrays.asList(2, 2, 2), Arrays.asList(shown(row), shown(bind(news, null, position)), shown(bind(news, row, position))));
        }

        VIPListViewPageAdapter vip = new VIPListViewPageAdapter(context, new ArrayList<>(), null);
        vip.addVip("", two);
        vip.setMore("", two);
        // Rows are bound before the sections are cleared and replaced, so rebinding them tests
        // that old rows pick up the new three-drama sections.
        RVHolder section = bind(vip, null, 0), more = bind(vip, null, 1);
        vip.clearList();
        vip.addVip("", items(PlayletModel::new, 3));
        vip.setMore("", items(PlayletModel::new, 3));
        // Old rows at both positions and a fresh row must all show the three new dramas, not the
        // two from before.
        assertEquals(Arrays.asList(3, 3, 3), Arrays.asList(shown(bind(vip, section, 0)), shown(bind(vip, more, 1)), shown(bind(vip, null, 0))));
    }
}
