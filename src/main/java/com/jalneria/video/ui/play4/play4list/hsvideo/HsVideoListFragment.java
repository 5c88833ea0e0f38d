/*
 * Shows a paged feed of short videos in a ShortVideoSceneView, loads recommendations page by page,
 * and handles like, follow, share and see-all taps from each page. initView wires up the scene
 * view, its view-holder factory and the load-more listener, and initData then fetches the first
 * page. loadData parses the server's JSON into VideoItem objects and either replaces or appends
 * the pager's items, moving the page counter on append. Each HsVideoViewHolder built by the
 * factory calls back into this fragment through VideoEventListener, and a successful request flips
 * the local like or follow state before the holder redraws.
 */
package com.jalneria.video.ui.play4.play4list.hsvideo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.bytedance.volc.vod.scenekit.data.model.VideoItem;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.ShortVideoSceneView;
import com.bytedance.volc.vod.scenekit.ui.video.viewholder.VideoViewHolder;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.Item;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.ViewHolder;
import com.example.api_common.mode.VideoEpisode;
import com.jalneria.video.R;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.FollowDialog;
import com.jalneria.video.ui.play4.hsplayer.mode.VideoUtils;
import com.jalneria.video.ui.play4.play4list.VideoListBaseFragment;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import timber.log.Timber;

public class HsVideoListFragment extends VideoListBaseFragment implements VideoEventListener {
    public static final String TAG = "RecomedViewPage";
    private ShortVideoSceneView mSceneView;
    private VideoViewHolderFactory factory;
    /**
     * Page number sent as the page query parameter; the success path adds one after each append,
     * so the first load asks for page 0 and the next load-more for page 1.
     */
    private int page = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.viewpage_video_list_hs;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is set only here, after the base onCreateView has already run initView and
        // initData; the toasts, share and follow dialog that use it run later, from taps or
        // request callbacks.
        mContext = getActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.d(Thread.currentThread().getId() + " onHiddenChanged: " + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d(Thread.currentThread().getId() + " setUserVisibleHint: " + isVisibleToUser);
        // Plays or pauses the current page when the fragment's visibility to the user changes.
        if (mSceneView.pageView() != null) {
            if (isVisibleToUser) {
                mSceneView.pageView().play();
            } else {
                mSceneView.pageView().pause();
            }
        }
    }

