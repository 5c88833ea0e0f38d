/*
 * Vertical ViewPager2 feed that plays the selected page through one shared TXCloudVideoView. Each
 * page selection drives three paths: togglePlayback stops the previous holder and binds and starts
 * the new one, handleLoadUrl asks the listener for a URL when a VideoInfo has none, and
 * handleLoadMore asks for the next page near the end. Holders are found through the tags of
 * laid-out item views, so only attached pages can be controlled. Once setLifeCycle is called,
 * lifecycle events resume, pause or stop the current holder.
 */
package com.jalneria.video.ui.play4.playview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.playerkit.utils.L;
import com.jalneria.video.ui.play4.playview.pageview.AdapterItem;
import com.jalneria.video.ui.play4.playview.pageview.MultiTypeAdapter;
import com.jalneria.video.ui.play4.playview.pageview.OnPageChangeCallbackCompat;
import com.jalneria.video.ui.play4.playview.pageview.ViewHolder;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import timber.log.Timber;

public class TxVideViewPage extends FrameLayout implements LifecycleEventObserver {

    /**
     * True between a peek start and its end; while it is set, onPageSelected leaves playback alone
     * and onPagePeekEnd switches it instead.
     */
    boolean isRepeat = false;

    private final ViewPager2 mViewPager;

    private MultiTypeAdapter mAdapter;

    private Lifecycle mLifeCycle;
    private ViewHolder.Factory mViewHolderFactory;
    private ViewHolder mCurrentHolder;

    /**
     * Blocks load-more from firing again until onLoadFish clears it.
     */
    private boolean isLoading = false;
    private boolean isLoadingEnable = true;

    //预加载比例,前加载多少个加载下一页
    private int preloadLoadIndex = 3;
    /**
     * Starts at -1 so the first selection, even of position 0, passes the same-position check in
     * togglePlayback.
     */
    private int lastPosition = -1;

    //视频View
    private TXCloudVideoView playerView;


    public void setLoadMoreEnabled(boolean enabled) {
        // Disabling stops handleLoadMore even when the threshold position is reached.
        this.isLoadingEnable = enabled;
    }

    /**
     * 请求结束
     */
    public void onLoadFish() {
        // Clears the load-more guard so the next threshold hit can fire again.
        isLoading = false;
    }

    public void setPreloadLoadIndex(int index) {
        this.preloadLoadIndex = index;
    }

    public TxVideViewPage(Context context) {
        this(context, null);
    }

