/*
 * Plays the episodes of one series in a ViewPager2 pager, with a lock overlay for episodes the
 * user cannot watch yet, unlocking through a VIP screen or a rewarded ad. An intent extra "info"
 * seeds videoConfigThis, which asks for the series details (request code 30002); handleVideoAll
 * then picks a starting episode and asks for its play URLs (30003), and mergeData copies them into
 * videoEpisodeAll, the list the adapter shows. Every response arrives in onSucceed and is routed
 * by its request code. videoConfig holds what is playing now (id, speed, sequence, time) and feeds
 * watch-history and unlock posts. isRefresh decides whether an episode response rebuilds the pager
 * or only fills in URLs.
 */
package com.jalneria.video.ui.playold;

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
import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jalneria.video.R;
import com.jalneria.video.ad.AdManager;
import com.jalneria.video.ad.AdSDK;
import com.jalneria.video.base.ActivityTaskManager;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.VideoConfig;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.config.Config;
import com.jalneria.video.model.Trace;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.sdk.ConvertSDK;
import com.jalneria.video.ui.vip.MineVipOpenActivity;
import com.jalneria.video.ui.dialog.FollowDialog;
import com.jalneria.video.ui.dialog.LoadingDialog;
import com.jalneria.video.ui.dialog.SpeedDialog;
import com.jalneria.video.ui.listener.OnVideoClickListener;
import com.jalneria.video.ui.viewPage.EpisodeInfoDialog;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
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
 * 播放详情页
 */
@Deprecated()
public class PlayerViewOldActivity extends BaseActivity implements ResponseCallBack, OnVideoClickListener<VideoEpisode>, OnRefreshLoadMoreListener {

    /**
     * Set to this in initCreate and nulled at the end of onDestroy; used for toasts, the loading
     * dialog and as the request context.
     */
    private Activity mContext;
    private SmartRefreshLayout mSwipeRefreshLayout;

    private ViewPager2 viewPager2;
    private VideoPagerDesAdapter adapter;

    private Handler mHandler;
    /**
     * Holds only the whole-number part of the last setProgress value; reset to 0 on each page
     * selection, and history is posted only while it is above 5.
     */
    private float viewingDuration;
    private VideoModel videoModel;
    /**
     * Read when an episode (30003) response arrives: true rebuilds the adapter and jumps the pager
     * to the wanted sequence, false only merges URLs. It is one flag shared by every pending
     * request, so it carries whichever value was set last.
     */
    private Boolean isRefresh = true;
    public EpisodeInfoDialog episodeInfoDialog;
    /**
     * Replaced by handleVideoAll, patched in place by mergeData and unLockVideo, and handed to the
     * adapter as its data.
     */
    private List<VideoEpisode> videoEpisodeAll = new ArrayList<>();
    /**
     * Rebuilt in handlerIntentData with only the id and stored speed; sequence comes from
     * onPageSelected and time from setProgress.
     */
    private VideoConfig videoConfig = new VideoConfig();//选中集数的信息
    /**
     * Decides the starting episode in handleVideoAll: when checked is true its sequence wins,
     * otherwise the server trace is used.
     */
    private VideoConfig videoConfigThis;//点击进来的信息
    /**
     * Event payload: id, type and title are filled in handleVideoAll, play time in onPause, then
     * sent through ConvertSDK.
     */
    JSONObject bdJson                  = new JSONObject();


    public  LinearLayout layout_title;
    public  TextView tv_title;

    private LinearLayout layout_lock;

    private LinearLayout layoutLockVip, layoutLockAD;

    private SpeedDialog   speedDialog;

    public  TextView tv_speed;
    public  LinearLayout  layout_speed;

    /**
     * Created only when AdSDK.startAD reports success; while it is null, showAdDialog returns
     * without showing anything.
     */
    private AdManager adManager;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Shows the loading dialog straight away; it is dismissed when an episode response
        // arrives, when a page is selected, or on failure.
        setContentView(R.layout.act_player_viewpage);
        /* 应用运行时，保持屏幕高亮，不锁屏。 */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered under the simple class name and removed under the same key in onDestroy.
        ActivityTaskManager.getInstance().putActivity(this.getClass().getSimpleName(), this);

        mHandler = new Handler(getMainLooper());

        mContext = this;
        LoadingDialog.getInstance(this).show();

        // Ad start-up reports back through the callback, so adManager may still be null for a
        // while after this line.
        AdSDK.getInstance().startAD((isSuccess, msg) -> {
            if(isSuccess) {
                adManager = new AdManager(PlayerViewOldActivity.this, 1);
            }else {
                Timber.d("开屏广告 初始化sdk失败 ");
            }
        });