    @Override
    protected void initView() {
        // The factory must exist before it is handed to the page view below, which uses it to
        // build every page.
        factory = new VideoViewHolderFactory();
        mSceneView = rootView.findViewById(R.id.shortVideoSceneView);
        mSceneView.pageView().setLifeCycle(getLifecycle());
        mSceneView.pageView().setViewHolderFactory(factory);
        // 不让刷新
        mSceneView.setRefreshEnabled(false);
        // 直接监听加载更多
        mSceneView.setOnLoadMoreListener(() -> {
            // Load-more always appends: isRefresh is cleared so loadData's success branch appends
            // the items and advances page.
            isRefresh = false;
            loadData();
        });
        mSceneView.pageView().viewPager().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position0) {
                super.onPageSelected(position0);
                Timber.d("onPageSelected:  " + position0);
                mSceneView.pageView().getCurrentItemModel();
            }
        });
    }

    @Override
    protected void initData() {
        // Runs once, from the base class's first inflation, to fetch the first page.
        loadData();
    }

    private void loadData() {
        // Fetches one page of recommendations for the current page value; success, failure and
        // error each end with finishLoadingMore, so the scene view leaves its loading-more state
        // on every path.
        OkHttpManager.getInstance().doGet(HttpApi.GET_RECOMMEND_INDEX_HS, 39001, "page=" + page, getActivity(), new ResponseCallBack() {
            @Override
            public void onSucceed(String response, int date_id) {
                // The response body is parsed as a JSON array of RecommendDataModel; VideoUtils
                // turns that into VideoItem objects, which are copied into the adapter's Item
                // list.
                List<RecommendDataModel> originList = JSON.parseArray(response, RecommendDataModel.class);
                List<VideoItem> videoList = VideoUtils.getVideoList(originList);
                ArrayList<Item> items = new ArrayList<>(videoList);
                // A refresh replaces the pager's items and resets page to 0; otherwise the items
                // are appended and page moves on, e.g. from 2 to 3 once the third page arrives.
                if (isRefresh) {
                    page = 0;
                    mSceneView.pageView().setItems(items, true);
                } else {
                    mSceneView.pageView().appendItems(items);
                    page++;
                }
                mSceneView.finishLoadingMore();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Timber.d("onFail: " + msg);
                mSceneView.finishLoadingMore();
            }

            @Override
            public void onError(int errorCode, String msg) {
                Timber.d("onError: " + msg);
                mSceneView.finishLoadingMore();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Chooses replace or append in loadData's success handler; the load-more listener sets it to
     * false before every request.
     */
    private boolean isRefresh = false;

    /**
     * 自定义方法的实现
     */
    @Override
    public void onLikeClick(HsVideoViewHolder viewHolder, int pos) {
        // Like state lives on the episode, while the request names the drama id with sequence
        // fixed at 1; the current is_like picks the unlike endpoint (tag 30004) when liked, else
        // the like endpoint (30005).
        RecommendDataModel dataModel = viewHolder.getDataModel();
        VideoEpisode videoEpisode = dataModel.getVideo_episode();
        FormBody formBody = new FormBody.Builder()
                .add("id", "" + dataModel.getId())
                .add("sequence", "" + 1)
                .build();
        int date_id = 0;
        String url = "";
        if (videoEpisode.getIs_like() == 1) {
            url = HttpApi.THEATER_UNLIKE;
            date_id = 30004;
        } else {
            url = HttpApi.THEATER_LIKE;
            date_id = 30005;
        }
        OkHttpManager.getInstance().doPost(url, date_id, formBody, getActivity(), new ResponseCallBack() {
            @Override
            public void onSucceed(String response, int date_id) {
                // The local toggle happens only after the server succeeds, and reads is_like again
                // at that point: liked with 10 likes becomes unliked with 9, unliked with 10
                // becomes liked with 11; then the holder redraws.
                int is_like = videoEpisode.getIs_like();
                int likes = videoEpisode.getLikes();
                if (is_like == 1) {
                    videoEpisode.setIs_like(0);
                    videoEpisode.setLikes(likes - 1);
                } else {
                    videoEpisode.setIs_like(1);
                    videoEpisode.setLikes(likes + 1);
                }
                viewHolder.upDataToUI();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Failures only log, so the icon and count keep their old values.
                Timber.d("onFail: " + msg);
            }

            @Override
            public void onError(int errorCode, String msg) {
                Timber.d("onError: " + msg);
            }
        });
    }

    /**
     * 自定义方法的实现
     */
    @Override
    public void onFollowClick(HsVideoViewHolder viewHolder, int position) {
        RecommendDataModel data = viewHolder.getDataModel();
        // Shared by follow and unfollow: on success it flips is_follow, shows the matching toast
        // and redraws the holder; failures toast the server message and leave the state as it was.
        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String response, int date_id) {
                if (data.getIs_follow() == 1) {
                    data.setIs_follow(0);
                    ToastUtil.showToast(mContext, "已取消追剧");
                } else {
                    data.setIs_follow(1);
                    ToastUtil.showToast(mContext, "追剧成功");
                }
                viewHolder.upDataToUI();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtil.showToast(mContext, msg);
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.showToast(mContext, msg);
            }
        };
        FormBody.Builder builder = new FormBody.Builder();
        // Not followed yet: the plain id is posted to the follow endpoint at once. Already
        // followed: the id goes under the key id[0], and the unfollow request is sent only from
        // the FollowDialog agree callback.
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
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, formBody, getActivity(), responseCallBack);
                    followDialog.dismiss();
                }

                @Override
                public void cancel() {
                    // Cancelling sends no request, so the follow state stays unchanged.
                    followDialog.dismiss();
                }
            });
        }
    }

    /**
     * 自定义方法的实现
     */
    @Override
    public void onShareClick(HsVideoViewHolder viewHolder, int position) {
        RecommendDataModel dataModel = viewHolder.getDataModel();
        // Sharing needs only the drama id.
        SystemTools.videoShare(mContext, dataModel.getId());
    }

    /**
     * 自定义方法的实现
     */
    @Override
    public void onSeekAllClick(HsVideoViewHolder viewHolder, int position) {
        // Opens the full player with this drama's id and its whole data model under the
        // VideoConfig extra; the holder has already unbound its player before calling here.
        RecommendDataModel dataModel = viewHolder.getDataModel();
        VideoConfig videoConfig = new VideoConfig();
        videoConfig.setId(dataModel.getId());
        videoConfig.putExtra("VideoConfig", dataModel);
        SystemTools.jumpPlayerVideo(getActivity(), videoConfig);
    }

    /**
     * 定义viewHolder
     */
    public class VideoViewHolderFactory implements ViewHolder.Factory {
        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Type and parent are ignored: each holder gets a new FrameLayout plus the shared page
            // view, and this fragment becomes its click listener before the holder is returned.
            HsVideoViewHolder holder = new HsVideoViewHolder(new FrameLayout(getContext()), mSceneView.pageView());
            holder.setListeners(HsVideoListFragment.this);
            return holder;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




}