    public TxVideViewPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxVideViewPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One video surface is created here and handed to each VideoViewHolder as it becomes
        // current.
        playerView = new TXCloudVideoView(context);
        mViewPager = new ViewPager2(context);
        // One page on each side stays laid out, so findItemViewByPosition can reach the neighbours
        // of the current page.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        initViewPage2(mViewPager);
        mAdapter = new MultiTypeAdapter(new ViewHolder.Factory() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Holder creation is delegated to the factory set through setViewHolderFactory;
                // without one, null is returned to the adapter.
                if (mViewHolderFactory != null) {
                    ViewHolder viewHolder = mViewHolderFactory.onCreateViewHolder(parent, viewType);
                    return viewHolder;
                }
                return null;
            }
        });
        mViewPager.registerOnPageChangeCallback(new OnPageChangeCallbackCompat(mViewPager) {
            @Override
            public void onPageSelected(@NonNull ViewPager2 viewPager2, int position) {
                super.onPageSelected(viewPager2, position);
                Timber.d("onPageSelected: %s",position);
                // During a peek the switch is deferred to onPagePeekEnd, but URL and load-more
                // handling still run.
                if (!isRepeat) {
                    //开始播放
                    togglePlayback(position);
                }
                //执行加载逻辑
                handleLoadUrl(position);
                //执行加载更多逻辑
                handleLoadMore(position);
            }

            @Override
            public void onPagePeekStart(@NonNull ViewPager2 viewPager2, int position, int adapterPosition) {
                super.onPagePeekStart(viewPager2, position, adapterPosition);
                Timber.d("onPagePeekStart: %s",position);
                isRepeat = true;
            }

            @Override
            public void onPagePeekEnd(@NonNull ViewPager2 viewPager2, int position, int adapterPosition) {
                super.onPagePeekEnd(viewPager2, position, adapterPosition);
                Timber.d("onPagePeekEnd: %s",position);
                if (isRepeat) {
                    //预览结束后按当前位置切换播放
                    togglePlayback(position);
                    isRepeat = false;
                }

            }

            @Override
            public void onPageInvisible(@NonNull ViewPager2 viewPager2, int position, int adapterPosition) {
                super.onPageInvisible(viewPager2, position, adapterPosition);
                ViewHolder viewHolder = findItemViewHolderByPosition(viewPager2, adapterPosition);
                if (viewHolder == null) {
                    return;
                }
                // A page leaving view gets action 5 on its holder; the lookup returns null if the
                // view is no longer laid out.
                viewHolder.executeAction(5);
            }
        });
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    private void handleLoadMore(int position) {
        //执行加载更多逻辑
        if (mAdapter != null && mLoadMoreListener != null && !isLoading && isLoadingEnable) {
            // Fires only on the exact position. For example, with 10 items and preloadLoadIndex 3
            // it triggers at position 6, and isLoading then blocks further calls until onLoadFish.
            if (position == mAdapter.getItemCount() - preloadLoadIndex - 1) {
                isLoading = true;
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(position);
                }
            }
        }
    }

    private void handleLoadUrl(int position) {
        if (mAdapter != null && loadUrlListener != null) {
            AdapterItem adapterItem = getItem(position);
            if (adapterItem instanceof VideoInfo) {
                VideoInfo videoInfo = (VideoInfo) adapterItem;
                // Only a VideoInfo with a null or empty URL triggers onLoadUrl; other item types
                // are ignored.
                if (videoInfo.videoUrl == null || TextUtils.isEmpty(videoInfo.videoUrl)) {
                    if (loadUrlListener != null) {
                        loadUrlListener.onLoadUrl(position);
                    }
                }
            }
        }
    }


    /**
     * 切换到新的Item时停止前一个Item并开始播放，位置未变时不做处理
     */
    public void togglePlayback(int position) {
        // lastPosition is updated before the holder lookup, so if the holder was not laid out, a
        // later call with the same position returns here without starting it.
        if (lastPosition == position) {
            return;
        }
        lastPosition = position;

        ViewHolder nextViewHolder = findItemViewHolderByPosition(mViewPager, position);
        ViewHolder lastHolder = mCurrentHolder;
        mCurrentHolder = nextViewHolder;

        // The previous holder gets the same action stop() sends and is unchecked, unless the same
        // holder is selected again.
        if (lastHolder != null && lastHolder != mCurrentHolder) {
            lastHolder.executeAction(1);
            lastHolder.checkedHolder(false);
        }

        if (mCurrentHolder != null) {
            // Only video holders receive the shared surface; other holders are started without it.
            if (mCurrentHolder instanceof VideoViewHolder) {
                ((VideoViewHolder) mCurrentHolder).bindVideoView(playerView);
            }
            mCurrentHolder.executeAction(0);
            mCurrentHolder.checkedHolder(true);
        }
    }

    public void setItems(List<AdapterItem> items, boolean startPlay) {
        mAdapter.setAdapterItems(items);
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        L.d(this, "setCurrentItem", position, smoothScroll);
        // Out-of-range positions are ignored instead of being passed to ViewPager2.
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    public void appendItems(List<AdapterItem> items) {
        mAdapter.appendItems(items);
    }

    public void setViewHolderFactory(ViewHolder.Factory factory) {
        mViewHolderFactory = factory;
    }

    public ViewPager2 viewPager() {
        return mViewPager;
    }

    public void setLifeCycle(Lifecycle lifeCycle) {
        // Detaches from the old lifecycle before switching, so the view does not observe two
        // owners.
        if (mLifeCycle != lifeCycle) {
            if (mLifeCycle != null) {
                mLifeCycle.removeObserver(this);
            }
            mLifeCycle = lifeCycle;
        }
        if (mLifeCycle != null) {
            mLifeCycle.addObserver(this);
        }
    }

    private static void initViewPage2(ViewPager2 viewPager) {
        View child = viewPager.getChildAt(0);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; if that child
        // is not found, tuning is skipped.
        RecyclerView recyclerView = child instanceof RecyclerView ? (RecyclerView) child : null;
        if (recyclerView == null) {
            return;
        }
        // Paging touch slop, no item animations and fixed size suit full-screen pages whose size
        // does not change.
        recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only resume, pause and destroy are acted on.
        switch (event) {
            case ON_RESUME: {
                onResume();
                break;
            }
            case ON_PAUSE: {
                onPause();
                break;
            }
            case ON_DESTROY: {
                onDestroy();
                break;
            }
            default: {
                break;
            }
        }
    }

    private void onResume() {
        ViewHolder holder = getCurrentViewHolder();
        if (holder != null) {
            holder.executeAction(9);
        }
    }

    private void onPause() {
        ViewHolder holder = getCurrentViewHolder();
        if (holder != null) {
            // A holder that already reports itself paused is not paused again.
            if (!holder.isPaused()) {
                pause();
            }
        }
    }

    public void play() {
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem >= 0) {
            togglePlayback(currentItem);
        }

    }

    public void pause() {
        L.d(this, "pause");
        ViewHolder holder = getCurrentViewHolder();
        if (holder != null) {
            holder.executeAction(2);
        }
    }

    public void stop() {
        ViewHolder holder = getCurrentViewHolder();
        if (holder != null) {
            holder.executeAction(1);
        }
    }

    public void onDestroy() {
        // Unregisters first so no further lifecycle events arrive, then stops the current holder.
        if (mLifeCycle != null) {
            mLifeCycle.removeObserver(this);
            mLifeCycle = null;
        }
        stop();
    }


    /**
     * 根据 ViewPager2 当前选中的 position，获取对应 Item 的 ViewHolder 实例。
     * 若未获取到，通过 post 重试，最多重试10次。
     *
     * @return 当前 Item 的 ViewHolder 实例，若未找到则返回 null。
     */
    public ViewHolder getCurrentViewHolderWithRetry() {
        return getCurrentViewHolderWithRetry(0);
    }

    private ViewHolder getCurrentViewHolderWithRetry(int retryCount) {
        ViewHolder holder = getCurrentViewHolder();
        // On a miss this returns null at once and posts lookups with counts 1 to 10 to the pager's
        // queue; the lookup at count 10 does not post again.
        if (holder == null && retryCount < 10) {
            mViewPager.post(() -> getCurrentViewHolderWithRetry(retryCount + 1));
            return null;
        }
        return holder;
    }

    public ViewHolder getCurrentViewHolder() {
        return findItemViewHolderByPosition(mViewPager, mViewPager.getCurrentItem());
    }

    private static ViewHolder findItemViewHolderByPosition(ViewPager2 viewPager, int position) {
        View itemView = findItemViewByPosition(viewPager, position);
        if (itemView != null) {
            // Relies on each item view's tag holding its ViewHolder.
            return (ViewHolder) itemView.getTag();
        }
        return null;
    }

    public static View findItemViewByPosition(ViewPager2 viewPager, int position) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Returns null for positions that are not currently laid out.
                return layoutManager.findViewByPosition(position);
            }
        }
        return null;
    }

    public void deleteItem(int position) {
        if (position >= mAdapter.getItemCount() || position < 0) {
            return;
        }
        int currentIndex = getCurrentItem();
        boolean refresh = false;
        // Deleting the current item leads to play() for whatever now sits at the current index.
        if (currentIndex == position) {
            refresh = true;
        }
        mAdapter.deleteAdapterItem(position);

        if (refresh) {
            play();
        }
    }

    public void insertItem(int index, AdapterItem model) {
        if (model == null) {
            return;
        }

        // The index must already hold an item, so inserting at the end is not possible here;
        // appendItems covers that case.
        if (mAdapter.getItemCount() > index && index >= 0) {
            int currentIndex = getCurrentItem();
            boolean refresh = false;
            if (currentIndex == index) {
                refresh = true;
            }
            mAdapter.insertAdapterItem(index, model);

            if (refresh) {
                play();
            }
        }
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public AdapterItem getCurrentItemModel() {
        return getItem(viewPager().getCurrentItem());
    }

    public List<AdapterItem> getItems() {
        return mAdapter.getAdapterItems();
    }

    public AdapterItem getItem(int position) {
        return mAdapter.getItem(position);
    }

    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    /**
     * Read by handleLoadMore; while null, load-more never fires.
     */
    private LoadMoreListener mLoadMoreListener;

    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    public void notifyItemChanged(int position, String model) {
        mAdapter.notifyItemChanged(position, model);
    }

    /**
     * While null, handleLoadUrl never requests URLs.
     */
    private LoadUrlListener loadUrlListener;

    public void setLoadUrlListener(LoadUrlListener loadUrlListener) {
        this.loadUrlListener = loadUrlListener;
    }

    public interface LoadMoreListener {
        void onLoadMore(int position);
    }

    public interface LoadUrlListener {
        void onLoadUrl(int position);
    }


}
