/*
 * Plays a series' episodes in a paged video list, starting from an episode given by the intent or
 * saved on the server. Startup reads the "info" extra into videoConfigThis and requests the series
 * details (request code 30002). handleVideoAll then picks a starting episode and requests its play
 * URLs (30003), which onSucceed merges into videoEpisodeAll before binding the adapter and seeking
 * to the saved sequence. The activity is both the shared network callback, dispatching on request
 * code, and the adapter's event listener for likes, follows, episode picking, ad unlocks and VIP
 * purchase. Progress is saved locally and to the server when a drag to another page starts or the
 * activity pauses.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.jalneria.video.model.Trace;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.R;
import com.jalneria.video.ad.AdManager;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.LoginEvent;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Config;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.VIPMenuData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.FollowDialog;
import com.jalneria.video.ui.dialog.LoadPlayDialog;
import com.jalneria.video.ui.dialog.SpeedDialog;
import com.jalneria.video.ui.episodedialog.EpisodeInfoDialog;
import com.jalneria.video.ui.login.LoginManager;
import com.jalneria.video.ui.vip.MineVipOpenActivity;
import com.jalneria.video.ui.vip.PayDialog;
import com.jalneria.video.utils.PreferenceUtils;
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
 * Implements ResponseCallBack, so any request that passes this as its callback is routed through
 * onSucceed, onFail and onError by request code.
 */
public class PlayerViewActivity2 extends BaseActivity implements ResponseCallBack, VideoEventListeners {
    /**
     * When true, the next 30003 response rebinds the adapter and seeks to the stored sequence;
     * every entry path (intent, login, VIP result, episode pick) sets it before reloading.
     */
    private Boolean isRefresh = true;
    /**
     * Master episode list from the details response; mergeData and unLockVideo change its elements
     * in place, and the same list is handed to the adapter.
     */
    private List<VideoEpisode> videoEpisodeAll = new ArrayList<>();
    public LinearLayout layout_speed, layout_title;
    public TextView tv_speed, tv_title;
    private SpeedDialog speedDialog;
    private VideoRecyclerView videoRecyclerView;
    private VideoRecyclerAdapter adapter;
    public LoadPlayDialog loadPlayDialog;
    public IconFontTextView toBack;
    private Activity mContext;
    private Handler mHandler;
    private AdManager adManager;
    private ActivityResultLauncher<Intent> someActivityResult;
    /**
     * Static, so it is reachable without an activity instance; it is assigned from each 30002
     * response and cleared in onDestroy.
     */
    public static VideoModel videoModel;
    /**
     * Session config (series id, speed, current one-based sequence) passed to the adapter and
     * serialized when progress is saved.
     */
    private VideoConfig videoConfig = new VideoConfig();
    /**
     * Start request: the deserialized intent extra, or a copy of videoConfig rebuilt after login
     * or a VIP purchase; its sequence and time tell handleVideoAll and onSucceed where to begin.
     */
    private VideoConfig videoConfigThis;
    PayDialog payDialog;
    public EpisodeInfoDialog episodeInfoDialog;


    /**
     * Creation timestamp used only for the elapsed-time debug logs.
     */
    long startTime = 0L;

    /**
     * One-based episode number of the selected page, so page position 0 is episode 1.
     */
    int currentSequence = 1;

