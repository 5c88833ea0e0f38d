package com.jalneria.video.ui.play4.playview.pageview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page callbacks that carry the ViewPager2. A selection is reported once the selected page is laid
 * out; a scroll that shows a second page is a peek, reported at its start and when scrolling stops,
 * after which the page left out of view is reported invisible.
 */
public abstract class OnPageChangeCallbackCompat extends ViewPager2.OnPageChangeCallback {

    /**
     * Bounds the re-posts while waiting for layout. After the last one, the selection is reported
     * even if the page has no view.
     */
    private static final int MAX_RETRY = 10;

    private final ViewPager2 mViewPager;
    private boolean mPeeking;
    private int mStartPosition;
    private int mPeekPosition;

    public OnPageChangeCallbackCompat(ViewPager2 viewPager) {
        this.mViewPager = viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        dispatchSelected(position, 0);
    }

    /**
     * After a jump the selected page is not laid out yet, so the check is posted again, at most
     * MAX_RETRY times; a selection that is no longer current is dropped.
     */
    private void dispatchSelected(int position, int retryCount) {
        // A later selection has replaced this one, so it is dropped without a report.
        if (mViewPager.getCurrentItem() != position) {
            return;
        }
        // Relies on ViewPager2 holding its RecyclerView as child 0.
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) mViewPager.getChildAt(0)).getLayoutManager();
        if (layoutManager.findViewByPosition(position) == null && retryCount < MAX_RETRY) {
            mViewPager.post(() -> dispatchSelected(position, retryCount + 1));
            return;
        }
        onPageSelected(mViewPager, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset is 0 while the pages rest aligned. The first non-zero offset starts a peek,
        // and only one is started per scroll until idle.
        if (!mPeeking && positionOffsetPixels != 0) {
            mPeeking = true;
            mStartPosition = mViewPager.getCurrentItem();
            // The peeked page is the other one in view: below the current one or above it.
            mPeekPosition = position == mStartPosition ? position + 1 : position;
            onPagePeekStart(mViewPager, mStartPosition, mPeekPosition);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_IDLE && mPeeking) {
            mPeeking = false;
            int position = mViewPager.getCurrentItem();
            onPagePeekEnd(mViewPager, position, mPeekPosition);
            // If the scroll settled on the peeked page, the start page left view; otherwise the
            // peeked page did. For example, start 3, peek 4, settling on 4 reports 3 invisible.
            onPageInvisible(mViewPager, position, position == mPeekPosition ? mStartPosition : mPeekPosition);
        }
    }

    public void onPageSelected(@NonNull ViewPager2 viewPager2, int position) {
    }

    public void onPagePeekStart(@NonNull ViewPager2 viewPager2, int position, int peekPosition) {
    }

    public void onPagePeekEnd(@NonNull ViewPager2 viewPager2, int position, int peekPosition) {
    }

    public void onPageInvisible(@NonNull ViewPager2 viewPager2, int position, int invisiblePosition) {
    }
}
