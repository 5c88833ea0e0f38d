/*
 * Shows a video's episodes as a vertically paged player and ties the page list to a presenter, a
 * reward-ad manager and a speed picker. The serialized VideoModel argument is read on attach, and
 * view creation then builds the presenter, adapter and listeners in a fixed order before loading
 * data. The adapter reports user actions through onVideoEvent and the listener callbacks. Those
 * calls go to the presenter, which answers through the PlayerContract2.View methods. A single
 * VideoConfig carries the video id, playback speed and current episode number, and is shared by
 * this fragment, the presenter and the adapter.
 */
package com.jalneria.video.ui.play4.txplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.jalneria.video.model.Trace;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.ad.AdManager;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Config;
import com.jalneria.video.databinding.ViewPlayerTxplayBinding;
import com.jalneria.video.ui.dialog.LoadPlayDialog;
import com.jalneria.video.ui.dialog.SpeedDialog;
import com.jalneria.video.ui.login.LoginManager;
import com.jalneria.video.ui.play4.baseplay.FragmentPlayBase;
import com.jalneria.video.ui.play4.baseplay.NotifyCallback;
import com.jalneria.video.ui.playnew.VideoEventListeners;
import com.jalneria.video.ui.vip.MineVipOpenActivity;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.weight.DialogUtils;
import com.jalneria.video.weight.IconFontTextView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FragmentTxPlay extends FragmentPlayBase implements PlayerContract2.View, VideoEventListeners {

    private ViewPlayerTxplayBinding binding;

    //视频播放组件封装
    private VideoPlayView videoRecyclerView;
    private VideoTxPlayAdapter adapter;
    private PlayerContract2.Presenter presenter;
    private AdManager adManager;

    /**
     * Not read anywhere in this class.
     */
    private String vid ="0";
    public VideoModel videoModel;
    /**
     * Holds the episodes handed to the adapter; updateUIBy clears and refills it for each model.
     */
    private List<VideoEpisode> videoEpisodeAll = new ArrayList();
    /**
     * Shared state: id, playback speed and current sequence are written here and read by the
     * presenter and the adapter.
     */
    private VideoConfig videoConfig = new VideoConfig();
    long startTime = 0L;

    public LinearLayout layout_title;
    public TextView tv_title;
    public IconFontTextView toBack;
    public LinearLayout layout_speed;
    public TextView tv_speed;

    public static FragmentTxPlay newInstance(VideoModel videoModel) {
        Bundle args = new Bundle();
        args.putSerializable("videoModel",videoModel);
        FragmentTxPlay fragment = new FragmentTxPlay();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments are null if the fragment was created without newInstance, leaving videoModel
        // null.
        if (getArguments() != null) {
            videoModel = (VideoModel) getArguments().getSerializable("videoModel");
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Both fields are checked again because onDestroyView nulls them, and the view can be
        // created again on the same instance.
        if (videoConfig == null) {
            videoConfig = new VideoConfig();
        }
        if (videoModel == null && getArguments() != null) {
            videoModel = (VideoModel) getArguments().getSerializable("videoModel");
        }
        binding = ViewPlayerTxplayBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Keeps the screen on while this player is shown; the flag is never cleared here.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //初始化presenter
        presenter = new PlayerPresenter2(this);
        presenter.attachView(this);

        // mContext and loadPlayDialog are inherited fields; both must be set before any dialog or
        // adapter is built.
        mContext = getActivity();
        loadPlayDialog = new LoadPlayDialog(mContext);

        layout_title = binding.layoutTitle;
        tv_title = binding.tvTitleTop;
        toBack = binding.toBack;
        layout_speed = binding.layoutSpeed;
        tv_speed = binding.tvSpeed;

        // The calls that follow depend on each other: listeners need the pager created here, and
        // initData needs the adapter.
        showSkeletonUI();
    }

    /*显示界面展示*/
    private void showSkeletonUI() {
        initViewPager();
        listenerEvent();
        initData();
    }

    /**
     * Rebuilds the pager for a model and jumps to the episode to show. A current sequence other
     * than 1 wins, so sequence 4 opens page 3. When the sequence is 1, the saved trace decides, so
     * trace sequence 7 opens page 6 and a missing trace opens page 0.
     */
    public void updateUIBy(VideoModel videoModel) {
        List<VideoEpisode> videoEpisode = videoModel.getVideo_episode();
        videoConfig.setId(videoModel.getId());
        videoEpisodeAll.clear();
        videoEpisodeAll.addAll(videoEpisode);

        // The presenter gets the model and config before the adapter, so page callbacks fired by
        // setCurrentItem can reach a presenter that already has its data.
        presenter.setData(videoModel,videoConfig);

        Trace trace = videoModel.getTrace();
        int sequence = 0;
        if (trace != null) {
            sequence = trace.getSequence() - 1;
        }
        int position =0;
        if (videoConfig.getCurrentSequence() != 1) {
            position = videoConfig.getCurrentSequence()-1;
        } else {
            position = sequence;
        }
        adapter.setVideoModel(videoModel);
        adapter.setVideoConfig(videoConfig);
        adapter.setData(videoEpisodeAll);

        // No animation, so the saved episode opens directly instead of scrolling past the earlier
        // ones.
        videoRecyclerView.setCurrentItem(position,false);
    }
    /*初始化播放器*/
    private void initViewPager() {

        videoRecyclerView = binding.videoRecyclerView;
        adapter = new VideoTxPlayAdapter(mContext);
        adapter.setVideoEventListener(this);
        // Keeps one neighbouring page prepared on each side of the visible one.
        videoRecyclerView.setPreloadSize(1);
        videoRecyclerView.setAdapter(adapter);

        // The stored speed is copied into the shared config so that the adapter's players start at
        // it.
        videoConfig.setSpeed(Config.getSpeed());
        tv_speed.setText(Config.getSpeed() + "X");
    }

    /*加载数据*/
    private void initData() {
        updateUIBy(videoModel);

        adManager = new AdManager(mContext);
        // Ad preloading waits 2 seconds so it does not compete with the first episode's startup.
        new Handler().postDelayed(this::preloadAd,2000);

        Timber.d("耗时：2 %s", System.currentTimeMillis() - startTime);

        initSpeedDialog();
    }

    /*预加载广告*/
    private void preloadAd() {
        if (adManager == null) return;
        adManager.mediationPreloadAds(mContext);
    }

    private void listenerEvent() {
        //调整播放速度
        binding.layoutSpeed.setOnClickListener((view)-> {
            speedDialog.show();
        });
        //关闭按钮
        toBack.setOnClickListener((view) -> {
            getActivity().finish();
        });

        // The Activity Result API needs registration before the fragment starts, so it is done
        // during view creation. On success, a user who is now VIP gets the video reloaded through
        // the callback. Otherwise, or when no callback is set, the VIP screen is opened again
        // through the same launcher.
        someActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result -> {
            Timber.d("ActivityResultLauncher : 回调成功");
            LoginManager.getInstance().closeOneKeyLogin();
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (AppModel.getInstance().isVip()) {
                    if (notifyCallback != null) {
                        notifyCallback.updateVideoById(videoConfig.getId(),false);
                        return;
                    }
                }

                Intent intent = new Intent(mContext, MineVipOpenActivity.class);
                someActivityResult.launch(intent);
            }
        });

        videoRecyclerView.setOnPageChangeListener(new VideoPlayView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Timber.d("onPageSelected: %d",position);

                // setIndex is posted so that it runs after the pager finishes its current layout
                // pass.
                videoRecyclerView.post(() -> adapter.setIndex(position));
                updateCurrentVideoInfo(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // 1: 用户开始拖动
                if (state == 1) {
                    // The viewing trace is saved as soon as the user starts dragging, before the
                    // episode changes.
                    presenter.saveVideoTrace(videoConfig);
                }
            }
        });
    }

    private void initSpeedDialog() {
        speedDialog = new SpeedDialog(mContext);
        speedDialog.setClickListener((DialogUtils.onClickListener<String>) (view, position, data) -> {
            Timber.d("onClick: data = " + data);

            // The last character is dropped before parsing, so a label such as "1.5X" gives 1.5; a
            // label that is not numeric throws NumberFormatException.
            float speed = Float.parseFloat(data.substring(0,data.length() -1));
            videoConfig.setSpeed(speed);

            // The config is passed to the adapter again so that its players pick up the new speed.
            adapter.setVideoConfig(videoConfig);

            if (tv_speed != null) {
                tv_speed.setText(speed + "X");
            }
        });
    }

    /*更新当前播放标题*/
    @Override
    public void updateCurrentVideoInfo(int position) {
        VideoEpisode videoEpisode = adapter.getDataByItem(position);
        // The presenter is told even when the position has no episode (null).
        presenter.onPageSelected(videoEpisode);
        if (videoEpisode == null) {
            layout_title.setVisibility(View.INVISIBLE);
        } else {
            layout_title.setVisibility(View.VISIBLE);
            int sequence = videoEpisode.getSequence();
            tv_title.setText("第" + sequence +"集");

            // Recording the sequence here is what lets updateUIBy reopen this episode when the
            // model is reloaded.
            videoConfig.setCurrentSequence(sequence);
        }
    }

    @Override
    public void showLoading() {
        if (loadPlayDialog != null && !loadPlayDialog.isShowing()) {
            loadPlayDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadPlayDialog != null && loadPlayDialog.isShowing()) {
            loadPlayDialog.dismiss();
        }
    }

    @Override
    public void showError(int code, String msg) {
        Timber.d("请求错误：%s = %s",code,msg);
    }

    @Override
    public void unlockVideo(List<VideoEpisode> videoEpisode) {
        Timber.d("更新视频 unlockVideo: %s",videoEpisode.size());

        adapter.updateData();
    }

    @Override
    public void loadVideoUrls(List<VideoEpisode> videoEpisode,int position) {
        Timber.d("loadVideoUrls: %s",videoEpisode.size());

        adapter.notifyItemChanged(position,"updateUrl");
    }

    private Boolean isRefresh = true;
    @Override
    public void onVideoEvent(int position,String eventName, Object data) {
        switch (eventName) {
            case "lockAd" -> { //观看广告并解锁
                showAdDialog((int) data);
            }
            case "updateUrl" -> {
                isRefresh = false;
                presenter.loadVideoUrls(position, (long) data);
            }
            case "buyVip" -> { //开通会员
                if (AppModel.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, MineVipOpenActivity.class);
                    someActivityResult.launch(intent);
                } else {
                    LoginManager.getInstance().toLogin(mContext);
                }
            }
            case "seeAll" -> {
                // Passes the page position, not an episode sequence, to the callback.
                if (notifyCallback != null) { notifyCallback.checkedEpisode(position);; }
            }
            default -> {
            }
        }
    }

    @Override
    public void loadAD(int sequence) {
        // Loading is shown when the ad starts and hidden once it shows or fails. A granted reward
        // asks the presenter to unlock this sequence for the current video id, tagged with source
        // "csj".
        adManager.loadIncentiveAd(mContext,new AdManager.RewardCallback() {
            @Override
            public void adStart() {
                showLoading();
            }
            @Override
            public void onShow(MediationAdEcpmInfo ecpmInfo) {
                hideLoading();
            }
            @Override
            public void onRewardArrived(boolean resultBoolean) {
                if (resultBoolean) {
                    presenter.unlockVideo(""+videoConfig.getId(),sequence, "csj");
                } else {
                    ToastUtil.showToast(mContext, "需要观看广告才可解锁剧集");
                }
            }
            @Override
            public void adClose(boolean z) {
                Timber.d("adClose: " + z);
                if (z) {
                    // The 500 ms delay lets the ad screen close before the adapter refreshes lock
                    // states and playback resumes.
                    new Handler().postDelayed(() -> {
                        adapter.updateData();
                        adapter.resumePlay();
                    },500);
                } else {
                    ToastUtil.showToast(mContext, "需要观看广告才可解锁剧集");
                }
            }
            @Override
            public void onError() {
                hideLoading();
                ToastUtil.showToast(mContext, "加载失败...");
            }
        });
    }

    @Override
    public void showAdDialog(int sequence) {
        // ad_num must be a numeric string, or parseInt throws NumberFormatException.
        int unlockNum = Integer.parseInt(videoModel.getAd_num());
        Timber.d("showLock: unlockNum = " + unlockNum);

        adManager.setUnlockNum(unlockNum);
        // The dialog's action string picks the outcome: "ad" starts the reward ad, "dismiss" shows
        // the unlock notice, and any other value does nothing.
        adManager.showAdDialog(videoModel.getCover(),action -> {
            if (action.equals("ad")) {
                this.loadAD(sequence);
            } else if (action.equals("dismiss")) {
                ToastUtil.showToast(mContext, "需要观看广告才可解锁剧集");
            }
        });
    }

    @Override
    public void onLikeClick(VideoEpisode videoEpisode,int position) {
        presenter.handleLike(videoEpisode,position,adapter);
    }

    @Override
    public void onFollowClick(VideoModel videoModel,int position) {
        presenter.handleFollow(videoModel,position,adapter);
    }

    @Override
    public void onShareClick(VideoEpisode videoEpisode,int position) {
        SystemTools.videoShare(mContext,videoModel.getId());
    }

    @Override
    public void onVideoPlayEnd(int currentIndex) {
        // Moves to the next page if one exists. With 10 items, index 9 ending gives 10, which is
        // past 9, so the "no next episode" toast is shown instead.
        int index = currentIndex + 1;
        if (index <= adapter.getItemCount() - 1) {
            videoRecyclerView.setCurrentItem(index,true);
        } else {
            ToastUtil.showLongToast(mContext, "没有下一集了");
        }
    }

    @Override
    public void checkSpeed(float speed) {

    }

    @Override
    public void onTitleClick(VideoModel videoModel,int position) {
        if (notifyCallback != null) {
            notifyCallback.viewVideoDetails(position);
        }
    }

    @Override
    public Activity getActivityContext() {
        return getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pausePlay();
        }
        // Pausing also saves the trace, so the position survives leaving the screen without a page
        // drag.
        if (presenter != null) {
            presenter.saveVideoTrace(videoConfig);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resumePlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached first so that it drops this view before the fields below are
        // cleared.
        presenter.detachView();
        DialogUtils.getDialogUtils().onRecycled();
        UMShareAPI.get(mContext).release();
        videoEpisodeAll.clear();

        loadPlayDialog = null;

        if (adapter != null) {
            adapter.setVideoEventListener(null);
            adapter.onDestroy();
            adapter = null;
        }

        // After this, updateUIBy and the speed dialog cannot run until onCreateView restores these
        // fields.
        videoModel =null;
        videoConfig = null;
        mContext = null;

        System.gc();
    }

    @Override
    public int getIndex() {
        // Returns 0 while no view exists.
        return videoRecyclerView != null ? videoRecyclerView.getCurrentPosition() : 0;
    }

    @Override
    public void setCurrentItem(int postition) {
        videoRecyclerView.setCurrentItem(postition,false);
    }

    @Override
    public void updateUI() {
        if (adapter != null) { adapter.updateUI(); }
    }

    @Override
    public void updateVideo(VideoModel video) {
        // Replaces the model and rebuilds the episode list with the current config.
        this.videoModel = video;
        updateUIBy(video);
    }

    private ActivityResultLauncher<Intent> someActivityResult;


    private SpeedDialog speedDialog;

    public LoadPlayDialog loadPlayDialog;

    private NotifyCallback notifyCallback;
    @Override
    public void setNotifyCallback(NotifyCallback notifyCallback) {
        this.notifyCallback = notifyCallback;
    }
}
