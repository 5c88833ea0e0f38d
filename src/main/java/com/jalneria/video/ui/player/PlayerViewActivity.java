/*
 * Plays the episodes of one series as swipeable fragment pages and drives the server requests that
 * load them. A serialized VideoConfig under the intent key "info" starts a details request (code
 * 30002). Its response fills the episode list and picks a starting episode, then starts an episode
 * request (code 30003). That response's play URLs are merged into the list before the adapter is
 * loaded and the pager jumps to the chosen page. Two configs are shared: videoConfigThis holds the
 * requested start (id, sequence, time, checked flag), and videoConfig holds what the adapter plays
 * with (id, current sequence, speed). Pages report back through VideoEventListener, and a rewarded
 * ad leads to an unlock request whose answer marks episodes as accessible.
 */
package com.jalneria.video.ui.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.jalneria.video.model.Trace;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.R;
import com.jalneria.video.ad.AdManager;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Config;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.LoadPlayDialog;
import com.jalneria.video.ui.dialog.SpeedDialog;
import com.jalneria.video.ui.episodedialog.EpisodeInfoDialog;
import com.jalneria.video.ui.login.LoginManager;
import com.jalneria.video.ui.vip.MineVipOpenActivity;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.weight.DialogUtils;
import com.jalneria.video.weight.IconFontTextView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import timber.log.Timber;

/**
 * The activity is the callback for its own details and episode requests, so onSucceed, onError and
 * onFail below receive both request codes and tell them apart by number.
 */
public class PlayerViewActivity extends BaseActivity implements ResponseCallBack, VideoEventListener {

    public IconFontTextView toBack;
    public TextView tv_title;
    public LinearLayout layout_title;
    private ViewPager2 viewPager2;
    private AdManager adManager;
    /**
     * When true, an episode response rebuilds the adapter and repositions the pager. Every path
     * that starts a series load or a dialog jump sets it to true first.
     */
    private Boolean isRefresh = true;
    private int pageIndex = 0;
    /**
     * The episode list handed to the adapter through setData. mergeData and unLockVideo change its
     * items in place, so the adapter sees their URLs and access flags without a new list.
     */
    private List<VideoEpisode> videoEpisodeAll = new ArrayList<>();
    private Handler mHandler;
    private Activity mContext;
    private LoadPlayDialog loadPlayDialog;
    /**
     * Static, so it is reachable without this instance; onDestroy sets it back to null. The
     * episode dialog, share and the ad dialog all read it.
     */
    public static VideoModel videoModel;
    public EpisodeInfoDialog episodeInfoDialog;
    /**
     * Playback state passed to the adapter: id, the current 1-based sequence kept in step by page
     * selection, and speed.
     */
    private VideoConfig videoConfig = new VideoConfig();
    /**
     * The requested start taken from the intent or rebuilt after a VIP purchase. handleVideoAll
     * and the 30003 handler read its sequence, time and checked flag.
     */
    private VideoConfig videoConfigThis;
    private VideoFragmentAdapter adapter;
    public TextView tv_speed;
    public LinearLayout layout_speed;
    private SpeedDialog speedDialog;
    private ActivityResultLauncher<Intent> someActivityResult;

    @Override
    protected void initCreate(Bundle savedInstanceState) {

        setContentView(R.layout.act_player_viewpage1);
        // 记录开始时间
        startTime =System.currentTimeMillis();

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Bound to the main looper and cleared in onDestroy, so the delayed refresh posted after
        // an ad closes cannot run after the activity is gone.
        mHandler = new Handler(Looper.getMainLooper());
        mContext = this;
        loadPlayDialog = new LoadPlayDialog(this);
        // Shown at once and dismissed when a page reports "start", on any load failure, or in
        // onStop.
        loadPlayDialog.show();
        showSkeletonUI();
    }

