/*
 * Runs a vertically paged feed of recommended videos and handles the actions raised by its pages.
 * initView registers with EventBus and installs a holder factory on the TxVideViewPage. It also
 * asks loadData for the next page whenever the pager's load-more listener fires, and initData
 * makes the first request. Each created TxVideoViewHolder gets this fragment as its
 * VideoEventListener, so like, follow, share, see-all, next-episode and URL-refresh requests come
 * back here. They go to the server through OkHttpManager, and on success they change the holder's
 * RecommendDataModel or VideoEpisode and repaint it with upDataToUI. EventFollow events posted
 * elsewhere are applied to a created holder that shows the same theater id.
 */
package com.jalneria.video.ui.play4.play4list.txvideo;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.example.api_common.mode.VideoEpisode;
import com.jalneria.video.R;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.bean.event.EventFollow;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.FollowDialog;
import com.jalneria.video.ui.play4.play4list.VideoListBaseFragment;
import com.jalneria.video.ui.play4.playview.TxVideViewPage;
import com.jalneria.video.ui.play4.playview.VideoInfo;
import com.jalneria.video.ui.play4.playview.VideoViewHolder;
import com.jalneria.video.ui.play4.playview.pageview.AdapterItem;
import com.jalneria.video.ui.play4.playview.pageview.OnPageChangeCallbackCompat;
import com.jalneria.video.ui.play4.playview.pageview.ViewHolder;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class TxVideoListFragment extends VideoListBaseFragment implements VideoEventListener {
    public static final String TAG = "RecomedViewPage";
    /**
     * Assigned in initView, and read by the load, like, see-all and URL callbacks below, so those
     * depend on initView having run first.
     */
    private TxVideViewPage txVideViewPage;

    /**
     * Zero-based page number sent with the next feed request. It advances only after a successful
     * append and is reset to 0 on a refresh.
     */
    private int page = 0;
    /**
     * Read in the success branch of loadData: true replaces the pager items and resets page, false
     * appends them and advances page. onLoadMore sets it to false before each load.
     */
    private boolean isRefresh = false;
    /**
     * Kept as a field so onMessageEvent can walk the holders this factory has created.
     */
    private VideoViewHolderFactory factory;
    /**
     * One instance is shared by onSeekAllClick and onNextClick. Each overwrites only the fields it
     * sets, so the other fields keep the values left by an earlier jump.
     */
    private VideoConfig videoConfig = new VideoConfig();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is taken from the hosting activity here. The holder factory, toasts, follow
        // dialog and share call all read it.
        mContext = getActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.d(Thread.currentThread().getId() + " onHiddenChanged: " + hidden);
    }

    @Override
    protected void initView() {
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        txVideViewPage = rootView.findViewById(R.id.videoViewPage);
        txVideViewPage.setLifeCycle(getLifecycle());

        // The factory is installed before any listeners, so every holder the pager creates goes
        // through it and gets this fragment as its listener.
        factory = new VideoViewHolderFactory();
        txVideViewPage.setViewHolderFactory(factory);

        txVideViewPage.setLoadUrlListener(new TxVideViewPage.LoadUrlListener() {
            @Override
            public void onLoadUrl(int id) {
                Timber.d("setLoadUrlListener:  " + id);
            }
        });

        txVideViewPage.setLoadMoreEnabled(true);
        // The preloadIndex value that the pager later hands to onLoadMore is not used by this
        // fragment.
        txVideViewPage.setPreloadLoadIndex(0);
        txVideViewPage.setLoadMoreListener(new TxVideViewPage.LoadMoreListener() {
            @Override
            public void onLoadMore(int preloadIndex) {
                // Clearing the flag makes a successful response append its items and move page
                // forward by one.
                isRefresh = false;
                loadData();
            }
        });


        // Both overrides only log after calling the compat base, whose own handling still runs
        // through the super calls.
        txVideViewPage.viewPager().registerOnPageChangeCallback(new OnPageChangeCallbackCompat(txVideViewPage.viewPager()) {
            @Override
            public void onPageSelected(ViewPager2 viewPager2, int position) {
                super.onPageSelected(viewPager2, position);
                Timber.d("onPageSelected: " + position);
            }

            @Override
            public void onPagePeekEnd(ViewPager2 viewPager2, int position, int dragPx) {
                super.onPagePeekEnd(viewPager2, position, dragPx);
                Timber.d("onPagePeekEnd: " + position);
            }
        });

    }

    @Override
    protected void initData() {
        // The first request goes out with page still at its initial value of 0.
        loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.viewpage_video_list;
    }

    private void loadData() {
        // The query is sent as "type=0&page=N" with the current page. For example, after two
        // successful loads the third request carries page=2.
        OkHttpManager.getInstance().doGet(HttpApi.RECOMMEND_INDEX, 30001, "type=0&page=" + page, getActivity(), new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int resultCode) {
                // The body is parsed as a JSON array of RecommendDataModel and turned into
                // VideoInfo items. Those are then copied into an AdapterItem list, because the
                // pager's setItems and appendItems take that type.
                List<RecommendDataModel> models = JSON.parseArray(result, RecommendDataModel.class);
                List<VideoInfo> videoList = VideoInfo.getVideoList(models);
                List<AdapterItem> data = new ArrayList<>(videoList);
                // Example: with page 2 and isRefresh false, the items are appended and page
                // becomes 3. With isRefresh true, page is set to 0 and the current items are
                // replaced.
                if (isRefresh) {
                    page = 0;
                    txVideViewPage.setItems(data, false);
                } else {
                    txVideViewPage.appendItems(data);
                    page = page + 1;
                }
                // onLoadFish is called on success, failure and error alike, so the pager hears
                // that the load ended on every outcome.
                txVideViewPage.onLoadFish();
            }

            @Override
            public void onFail(int resultCode, String message) {
                Timber.d("onFail: " + message);
                txVideViewPage.onLoadFish();
            }

            @Override
            public void onError(int resultCode, String error) {
                Timber.d("onError: " + error);
                txVideViewPage.onLoadFish();
            }
        });
    }

    // 点赞
    @Override
    public void onLikeClick(TxVideoViewHolder holder, int position) {

        // The like state lives on the episode object, not on the theater model. The request still
        // sends the theater id, with sequence fixed at 1.
        RecommendDataModel model = holder.getDataModel();
        VideoEpisode vie = model.getVideo_episode();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", "" + model.getId());
        builder.add("sequence", "1");
        FormBody formBody = builder.build();
        String url;
        int requestCode;
        // The URL is chosen from the current is_like flag: 1 (liked) posts to THEATER_UNLIKE, any
        // other value to THEATER_LIKE, and the success branch below flips the flag to match.
        if (vie.getIs_like() == 1) {
            url = HttpApi.THEATER_UNLIKE;
            requestCode = 30004;
        } else {
            url = HttpApi.THEATER_LIKE;
            requestCode = 30005;
        }

        OkHttpManager.getInstance().doPost(url, requestCode, formBody, getActivity(), new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int resultCode) {
                // The flag is read again when the response arrives and is then toggled. Example:
                // is_like 1 with likes 10 becomes is_like 0 with likes 9, and upDataToUI repaints
                // the icon and count.
                int is_like = vie.getIs_like();
                int likes = vie.getLikes();
                if (is_like == 1) {
                    vie.setIs_like(0);
                    vie.setLikes(likes - 1);
                } else {
                    vie.setIs_like(1);
                    vie.setLikes(likes + 1);
                }
                holder.upDataToUI();
            }

            // Failures only log; the episode keeps its old state and the UI is left unchanged.
            @Override
            public void onFail(int resultCode, String message) {
                Timber.d("onFail: " + message);
            }

            @Override
            public void onError(int resultCode, String error) {
                Timber.d("onError: " + error);
            }
        });

    }

    // 想看点击量
    @Override
    public void onFollowClick(TxVideoViewHolder holder, int position) {
        RecommendDataModel data = holder.getDataModel();
        // One callback serves both the follow and unfollow requests. It toggles is_follow from its
        // value at response time and moves fake_follows by one. Example: is_follow 0 with 5
        // follows becomes 1 with 6, and the follow-success toast is shown.
        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int resultCode) {
                if (data.getIs_follow() == 1) {
                    data.setIs_follow(0);
                    int fake_follows = data.getFake_follows();
                    data.setFake_follows(fake_follows - 1);
                    ToastUtil.showToast(mContext, "已取消追剧");
                } else {
                    data.setIs_follow(1);
                    int fake_follows = data.getFake_follows();
                    data.setFake_follows(fake_follows + 1);
                    ToastUtil.showToast(mContext, "追剧成功");
                }
                holder.upDataToUI();
            }

            @Override
            public void onFail(int resultCode, String message) {
                // Failure and error messages from the server are shown to the user as toasts, and
                // the model is not changed.
                ToastUtil.showToast(mContext, message);
            }

            @Override
            public void onError(int resultCode, String error) {
                ToastUtil.showToast(mContext, error);
            }
        };

        FormBody.Builder builder = new FormBody.Builder();
        // Following is posted at once with the id sent as "id". Unfollowing waits for confirmation
        // in FollowDialog and sends the id as the indexed field "id[0]".
        if (data.getIs_follow() == 0) {
            builder.add("id", "" + data.getId());
            FormBody formBody = builder.build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, formBody, getActivity(), responseCallBack);
        } else {
            builder.add("id[0]", "" + data.getId());
            FormBody formBody = builder.build();
            FollowDialog followDialog = new FollowDialog(mContext);
            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    // The unfollow request is sent only from agree. Both choices dismiss the
                    // dialog, and cancel sends nothing.
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, formBody, getActivity(), responseCallBack);
                    followDialog.dismiss();
                }

                @Override
                public void cancel() {
                    followDialog.dismiss();
                }
            });
            followDialog.show();
        }
    }

    // 分享点击量
    @Override
    public void onShareClick(TxVideoViewHolder holder, int position) {
        RecommendDataModel model = holder.getDataModel();
        // Sharing passes only the theater id from the holder's model.
        SystemTools.videoShare(mContext, model.getId());
    }

    // 全部剧集
    @Override
    public void onSeekAllClick(TxVideoViewHolder holder, int position) {
        // The item is looked up by the position captured when the holder was last bound, and only
        // items of type 1 are cast to VideoInfo. For any other type, the jump still happens with
        // whatever the shared config already holds.
        AdapterItem adapterItem = txVideViewPage.getItem(position);
        if (adapterItem.itemType() == 1) {
            VideoInfo info = (VideoInfo) adapterItem;
            // info.id is a string, so parseInt throws NumberFormatException if it is not numeric.
            videoConfig.setId(Integer.parseInt(info.id));
            videoConfig.setCurrentSequence(info.sequence);
            videoConfig.setCurrentTime(info.currentPlaybackTime);
        }
        SystemTools.jumpPlayerVideo(getActivity(), videoConfig);
    }

    // 播放下一集
    @Override
    public void onNextClick(TxVideoViewHolder holder, VideoInfo videoInfo) {
        videoConfig.setId(Integer.parseInt(videoInfo.id));
        // Example: from sequence 3 the player opens at sequence 4. The current time is not set
        // here, so it keeps its earlier value.
        videoConfig.setCurrentSequence(videoInfo.sequence + 1);
        SystemTools.jumpPlayerVideo(getActivity(), videoConfig);
    }

    @Override
    public void updateUrl(TxVideoViewHolder holder, VideoInfo videoInfo) {
        // Asks the server for a fresh address for the item's current URL. The request sends the
        // source stored in the item's TYPE_DATA_VIDEO extra.
        RecommendDataModel extra = videoInfo.getExtra("TYPE_DATA_VIDEO", RecommendDataModel.class);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("source", extra.getSource());
        builder.add("url", videoInfo.videoUrl);
        FormBody formBody = builder.build();
        OkHttpManager.getInstance().doPost(HttpApi.GET_UPDATE_URL, 31003, formBody, getActivity(), new ResponseCallBack() {
            @Override
            public void onSucceed(final String result, int resultCode) {
                // A reply counts as a new URL only if it contains "http". The URL is then stored
                // with a new timestamp, and the holder's slot is notified with the "upDateUrl"
                // payload, which TxVideoViewHolder.bind handles by rebinding only its video view.
                if (result.contains("http")) {
                    videoInfo.videoUrl = result;
                    videoInfo.videoUrlTime = System.currentTimeMillis();
                    txVideViewPage.notifyItemChanged(holder.getAdapterPosition(), "upDateUrl");
                }
            }

            @Override
            public void onFail(int resultCode, String message) {
                Timber.d("onFail: " + message);
            }

            @Override
            public void onError(int resultCode, String error) {
                Timber.d("onError: " + error);
            }
        });
    }

    // Updates the follow state of the created holder showing the followed theater
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFollow event) {
        // Holders are checked in SparseArray order. The first one whose model id matches gets
        // is_follow set and fake_follows moved by one, then it is repainted and the method
        // returns, so at most one holder changes.
        int id = event.id;
        SparseArray<TxVideoViewHolder> viewHolderSparseArray = factory.viewHolderSparseArray;
        for (int i = 0; i < viewHolderSparseArray.size(); i++) {
            TxVideoViewHolder viewHolder = viewHolderSparseArray.valueAt(i);
            if (viewHolder != null && viewHolder.getDataModel().getId() == id) {
                RecommendDataModel dataModel = viewHolder.getDataModel();
                if (event.isFollow) {
                    dataModel.setIs_follow(1);
                    dataModel.setFake_follows(dataModel.getFake_follows() + 1);
                } else {
                    dataModel.setIs_follow(0);
                    dataModel.setFake_follows(dataModel.getFake_follows() - 1);
                }
                viewHolder.upDataToUI();
                return;
            }
        }
        List<AdapterItem> items = txVideViewPage.getItems();
        for (int i = 0; i < items.size(); i++) {
            AdapterItem adapterItem = items.get(i);
            if (adapterItem.itemType() == 1) {
                VideoInfo info = (VideoInfo) adapterItem;
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        Timber.d("onPause: ");
        super.onPause();
    }

    @Override
    public void onResume() {
        Timber.d("onResume: ");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further EventFollow delivery to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Creates the pager's holders and remembers each one so follow events can reach the holders
     * that exist.
     */
    public class VideoViewHolderFactory implements ViewHolder.Factory {
        public SparseArray<TxVideoViewHolder> viewHolderSparseArray = new SparseArray<>();

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
            // Each holder wraps a new FrameLayout built from mContext, so mContext must be set
            // before the pager asks for holders.
            TxVideoViewHolder holder = new TxVideoViewHolder(new FrameLayout(mContext));
            holder.setListeners(TxVideoListFragment.this);
            // Holders are keyed by their hashCode. This class adds entries and never removes them,
            // so onMessageEvent sees every holder created so far.
            viewHolderSparseArray.put(holder.hashCode(), holder);
            return holder;
        }
    }

}