        // The launcher is registered during creation because result launchers must exist before
        // the activity is started. The callback ignores the result code and acts only when the
        // user is now VIP.
        someActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Timber.d("ActivityResultLauncher : 回调成功");
                    if (AppModel.getInstance().isVip()) {
                        LoadingDialog.getInstance(mContext).show();
                        layout_lock.setVisibility(View.GONE);
                        // Guards against a null videoConfigThis before copying the current episode
                        // into it.
                        if (videoConfigThis == null) {
                            videoConfigThis = new VideoConfig();
                        }
                        // Copying the playing sequence and setting checked makes handleVideoAll
                        // reload this same episode instead of following the server trace.
                        videoConfigThis.setId( videoConfig.getId() );
                        videoConfigThis.setCurrentSequence(videoConfig.getCurrentSequence());
                        videoConfigThis.setChecked(true);

                        Timber.d("ActivityResultLauncher: sequence = " +videoConfig.getCurrentSequence());
                        // Set so that the episode response rebuilds the pager and returns to the
                        // copied sequence.
                        isRefresh = true;
                        httpGetDetails(videoConfigThis.getId() +"");
                    }

                });

    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (SmartRefreshLayout) getView(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(false));
        mSwipeRefreshLayout.setEnablePureScrollMode(true);
        mSwipeRefreshLayout.setOnRefreshLoadMoreListener(this);

        viewPager2 = (ViewPager2) getView(R.id.viewPager2);
        // Keeps one page alive on each side; preloadUrl fetches URLs two pages away so they are
        // ready before those pages are built.
        viewPager2.setOffscreenPageLimit(1);
        adapter = new VideoPagerDesAdapter(mContext);
        adapter.setOnVideoClickListener(this);
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback);

        layout_lock = (LinearLayout) findViewById(R.id.layout_lock);
        layoutLockVip = ( LinearLayout ) findViewById(R.id.layoutLockVip);
        layoutLockAD = ( LinearLayout )findViewById(R.id.layoutLockAD);

        layout_title = (LinearLayout) findViewById(R.id.layout_title);
        tv_title = (TextView) findViewById(R.id.tv_title_top);
        layout_title.setOnClickListener(e -> {
            onBackPressed();
        });

        layout_speed = (LinearLayout) findViewById(R.id.layout_speed);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        // The stored speed is shown as a label, e.g. 1.5 becomes "1.5X", and seeds videoConfig
        // before any intent is read.
        float speed = Config.getSpeed();
        tv_speed.setText( speed + "X" );
        videoConfig.setSpeed( speed );
        layout_speed.setOnClickListener(v -> {
            // speedDialog is created by updateView, which runs through initData below, so it
            // exists before any click.
            speedDialog.show();
        });


        // Runs last so that every view and the adapter exist before the intent is handled.
        initData();

    }
    /**
     * Shows the lock overlay and chooses its buttons: a non-VIP user first gets both; sale type 1
     * shows both and type 2 only VIP. Any other type keeps the earlier choice, so a VIP user with
     * type 3 keeps the buttons' previous visibility.
     */
    private void showLockType(){

        // Needs the series details, since the sale type and later the ad count come from
        // videoModel.
        if(videoModel == null) return;

        layout_lock.setVisibility(View.VISIBLE);
        if (!AppModel.getInstance().isVip()) {
            layoutLockVip.setVisibility(View.VISIBLE);
            layoutLockAD.setVisibility(View.VISIBLE);
        }
        int type = videoModel.getSale_type();
        if(type == 1) {
            layoutLockVip.setVisibility(View.VISIBLE);
            layoutLockAD.setVisibility(View.VISIBLE);
        }else if(type == 2) {
            layoutLockVip.setVisibility(View.VISIBLE);
            layoutLockAD.setVisibility(View.GONE);
        }

        // Listeners are set again on every call, replacing the ones from earlier calls.
        layoutLockAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View  v) {
                showAdDialog();
            }
        });

        layoutLockVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlayerViewOldActivity.this, MineVipOpenActivity.class);
                // Launched through the launcher so its callback in initCreate can reload once the
                // user becomes VIP.
                someActivityResult.launch(intent);
            }
        });

    }

    //初始化数据
    private void initData() {
        handlerIntentData(getIntent());
    }

    /**
     * When the activity is reused, a new intent resets the configs and reloads the details through
     * the same path as the first start.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent: ");
        handlerIntentData(intent);
    }

    /**
     * A missing extras bundle or missing "info" entry shows a toast and finishes the activity
     * before any request is made.
     */
    private void handlerIntentData(Intent intent) {
        Bundle extras = intent.getExtras();
        videoConfigThis = extras != null ? (VideoConfig) extras.getSerializable("info") : null;
        if (videoConfigThis == null) {
            ToastUtil.showToast(this, "加载失败，请重试...");
            finish();
            return;
        }
        Timber.d("videoInfo getDataFormIntent3 : " + videoConfigThis.getId());
        Timber.d("onProgress 111 videoConfig: " + JSON.toJSONString(videoConfigThis));

        // A fresh config drops the sequence and time of the previous series; only the id and the
        // stored speed carry over.
        videoConfig = new VideoConfig();
        videoConfig.setId( videoConfigThis.getId() );
        videoConfig.setSpeed( Config.getSpeed() );

        // The adapter is already built by initView, so both configs reach it before the details
        // request goes out.
        upDataVideoConfig();

        updateView();

        isRefresh = true;
        httpGetDetails(videoConfigThis.getId() + "");
    }

    /**
     * 更新视图
     */
    private void updateView() {
        // A new speed dialog is built on each intent; its label, e.g. "1.25X", loses its last
        // character and is parsed to 1.25.
        speedDialog = new SpeedDialog(this);
        speedDialog.setClickListener(new DialogUtils.onClickListener<String>() {
            @Override public void onClick(View view, int data01, String data) {
                Timber.d("onClick: data = " + data );

                // The raw label is shown even when it does not end in "X"; only labels ending in
                // "X" change the speed.
                tv_speed.setText( data );

                if(data != null && data.endsWith("X")){
                    Timber.d("onClick: data = " + data );
                    float speed =  Float.parseFloat(data.substring(0 , data.length()-1)) ;

                    videoConfig.setSpeed(speed );

                    upDataVideoConfig();

                }

            }
        });
    }

    /**
     * Pushes the speed label and both config objects to the adapter; each step is guarded so it
     * can run before the views exist.
     */
    private void upDataVideoConfig() {

        float speed = videoConfig.getSpeed();
        if( tv_speed != null ) {
            tv_speed.setText(speed + "X");
        }
        // 同步给适配器
        if( adapter != null ) {
            adapter.setVideoConfig(videoConfig);
        }
        // 同步给适配器
        if( adapter != null ) {
            adapter.setVideoConfigThis(videoConfigThis);
        }



    }

    /**
     * 视频点击事件
     */
    @Override
    public void onVideoClick(View view, String action, VideoEpisode data, int position) {
        // Routes adapter actions by name; any action not listed here is ignored.
        switch (action) {
            case "seeAll" ://查看所有剧集
                // "seeAll" and "title" open the same episode dialog, in mode 0 and mode 1.
                initDialogSelectEpisode(""+data.getVid(), 0);
                break;
            case "title" ://标题
                initDialogSelectEpisode(""+data.getVid(), 1);
                break;
            case "like" ://点赞
                httpIsLike(data);
                break;
            case "share" ://分享
                SystemTools.videoShare(this, (int) data.getId());
                break;
            case "follow" :
                // The view passed with "follow" must be an IconFontTextView, since its colour is
                // changed once the follow request succeeds.
                IconFontTextView iconFontTextView = (IconFontTextView)view;
                httpIsFollow(videoModel, iconFontTextView);
                break;
            case "pause":
                adapter.pauseCurrentVideo();
                break;
            case "resume":
                adapter.resumeCurrentVideo();
                break;
        }
    }


    /**
     * Returns if the dialog is already attached; otherwise it reuses an earlier instance or builds
     * one. The click listener is attached only when the dialog is first built.
     */
    private void initDialogSelectEpisode(String episodeID, int type) {
        if (episodeInfoDialog != null && episodeInfoDialog.isAdded()) {
            return;
        }
        if (episodeInfoDialog != null) {
            // The dialog takes a zero-based index: sequence 3 becomes position 2.
            episodeInfoDialog.setLastPosition(videoConfig.getCurrentSequence() - 1);
            episodeInfoDialog.setData(videoModel);
            episodeInfoDialog.showType(type);
            episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
            return;
        }
        episodeInfoDialog = EpisodeInfoDialog.newInstance();
        episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
        episodeInfoDialog.setData(videoModel);
        episodeInfoDialog.showType(type);
        episodeInfoDialog.setLastPosition(videoConfig.getCurrentSequence() - 1);
        episodeInfoDialog.setOnEpisodeClickListener((v, position, action, episode) -> {
            switch (action) {
                case "sequence":
                    // The episode response then rebuilds the pager and moves to this sequence.
                    isRefresh = true;
                    int sequence = episode.getSequence();
                    // A sequence past the end of the list falls back to 1, e.g. 12 with 10
                    // episodes becomes 1; the title still shows the episode's own number.
                    if (sequence > videoEpisodeAll.size()) {
                        sequence = 1;
                    }
                    videoConfigThis.setCurrentSequence(sequence);
                    videoConfigThis.setChecked(true);

                    tv_title.setText("第 "+episode.getSequence()+" 集");

                    httpGetDetailsUrl(episode.getId() + "");
                    episodeInfoDialog.dismiss();
                    break;
                case "follow"://追剧操作

                    // Only refreshes the adapter's follow display; no request is sent from here.
                    if (adapter != null) {
                        adapter.updateFollowStatus();
                    }
                    break;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Timber.d("onBackPressed: ");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly and reports the key event as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 展示锁集弹窗
     */
    private void showAdDialog() {
        // Clears any earlier ad state before the null check; without a manager nothing is shown.
        if (adManager != null) adManager.cancel();

        if(adManager == null ) return;

        // ad_num arrives as a string; a value that is not a number makes parseInt throw
        // NumberFormatException.
        int unlockNum = Integer.parseInt(videoModel.getAd_num());
        Timber.d("showLock: unlockNum = "+unlockNum);
        adManager.setUnlockNum(unlockNum);
        adManager.showAdDialog(videoModel.getCover(), action -> {
            switch (action) {
                case "ad": //广告
                    adManager.loadIncentiveAd(this, new AdManager.RewardCallback() {
                        @Override public void adStart() {
                            showProgressDialog(PlayerViewOldActivity.this, false);
                        }

                        @Override
                        public void onShow(MediationAdEcpmInfo ecpmInfo) {

                        }

                        @Override public void onRewardArrived(boolean isCompleted) {
                            // A completed reward hides the lock and posts an unlock for
                            // videoConfig's current sequence; the 30014 reply marks episodes in
                            // unLockVideo.
                            if (isCompleted) {
                                layout_lock.setVisibility(View.GONE);
                                httpUnlockVideo(videoConfig, "csj");
                            } else {
                                layout_lock.setVisibility(View.VISIBLE);
                                ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
                            }
                        }

                        @Override
                        public void adClose(boolean isClose) {
                            Timber.d("adClose: "+isClose);
                            if (isClose) {
                                layout_lock.setVisibility(View.GONE);
                                // The resume goes through mHandler, whose pending callbacks are
                                // removed in onDestroy.
                                mHandler.postDelayed(() -> {
                                    adapter.resumeCurrentVideo();
                                }, 1500);
                            } else {
                                layout_lock.setVisibility(View.VISIBLE);
                                ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
                            }
                            // Runs in both branches, so the progress dialog shown in adStart is
                            // always closed on close.
                            stopProgressDialog();
                        }
                        @Override
                        public void onError() {
                            stopProgressDialog();
                            ToastUtil.showToast(getBaseContext(), "加载失败...");
                        }
                    });
                    break;
                // Closing the dialog only shows a toast; the lock overlay stays.
                case "dismiss": //继续观看
                    ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
                    break;
            }
        });
    }

    /**
     * 预加载前后剧集的详情
     */
    private void preloadUrl(int position) {
        // Forward preload: at position 3, index 5 is checked. A request goes out only when its fd
        // URL or auth key is empty.
        int preloadIndex = position + 2; // 预加载的索引=当前索引+2偏移量(例如:第一页，索引为0，那么预加载的索引就是2，只加载一条数据)
        if (preloadIndex < adapter.getItemCount()) {
            VideoEpisode data = (VideoEpisode) adapter.getVideoDataBy(preloadIndex);
            if (data != null) {
                String url = data.getPlayurls_fd();
                String fd_auth_key = data.getFd_auth_key();
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty( fd_auth_key ) ) {
                    // Cleared so the response only merges URLs and does not rebuild the pager or
                    // move the current page.
                    isRefresh = false;
                    httpGetDetailsUrl(data.getId() + "");
                    Timber.d("onPageSelected: 加载下一集" + preloadIndex);
                }
            }
        }

        // Backward preloading starts at page 2, which fetches index 0.
        preloadIndex = position - 2; // 预加载的索引=当前索引-2偏移量
        // Each call can send up to two episode requests, one forward and one backward.
        if (preloadIndex >= 0) {
            VideoEpisode data = (VideoEpisode) adapter.getVideoDataBy(preloadIndex);
            if (data != null) {
                String url = data.getPlayurls_fd();
                String fd_auth_key = data.getFd_auth_key();
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty( fd_auth_key ) ) {
                    isRefresh = false;
                    httpGetDetailsUrl(data.getId() + "");
                    Timber.d("onPageSelected: 加载上一集" + preloadIndex);
                }
            }
        }
    }

    /**
     * 拆分剧集详情
     * 剧集信息、合并的时候也会用到
     */
    private void handleVideoAll(VideoModel data, int type) {
        // A null model or empty episode list goes to onError with the same request code, which
        // shows a toast and finishes after 1500 ms.
        if (data != null) {
            //最新的集数信息
            List<VideoEpisode> list = data.getVideo_episode();
            if (list == null || list.size() == 0) {
                onError(type, "加载失败，请重试...");
                return;
            }

            // The adapter gets the model before the list is replaced; the list itself reaches the
            // adapter only when the episode response arrives.
            adapter.setVideoModel(data);

            //保存剧集信息
            videoEpisodeAll.clear();
            videoEpisodeAll.addAll(list);

            bdJson.put( "id",  data.getId() + "" );
            bdJson.put( "type",  data.getType() + "" );
            bdJson.put( "title",  data.getTitle() + "" );

            //处理当前集数
            int sequence = videoConfigThis.getCurrentSequence();
            //处理集数超过总集数的bug
            if (videoEpisodeAll.size() < sequence) {
                sequence = 1;
            }
            VideoEpisode videoEpisode = videoEpisodeAll.get(sequence - 1);
            videoEpisode.setCurrentTime(videoConfigThis.getCurrentTime() );

            //优先播放已选择集
            if (videoConfigThis.isChecked()) {
                httpGetDetailsUrl(videoEpisode.getId() + "");
            } else {
                //进度跳转集数id
                Trace trace = data.getTrace();
                if (trace != null) {
                    int traceSequence = trace.getSequence();

                    //容错处理
                    if (traceSequence < 1 || traceSequence > list.size()) {
                        traceSequence = 1;
                    }
                    if( videoEpisodeAll.get(traceSequence -1).getAccess() == 0 ){
                        traceSequence = 1;
                    }
                    videoConfigThis.setCurrentSequence(traceSequence);
                    videoConfigThis.setCurrentTime(trace.getPoint());

                    videoEpisode = list.get(traceSequence - 1);
                    videoEpisode.setCurrentTime(trace.getPoint());
                    httpGetDetailsUrl(videoEpisode.getId() + "");
                } else {
                    // With no trace and nothing checked, the first episode's URLs are requested.
                    httpGetDetailsUrl(list.get(0).getId() + "");
                }
            }
        } else {
            onError(type, "加载失败，请重试...");
        }
    }

    //http网络请求回调
    @Override
    public void onSucceed(String result, int type) {
        Timber.d(type + " = " + result);
        // Routes each response by the request code given when the request was made.
        switch (type) {
            case 30002://详情
                videoModel = JSON.parseObject(result, VideoModel.class);
                handleVideoAll(videoModel, type);
                break;
            case 30003://选集
                //合并视频
                List<VideoEpisode> list = JSON.parseArray(result, VideoEpisode.class);
                // A refresh rebuilds the adapter from the merged list and jumps without animation
                // to sequence - 1, e.g. sequence 4 goes to page 3. A preload only merges and does
                // not notify the adapter.
                if (isRefresh) {
                    mergeData(list);
                    Timber.d(type + "合并完成" + JSON.toJSONString(videoEpisodeAll));
                    adapter.setData(videoEpisodeAll);
                    adapter.notifyDataSetChanged();

                    //非首次进入 会重新切回到当前播放集
                    int sequence = videoConfigThis.getCurrentSequence();
                    if (sequence <= videoEpisodeAll.size()) {
                        // The jump is skipped when the sequence is past the end of the list.
                        viewPager2.setCurrentItem(sequence - 1, false);
                    }
                } else {
                    mergeData(list);
                }
                LoadingDialog.getInstance(mContext).dismiss();
                break;

            case 30005:
                ToastUtil.showToast(mContext, "点赞成功");
                break;
            case 30004:
                ToastUtil.showToast(mContext, "取消点赞");
                break;
            case 30009:
                Timber.d(type + " = 观看历史已保存"); //保存浏览记录
                break;
            case 30014:
                unLockVideo(result);
                break;
        }
    }
    /**
     * Created in initCreate; its callback reloads the details after the VIP screen returns.
     */
    ActivityResultLauncher<Intent> someActivityResult;
    /**
     * The reply is a JSON array of sequence numbers given as strings or numbers, e.g. ["3", 4]
     * unlocks episodes 3 and 4. A string that is not a number throws; other element types are
     * skipped.
     */
    private void unLockVideo(String result){
        Timber.d("unLockVideo: "+result);
        List<Object> listList = JSON.parseArray(result, Object.class);
        List<Integer> list = new ArrayList<>();
        for (Object item : listList) {
            if(item instanceof  String){
                list.add(Integer.parseInt((String) item));
            }else if(item instanceof  Number){
                list.add( ((Number)item).intValue());
            }
        }
        // Maps each sequence to its place in the reply; only whether a key exists is used below.
        Map<Integer, Integer> hashMap = new HashMap();
        for (int i = 0; i < list.size(); i++) {
            hashMap.put(list.get(i), i);
        }

        for (VideoEpisode episode : videoEpisodeAll) {
            int sequence = episode.getSequence();
            Object obj = hashMap.get( sequence );
            if( obj != null ){
                Timber.d("unLockVideo: sequence = "+sequence);
                episode.setAccess( 1 );
            }
        }
        // Redraws every page so the changed access values show on screen.
        adapter.notifyDataSetChanged();
        Timber.d("unLockVideo: 合并完成" );
    }
    /**
     * 刷新加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only clears isRefresh and ends the animation after 1000 ms; no request is sent.
        isRefresh = false;
        refreshLayout.finishLoadMore(1000);
    }

    /**
     * 刷新回调
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the details for the playing series; the episode response then rebuilds the pager
        // at videoConfigThis's sequence.
        isRefresh = true;
        httpGetDetails(videoConfig.getId() + "");
        refreshLayout.finishRefresh(1000);
    }

    /**
     * 用新获取的播放地址更新 videoEpisodeAll 中对应的剧集，
     * 并同步剧的追剧状态、封面等信息
     */
    private List<VideoEpisode> mergeData(List<VideoEpisode> data) {
        // The start time is kept only to log how long the merge took.
        long startTime = System.currentTimeMillis(); //获取开始时间
        //修改剧集Url
        HashMap<Long, VideoEpisode> map = new HashMap<>();
        // Episodes are looked up by id; if the reply has the same id twice, the later entry wins.
        for (VideoEpisode datum : data) {
            map.put(datum.getId(), datum);
        }

        for (VideoEpisode item : videoEpisodeAll) {
            VideoEpisode videoEpisode = map.get(item.getId());
            // Stored episodes missing from the reply keep their old URLs and keys.
            if (videoEpisode != null) {
                Timber.d("mergeData: id1 = "+item.getId()+"  id2 = "+videoEpisode.getId()+ "  sequence = "+item.getSequence() );
                item.setPlayurls_fd(videoEpisode.getPlayurls_fd());
                item.setFd_auth_key(videoEpisode.getFd_auth_key());
                item.setPlayurls_sd(videoEpisode.getPlayurls_sd());
                item.setSd_auth_key(videoEpisode.getSd_auth_key());
            }
            // The follow state, sale display, market ad and cover come from the series, so every
            // stored episode gets them whether or not it matched.
            if(videoModel != null ) {
                item.setIs_follow(videoModel.getIs_follow());
                item.setSale_type_show(videoModel.getSale_type_show());
                item.setMarket_ad(videoModel.getMarket_ad());
                item.setCover(videoModel.getCover());
            }
        }
        long endTime = System.currentTimeMillis(); //获取结束时间
        Timber.d("mergeData: 耗时 = " + (endTime - startTime) + "ms"); //输出程序运行时间
        // Returns the same stored list it changed, not a copy.
        return videoEpisodeAll;
    }

    @Override
    public void onFail(int type, String errorMsg) {
        Timber.e(type + " = onFail: " + errorMsg);
        LoadingDialog.getInstance(mContext).dismiss();
        // Failures of the like, unlike and history posts stay silent; any other failure shows the
        // message and closes the activity.
        if (type == 30004 || type == 30005 || type == 30009) {
            return;
        }
        ToastUtil.showLongToast(BaseApplication.getContext(), errorMsg);
        // Posted on a fresh Handler rather than mHandler, so the callback removal in onDestroy
        // does not cancel it.
        new Handler().postDelayed(() -> {
            finish();
        }, 1500);
    }

    @Override
    public void onError(int type, String errorMsg) {
        Timber.e(type + " = onError: " + errorMsg);
        LoadingDialog.getInstance(mContext).dismiss();
        // Same handling as onFail: silent for like, unlike and history, otherwise a toast and
        // finish after 1500 ms.
        if (type == 30004 || type == 30005 || type == 30009) {
            return;
        }
        ToastUtil.showLongToast(BaseApplication.getContext(), errorMsg);
        new Handler().postDelayed(() -> {
            finish();
        }, 1500);
    }

    /********************************************************************************************/
    private void httpGetDetails(String id) {
        // The reply comes back in onSucceed under code 30002 and goes to handleVideoAll.
        OkHttpManager.getInstance().doGet(HttpApi.THEATER_DETAILS, 30002, "id=" + id, this, this);

    }

    private void httpGetDetailsUrl(String id) {
        // The reply comes back under code 30003 and is merged by id into videoEpisodeAll.
        OkHttpManager.getInstance().doGet(HttpApi.THEATER_DETAILS_EPISODE, 30003, "id=" + id, mContext, this);
    }

    private void httpIsLike(VideoEpisode data) {
        FormBody formBody = new FormBody.Builder()
                .add("id", data.getVid() + "")
                .add("sequence", data.getSequence() + "")
                .build();
        // An is_like of 1 goes to the like endpoint under code 30005; any other value goes to
        // unlike under 30004.
        if (data.getIs_like() == 1) {
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_LIKE, 30005, formBody, this, this);
        } else {
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNLIKE, 30004, formBody, this, this);
        }
    }

    private void httpIsFollow(VideoModel data, IconFontTextView iconFontTextView) {
        // The callback flips the local follow flag whichever request ran and updates the icon
        // colour and the adapter to match.
        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int type) {
                if (data.getIs_follow() == 1) {
                    data.setIs_follow(0);
                    iconFontTextView.setTextColor(getColor(R.color.colorWhite));
                    adapter.setVideoModel(data);
                    adapter.updateFollowStatus();
                    ToastUtil.showToast(mContext, "已取消追剧");
                } else {
                    data.setIs_follow(1);

                    iconFontTextView.setTextColor(getColor( R.color.color_FFBD10 ));
                    adapter.setVideoModel(data);
                    adapter.updateFollowStatus();
                    ToastUtil.showToast(mContext, "追剧成功");
                }
            }

            @Override
            public void onFail(int type, String errorMsg) {
                ToastUtil.showToast(mContext, errorMsg);
            }

            @Override
            public void onError(int type, String errorMsg) {
                ToastUtil.showToast(mContext, errorMsg);
            }
        };

        FormBody.Builder builder = new FormBody.Builder();

        // A series that is not followed gets its follow posted at once under code 30006.
        if (data.getIs_follow() == 0) {
            builder.add("id", data.getId() + "");
            FormBody formBody = builder.build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, formBody, this, responseCallBack);
        } else {
            //取消追剧
            builder.add("id[0]", data.getId() + "");
            FormBody formBody = builder.build();

            FollowDialog followDialog = new FollowDialog(mContext);
            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override public void agree() {
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, formBody, mContext, responseCallBack);
                    followDialog.dismiss();
                }

                @Override public void cancel() {
                    followDialog.dismiss();
                }
            });
        }

    }

    /**
     * 设置观看记录
     */
    private void httpSetVideoTrace(VideoConfig videoConfig) {
        // Sends the series id, the playing sequence and the playback point; under code 30009,
        // failures stay silent.
        FormBody formBody = new FormBody.Builder()
                .add("id", "" + videoConfig.getId())
                .add("sequence", "" + videoConfig.getCurrentSequence())
                .add("point", "" + videoConfig.getCurrentTime())
                .build();
        Timber.d("httpSetVideoTrace: id = " + videoConfig.getId() + "  sequence = " + videoConfig.getCurrentSequence() + "  point = " + videoConfig.getCurrentTime());
        OkHttpManager.getInstance().doPost(HttpApi.DETAIL_SET_VIDEO_TRACE, 30009, formBody, this, this);
    }

    /**
     * 解锁视频
     */
    private void httpUnlockVideo(VideoConfig videoConfig,String cmp) {
        // Unlocks the sequence playing in videoConfig; the reply under code 30014 goes to
        // unLockVideo.
        FormBody formBody = new FormBody.Builder()
                .add("vid", "" + videoConfig.getId())
                .add("sequence", "" + videoConfig.getCurrentSequence())
                .add("cmp", cmp)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.POST_UNLOCK_VIDEO_EPISODE, 30014, formBody, this, this);
    }

    public void setTitleVisibility(boolean show) {
        // Guarded so a call before initView binds the title bar does nothing.
        if(layout_title != null ) {
            layout_title.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }

    public void setProgress(float value) {
        // Keeps the whole-number part for the history check and the full value as the resume
        // point, e.g. 6.8 gives 6.0 and 6.8.
        viewingDuration = (int)value;
        videoConfig.setCurrentTime(value);
    }

    public void setNextVideo() {
        Timber.d("setNextVideo: next");
        if(viewPager2  == null ) return;

        // Moves on only when a later page exists: with 10 pages, current index 9 shows the
        // last-episode toast instead.
        int cur = viewPager2.getCurrentItem();
        int count = viewPager2.getAdapter().getItemCount();

        if( count - 1  >  cur )  {
            viewPager2.setCurrentItem(cur + 1 , true);
        }else {
            ToastUtil.showToast(mContext, "已经是最后一集了");
        }
    }

    ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // State 1 is ViewPager2's dragging state, so history is saved as the user starts to
            // swipe away, before viewingDuration is reset.
            if (state == 1) {
                //观看历史
                if (viewingDuration > 5) {
                    httpSetVideoTrace(videoConfig);
                }
            }
        }

        @Override public void onPageSelected(int position) {
            super.onPageSelected(position);
            Timber.d("onPageSelected: " + position);

            if (adapter == null) {
                Timber.d("onPageSelected: adapter is null" + position);
                return;
            }
            // Reset here so a new page needs more than 5 of progress before its history is posted.
            viewingDuration = 0;
            //预加载前后剧集的详情
            preloadUrl(position);
            VideoEpisode data = (VideoEpisode) adapter.getVideoDataBy(position);

            tv_title.setText("第 "+data.getSequence()+" 集");
            //保存当前集数
            videoConfig.setCurrentSequence( data.getSequence() );

            // Posted to the pager so the adapter switches its current index after the page change
            // settles; any access other than 1 asks for a lazy setup.
            viewPager2.post(() -> {
                boolean setUpLazy = false;
                if(data.getAccess() != 1 ){
                    setUpLazy = true;
                }
                adapter.setIndexCurrent(position, setUpLazy);
                LoadingDialog.getInstance(mContext).dismiss();
            });

            // Only access 0 shows the lock; any other value hides it, though values other than 1
            // still set up lazily above.
            if(data.getAccess() == 0) {
                layout_lock.setVisibility(View.VISIBLE);
                showLockType();
            }else{
                layout_lock.setVisibility(View.GONE);
            }

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if(adapter != null )
            adapter.pauseCurrentVideo();
        //会多次调用上报，可以判断时长
        //观看历史
        if (viewingDuration > 5) {
            Timber.d("onPause: 保存观看记录 viewingDuration = "+viewingDuration);
            httpSetVideoTrace(videoConfig);
        }

        long now =  System.currentTimeMillis();
        //秒
        long video_play_time = ( now - starTime ) / 1000 ;
        bdJson.put(  "video_play_time", video_play_time );
        ConvertSDK.onEventV3( "video_play", bdJson.toJSONString());


    }

    /**
     * Set in onResume; onPause measures play time from it.
     */
    long starTime = 0;
    @Override
    public void onResume() {
        super.onResume();
        if( adapter != null )
            adapter.resumeCurrentVideo();


        // Restarted on every resume, so each pause reports only the time since the last resume.
        starTime = System.currentTimeMillis();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if(adapter != null )
            adapter.pauseCurrentVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTaskManager.getInstance().removeActivity(this.getClass().getSimpleName());

        DialogUtils.getDialogUtils().onRecycled();
        //取消屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        UMShareAPI.get(this).release();

        OkHttpManager.getInstance().cancelAll();
        // Runs before mContext is nulled below, since the loading dialog is looked up with that
        // context.
        if (LoadingDialog.getInstance(mContext) != null) {
            LoadingDialog.getInstance(mContext).dismiss();
            LoadingDialog.getInstance(mContext).cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if( adapter != null )
            adapter.onDestroy();

        if( viewPager2 != null )
            viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback);

        if( adManager != null ) {
            adManager.onRecycle();
        }

        if( episodeInfoDialog != null ) {
            episodeInfoDialog.onDestroy();
            episodeInfoDialog = null;
        }


        // State is cleared last, after the listeners and callbacks that read it are released.
        videoEpisodeAll.clear();
        videoModel = null;
        videoConfig = null;
        videoConfigThis = null;
        mContext = null;

        System.gc();

    }

}