    /**
     * Start of the dwell period on the current page; httpSetVideoTrace skips saving when less than
     * 3000 ms have passed since this value.
     */
    long playStartTime = 0l;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_player_viewpage2);
        startTime = System.currentTimeMillis();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler = new Handler(getMainLooper());
        mContext = this;
        // The loading dialog must exist before showSkeletonUI, because handlerIntentData shows it
        // and dismisses it on a bad intent.
        loadPlayDialog = new LoadPlayDialog(mContext);
        loadPlayDialog.show();
        showSkeletonUI();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlerIntentData(intent);
    }

    /**
     * On a successful login, the series is reloaded at the episode the user was on: checked is set
     * to true so handleVideoAll uses this sequence instead of the server trace.
     */
    @Override
    protected void onLoginState(LoginEvent loginEvent) {
        super.onLoginState(loginEvent);
        if (loginEvent.isSuccess()) {
            if (videoConfigThis==null){
                videoConfigThis = new VideoConfig();
            }
            videoConfigThis.setId(videoConfig.getId());
            videoConfigThis.setCurrentSequence(videoConfig.getCurrentSequence());
            videoConfigThis.setChecked(true);
            Timber.d("ActivityResultLauncher: sequence = " + videoConfig.getCurrentSequence());
            isRefresh = true;
        }
        // The details request is repeated on any login event, successful or not, using the id held
        // by videoConfigThis.
        httpGetDetails("" + videoConfigThis.getId());
    }

    @Override
    protected void initView() {
        layout_title = findViewById(R.id.layout_title);
        toBack = findViewById(R.id.toBack);
        tv_title = findViewById(R.id.tv_title_top);
        toBack.setOnClickListener(v -> {
            finish();
        });
        layout_speed = findViewById(R.id.layout_speed);
        tv_speed = findViewById(R.id.tv_speed);
        // The stored playback speed seeds both the label and videoConfig, so the label reads, for
        // example, "1.25X" for a saved speed of 1.25.
        float speed = Config.getSpeed();
        tv_speed.setText(speed + "X");
        videoConfig.setSpeed(speed);
        layout_speed.setOnClickListener(v -> {
            speedDialog.show();
        });

    }

    /**
     * 骨架UI
     */
    private void showSkeletonUI() {
        // The recycler and adapter are built before initData issues the first request, because the
        // asynchronous responses call into the adapter.
        initViewPager();
        Timber.d("耗时：1 %s", (System.currentTimeMillis() - startTime));
        initData();
        adManager = new AdManager(this);
        // Ads are preloaded 2000 ms after startup through a separate Handler, so
        // mHandler.removeCallbacksAndMessages in onDestroy does not cancel this task.
        new Handler().postDelayed(() -> {
            if (adManager != null) {
                adManager.mediationPreloadAds(PlayerViewActivity2.this);
            }
        }, 2000);
        Timber.d("耗时：2 %s", (System.currentTimeMillis() - startTime));
    }

    private void initData() {
        handlerIntentData(getIntent());
        // AndroidX requires result launchers to be registered before the activity is started,
        // which is why registration happens here during creation.
        someActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Timber.d("ActivityResultLauncher : 回调成功");
                    LoginManager.getInstance().closeOneKeyLogin();
                    // The closeOneKeyLogin call runs for any result; a reload happens only when
                    // the VIP screen returns RESULT_OK and the user is now a VIP, resuming at the
                    // current sequence.
                    if (result.getResultCode() == RESULT_OK) {
                        //在这里这里拿到信息之后去刷新相应的界面
                        if (AppModel.getInstance().isVip()) {
                            if (videoConfigThis==null){
                                videoConfigThis = new VideoConfig();
                            }
                            videoConfigThis.setId(videoConfig.getId());
                            videoConfigThis.setCurrentSequence(videoConfig.getCurrentSequence());
                            videoConfigThis.setChecked(true);
                            Timber.d("ActivityResultLauncher: sequence = " + videoConfig.getCurrentSequence());
                            isRefresh = true;
                            httpGetDetails("" + videoConfigThis.getId());
                        }

                    }
                });
    }

    private void handlerIntentData(Intent intent) {
        // A new intent may arrive after loading has finished, so the loading dialog is shown again
        // if it is not already visible.
        if (loadPlayDialog != null && !loadPlayDialog.isShowing()) {
            loadPlayDialog.show();
        }
        // The "info" extra must be a serialized VideoConfig; if it is null, a toast is shown and
        // the activity closes before any request is made.
        videoConfigThis = (VideoConfig) intent.getExtras().getSerializable("info");
        if (videoConfigThis == null) {
            ToastUtil.showToast(this, "加载失败，请重试...");
            loadPlayDialog.dismiss();
            finish();
            return;
        }
        Timber.d("handlerIntentData: " + JSON.toJSONString(videoConfigThis));


        // A fresh config drops the previous session's sequence and time; only the series id and
        // the stored speed carry over.
        videoConfig = new VideoConfig();

        videoConfig.setId(videoConfigThis.getId());
        videoConfig.setSpeed(Config.getSpeed());
        upDataVideoConfig();
        updateView();
        isRefresh = true;
        httpGetDetails("" + videoConfigThis.getId());
    }

    private void updateView() {
        // A new SpeedDialog is built for each handled intent, and its listener writes the chosen
        // speed into the videoConfig that exists at that moment.
        speedDialog = new SpeedDialog(this);
        speedDialog.setClickListener(new DialogUtils.onClickListener<String>() {
            @Override
            public void onClick(View view, int position, String data) {
                Timber.d("onClick: data = " + data);
                tv_speed.setText(data);
                // The label is set even if it does not end in "X"; only labels that do are parsed,
                // for example "1.5X" becomes substring "1.5" and then 1.5f.
                if (data != null && data.endsWith("X")) {
                    Timber.d("onClick: data = " + data);
                    float speed = Float.parseFloat(data.substring(0, data.length() - 1));
                    videoConfig.setSpeed(speed);
                    adapter.setVideoConfig(videoConfig);
                    upDataVideoConfig();
                }
            }
        });
    }

    private void upDataVideoConfig() {
        float speed = videoConfig.getSpeed();
        if (tv_speed != null) {
            tv_speed.setText(speed + "X");
        }
    }

    private void initViewPager() {
        videoRecyclerView = (VideoRecyclerView) getView(R.id.videoRecyclerView);
        adapter = new VideoRecyclerAdapter(this);
        adapter.setVideoEventListener(this);
        // One neighbouring page is preloaded around the current one.
        videoRecyclerView.setPreloadSize(1);
        videoRecyclerView.setAdapter(adapter);
        videoRecyclerView.setOnPageChangeListener(new VideoRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Timber.d("onPageSelected: %d", position);
                // The adapter's playing position is switched through a post on the view's message
                // queue, while the title and sequence are updated immediately.
                videoRecyclerView.post(() -> {
                    adapter.setCurrentPlayingPosition(position);
                });
                updateCurrentVideoInfo(position);
                adapter.getItemCount();

                // Restarting the dwell timer here means a progress save needs 3000 ms on this page
                // before it counts.
                playStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Saving here records the page being left, before onPageSelected moves
                // currentSequence and resets playStartTime.
                if (state == 1) {
                    // 开始拖动时保存播放记录
                    httpSetVideoTrace();
                }

            }
        });
    }

    private void updateCurrentVideoInfo(int position) {
        // Keeping videoConfig's sequence in step with the page is what lets httpSetVideoTrace and
        // the login/VIP reloads know the current episode.
        currentSequence = position + 1;
        tv_title.setText("第" + currentSequence + "集");
        videoConfig.setCurrentSequence(currentSequence);
    }

    public void setVideoModel(VideoModel videoModel) {
        if (adapter != null) {
            adapter.setVideoModel(videoModel);
        }
    }

    public void setVideoConfig(VideoConfig videoConfig) {
        if (adapter != null) {
            adapter.setVideoConfig(videoConfig);
        }
    }

    /**
     * Moves to the next page when an episode ends; with 5 items, an end at position 3 scrolls to
     * 4, while an end at position 4 gives 5, which exceeds 4, so a toast is shown instead.
     */
    @Override
    public void onVideoPlayEnd(int position) {
        //滑动到下一集
        int i = position + 1;
        if (i <= adapter.getItemCount() - 1) {
            videoRecyclerView.setCurrentItem(i, true);
        } else {
            ToastUtil.showLongToast(this, "没有下一集了");
        }

    }


    @Override
    public void onLikeClick(VideoEpisode data, int position) {
        //点赞
        httpIsLike(data, position);
    }

    /**
     * The static videoModel is the one passed to httpIsFollow; the data argument is not read.
     */
    @Override
    public void onFollowClick(VideoModel data, int position) {
        //追剧
        httpIsFollow(videoModel, position);
    }

    /**
     * Shares the series through its id taken from the static videoModel.
     */
    @Override
    public void onShareClick(VideoEpisode data, int position) {
        //分享
        SystemTools.videoShare(this, videoModel.getId());
    }

    /**
     * Opens the episode picker with type 1, while the "seeAll" event opens it with type 0.
     */
    @Override
    public void onTitleClick(VideoModel data, int position) {
        // 将弹框数据刷新
        // 如果正打开或者正加载弹框则不再接收点击事件
        initDialogSelectEpisode(1, position);

    }

    /**
     * The cast for each action matches what the adapter sends: updateUrl must carry a Long and
     * lockAd an Integer, otherwise the unboxing cast throws ClassCastException; unknown action
     * strings are ignored.
     */
    @Override
    public void onVideoEvent(int position, String actionType, Object data) {
        switch (actionType) {
            case "seeAll":
                initDialogSelectEpisode(0, position);
                break;
            case "updateUrl":
                updateUrl(position, (long) data);
                break;
            case "lockAd":
                showAdDialog((int) data);
                break;
            case "buyVip":
                // A logged-in user goes to the VIP screen through the launcher, so its result
                // triggers a reload; otherwise login starts, and its outcome arrives through
                // onLoginState.
                if (AppModel.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, MineVipOpenActivity.class);
                    someActivityResult.launch(intent);
                } else {
                    LoginManager.getInstance().toLogin(mContext);
                }
                break;
        }
    }

    /**
     * Three paths: a dialog that is already added ignores the click; an existing but hidden dialog
     * is refreshed and shown again; the first call creates, shows and wires the dialog, so the
     * click listener is attached only once and kept for later reuse.
     */
    private void initDialogSelectEpisode(int type, int position) {
        if (episodeInfoDialog != null && episodeInfoDialog.isAdded()) {
            return;
        }

        if (episodeInfoDialog != null) {
            episodeInfoDialog.setLastPosition(position);
            episodeInfoDialog.setData(videoModel);
            episodeInfoDialog.showType(type);
            episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
            return;
        }

        episodeInfoDialog = EpisodeInfoDialog.newInstance();
        episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
        episodeInfoDialog.setData(videoModel);
        episodeInfoDialog.showType(type);
        episodeInfoDialog.setLastPosition(position);


        episodeInfoDialog.setOnEpisodeClickListener((view, position1, type1, data) -> {
            switch (type1) {
                case "follow":
                    Timber.d("onClick: follow  ");
                    if (adapter != null) {
                        // Only the page of the current episode is refreshed, with the "follow"
                        // payload, so the adapter can update just the follow state.
                        adapter.notifyItemChanged(currentSequence - 1, "follow");
                    }
                    break;
                case "sequence":
                    Timber.d("onClick: sequence = " + data.getSequence());
                    isRefresh = true;
                    int sequence = data.getSequence();
                    // A picked sequence beyond the loaded list wraps to the first episode; with 8
                    // episodes, sequence 9 becomes 1 and page 0 is shown.
                    if (sequence > videoEpisodeAll.size()) {
                        sequence = 1;
                    }
                    // The page is jumped to without animation, and the picker is dismissed
                    // afterwards.
                    videoRecyclerView.setCurrentItem(sequence - 1, false);
                    episodeInfoDialog.dismiss();
                    break;
            }
        });
    }


    //滑动过程中更新数据
    private void updateUrl(int position, long id) {
        // Fetches play URLs for one episode while scrolling and merges them into videoEpisodeAll.
        // Because it uses its own callback, failures are ignored here instead of reaching the
        // activity's onFail, which would close the player.
        Timber.d("getPlayUrl : 视频地址为空,准备请求获取 position = %d id = %s ", position, id);
        OkHttpManager.getInstance().doGet(HttpApi.THEATER_DETAILS_EPISODE, 30003, "id=" + id,
                mContext, new ResponseCallBack() {
                    @Override
                    public void onSucceed(String result, int codeId) {
                        List<VideoEpisode> episodeList = JSON.parseArray(result, VideoEpisode.class);
                        mergeData(episodeList);
                        // The "updateUrl" payload lets the adapter rebind only that page once the
                        // merged URLs are present.
                        adapter.notifyItemChanged(position, "updateUrl");
                    }

                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
    }

    private void httpIsLike(VideoEpisode data, int pos) {
        // The form carries the series id (vid) and the episode sequence.
        FormBody formBodyBuilder = new FormBody.Builder().add("id", data.getVid() + "")//视频ID
                .add("sequence", data.getSequence() + "")
                .build();
        // The like state is captured before the request, so the success branch toggles relative to
        // the state at request time: 1 sends unlike with code 30004, anything else sends like with
        // code 30005.
        int isLike = data.getIs_like();
        String url = HttpApi.THEATER_LIKE;
        int requestCode = 30005;
        if (isLike == 1) {
            url = HttpApi.THEATER_UNLIKE;
            requestCode = 30004;
        }
        OkHttpManager.getInstance().doPost(url, requestCode, formBodyBuilder, mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int codeId) {
                //刷新当前页面的数据
                if (isLike == 1) {
                    ToastUtil.showToast(mContext, "取消点赞");
                    data.setIs_like(0);
                    // Counts are adjusted locally instead of refetched; an episode with is_like 1
                    // and 10 likes becomes is_like 0 and 9 likes.
                    data.setLikes(data.getLikes() - 1);
                } else {
                    ToastUtil.showToast(mContext, "点赞成功");
                    data.setIs_like(1);
                    data.setLikes(data.getLikes() + 1);
                }
                adapter.notifyItemChanged(pos, "like");
            }

            @Override
            public void onFail(int code, String message) {
                Timber.e("onFail codeId = " + code + "   message = " + message);
            }

            @Override
            public void onError(int code, String message) {
                Timber.e("onError codeId = " + code + "   message = " + message);
            }
        });

    }

    /**
     * One callback serves both follow and unfollow; on success it flips is_follow and the follow
     * count on the model it was given, then asks the adapter to redraw.
     */
    private void httpIsFollow(VideoModel data, int pos) {
        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int codeId) {
                if (data.getIs_follow() == 1) {
                    data.setIs_follow(0);
                    data.setFollows(data.getFollows() - 1);
                    ToastUtil.showToast(mContext, "已取消追剧");

                } else {
                    data.setIs_follow(1);
                    data.setFollows(data.getFollows() + 1);
                    ToastUtil.showToast(mContext, "追剧成功");
                }
                adapter.updateUI();
            }


            @Override
            public void onFail(int code, String message) {
                ToastUtil.showToast(mContext, message);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(mContext, message);
            }
        };

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        // A follow (is_follow 0) posts a plain "id" field with code 30006, while an unfollow posts
        // the id under the indexed key "id[0]" with code 30007.
        if (data.getIs_follow() == 0) {
            formBodyBuilder.add("id", data.getId() + "");//剧集ID
            FormBody build = formBodyBuilder.build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006,
                    build, mContext, responseCallBack);
        } else {
            formBodyBuilder.add("id[0]", data.getId() + "");//剧集ID
            FormBody build = formBodyBuilder.build();
            // The unfollow request is sent only from the dialog's agree() callback; cancel() just
            // dismisses it.
            FollowDialog followDialog = new FollowDialog(mContext);
            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, build
                            , mContext, responseCallBack);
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
     * Any ad in progress is cancelled first. The series' ad_num string is parsed as the unlock
     * count, and Integer.parseInt throws NumberFormatException if it is not numeric.
     */
    private void showAdDialog(int id) {
        if (adManager != null) {
            adManager.cancel();
        }

        if (adManager == null) {
            return;
        }
        int unlockNum = Integer.parseInt(videoModel.getAd_num());
        Timber.d("showLock: unlockNum = " + unlockNum);
        adManager.setUnlockNum(unlockNum);
        // The dialog reports "ad" when the user agrees to watch and "dismiss" when they close it;
        // only "ad" loads a rewarded ad.
        adManager.showAdDialog(videoModel.getCover(), type -> {
            if (type.equals("ad")) {
                // The loading dialog covers the ad load and is dismissed when the ad starts, shows
                // or fails.
                loadPlayDialog.show();
                adManager.loadIncentiveAd(this, new AdManager.RewardCallback() {
                    @Override
                    public void adStart() {
                        if (loadPlayDialog != null) {
                            loadPlayDialog.dismiss();
                        }
                    }

                    @Override
                    public void onShow(MediationAdEcpmInfo ecpm) {
                        if (loadPlayDialog != null) {
                            loadPlayDialog.dismiss();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid) {
                        if (isRewardValid) {
                            // A valid reward unlocks through the server; the id carried by the
                            // lockAd event is sent as the sequence field, with the series id from
                            // videoConfig.
                            httpUnlockVideo(String.valueOf(videoConfig.getId()), id, "csj");
                        } else {
                            ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
                        }
                    }

                    @Override
                    public void adClose(boolean isRewardValid) {
                        Timber.d("adClose: " + isRewardValid);
                        if (isRewardValid) {
                            // The refresh and resume wait 500 ms after a valid reward; using
                            // mHandler means onDestroy cancels them if the activity closes first.
                            mHandler.postDelayed(() -> {
                                adapter.updateData();
                                adapter.resumePlay();
                            }, 500);
                        } else {
                            ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
                        }
                    }

                    @Override
                    public void onError() {
                        // 广告加载失败
                        if (loadPlayDialog != null) {
                            loadPlayDialog.dismiss();
                        }
                        ToastUtil.showToast(getBaseContext(), "加载失败...");
                    }
                });
            } else if (type.equals("dismiss")) {
                ToastUtil.showToast(getBaseContext(), "需要观看广告才可解锁剧集");
            }
        });
    }


    /**
     * Shared success handler: 30002 parses the series and continues in handleVideoAll, and 30003
     * merges episode URLs; other codes that reach here, such as the 30009 progress save, have no
     * case and do nothing.
     */
    @Override
    public void onSucceed(String result, int codeId) {
        switch (codeId) {
            case 30002:
                Timber.d("耗时：4 %s", (System.currentTimeMillis() - startTime));
                // Assigns the static field, which the click handlers and showAdDialog read later.
                videoModel = JSON.parseObject(result, VideoModel.class);
                handleVideoAll(videoModel, codeId);
                break;
            case 30003:
                Timber.d("耗时：5 %s", (System.currentTimeMillis() - startTime));
                List<VideoEpisode> videoEpisode = JSON.parseArray(result, VideoEpisode.class);
                mergeData(videoEpisode);
                if (isRefresh) {
                    if (videoConfig == null) {
                        videoConfig = new VideoConfig();
                    }
                    // The adapter's config takes its series id from the loaded model before the
                    // episode list is bound.
                    videoConfig.setId(videoModel.getId());
                    adapter.setVideoConfig(videoConfig);
                    adapter.setVideoModel(videoModel);
                    adapter.setData(videoEpisodeAll);
                    loadPlayDialog.dismiss();
                    // 恢复上次进度
                    if (videoConfigThis != null) {
                        int traceSequence = videoConfigThis.getCurrentSequence();
                        // The saved sequence is restored only if it fits the list; sequence 3 with
                        // 10 episodes selects page 2.
                        if (traceSequence <= videoEpisodeAll.size()) {
                            Timber.d("onSucceed: traceSequence = " + traceSequence);
                            videoRecyclerView.setCurrentItem(traceSequence - 1, false);
                            loadPlayDialog.dismiss();
                        }
                    }
                }
                break;
        }
    }

    /**
     * A null model or an empty episode list goes to onError, which shows the message and closes
     * the activity after 1500 ms.
     */
    private void handleVideoAll(VideoModel videoModel, int codeId) {
        if (videoModel != null) {
            List<VideoEpisode> video_episode = videoModel.getVideo_episode();
            if (video_episode == null || video_episode.size() == 0) {
                onError(codeId, "加载失败，请重试...");
                return;
            }
            // The master list is cleared and refilled so a reload replaces earlier episodes
            // instead of appending to them.
            videoEpisodeAll.clear();
            videoEpisodeAll.addAll(video_episode);

            // When videoConfigThis is checked, it supplies the starting episode. A sequence below 1
            // or beyond the list size falls back to 1. For example, with 10 episodes a stored
            // sequence of 10 starts at episode 10 and 12 starts at episode 1.
            int sequence = videoConfigThis.getCurrentSequence();
            if (sequence < 1 || videoEpisodeAll.size() < sequence) {
                sequence = 1;
            }
            // The chosen episode receives the saved playback time even on the unchecked path,
            // before the server trace is consulted.
            VideoEpisode episode = videoEpisodeAll.get(sequence - 1);
            episode.setCurrentTime(videoConfigThis.getCurrentTime());

            // A checked config (set after login or a VIP purchase) requests URLs for the chosen
            // episode; otherwise the server's saved trace decides the start.
            if (videoConfigThis.isChecked() == true) {
                httpGetDetailsUrl("" + episode.getId());
            } else {
                Trace trace = videoModel.getTrace();
                if (trace != null) {
                    int traceSequence = trace.getSequence();
                    // An out-of-range trace falls back to episode 1, and so does a trace pointing
                    // at a locked episode (access 0); with 10 episodes, a trace at 6 whose access
                    // is 0 starts at 1.
                    if (traceSequence < 1 || traceSequence > video_episode.size()) {
                        traceSequence = 1;
                    }

                    VideoEpisode episodeTrace = videoEpisodeAll.get(traceSequence - 1);
                    if (episodeTrace.getAccess() == 0) {
                        traceSequence = 1;
                    }

                    // Writing the trace back into videoConfigThis is what makes the 30003 handler
                    // in onSucceed seek to this episode.
                    videoConfigThis.setCurrentSequence(traceSequence);
                    videoConfigThis.setCurrentTime(trace.getPoint());
                    VideoEpisode episodeNew = video_episode.get(traceSequence - 1);
                    episodeNew.setCurrentTime(trace.getPoint());
                    httpGetDetailsUrl("" + episodeNew.getId());
                } else {
                    // With no trace and no checked config, playback starts at the first episode,
                    // using any time carried by videoConfigThis.
                    VideoEpisode episodeNew = video_episode.get(0);
                    if (videoConfigThis != null && videoConfigThis.getCurrentTime() > 0) {
                        episodeNew.setCurrentTime(videoConfigThis.getCurrentTime());
                    }
                    episodeNew.setCurrentTime(videoConfigThis.getCurrentTime());
                    httpGetDetailsUrl("" + episodeNew.getId());
                }
            }


        } else {
            onError(codeId, "加载失败，请重试...");
        }
    }

    /**
     * The response is a JSON array of unlocked sequences given as strings or numbers; for example
     * ["3", 4] unlocks episodes 3 and 4 by setting access to 1. A non-numeric string throws
     * NumberFormatException, and other element types are skipped.
     */
    private void unLockVideo(String result) {
        List<Object> objects = JSON.parseArray(result, Object.class);
        List<Integer> sequenceAll = new ArrayList<>();
        for (Object item : objects) {
            if (item instanceof String) {
                int number = Integer.parseInt((String) item);
                sequenceAll.add(number);
            } else if (item instanceof Number) {
                sequenceAll.add(((Number) item).intValue());
            }

        }

        // Only the keys are used, as a membership test; the stored index values are not read.
        Map<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < sequenceAll.size(); i++) {
            map.put(sequenceAll.get(i), i);
        }


        // Episodes are matched by sequence, so duplicate sequences in the response have no extra
        // effect.
        for (VideoEpisode item : videoEpisodeAll) {
            int sequence = item.getSequence();
            if (map.get(sequence) != null) {
                Timber.d("unLockVideo: sequence = " + sequence);
                item.setAccess(1);
            }
        }

        Timber.d("unLockVideo: 合并完成");
        if (adapter != null) {
            adapter.updateData();
        }

    }


    /**
     * 合并 combine
     *
     * @param listB 新数据
     * @return 合并后的结果
     */
    private List<VideoEpisode> mergeData(List<VideoEpisode> listB) {


        // 创建一个映射表，用于快速查找列表B中的对象
        Map<Long, VideoEpisode> mapB = new HashMap<>();
        // Incoming episodes are keyed by id; if ids repeat, the later entry wins.
        for (VideoEpisode obj : listB) {
            mapB.put(obj.getId(), obj);
        }

        // 合并列表A和列表B

        for (VideoEpisode obj1 : videoEpisodeAll) {
            // 如果列表B中存在具有相同特征值的对象，则更新列表A中对象的数据
            VideoEpisode obj2 = mapB.get(obj1.getId());
            // Only the play URLs and auth keys are copied onto the matching existing episode, so
            // local state such as likes, access and playback time is kept; incoming episodes with
            // no match are dropped. Callers do not use the return value.
            if (obj2 != null) {
                Timber.d("mergeData: id1 = " + obj1.getId() + "  id2 = " + obj2.getId() + "  sequence = " + obj1.getSequence());
                // 更新列表A中对象的数据
                obj1.setPlayurls_fd(obj2.getPlayurls_fd());
                obj1.setFd_auth_key(obj2.getFd_auth_key());
                obj1.setPlayurls_sd(obj2.getPlayurls_sd());
                obj1.setSd_auth_key(obj2.getSd_auth_key());
            }
        }

        return videoEpisodeAll;
    }


    /**
     * Failures of the progress save (30009) are ignored so the player stays open; any other
     * failure routed here dismisses loading, shows the message and closes the activity after 1500
     * ms.
     */
    @Override
    public void onFail(int codeId, String message) {
        if (codeId == 30009) {
            return;
        }
        loadPlayDialog.dismiss();
        ToastUtil.showLongToast(BaseApplication.getContext(), message);

        new Handler().postDelayed(() -> {
            finish();
        }, 1500);
    }

    /**
     * Mirrors onFail: 30009 is ignored, and other errors close the activity after 1500 ms.
     */
    @Override
    public void onError(int code, String message) {
        if (code == 30009) {
            return;
        }
        loadPlayDialog.dismiss();
        ToastUtil.showLongToast(BaseApplication.getContext(), message);

        new Handler().postDelayed(() -> {
            finish();
        }, 1500);
    }


    /**
     * Series details with code 30002, routed to this activity's shared callbacks.
     */
    private void httpGetDetails(String id) {
        OkHttpManager.getInstance().doGet(HttpApi.THEATER_DETAILS, 30002, "id=" + id, this, this);
    }

    /**
     * Unlike updateUrl, this request uses the activity as its callback, so an error here closes
     * the player.
     */
    private void httpGetDetailsUrl(String id) {
        OkHttpManager.getInstance().doGet(HttpApi.THEATER_DETAILS_EPISODE, 30003, "id=" + id, mContext, this);
    }


    // 解锁剧集
    private void httpUnlockVideo(String vid, int sequence, String cmp) {
        // Form fields: series id, episode sequence, and the ad source tag passed in cmp.
        FormBody formBodyBuilder = new FormBody.Builder().add("vid", vid + "")//合集ID
                .add("sequence", sequence + "")
                .add("cmp", cmp)
                .build();

        OkHttpManager.getInstance().doPost(HttpApi.POST_UNLOCK_VIDEO_EPISODE, 30014,
                formBodyBuilder, this, new ResponseCallBack() {
                    @Override
                    public void onSucceed(String result, int codeId) {
                        // The success body holds the unlocked sequences, which unLockVideo applies
                        // to videoEpisodeAll.
                        unLockVideo(result);
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.showToast(mContext, message);
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
    }

    /**
     * Progress is saved only after several checks pass: the adapter exists, at least 3000 ms have
     * passed on the page, the current item has data, and playback has reached 3 seconds. A drag
     * 2500 ms after selection saves nothing and leaves the timer running.
     */
    private void httpSetVideoTrace() {
        if (adapter == null) {
            return;
        }
        long playEndTime = System.currentTimeMillis() - playStartTime;
        Timber.d("play :time " + playEndTime);

        if (playEndTime < 3000) {
            Timber.d("保存浏览记录 :停留时长 time = %s  不够三秒", playEndTime);
            return;
        }
        // The timer restarts only when the dwell check passes, so the next save measures from
        // here.
        playStartTime = System.currentTimeMillis();
        int currentItem = videoRecyclerView.getCurrentPosition();
        VideoEpisode dataByItem = adapter.getDataByItem(currentItem);
        if (dataByItem == null) {
            return;
        }
        float currentTime = dataByItem.getCurrentTime();
        Timber.d("httpSetVideoTrace id = %d currentTime = %f", videoConfig.getId(), currentTime);
        if (currentTime < 3) {
            //时间太短就不记录了
            return;
        }
        // The sequence already in videoConfig is kept; updateCurrentVideoInfo updates it on each
        // page change.
        videoConfig.setCurrentSequence(videoConfig.getCurrentSequence());
        videoConfig.setCurrentTime(currentTime);
        videoConfig.setType(0);
        if (videoModel != null) {
            videoConfig.setUrl(videoModel.getCover());
            videoConfig.setTitle(videoModel.getTitle());
        } else {
            videoConfig.setUrl(videoModel.getCover());
            videoConfig.setTitle(videoModel.getTitle());
        }

        // The local record is stored as JSON under a key made from LASTPLAY plus the user's sn,
        // holding series, sequence, time, cover and title.
        PreferenceUtils.setPrefString(
                BaseApplication.getContext(),
                Constants.LASTPLAY + AppModel.getInstance().getUserInfoData().getSn(),
                JSON.toJSONString(videoConfig));


        FormBody formBodyBuilder = new FormBody.Builder().add("id", videoModel.getId() + "")//视频id
                .add("sequence", videoConfig.getCurrentSequence() + "")//当前集数
                .add("point", currentTime + "")//当前播放的时间点
                .build();
        // Uses code 30009, whose failures the shared onFail and onError ignore.
        OkHttpManager.getInstance().doPost(HttpApi.DETAIL_SET_VIDEO_TRACE, 30009,
                formBodyBuilder, mContext, this);
    }


    /**
     * Playback is paused before the progress is saved, so leaving the screen records the current
     * point.
     */
    @Override
    public void onPause() {
        super.onPause();
        adapter.pausePlay();
        httpSetVideoTrace();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.resumePlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (loadPlayDialog!=null){
            loadPlayDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and returns true, which consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下返回键时直接关闭当前页面
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the dialogs, share API, handler tasks and adapter, and clears the keep-screen-on
     * flag added in initCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.getDialogUtils().onRecycled();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        UMShareAPI.get(this).release();
        if (loadPlayDialog != null) {
            loadPlayDialog.dismiss();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (episodeInfoDialog != null) {
            episodeInfoDialog.onDestroy();
            episodeInfoDialog = null;
        }
        adapter.onDestroy();
        videoEpisodeAll.clear();
        // The static model is cleared here because a static reference would otherwise outlive this
        // activity.
        videoModel = null;
        videoConfig = null;
        videoConfigThis = null;
        mContext = null;
        System.gc();
    }

    /**
     * Fetches the VIP plans with code 10026 and reuses a single PayDialog; the "vip" field of the
     * response is parsed as the list of plans shown in the dialog.
     */
    public void openVip(View view) {
        if (payDialog == null) {
            payDialog = new PayDialog(mContext);
        }
        OkHttpManager.getInstance().doGet(HttpApi.GET_VIP_LIST, 10026, "", mContext, new ResponseCallBack() {

            @Override
            public void onSucceed(String result, int codeId) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String vips = jsonObject.getString("vip");
                List<VIPMenuData> list = JSONArray.parseArray(vips, VIPMenuData.class);
                payDialog.setData(list, PlayerViewActivity2.this);
                payDialog.show();
            }


            @Override
            public void onFail(int codeId, String message) {
                Timber.d("onFail codeId = " + codeId + "   message = " + message);
            }

            @Override
            public void onError(int code, String message) {
                Timber.d("onError codeId = " + code + "   message = " + message);
            }
        });


    }


}
