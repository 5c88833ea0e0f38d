// Stand-in for the Volcengine VOD scene kit (com.bytedance.volc.vod.scenekit), which no registry here serves:
// the feed scene: a ShortVideoPageView that asks the app for more items when its last page is
// reached. No pull-to-refresh is offered here.
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public class ShortVideoSceneView extends FrameLayout {
    private final ShortVideoPageView pageView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true, loadingMore;

    public ShortVideoSceneView(Context context) {
        this(context, null);
    }

    public ShortVideoSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageView = new ShortVideoPageView(context);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageView.viewPager().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position == pageView.getItemCount() - 1 && loadMoreEnabled && !loadingMore && onLoadMoreListener != null) {
                    loadingMore = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public ShortVideoPageView pageView() { return pageView; }
    public void setOnLoadMoreListener(OnLoadMoreListener listener) { onLoadMoreListener = listener; }
    public void setLoadMoreEnabled(boolean enabled) { loadMoreEnabled = enabled; }
    public void finishLoadingMore() { loadingMore = false; }
    public void setRefreshEnabled(boolean enabled) { }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
