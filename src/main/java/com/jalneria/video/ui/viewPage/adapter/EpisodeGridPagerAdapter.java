/*
 * Splits a flat episode list into pages of PAGE_SIZE and shows each page as a six-column grid with
 * its own EpisodeGridAdapter. setEpisodes builds the pages, and setSelectedPosition turns a flat
 * index into a page number plus an index within that page. onBindViewHolder passes that inner
 * index only to the matching page's grid. The listener stored here is handed to every page
 * adapter, so a tap in any grid reaches the same callback with a position local to its page.
 */
package com.jalneria.video.ui.viewPage.adapter;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.example.api_common.mode.VideoEpisode;

import java.util.ArrayList;
import java.util.List;

public class EpisodeGridPagerAdapter extends RecyclerView.Adapter<EpisodeGridPagerAdapter.PageViewHolder> {

    /**
     * EpisodeSelectAdapter.buildRangeLabels also groups by 30, so range label i covers the same
     * episodes as page i here.
     */
    public static final int PAGE_SIZE = 30;
    public List<List<VideoEpisode>> pages;
    /**
     * With both fields at -1, no page number matches, so no grid gets a selection.
     */
    public int  selectedPage = -1;
    public int  selectedIndexInPage = -1;
    public PagerItemClickListener listener;

    public class PageViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.gridRecyclerView);
            // Runs once per holder, so the layout manager and spacing decoration are added once
            // rather than stacking up on every bind.
            initGrid();
        }


        public void bindEpisodes(List<VideoEpisode> episodes) {
            EpisodeGridAdapter adapter = new EpisodeGridAdapter(episodes);
            adapter.setOnItemClickListener(listener);
            recyclerView.setAdapter(adapter);
        }

        public final void initGrid() {
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 6);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new GridSpacingDecoration());
        }
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bottom_sheet_episode_item_pager, parent, false);
        return new PageViewHolder(view);
    }

    /**
     * Example: position 65 gives page 2 and index 5 within it. No notify is sent, so the mark
     * appears when pages are next bound.
     */
    public void setSelectedPosition(int position){
        selectedPage = position / PAGE_SIZE;
        selectedIndexInPage = position % PAGE_SIZE;
    }

    public  interface PagerItemClickListener{
        void onItemClick(View view ,VideoEpisode episode, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        // A fresh page adapter is built on every bind, so selection inside an old one is dropped
        // and rebuilt from selectedPage.
        EpisodeGridAdapter adapter = new EpisodeGridAdapter(pages.get(position));
        adapter.setOnItemClickListener(listener);
        // Pages other than the selected one keep the grid adapter's default of -1, so they show no
        // mark.
        if (selectedPage == position){
            adapter.setSelectedPosition(selectedIndexInPage);
        }
        holder.recyclerView.setAdapter(adapter);
    }

    public void setEpisodes(List<VideoEpisode> episodes) {
        pages = new ArrayList<>();
        int totalItems = episodes.size();
        // Ceiling division: 61 episodes give (61 + 29) / 30 = 3 pages of 30, 30 and 1; an empty
        // list gives 0 pages.
        int pageCount = (totalItems + PAGE_SIZE - 1) / PAGE_SIZE;  // 计算总页数

        for (int i = 0; i < pageCount; i++) {
            int start = i * PAGE_SIZE;
            int end = Math.min(start + PAGE_SIZE, totalItems);
            // subList returns a view of the caller's list, not a copy, so each page reads the
            // caller's elements.
            pages.add(episodes.subList(start, end));
        }
        notifyDataSetChanged();
    }

    public void setOnEpisodeClickListener(PagerItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // pages is null until setEpisodes is first called; the count is zero then.
        return pages != null ? pages.size() : 0;
    }

    // 自定义的间距装饰
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public static final int  SPACING_DP = 4;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Converts 4 dp to pixels with the row's display density; at density 2.0 this gives 8
            // px.
            int spacingInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACING_DP, view.getResources().getDisplayMetrics());
            // 四边设置相同的偏移
            outRect.left = spacingInPx;
            outRect.right = spacingInPx;
            outRect.top = spacingInPx;
            outRect.bottom = spacingInPx;
        }

    }
}
