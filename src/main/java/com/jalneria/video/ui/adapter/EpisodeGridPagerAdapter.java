/*
 * Splits a flat episode list into pages of 30 and shows each page as a six-column grid driven by
 * its own EpisodeGridAdapter. A checked episode is stored as a page number plus an index within
 * that page, and only the matching page's grid applies it when bound. Every page grid receives the
 * same click listener, which therefore reports positions within that page. Each pager holder
 * creates its grid layout and spacing once, and each bind attaches a fresh grid adapter for that
 * page.
 */
package com.jalneria.video.ui.adapter;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.api_common.mode.VideoEpisode;
import com.jalneria.video.R;

import java.util.ArrayList;
import java.util.List;

public class EpisodeGridPagerAdapter extends RecyclerView.Adapter<EpisodeGridPagerAdapter.PagerHolder> {
    /**
     * Episodes per page; 65 episodes make three pages holding 30, 30 and 5.
     */
    private static final int ITEMS_PER_PAGE = 30;
    private List<List<VideoEpisode>> pagedData;
    /**
     * Selected index within page `page`, not a global episode index.
     */
    private int lastPosition = -1;

    private int page = -1;

    /**
     * Splits a global index into a page and an offset; 65 gives page 2 and in-page index 5. The
     * full refresh rebuilds every page grid so the selection shows.
     */
    public void setCheckedPosition(int position) {
        page = position / ITEMS_PER_PAGE;
        lastPosition = position % ITEMS_PER_PAGE;
        notifyDataSetChanged();
    }

    public void setData(List<VideoEpisode> videoEpisode) {
        pagedData = new ArrayList<>();
        int totalItems = videoEpisode.size();
        // Ceiling division: 65 gives (65 + 29) / 30 = 3 pages, and an empty list gives 0 pages.
        int pagesCount = (totalItems + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE;

        for (int page = 0; page < pagesCount; page++) {
            int startIndex = page * ITEMS_PER_PAGE;
            int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, totalItems);
            // Pages are subList views of the passed list, not copies; the last page may be shorter
            // than 30.
            pagedData.add(videoEpisode.subList(startIndex, endIndex));
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EpisodeGridPagerAdapter.PagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_episode_item_pager, parent, false);
        return new EpisodeGridPagerAdapter.PagerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PagerHolder holder, int position) {
        // A new grid adapter is attached on every bind, so a selection made by tapping lasts until
        // this page is bound again; after that it comes from page and lastPosition.
        EpisodeGridAdapter adapter = new EpisodeGridAdapter(pagedData.get(position));
        // The grid reports positions within this page, so the 66th episode is reported as position
        // 5.
        adapter.setOnVideoClickListener(onVideoClickListener);
        if (page == position){
            adapter.setSelectedPosition(lastPosition);
        }
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Zero before the first setData, when pagedData is still null.
        return pagedData != null ? pagedData.size() : 0;
    }

    class PagerHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public PagerHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.gridRecyclerView);
            // Runs once per holder, so rebinding a page does not add another spacing decoration.
            initGridLayout();
        }

        private void initGridLayout() {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 6);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new GridSpacingDecoration());
        }

        /**
         * Builds a page grid without applying the saved page selection.
         */
        void bind(List<VideoEpisode> imageUrls) {
            EpisodeGridAdapter adapter = new EpisodeGridAdapter(imageUrls);
            adapter.setOnVideoClickListener(onVideoClickListener);
            recyclerView.setAdapter(adapter);
        }
    }

    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private static final int SPACING_DP = 4;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Converts 4 dp to pixels for the current screen density; at a density of 2.0 each
            // side gets 8 px, so neighbouring cells sit 16 px apart.
            int spacingPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, SPACING_DP, view.getResources().getDisplayMetrics());

            outRect.left = spacingPx;
            outRect.right = spacingPx;
            outRect.top = spacingPx;
            outRect.bottom = spacingPx;
        }
    }

    public EpisodeGridPagerAdapter.OnVideoClickListener onVideoClickListener;

    public void setOnVideoClickListener(EpisodeGridPagerAdapter.OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public interface OnVideoClickListener {
        void onVideoClick(View view, VideoEpisode videoEpisodeDTO,int position);
    }
}