    long startTime = 0l;
    /**
     * The pager and adapter are built before initData, because initData starts the details request
     * whose callbacks write into the adapter. Ad preloading is deferred by 2000 ms on a handler
     * bound to the calling thread's looper.
     */
    private void showSkeletonUI() {

         // 第一阶段：显示骨架屏
        initViewPager();
        Timber.d("耗时：1 %s", (System.currentTimeMillis() - startTime));
        // 执行耗时初始化
        initData();
        adManager = new AdManager(this);
        new Handler().postDelayed(() -> {
            if (adManager != null) {
                adManager.mediationPreloadAds(this);
            }
        },2000);

        Timber.d("耗时：2 %s", (System.currentTimeMillis() - startTime));

    }

    /**
     * Page positions are zero-based while episode sequences are 1-based, so page 0 normally shows
     * "第 1 集". The sequence stored here is what showAdDialog unlocks and what a VIP purchase
     * reopens at.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            Timber.d("onPageSelected: " + position);

            Timber.d("耗时：6 %s", (System.currentTimeMillis() - startTime));
            pageIndex = position;
            // Guards against a position beyond the adapter data, for example while the list has
            // just been cleared for a new intent.
            if (position < adapter.getItemCount()) {
                VideoEpisode videoEpisode = adapter.getData(position);
                videoConfig.setCurrentSequence(videoEpisode.getSequence());
                tv_title.setText(String.format("第 %d 集", videoEpisode.getSequence()));
            }

            // Only a dialog already on screen is moved to the new position. A hidden one is given
            // the position when it is next opened.
            if ((episodeInfoDialog != null) && episodeInfoDialog.isVisible()) {
                episodeInfoDialog.upDataSelect(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            Timber.d("onPageScrollStateChanged: " + state);
        }
    };

    private void initViewPager() {
        viewPager2 = (ViewPager2) getView(R.id.viewPager2);
        // 设置预加载页面数
        viewPager2.setOffscreenPageLimit(1);
        adapter = new VideoFragmentAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback);
    }

    @Override
    protected void initView() {
        // Views are looked up by id here, so the handlers below that use tv_speed and tv_title
        // depend on this having run.
        layout_title = (LinearLayout) findViewById(R.id.layout_title);
        toBack = (IconFontTextView) findViewById(R.id.toBack);
        tv_title = (TextView) findViewById(R.id.tv_title_top);
        toBack.setOnClickListener(v -> finish());

        layout_speed = (LinearLayout) findViewById(R.id.layout_speed);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        // The stored speed is shown with an "X" suffix, so 1.5 becomes "1.5X", and is copied into
        // videoConfig.
        float speed = Config.getSpeed();
        tv_speed.setText(speed + "X");
        videoConfig.setSpeed(speed);
        // speedDialog is created by updateView, which runs for each handled intent, replacing the
        // earlier dialog.
        layout_speed.setOnClickListener(v -> {
            //调节视频播放速度
            speedDialog.show();
        });

    }


    /**
     * Handles the launching intent, then registers the launcher that the "vip" click uses to open
     * the VIP page for a result.
     */
    private void initData() {
        handlerIntentData(getIntent());
        someActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Timber.d("ActivityResultLauncher : 回调成功");

            // On RESULT_OK with VIP now active, the series is reloaded with the checked flag at
            // the current sequence, so handleVideoAll goes straight to that episode instead of the
            // saved trace. Without VIP, the VIP page is opened again, this time without a result
            // callback.
            if (result.getResultCode() == Activity.RESULT_OK) {
                //是否开通vip
                boolean vip = AppModel.getInstance().isVip();
                Timber.d("ActivityResultLauncher : is vip = " + vip);
                if (vip) {
                    if (videoConfigThis == null) {
                        videoConfigThis = new VideoConfig();
                    }
                    videoConfigThis.setId(videoConfig.getId());
                    videoConfigThis.setCurrentSequence(videoConfig.getCurrentSequence());//选集
                    videoConfigThis.setChecked(true);//选中的标志，true用跳转到第 currentSequence 集
                    Timber.d("ActivityResultLauncher: sequence = " + videoConfig.getCurrentSequence());
                    isRefresh = true;
                    httpGetDetails("" + videoConfigThis.getId());
                } else {
                    Intent intent = new Intent(mContext, MineVipOpenActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The old list is cleared and the adapter notified before the new series loads, so pages of
     * the previous series are not shown. handlerIntentData then replaces both configs.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent: ");
        if (adapter != null) {
            videoEpisodeAll.clear();
            adapter.notifyDataSetChanged();
        }
        handlerIntentData(intent);
    }

    /**
     * A missing "info" config ends the activity with a toast. Otherwise videoConfig is rebuilt
     * with only the id and stored speed, so no sequence carries over from a previous series, and a
     * details load is started.
     */
    private void handlerIntentData(Intent intent) {
        if ((loadPlayDialog != null) && !loadPlayDialog.isShowing()) {
            loadPlayDialog.show();
        }
        Bundle bundle = intent.getExtras();
        videoConfigThis = (VideoConfig) bundle.getSerializable("info");
        if (videoConfigThis == null) {
            ToastUtil.showToast(this, "加载失败，请重试...");
            loadPlayDialog.dismiss();
            finish();
            return;
        }

        Timber.d("handlerIntentData: " + JSON.toJSONString(videoConfigThis));
        videoConfig = new VideoConfig();
        videoConfig.setId(videoConfigThis.getId());
        videoConfig.setSpeed(Config.getSpeed());
        upDataVideoConfig();
        updateView();
        isRefresh = true;
        httpGetDetails("" + videoConfigThis.getId());
    }

    /**
     * Speed labels arrive as text such as "1.25X". Dropping the final character leaves "1.25",
     * which is parsed and pushed to the adapter. A label without the trailing X only changes the
     * shown text.
     */
    private void updateView() {
        speedDialog = new SpeedDialog(this);
        speedDialog.setClickListener(new DialogUtils.onClickListener<String>() {
            @Override
            public void onClick(View view, int position, String data) {
                Timber.d("onClick: data = " + data);
                tv_speed.setText(data);

                if ((data != null) && data.endsWith("X")) {
                    Timber.d("onClick: data = " + data);
                    String s = data.substring(0, data.length() - 1);
                    float speed = Float.parseFloat(s);
                    videoConfig.setSpeed(speed);
                    adapter.setVideoConfig(videoConfig);
                    upDataVideoConfig();

                }
            }
        });

    }

    /**
     * tv_speed is checked because this can be reached before the views have been looked up.
     */
    private void upDataVideoConfig() {
        float s = videoConfig.getSpeed();
        if (tv_speed != null) {
            tv_speed.setText(s + "X");
        }
    }

    /**
     * type is 0 when opened from "seeAll" and 1 from "title", and lastPosition is the zero-based
     * page index. Showing a DialogFragment that is already added is not allowed, hence the early
     * return. A reused dialog keeps the click listener attached when it was first created.
     */
    private void initDialogSelectEpisode(int type, int lastPosition) {

        if ((episodeInfoDialog != null) && episodeInfoDialog.isAdded()) {
            return;
        }

        if (episodeInfoDialog != null) {
            episodeInfoDialog.setLastPosition(lastPosition);
            episodeInfoDialog.setData(videoModel);
            episodeInfoDialog.showType(type);
            episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
            return;
        }

        episodeInfoDialog = EpisodeInfoDialog.newInstance();
        episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
        episodeInfoDialog.setData(videoModel);
        episodeInfoDialog.showType(type);
        episodeInfoDialog.setLastPosition(lastPosition);
        episodeInfoDialog.setOnEpisodeClickListener((view, position, action, videoEpisode) -> {
            switch (action) {
                case "follow":
                    Timber.d("onClick: follow  ");
                    if (adapter != null) {
                        adapter.updateUIStata();
                    }
                    break;

                case "sequence":
                    Timber.d("onClick: sequence = " + videoEpisode.getSequence());
                    isRefresh = true;
                    int sequence = videoEpisode.getSequence();
                    // The sequence is 1-based. One beyond the loaded count falls back to 1, so
                    // sequence 12 with 10 episodes opens page 0. The jump is made without
                    // animation.
                    if (sequence > videoEpisodeAll.size()) {
                        sequence = 1;
                    }
                    viewPager2.setCurrentItem(sequence - 1, false);
                    episodeInfoDialog.dismiss();
                    break;
            }
        });
    }

    /**
     * Picks the starting episode in order of priority and requests its URLs with code 30003. A
     * checked config uses its requested sequence. Otherwise the model's Trace supplies sequence
     * and time, and with neither the first episode is used.
     */
    private void handleVideoAll(VideoModel videoModel, int requestCode) {

        if (videoModel != null) {

            List<VideoEpisode> video_episode = videoModel.getVideo_episode();
            if ((video_episode == null) || (video_episode.size() == 0)) {
                onError(requestCode, "加载失败，请重试...");
                return;
            }

            videoEpisodeAll.clear();
            videoEpisodeAll.addAll(video_episode);
            int sequence = videoConfigThis.getCurrentSequence();//选集
            // The sequence is 1-based. A value above the list size, or 0 or less, is reset to 1;
            // with 5 episodes a stored sequence of 5 starts at episode 5.
            if (sequence < 1 || videoEpisodeAll.size() < sequence) {
                sequence = 1;
            }

            // The requested start time is put on the requested episode in every branch before the
            // branch-specific choice below.
            VideoEpisode videoEpisode = videoEpisodeAll.get(sequence - 1);
            videoEpisode.setCurrentTime(videoConfigThis.getCurrentTime());

            if (videoConfigThis.isChecked()) {//选中的标志，true用跳转到第 currentSequence 集
                httpGetDetailsUrl("" + videoEpisode.getId());
            } else {

                Trace trace = videoModel.getTrace();
                if (trace != null) {
                    int sequenceTrace = trace.getSequence();
                    // Example: with 10 episodes, a trace sequence of 7 whose episode has access 0
                    // is reset to 1. Episode 1 then gets the trace point as its start time.
                    if ((sequenceTrace < 1) || (sequenceTrace > video_episode.size())) {
                        sequenceTrace = 1;
                    }
                    VideoEpisode videoEpisode1 = videoEpisodeAll.get(sequenceTrace - 1);
                    if (videoEpisode1.getAccess() == 0) {
                        sequenceTrace = 1;
                    }

                    // Writing the trace sequence back lets the 30003 handler scroll the pager to
                    // that episode.
                    videoConfigThis.setCurrentSequence(sequenceTrace);
                    videoConfigThis.setCurrentTime(trace.getPoint());
                    VideoEpisode pisode = video_episode.get(sequenceTrace - 1);
                    pisode.setCurrentTime(trace.getPoint());
                    httpGetDetailsUrl("" + pisode.getId());
                } else {

                    VideoEpisode pisode = video_episode.get(0);
                    if ((videoConfigThis != null) && (videoConfigThis.getCurrentTime() > 0)) {
                        pisode.setCurrentTime(videoConfigThis.getCurrentTime());
                    }
                    pisode.setCurrentTime(videoConfigThis.getCurrentTime());
                    httpGetDetailsUrl("" + pisode.getId());

                }
            }
        } else {
            onError(requestCode, "加载失败，请重试...");
        }
    }

    /**
     * Pages call this when their episode has no play URL. It uses its own callback, so the
     * isRefresh rebuild in onSucceed is not run. After merging, only the asking page is refreshed
     * with the "updateUrl" payload. Errors and failures are ignored here.
     */
    @Override
    public void getPlayUrl(int position, String id) {
        // 没有视频播放地址,去获取
        Timber.d("getPlayUrl : 视频地址为空,准备请求获取 position = %d id = %s ", position, id);
        OkHttpManager.getInstance().doGet(HttpApi.THEATER_DETAILS_EPISODE, 30003, "id=" + id, mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String data, int requestCode) {
                List<VideoEpisode> videoEpisodes = JSON.parseArray(data, VideoEpisode.class);
                mergeData(videoEpisodes);
                adapter.notifyItemChanged(position,"updateUrl");
            }

            @Override
            public void onError(int requestCode, String userTip) {

            }

            @Override
            public void onFail(int requestCode, String userTip) {

            }
        });

    }


    @Override
    public void unlockVideo(int sequence, boolean ss) {

    }

    /**
     * type is the action name sent by a page. "vip" needs a signed-in user first, and the purchase
     * result is handled by the launcher from initData.
     */
    @Override
    public void onViewClick(int position, String type) {
        switch (type) {
            case "vip":
                if (!AppModel.getInstance().isLogin()) {
                    LoginManager.getInstance().toLogin(this);
                } else {
                    Intent intent = new Intent(this, MineVipOpenActivity.class);
                    someActivityResult.launch(intent);
                }
                break;

            case "seeAll":
                initDialogSelectEpisode(0, position);
                break;

            case "ad":
                showAdDialog();
                break;

            case "next":
                // Animated move to the following page; ViewPager2 clamps an index past the last
                // page to the last page.
                viewPager2.setCurrentItem (position + 1);
                break;

            case "share":
                SystemTools.videoShare(this, videoModel.getId());
                break;

            case "title":
                initDialogSelectEpisode(1, position);
                break;

            // The first page to start playback closes the loading dialog shown since creation.
            case "start":

                Timber.d("耗时：%s", (System.currentTimeMillis() - startTime));
                if (loadPlayDialog != null && loadPlayDialog.isShowing()) {
                    loadPlayDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onClickLike(int position, String type, View loveView) {

    }

    @Override
    public void onClickFollow(int position, String type, View followView) {

    }

    /**
     * Only "follow" is acted on, and it refreshes just the follow state in the adapter.
     */
    @Override
    public void updateUI(int position, String type) {
        switch (type) {
            case "follow":
                adapter.updateUIStata();//只是更新 有没有关注 这个状态
                break;
        }
    }

    /**
     * Any earlier ad is cancelled first. The current sequence is captured when the dialog opens,
     * so the unlock request names that episode even if the page changes while the ad plays. The
     * series' ad_num string is parsed as the unlock count.
     */
    private void showAdDialog() {
        if (adManager != null) {
            adManager.cancel();
        }

        if (adManager == null) return;
        int currentSequence = videoConfig.getCurrentSequence();
        int unlockNum = Integer.parseInt(videoModel.getAd_num());
        Timber.d("showLock: unlockNum = " + unlockNum);
        adManager.setUnlockNum(unlockNum);
        // The dialog reports "ad" when the user chooses to watch and "dismiss" when closed; other
        // values do nothing.
        adManager.showAdDialog(videoModel.getCover(), s -> {
            if (s.equals("ad")) {
                loadPlayDialog.show();
                adManager.loadIncentiveAd(this, new AdManager.RewardCallback() {
                    @Override
                    public void onError() {
                        if (loadPlayDialog != null) {
                            loadPlayDialog.dismiss();
                        }
                        ToastUtil.showToast(getBaseContext(), "加载失败...");
                    }

                    @Override
                    public void adStart() {

                    }

                    @Override
                    public void onShow(MediationAdEcpmInfo showAdInfo) {

                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid) {
                        // Only a valid reward sends the unlock request for the captured sequence.
                        if (isRewardValid) {
                            httpUnlockVideo( "" + videoConfig.getId(), currentSequence, "csj");
                        } else {
                            ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
                        }
                    }

                    @Override
                    public void adClose(boolean isLoadSuccess) {
                        Timber.d("adClose: " + isLoadSuccess);
                        // After a successful ad, page state is refreshed one second later on
                        // mHandler. The unlock response also refreshes it through unLockVideo.
                        if (isLoadSuccess) {
                            mHandler.postDelayed(() -> {
                                adapter.updateVideoStata();
                            }, 1000l);
                        } else {
                            ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
                        }

                        if (loadPlayDialog != null) {
                            loadPlayDialog.dismiss();
                        }
                    }
                });
            } else if (s.equals("dismiss")) {
                ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
            }
        });
    }

    /**
     * Results are told apart by request code: 30002 carries the series details and 30003 the play
     * URLs of one or more episodes.
     */
    @Override
    public void onSucceed(String data, int requestCode) {


        switch (requestCode) {
            case 30002:
                // 记录结束时间
                Timber.d("耗时：4 %s", (System.currentTimeMillis() - startTime));
                videoModel = JSON.parseObject(data, VideoModel.class);
                handleVideoAll(videoModel, requestCode);
                break;

            case 30003:
                // 记录结束时间
                Timber.d("耗时：5 %s", (System.currentTimeMillis() - startTime));
                List<VideoEpisode> videoEpisodes = JSON.parseArray(data, VideoEpisode.class);
                mergeData(videoEpisodes);

                // Only on a refresh are config, model and list pushed into the adapter and the
                // pager moved. URL lookups from getPlayUrl use their own callback and never reach
                // this branch.
                if (isRefresh) {

                    if (videoConfig == null) {
                        videoConfig = new VideoConfig();
                    }
                    videoConfig.setId(videoModel.getId());

                    adapter.setVideoConfig(videoConfig);
                    adapter.setVideoModel(videoModel);
                    adapter.setData(videoEpisodeAll);
                    adapter.notifyDataSetChanged();

                    if (videoConfigThis != null) {
                        int traceSequence = videoConfigThis.getCurrentSequence();//选集
                        // Sequence 3 selects page 2. A sequence larger than the list leaves the
                        // pager where it is, and 0 gives index -1, which ViewPager2 clamps to the
                        // first page.
                        if (traceSequence <= videoEpisodeAll.size()) {
                            Timber.d("onSucceed: traceSequence = " + traceSequence);
                            viewPager2.setCurrentItem(traceSequence - 1, false);
                        }
                    }


                }
                break;
        }
    }

    /**
     * The response is a JSON array of sequence numbers given as strings or numbers, so ["3", 4]
     * yields 3 and 4; other element types are skipped. Only whether a sequence is a key of map2 is
     * checked.
     */
    private void unLockVideo(String data) {
        List<Object> objects = JSON.parseArray(data, Object.class);
        List<Integer> integers = new ArrayList<>();
        for (Object object : objects) {
            if (object instanceof String) {
                integers.add(Integer.parseInt((String) object));
            } else if (object instanceof Number) {
                integers.add(((Number) object).intValue());
            }
        }

        Map<Integer, Integer> map2 = new HashMap<>();
        for (int i = 0; i < integers.size(); i++) {
            map2.put(integers.get(i), i);
        }
        for (VideoEpisode item2 : videoEpisodeAll) {
            int sequence = item2.getSequence();
            Integer index2 = map2.get(sequence);
            if (index2 != null) {
                Timber.d("unLockVideo: sequence = " + sequence);
                // Matching episodes are set to access 1. Episodes not listed keep their current
                // access and are never set back.
                item2.setAccess(1);
            }
        }
        Timber.d("unLockVideo: 合并完成");
        if (adapter != null) {
            adapter.updateVideoStata();
        }

    }


    /**
     * Matches response items to the shared list by id and copies both URL sets and their auth keys
     * into the existing objects. Listed episodes missing from the response keep their old values,
     * and response items not in the list are ignored. If a response repeats an id, the last item
     * wins. The shared list itself is returned.
     */
    private List<VideoEpisode> mergeData(List<VideoEpisode> videoEpisodes) {
        Map<Long, VideoEpisode> map1 = new HashMap<>();
        for (VideoEpisode item1 : videoEpisodes) {
            map1.put(item1.getId(), item1);
        }

        for (VideoEpisode item2 : videoEpisodeAll) {
            VideoEpisode item1 = map1.get(item2.getId());
            if (item1 != null) {
                Timber.d("mergeData: id1 = " + item2.getId() + "  id2 = " + item1.getId() + "  sequence = " + item2.getSequence());
                item2.setPlayurls_fd(item1.getPlayurls_fd());
                item2.setFd_auth_key(item1.getFd_auth_key());

                item2.setPlayurls_sd(item1.getPlayurls_sd());
                item2.setSd_auth_key(item1.getSd_auth_key());
            }
        }

        return videoEpisodeAll;
    }

    /**
     * Same handling as onError below: dismiss, show the message, then finish after 1500 ms so the
     * message can be seen.
     */
    @Override
    public void onFail(int requestCode, String userTip) {
        loadPlayDialog.dismiss();
        ToastUtil.showLongToast(BaseApplication.getContext(), userTip);
        new Handler().postDelayed(() -> finish(), 1500);
    }

    /**
     * handleVideoAll also calls this for a null model or an empty episode list, so a series with
     * no episodes closes the activity.
     */
    @Override
    public void onError(int requestCode, String userTip) {
        loadPlayDialog.dismiss();
        ToastUtil.showLongToast(BaseApplication.getContext(), userTip);
        new Handler().postDelayed(() -> finish(), 1500);
    }

    /**
     * Request code 30002 routes the response to the details case in onSucceed.
     */
    private void httpGetDetails(String id) {
        OkHttpManager.getInstance().doGet(HttpApi.THEATER_DETAILS, 30002, "id=" + id, this, this);
    }


    /**
     * Request code 30003 routes the response to the episode case in onSucceed.
     */
    private void httpGetDetailsUrl(String id) {
        OkHttpManager.getInstance().doGet(HttpApi.THEATER_DETAILS_EPISODE, 30003, "id=" + id, mContext, this);
    }


    /**
     * Posts vid, sequence and cmp as form fields under code 30014. A successful answer is the list
     * of sequences to mark as unlocked. Failures are ignored, and errors only show a toast.
     */
    private void httpUnlockVideo(String id, int sequence, String cmp) {
        FormBody body = new FormBody
                .Builder()
                .add("vid", "" + id)
                .add("sequence", "" + sequence)
                .add("cmp", cmp)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.POST_UNLOCK_VIDEO_EPISODE, 30014, body, this, new ResponseCallBack() {
            @Override
            public void onSucceed(String data, int requestCode) {
                unLockVideo(data);
            }

            @Override
            public void onError(int requestCode, String userTip) {
                ToastUtil.showToast(mContext, userTip);
            }

            @Override
            public void onFail(int requestCode, String userTip) {

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The loading dialog is closed whenever the activity leaves the screen, including when the VIP
     * page or an ad is opened.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (loadPlayDialog != null) {
            loadPlayDialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * The back key is consumed here and finishes the activity directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pending mHandler posts are dropped, the page callback is unregistered and the episode dialog
     * is released. The static videoModel and both configs are set to null so the next instance
     * starts from its own request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        DialogUtils.getDialogUtils().onRecycled();
        //屏幕不再常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        UMShareAPI.get(this).release();
        if (loadPlayDialog != null) {
            loadPlayDialog.dismiss();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback);
        }

        if (episodeInfoDialog != null) {
            episodeInfoDialog.onDestroy();
            episodeInfoDialog = null;
        }

        videoEpisodeAll.clear();
        videoModel = null;
        videoConfig = null;
        videoConfigThis = null;
        mContext = null;

        System.gc();

    }
}
