/*
 * A vertical list that pages one item at a time through a PagerSnapHelper and reports a page
 * change when scrolling settles on a fully visible item different from the last one reported. When
 * it settles on the last item it asks for more data once, then stays blocked until
 * setLoadingFinish is called. setCurrentItem jumps to a page and reports it straight away.
 */
package com.jalneria.video.ui.playnew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public class VideoRecyclerView extends RecyclerView {
    private PagerSnapHelper snapHelper;
    private OnPageChangeListener onPageChangeListener;

    private ILoadMoreListener loadMoreListener;
    /**
     * The last page reported; it starts at 0, so first settling on page 0 reports nothing.
     */
    private int currentPosition = 0;
    /**
     * Set when load-more fires and cleared only by setLoadingFinish, so repeated stops on the last
     * item do not ask again.
     */
    private boolean mIsLoading = false;

    public VideoRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public class ThreeRecycledViewPool extends RecycledViewPool {
    }


    /**
     * Replaces the layout manager on each call. It lays out one extra viewport height above and
     * preloadSize heights below, so with a 2000-pixel height and size 1 there are 2000 pixels each
     * way; negative sizes are treated as 0.
     */
    public void setPreloadSize(int preloadSize) {
        Timber.d("Preload size set to %d", preloadSize);
        // 确保preloadSize是非负值
        final int finalPreloadSize = preloadSize < 0 ? 0 : preloadSize;
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
                // Get the height of the RecyclerView's visible area
                extraLayoutSpace[0] = getHeight(); // Scrolling up
                extraLayoutSpace[1] = getHeight() * finalPreloadSize; // Scrolling down
            }
        });
    }

    /**
     * PagerSnapHelper makes each fling stop on one item, and removing the item animator means no
     * change animations play.
     */
    private void init() {
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        setPreloadSize(1);
        setHasFixedSize(true);
        setDrawingCacheEnabled(true);
        setItemAnimator(null);
        setDrawingCacheQuality(DRAWING_CACHE_QUALITY_LOW);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (null == recyclerView || null == recyclerView.getLayoutManager()) {
                    return;
                }
                if (onPageChangeListener != null) {
                    // 滚动状态改变
                    onPageChangeListener.onPageScrollStateChanged(newState);
                }
                // Pages are read only once scrolling stops; NO_POSITION means no item is fully
                // visible, so no change is reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                    // 停止滚动，页面切换完成
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (position != currentPosition) {
                            onPageChanged(currentPosition, position);
                            currentPosition = position;
                        }
                    }
                    // 处理加载更多的逻辑
                    if (position == layoutManager.getItemCount() - 1 && loadMoreListener != null && !mIsLoading) {
                        mIsLoading = true;
                        loadMoreListener.onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void onPageChanged(int oldPosition, int newPosition) {
        Timber.d("Page changed from %d to %d", oldPosition, newPosition);
        if (onPageChangeListener != null) {
            this.onPageChangeListener.onPageSelected(newPosition);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    // Method to scroll to a specific item
    public void setCurrentItem(int position, boolean smooth) {
        if (smooth) {
            smoothScrollToPosition(position);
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

    public void setLoadMoreListener(ILoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Must be called after each load finishes, or load-more never fires again.
     */
    public void setLoadingFinish() {
        mIsLoading = false;
    }

    public boolean isLoading() {
        return mIsLoading;
    }
}
