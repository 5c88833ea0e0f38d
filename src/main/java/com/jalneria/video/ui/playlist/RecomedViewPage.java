/*
 * Shows a vertically paged feed of recommended videos and loads it one page at a time from the
 * recommend endpoint. Page selection updates a shared VideoConfig from the chosen item, and loads
 * the next page once the user gets within a few items of the end. isLoading stops requests from
 * overlapping, and isRefresh decides whether a response replaces or appends. Request codes tie
 * each call to its handler: list and details responses, plus like and unlike results, arrive in
 * onSucceed, while follow requests use their own callback that flips the item and its icon.
 * Lifecycle and visibility callbacks pause or resume the adapter's current video.
 */
package com.jalneria.video.ui.playlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.bean.event.EventFollow;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.FollowDialog;
import com.jalneria.video.ui.episodedialog.EpisodeInfoDialog;
import com.jalneria.video.ui.listener.OnVideoClickListener;
import com.jalneria.video.ui.playnew.VideoRecyclerView;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class RecomedViewPage extends BaseFragment implements ResponseCallBack, OnVideoClickListener<RecommendDataModel> {
    public static final String TAG = "RecomedViewPage";
    /**
     * Number of items from the end at which the next page is requested.
     */
    private static final int LOAD_THRESHOLD = 4;
    private View rootView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private VideoRecyclerView videoRecyclerView;
    private VideoPagerAdapter adapter;
    private Context mContext;
    VideoConfig videoConfig;
    /**
     * Handed to the adapter at construction; the selection handler reads items from this list by
     * position.
     */
    List<RecommendDataModel> videoUrls = new ArrayList<>();
    /**
     * Next page to request; it advances only after a non-empty list response.
     */
    private int page = 1;
    /**
     * When true the next list response replaces the feed and jumps to position 0; when false it is
     * appended.
     */
    private boolean isRefresh = true;
    private boolean noMore = false;
    /**
     * Set when a list request starts and cleared on its success, failure or error, so page
     * selection cannot start a second load meanwhile.
     */
    private boolean isLoading = false;
    long startTime = 0;
    private VideoModel videoModel;
    private Boolean isfirst = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        // The root view is kept across onCreateView calls, so the views are set up and the first
        // page is requested only once for this fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.viewpage_recomed, container, false);
            initView();
            getVideoDataList(page);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate: ");
    }

    public void initView() {
        EventBus.getDefault().register(this);
        videoConfig = new VideoConfig();
        mSwipeRefreshLayout = (SmartRefreshLayout) getView(rootView, R.id.mSwipeRefreshLayout);

        MaterialHeader header = new MaterialHeader(getContext());
        mSwipeRefreshLayout.setRefreshHeader(header.setShowBezierWave(false));
        // Pure scroll mode with load-more off leaves the refresh layout only its overscroll
        // effect; paging is driven by onPageSelected instead.
        mSwipeRefreshLayout.setEnablePureScrollMode(true);
        mSwipeRefreshLayout.setEnableLoadMore(false);
        initViewPager();
    }

    private void initViewPager() {
        videoRecyclerView = (VideoRecyclerView) getView(rootView, R.id.videoRecyclerView);
        adapter = new VideoPagerAdapter(getContext(), videoUrls);
        adapter.setOnVideoClickListener(this);
        videoRecyclerView.setAdapter(adapter);
        videoRecyclerView.setPreloadSize(1);
        videoRecyclerView.setOnPageChangeListener(new VideoRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                Timber.d("onPageSelected: position = %s", position);
                // Posting defers the playing-position change to a later main-thread message
                // instead of running it inside the selection callback.
                videoRecyclerView.post(() -> {
                    adapter.setCurrentPlayingPosition(position);
                });
                startTime = System.currentTimeMillis();
                // Copies the selected item's id, episode sequence, cover and title into the shared
                // config, which the episode dialog and its jump to the player read later.
                if (videoUrls != null && videoUrls.size() > 0) {
                    RecommendDataModel videos = videoUrls.get(position);
                    if (videos != null && videos.getVideo_episode() != null) {
                        VideoEpisode videoEpisode = videos.getVideo_episode();
                        videoConfig.setId(videos.getId());
                        videoConfig.setCurrentSequence(videoEpisode.getSequence());
                        videoConfig.setUrl(videos.getCover());
                        videoConfig.setTitle(videos.getTitle());
                    }
                }

                // 滑动到接近末尾时加载更多
                if (position + LOAD_THRESHOLD >= adapter.getItemCount() && !isLoading) {
                    Timber.d("onPageSelected: 加载更多 = " + (position + LOAD_THRESHOLD));
                    // Marks the coming response as an append even when noMore only leads to the
                    // toast.
                    isRefresh = false;
                    if (!noMore) {
                        getVideoDataList(page);
                    } else {
                        ToastUtil.showToast(getContext(), "没有更多数据了");
                    }
                }
            }
        });
    }

    private void initDialogSelectEpisode(VideoModel videoModel, int flag) {
        EpisodeInfoDialog episodeInfoDialog = EpisodeInfoDialog.newInstance();
        episodeInfoDialog.show(getChildFragmentManager(), "seeAll");
        episodeInfoDialog.setData(videoModel);
        episodeInfoDialog.showType(flag);
        // Sequences start at 1 and dialog positions at 0, so sequence 3 highlights position 2.
        episodeInfoDialog.setLastPosition(videoConfig.getCurrentSequence() - 1);
        episodeInfoDialog.setOnEpisodeClickListener((view, position, tag, eps) -> {
            // "sequence" opens the player at the chosen episode through the shared config;
            // "follow" copies the model's follow flag into the adapter.
            switch (tag) {
                case "sequence":
                    isRefresh = true;
                    videoConfig.setCurrentSequence(eps.getSequence()); // 设置集数
                    videoConfig.setId(eps.getVid());
                    SystemTools.jumpPlayerVideo(getContext(), videoConfig);
                    episodeInfoDialog.dismiss();
                    break;
                case "follow":
                    if (adapter != null) {
                        adapter.updateDataFollow(videoModel.getIs_follow());
                    }
                    break;
            }
        });
    }

    private void getVideoDataList(int page) {
        isLoading = true;
        // Code 30001 routes the response to the list branch of onSucceed and tells onFail and
        // onError which failures clear isLoading.
        OkHttpManager.getInstance().doGet(HttpApi.RECOMMEND_INDEX, 30001, "page=" + page, getActivity(), this);
    }

    private void httpIsLike(RecommendDataModel videoInfo) {
        FormBody body = new FormBody.Builder()
                .add("id", "" + videoInfo.getId())
                .add("sequence", "1")
                .build();
        // The endpoint is chosen from the current is_like value: 1 posts to THEATER_LIKE with code
        // 30005, anything else posts to THEATER_UNLIKE with 30004, and onSucceed shows the toast
        // that matches the code. The sequence sent is always "1".
        if (videoInfo.getVideo_episode().getIs_like() == 1) {
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_LIKE, 30005, body, getActivity(), this);
        } else {
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNLIKE, 30004, body, getActivity(), this);
        }
    }

    private void httpIsFollow(RecommendDataModel videoInfo, ImageView imageView) {
        // This callback, not the fragment, handles follow and unfollow results: on success it
        // flips is_follow between 0 and 1 and swaps the icon to match, and on failure or error it
        // only shows the message.
        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String content, int id) {
                if (videoInfo.getIs_follow() == 1) {
                    videoInfo.setIs_follow(0);
                    imageView.setImageResource(R.mipmap.ic_video_binge);
                    ToastUtil.showToast(mContext, "已取消追剧");
                } else {
                    videoInfo.setIs_follow(1);
                    imageView.setImageResource(R.mipmap.ic_video_binge_p);
                    ToastUtil.showToast(mContext, "追剧成功");
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showToast(mContext, errmsg);
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                ToastUtil.showToast(mContext, errMsg);
            }
        };
        FormBody.Builder builder = new FormBody.Builder();
        // Following posts the id directly, while unfollowing sends it under the field "id[0]" and
        // posts only from the dialog's agree callback.
        if (videoInfo.getIs_follow() == 0) {
            builder
                    .add("id", "" + videoInfo.getId());
            FormBody build = builder.build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, build, getActivity(), responseCallBack);
        } else {

            builder.add("id[0]", "" + videoInfo.getId());
            FormBody build = builder.build();
            FollowDialog followDialog = new FollowDialog(mContext);
            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, build, getActivity(), responseCallBack);
                    followDialog.dismiss();
                }

                @Override
                public void cancel() {
                    followDialog.dismiss();
                }
            });
        }
    }

    /**
     * Sends the config's id, sequence and playback point; onSucceed has no case for code 30009, so
     * a successful reply does nothing there.
     */
    private void httpSetVideoTrace(VideoConfig videoConfig) {
        FormBody build = new FormBody.Builder()
                .add("id", "" + videoConfig.getId())
                .add("sequence", "" + videoConfig.getCurrentSequence())
                .add("point", "" + videoConfig.getCurrentTime())
                .build();
        Timber.d("httpSetVideoTrace: id = " + videoConfig.getId() + "  sequence = "
                + videoConfig.getCurrentSequence() + "  point = " + videoConfig.getCurrentTime());
        OkHttpManager.getInstance().doPost(HttpApi.DETAIL_SET_VIDEO_TRACE, 30009, build, getActivity(), this);
    }

    @Override
    public void onVideoClick(View v, String tag, RecommendDataModel videoInfo, int position) {
        Bundle bundle = new Bundle();
        // This local config shadows the field, so "seeAll" opens the player with only the id and
        // the saved play time set, not the sequence kept in the shared field.
        VideoConfig videoConfig = new VideoConfig();
        switch (tag) {
            case "resume":
                adapter.resumeCurrentVideo();
                break;
            case "pause":
                adapter.pauseCurrentVideo();
                break;
            case "like":
                httpIsLike(videoInfo);
                break;
            case "share":
                SystemTools.videoShare(getActivity(), videoInfo.getId());
                break;
            case "seeAll":
                videoConfig.setId(videoInfo.getId());
                if (videoInfo.getVideo_episode() != null) {
                    float currentTime = videoInfo.getVideo_episode().getCurrentTime();
                    Timber.d("onProgress 111 currentTime : " + currentTime);
                    videoConfig.setCurrentTime(currentTime);
                }
                Timber.d("videoInfo onVideoClick2 : " + videoConfig.getId());
                SystemTools.jumpPlayerVideo(mContext, videoConfig);
                break;
            case "title":
                // Details are fetched under code 30002, and onSucceed then opens the episode
                // dialog with flag 1.
                Timber.d("onVideoClick: title = " + videoInfo.getTitle() + "  id = " + videoInfo.getId() + "  sequence = " + videoInfo.getVideo_episode().getSequence());
                bundle.putString("id", "" + videoInfo.getId());
                httpGetDetails("" + videoInfo.getId());
                break;
            case "follow":
                if (v instanceof ImageView) {
                    httpIsFollow(videoInfo, (ImageView) v);
                }
                break;
            // Requests page 0 with isRefresh set, so the response replaces the whole feed instead
            // of being appended.
            case "updateUrl":
                isRefresh = true;
                getVideoDataList(0);
                break;
        }
    }


    @Override
    public void onSucceed(String content, int id) {
        switch (id) {
            case 30001:
                isLoading = false;
                // A non-empty page moves the counter on: page 1 with items leads to page 2 next
                // time. An empty or null result leaves page as it is and sets noMore, so further
                // scrolling only shows the toast.
                List<RecommendDataModel> videoDataList = JSON.parseArray(content, RecommendDataModel.class);
                if (videoDataList != null && videoDataList.size() > 0) {
                    page++;
                    noMore = false;
                } else {
                    noMore = true;
                }
                Timber.d("onSucceed : 加载更多 page = %s", page);

                // On refresh the new list replaces the data and playback is reset to the first
                // item; otherwise the items are appended after the current ones.
                if (isRefresh) {
                    adapter.setData(videoDataList);
                    adapter.notifyDataSetChanged();
                    adapter.setCurrentPlayingPosition(0);
                } else {
                    adapter.addData(videoDataList);
                }
                break;
            case 30002:
                videoModel = JSON.parseObject(content, VideoModel.class);
                initDialogSelectEpisode(videoModel, 1);
                break;
            case 30004:
                ToastUtil.showToast(mContext, "取消点赞成功");
                break;
            case 30005:
                ToastUtil.showToast(mContext, "点赞成功");
                break;
            case 30006:
                ToastUtil.showToast(mContext, "追剧成功");
                break;
            case 30007:
                ToastUtil.showToast(mContext, "取消追剧成功");
                break;
        }

    }

    @Override
    public void onFail(int errno, String errmsg) {
        // isLoading is cleared only when the reported code equals 30001, the list request's code.
        if (errno == 30001) {
            isLoading = false;
        }
        Timber.e("onFail:  " + errno + " " + errmsg);
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        if (errorCode == 30001) {
            isLoading = false;
        }
        Timber.e("onError: " + errorCode + " " + errMsg);
    }

    private void httpGetDetails(String theaterId) {
        OkHttpManager.getInstance().doGet(HttpApi.THEATER_DETAILS, 30002, "id=" + theaterId, getActivity(), this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.d(Thread.currentThread().getId() + " onHiddenChanged: " + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d(Thread.currentThread().getId() + " onHiddenChanged:1 " + isVisibleToUser);
        // The adapter's show flag is kept in step with visibility, so a hidden page pauses its
        // video and a visible one resumes it.
        if (adapter != null) {
            if (isVisibleToUser) {
                adapter.setShow(true);
                adapter.resumeCurrentVideo();

            } else {
                adapter.setShow(false);
                adapter.pauseCurrentVideo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sticky, so a follow event posted before registration is still delivered; it runs on the main
     * thread because it changes adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(EventFollow event) {
        int id = event.id;
        List<RecommendDataModel> videoList = adapter.getData();
        for (int i = 0; i < videoList.size(); i++) {
            RecommendDataModel recommendDataModel = videoList.get(i);
            // Only the first item with the event's id is updated: the follow flag is set and
            // fake_follows goes up or down by one, then that single row is redrawn.
            if (recommendDataModel.getId() != id) {
                continue;
            }
            if (event.isFollow) {
                recommendDataModel.setIs_follow(1);
                recommendDataModel.setFake_follows(recommendDataModel.getFake_follows() + 1);
            } else {
                recommendDataModel.setIs_follow(0);
                recommendDataModel.setFake_follows(recommendDataModel.getFake_follows() - 1);
            }
            adapter.notifyItemChanged(i);
            break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause: " + Thread.currentThread().getId());
        if (adapter != null) {
            adapter.setShow(false);
            adapter.pauseCurrentVideo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.setShow(false);
            adapter.pauseCurrentVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume: " + Thread.currentThread().getId());

        // Playback resumes only when BaseFragment's getShow() returns true, so resuming the host
        // activity does not start video on a page that is not shown.
        if (adapter != null && getShow()) {
            adapter.setShow(true);
            adapter.resumeCurrentVideo();
        }
    }

}
