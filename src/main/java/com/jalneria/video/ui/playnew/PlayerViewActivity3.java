/*
 * Runs a paged episode player. A VideoRecyclerView backed by a VideoRecyclerAdapter shows one
 * episode per page, and a PlayerPresenter loads the series and calls back into this activity
 * through PlayerContract.View. Setup starts in initView and goes through showSkeletonUI, which
 * builds the pager, hands the intent to the presenter and wires the listeners. When the series
 * arrives, handleVideoAll fills the adapter and jumps to the episode from the watch history.
 * Adapter events come in through VideoEventListeners and are routed to the presenter, the episode
 * dialog, the VIP page or rewarded-ad unlocking, while videoConfig carries the shared speed, id
 * and current sequence.
 */
package com.jalneria.video.ui.playnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.jalneria.video.model.Trace;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.R;
import com.jalneria.video.ad.AdManager;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.LoginEvent;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Config;
import com.jalneria.video.ui.dialog.LoadPlayDialog;
import com.jalneria.video.ui.dialog.SpeedDialog;
import com.jalneria.video.ui.episodedialog.EpisodeInfoDialog;
import com.jalneria.video.ui.login.LoginManager;
import com.jalneria.video.ui.vip.MineVipOpenActivity;
import com.jalneria.video.ui.vip.PayDialog;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.weight.DialogUtils;
import com.jalneria.video.weight.IconFontTextView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PlayerViewActivity3 extends BaseActivity implements PlayerContract.View, VideoEventListeners {

    /**
     * Static, so the last loaded series is reachable without an instance. It is set in
     * handleVideoAll, read by share, the ad dialog and the episode dialog, and nulled in
     * onDestroy.
     */
    public static VideoModel videoModel;
    private PlayerContract.Presenter presenter;
    public LoadPlayDialog loadPlayDialog;
    private Activity mContext;
    public LinearLayout layout_speed, layout_title;
    public IconFontTextView toBack;
    public EpisodeInfoDialog episodeInfoDialog;
    public TextView tv_title, tv_speed;
    private SpeedDialog speedDialog;
    private AdManager adManager;


    /**
     * One launcher serves the VIP page, both from the buyVip event and again from its own result
     * callback.
     */
    private ActivityResultLauncher<Intent> someActivityResult;


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_player_viewpage2);
        // Baseline for the elapsed-time debug logs written in showSkeletonUI and initData.
        startTime = System.currentTimeMillis();
        // Keeps the display on during playback; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter = new PlayerPresenter(this);
        presenter.attachView(this);
        mContext = this;
    }

    private Boolean isRefresh = true;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that initData, which reads getIntent(), sees the new
        // series rather than the one that first opened this activity.
        setIntent(intent);
        isRefresh = true;
        presenter.handleIntentData(intent);
        initData();
    }

    @Override
    protected void onLoginState(LoginEvent event) {
        super.onLoginState(event);
        if (event.isSuccess()) {
            // After a successful login, the details of the current series are requested again
            // using the id held in videoConfig.
            presenter.loadVideoDetails("" + videoConfig.getId());
        }

    }

    @Override
    protected void initView() {

        layout_title = findViewById(R.id.layout_title);
        // 返回
        toBack = findViewById(R.id.toBack);
        // 标题
        tv_title = findViewById(R.id.tv_title_top);


        // 倍速
        layout_speed = findViewById(R.id.layout_speed);
        tv_speed = findViewById(R.id.tv_speed);
        // The stored speed is shown as a label such as 1.5X and copied into videoConfig, which the
        // adapter later receives along with the episodes.
        float speed = Config.getSpeed();
        tv_speed.setText(speed + "X");
        videoConfig.setSpeed(speed);

        showSkeletonUI();

    }

    private VideoRecyclerAdapter adapter;
    private VideoRecyclerView videoRecyclerView;
    private List<VideoEpisode> videoEpisodeAll = new ArrayList<>();
    /**
     * Shared playback state holding the series id, speed and current sequence. It is passed to the
     * adapter and to saveVideoTrace, and nulled in onDestroy.
     */
    private VideoConfig videoConfig = new VideoConfig();

    /**
     * 骨架屏
     */
    private void showSkeletonUI() {
        // The pager must exist before listenerEvent, which attaches its page listener to
        // videoRecyclerView.
        initViewPager();
        Timber.d("耗时：1 %s", System.currentTimeMillis() - startTime);
        initData();

        listenerEvent();
    }

    /**
     * viewPager init view
     */
    private void initViewPager() {
        videoRecyclerView = (VideoRecyclerView) getView(R.id.videoRecyclerView);
        adapter = new VideoRecyclerAdapter(this);
        adapter.setVideoEventListener(this);
        videoRecyclerView.setPreloadSize(2);
        videoRecyclerView.setAdapter(adapter);
    }


    private void initData() {

        presenter.handleIntentData(getIntent());


        adManager = new AdManager(this);
        // The ad preload is deferred by 2000 ms on a Handler; preloadAd returns early if adManager
        // is null.
        new Handler().postDelayed(this::preloadAd, 2000L);

        Timber.d("耗时：2 %s", System.currentTimeMillis() - startTime);

        initSpeedDialog();
    }

    private void preloadAd() {
        if (adManager == null) return;

        adManager.mediationPreloadAds(this);
    }

    private void loadFeedAdData() {
        adManager.initDrawFeedAd(this, new AdManager.RenderFeedCallback<TTDrawFeedAd>() {
            @Override
            public void onRenderSuccess(List<TTDrawFeedAd> list) {

            }

            @Override
            public void onRenderViewSuccess(List<View> list) {

            }

            @Override
            public void onRenderFail(String message) {

            }
        });
    }


    private void listenerEvent() {

        // 播放倍速
        layout_speed.setOnClickListener(view -> speedDialog.show());

        // 标题栏 返回
        toBack.setOnClickListener(view -> finish());


        // AndroidX requires result launchers to be registered before the activity reaches the
        // started state.
        someActivityResult =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            Timber.d("ActivityResultLauncher : 回调成功");

                            LoginManager.getInstance().closeOneKeyLogin();
                            // On RESULT_OK a VIP user gets the series details reloaded. A non-VIP
                            // user is sent to the VIP page again through the same launcher, so
                            // this repeats until the user is VIP or another result code comes
                            // back.
                            if (result.getResultCode() == RESULT_OK) {
                                if (AppModel.getInstance().isVip()) {
                                    presenter.loadVideoDetails("" + videoConfig.getId());
                                } else {
                                    Intent data = new Intent(mContext, MineVipOpenActivity.class);
                                    someActivityResult.launch(data);
                                }
                            }
                        });

        videoRecyclerView.setOnPageChangeListener(new VideoRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // When the scroll state turns 1, the trace is saved from videoConfig. Its current
                // sequence still belongs to the page being left, because only onPageSelected
                // updates it.
                if (state == 1) {
                    presenter.saveVideoTrace(videoConfig);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Timber.d("onPageSelected: %d", position);
                // Posted, so the adapter switches its playing position after this callback
                // returns, on a later pass of the view's message queue.
                videoRecyclerView.post(() -> {
                    adapter.setCurrentPlayingPosition(position);
                });
                // getDataByItem may return null; presenter.onPageSelected receives that value as
                // is, and updateCurrentVideoInfo hides the title bar for it.
                VideoEpisode videoEpisode = adapter.getDataByItem(position);
                presenter.onPageSelected(videoEpisode);
                updateCurrentVideoInfo(position);
            }
        });

    }

    @Override
    public void updateCurrentVideoInfo(int position) {
        VideoEpisode videoEpisode = adapter.getDataByItem(position);
        if (videoEpisode == null) {
            // INVISIBLE hides the title bar but keeps its space in the layout.
            layout_title.setVisibility(View.INVISIBLE);

        } else {
            layout_title.setVisibility(View.VISIBLE);
            int sequence = videoEpisode.getSequence();
            // Sequence is 1-based (handleVideoAll subtracts 1 to get an index). videoConfig keeps
            // it for saved traces and for openVip.
            tv_title.setText("第" + sequence + "集");
            videoConfig.setCurrentSequence(sequence);
        }
    }

    //------------------------------------------- speed  -----------------------------------------------//
    private void initSpeedDialog() {
        speedDialog = new SpeedDialog(this);
        speedDialog.setClickListener((DialogUtils.onClickListener<String>) (view, position, data) -> {
            Timber.d("onClick: data = " + data);
            // The label's last character is dropped before parsing, so a choice of 1.5X becomes
            // 1.5f. The new speed reaches the adapter through videoConfig.
            float speed = Float.parseFloat(data.substring(0, data.length() - 1));
            videoConfig.setSpeed(speed);
            adapter.setVideoConfig(videoConfig);
            if (tv_speed != null)
                tv_speed.setText(speed + "X");
        });
    }

    @Override
    public void showLoading() {
        // Only toggles when needed, and does nothing while loadPlayDialog is null.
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

    PayDialog payDialog;

    @Override
    public void showError(int code, String msg) {
        Timber.d("请求错误：%s = %s", code, msg);

    }

    long startTime = 0;

    @Override
    public void handleVideoAll(int sequence, VideoModel videoModel) {

        PlayerViewActivity3.videoModel = videoModel;

        // Cleared and refilled so that the episode dialog's bound check on sequence uses the new
        // series' size.
        videoEpisodeAll.clear();
        // 获取 当前ID
        videoEpisodeAll.addAll(videoModel.getVideo_episode());
        int position = 0;
        videoEpisodeAll.get(position).getId();

        // 设置默认播放位置
        // 获取 播放 历史数据
        Trace trace = videoModel.getTrace();
        // A history trace picks the start page, so sequence 3 maps to index 2; with no trace,
        // playback starts at index 0.
        if (trace != null)
            position = trace.getSequence() - 1;


        adapter.setVideoModel(videoModel);
        adapter.setVideoConfig(videoConfig);
        adapter.setData(videoEpisodeAll);
        // Jumps without animation, after the adapter already holds the data, so the target index
        // exists.
        videoRecyclerView.setCurrentItem(position, false);

    }

    @Override
    public void unlockVideo(List<VideoEpisode> videoEpisodeAll) {
        Timber.d("更新视频 unlockVideo: %s", videoEpisodeAll.size());

        adapter.updateData();
    }

    @Override
    public void loadVideoUrls(List<VideoEpisode> videoEpisodes, int position) {
        Timber.d("loadVideoUrls: %s", videoEpisodes.size());
        // The updateUrl payload lets the adapter update that one row in place instead of fully
        // rebinding it.
        adapter.notifyItemChanged(position, "updateUrl");
    }


    @Override
    public void onLikeClick(VideoEpisode videoEpisode, int position) {
        presenter.handleLike(videoEpisode, position, adapter);
    }

    @Override
    public void onFollowClick(VideoModel videoModel, int position) {
        presenter.handleFollow(videoModel, position, adapter);
    }

    @Override
    public void onShareClick(VideoEpisode videoEpisode, int position) {
        // Shares by the series id from the static videoModel; the episode argument is not used.
        SystemTools.videoShare(PlayerViewActivity3.this, videoModel.getId());
    }

    @Override
    public void onTitleClick(VideoModel videoModel, int position) {
        // Title taps open the episode dialog with type 1, while the seeAll event opens it with
        // type 0.
        initDialogSelectEpisode(1, position);
    }

    @Override
    public void onVideoPlayEnd(int currentPlayingPosition) {
        // With 5 items, playback ending at index 3 scrolls with animation to index 4. Ending at
        // index 4 gives 5 > 4, so a toast is shown instead.
        int nextPosition = currentPlayingPosition + 1;
        if (nextPosition <= adapter.getItemCount() - 1) {
            videoRecyclerView.setCurrentItem(nextPosition, true);
        } else {
            ToastUtil.showLongToast(PlayerViewActivity3.this, "没有下一集了");
        }
    }

    @Override
    public void onVideoEvent(int position, String event, Object data) {
        // Adapter events arrive by name and their data is cast per event: updateUrl must carry a
        // Long and lockAd an Integer sequence, or the cast throws ClassCastException. Unknown
        // names are ignored.
        switch (event) {
            case "updateUrl":
                isRefresh = false;
                presenter.loadVideoUrls(position, (Long) data);
                break;
            case "lockAd":
                showAdDialog((Integer) data);
                break;
            case "buyVip":
                // Logged-in users go to the VIP page through the shared launcher; others are sent
                // to login first.
                if (AppModel.getInstance().isLogin()) {
                    Intent data1 = new Intent(mContext, MineVipOpenActivity.class);
                    someActivityResult.launch(data1);
                } else {
                    LoginManager.getInstance().toLogin(mContext);
                }
                break;
            case "seeAll":
                initDialogSelectEpisode(0, position);
                break;
        }
    }


    @Override
    public void loadAD(int currentSequence) {

        // The loading dialog shows while the ad starts and hides once it is shown or fails. A
        // verified reward asks the presenter to unlock this sequence of the series, tagged csj.
        adManager.loadIncentiveAd(this, new AdManager.RewardCallback() {
            @Override
            public void adStart() {
                PlayerViewActivity3.this.showLoading();
            }

            @Override
            public void onShow(MediationAdEcpmInfo adEcpmInfo) {
                hideLoading();
            }

            @Override
            public void onRewardArrived(boolean rewardVerify) {
                if (rewardVerify) {
                    presenter.unlockVideo("" + videoConfig.getId(), currentSequence, "csj");
                } else {
                    ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
                }
            }

            @Override
            public void adClose(boolean rewardVerify) {
                Timber.d("adClose: " + rewardVerify);
                if (rewardVerify) {
                    // After a verified close, the adapter is refreshed and playback resumed 500 ms
                    // later on a Handler.
                    new Handler().postDelayed(() -> {
                        adapter.updateData();
                        adapter.resumePlay();
                    }, 500);
                } else {
                    ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
                }
            }

            @Override
            public void onError() {
                hideLoading();
                ToastUtil.showToast(getBaseContext(), "加载失败...");
            }
        });

    }


    @Override
    public void showAdDialog(int currentSequence) {
        // ad_num must be a decimal string; otherwise Integer.parseInt throws NumberFormatException
        // before any dialog appears.
        int unlockNum = Integer.parseInt(videoModel.getAd_num());
        Timber.d("showLock: unlockNum = " + unlockNum);
        adManager.setUnlockNum(unlockNum);
        // The dialog reports the choice as a string: ad starts the rewarded ad for this sequence,
        // dismiss shows a toast, and other values are ignored.
        adManager.showAdDialog(videoModel.getCover(), action -> {
            if (action.equals("ad")) {
                loadAD(currentSequence);
            } else if (action.equals("dismiss")) {
                ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
            }
        });
    }


    private void initDialogSelectEpisode(int type, int sequence) {
        // A dialog already added to the fragment manager is left as it is, so repeated taps do not
        // show a second copy.
        if (episodeInfoDialog != null && episodeInfoDialog.isAdded())
            return;

        // Reuse path: fields are set before show, and the click listener attached at first
        // creation still handles the clicks.
        if (episodeInfoDialog != null) {
            episodeInfoDialog.setLastPosition(sequence);
            episodeInfoDialog.setData(videoModel);
            episodeInfoDialog.showType(type);
            episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
            return;
        }

        episodeInfoDialog = EpisodeInfoDialog.newInstance();
        episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
        episodeInfoDialog.setData(videoModel);
        episodeInfoDialog.showType(type);
        episodeInfoDialog.setLastPosition(sequence);
        // Registered only once, at first creation, and kept for every later show of the same
        // dialog.
        episodeInfoDialog.setOnEpisodeClickListener((view, position, data, object) -> {
            switch (data) {
                case "sequence":
                    Timber.d("onClick: sequence = " + object.getSequence());
                    isRefresh = true;
                    int s = object.getSequence();
                    // A sequence past the end wraps to episode 1: with 12 episodes, sequence 15
                    // selects index 0.
                    s = s > videoEpisodeAll.size() ? 1 : s;
                    videoRecyclerView.setCurrentItem(s - 1, false);
                    episodeInfoDialog.dismiss();
                    break;
                case "follow":
                    Timber.d("onClick: follow  ");
                    if (adapter != null) {
                        // After a follow change inside the dialog, the adapter redraws its visible
                        // state.
                        adapter.updateUI();
                    }

                    break;
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing playback and saving the trace here covers both leaving the screen and finishing
        // the activity.
        if (adapter != null) {
            adapter.pausePlay();
        }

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
    protected void onStop() {
        super.onStop();
        // Dismisses the loading dialog so it does not remain once the activity is no longer
        // visible.
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns true to mark the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and the adapter destroyed before super.onDestroy. Only after
        // that are the episode list, the static videoModel and videoConfig dropped.
        presenter.detachView();

        DialogUtils.getDialogUtils().onRecycled();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        UMShareAPI.get(this).release();

        loadPlayDialog = null;

        if (episodeInfoDialog != null) {
            episodeInfoDialog.onDestroy();
            episodeInfoDialog = null;
        }

        adapter.onDestroy();
        super.onDestroy();
        videoEpisodeAll.clear();
        videoModel = null;
        videoConfig = null;
        mContext = null;
        // 回收内存
        System.gc();
    }

    public void openVip(View view) {
        // Passes the sequence recorded by updateCurrentVideoInfo, which is the episode currently
        // on screen.
        presenter.openVip(videoConfig.getCurrentSequence());
    }


    @Override
    public PlayerViewActivity3 getActivityContext() {
        return this;
    }
}
