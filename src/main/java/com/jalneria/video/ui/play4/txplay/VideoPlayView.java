/*
 * Vertical feed list that shows one page per screen. A PagerSnapHelper snaps each fling to a
 * single item, and a scroll listener works out which page has settled once scrolling goes idle.
 * Page changes are reported through OnPageChangeListener. Reaching the last item fires
 * ILoadMoreListener once, and it fires again only after setLoadingFinish clears mIsLoading. The
 * scroll listener and setCurrentItem both read and update currentPosition, so both report changes
 * relative to the same last known page.
 */
package com.jalneria.video.ui.play4.txplay;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public class VideoPlayView extends RecyclerView {

    private OnPageChangeListener onPageChangeListener;

    /**
     * Last page reported to the listener. It starts at 0 with no callback, so settling on item 0
     * at first reports nothing.
     */
    private int currentPosition = 0;

    private PagerSnapHelper snapHelper;

    private ILoadMoreListener loadMoreListener;

    /**
     * Keeps onLoadMore from firing again on repeated idle states at the bottom. The owner must
     * call setLoadingFinish when its load completes, or no further load-more callbacks occur.
     */
    private boolean mIsLoading = false;

    public interface OnPageChangeListener {

        void onPageSelected(int position);

        void onPageScrollStateChanged(int scrollState);
    }

    public class ThreeRecycledViewPool extends RecycledViewPool {
    }

    public VideoPlayView(Context context) {
        super(context);
        init();
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Sets the size of the preload cache in screen heights.
     *预加载高度
     *
     * @param preloadSize The new preload cache size, negative values count as 0.
     */
    public void setPreloadSize(int preloadSize) {
        Timber.d("Preload size set to %d", preloadSize);
        final int finalPreloadSize =
                preloadSize < 0
                        ? 0
                        : preloadSize; // Make sure the cache size is either positive or 0..
        // Each call installs a new LinearLayoutManager, replacing any earlier one. It asks for one
        // view height of extra layout above and preloadSize heights below. With the default of 1,
        // the pages just before and just after the visible one are laid out ahead of time.
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
                    @Override
                    protected void calculateExtraLayoutSpace(@NonNull State state, @Nullable int[] extraLayoutSpace) {
                        extraLayoutSpace[0] = getHeight();
                        extraLayoutSpace[1] = getHeight() * finalPreloadSize;
                    }
                };
        setLayoutManager(linearLayoutManager);
    }

    /**
     * Shared by all three constructors. The item animator is removed so item changes are applied
     * without animation.
     */
    private void init() {
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        // Preload one extra screen below the visible page.
        setPreloadSize(1);
        setHasFixedSize(true);
        setDrawingCacheEnabled(true);
        setItemAnimator(null);
        setDrawingCacheQuality(DRAWING_CACHE_QUALITY_LOW);
        addOnScrollListener(
                new OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                            return;
                        }
                        if (onPageChangeListener != null) {
                            onPageChangeListener.onPageScrollStateChanged(newState);
                        }
                        // The page is settled only in the idle state, so the listener gets one
                        // onPageSelected per swipe rather than one per scroll frame.
                        if (newState == SCROLL_STATE_IDLE) {
                            // Compute the actual page we are on..
                            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

                            final int firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                            // A value of -1 means no item is fully visible at the moment. It is
                            // ignored instead of being reported as a page.
                            if (firstCompletelyVisiblePosition != -1
                                    && firstCompletelyVisiblePosition != currentPosition) {
                                onPageChanged(currentPosition, firstCompletelyVisiblePosition);
                                currentPosition = firstCompletelyVisiblePosition;
                            }

                            // With 5 items, settling on position 4 triggers load more. With an
                            // empty adapter both sides are -1, so the condition also holds.
                            if (firstCompletelyVisiblePosition == layoutManager.getItemCount() - 1) {
                                //滑动到底部
                                if (loadMoreListener != null && !mIsLoading) {
                                    mIsLoading = true;
                                    loadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
    }

    /**
     * We are notifying our listeners that the page has changed.
     * 页面改变
     *
     * @param oldPosition The previous position.
     * @param newPosition The new position.
     */
    private void onPageChanged(int oldPosition, int newPosition) {
        Timber.d("Page changed from %d to %d", oldPosition, newPosition);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(newPosition);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * Reports the change right away, before any smooth scroll finishes, and calls onPageSelected
     * even when position equals currentPosition. Because currentPosition is updated here, the idle
     * state that follows the scroll finds no difference and does not report the page again.
     */
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (smoothScroll) {
            this.smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
        onPageChanged(currentPosition, position);
        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public interface ILoadMoreListener {
        void onLoadMore();
    }

    /**
     * 设置滚动到底部监听
     * @param loadMoreListener
     */
    public void setLoadMoreListener(ILoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    /**
     * Call this after each load-more finishes so that the next arrival at the bottom can fire
     * onLoadMore again.
     */
    public void setLoadingFinish(){
        mIsLoading = false;
    }

    public boolean isLoading(){
        return mIsLoading;
    }
}
