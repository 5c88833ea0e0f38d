/*
 * Plays one short drama with the DJX SDK widget, and keeps the app server's detail, like, follow
 * and watch-history records in step with playback and ad unlocking. Control runs in a fixed order.
 * The callback registered in onCreateContent logs into the SDK service, builds the ad manager and
 * reads the launching Intent. The server detail reply, request code 30002 in b, is parsed into
 * model, which drives both the SDK drama request and the episode lock-state request. The drama
 * reply builds the widget with an UnlockListener and swaps its fragment into the container. The
 * drama listener inflates an overlay per episode into episodeViews and rebinds it on each page
 * change, while playback callbacks write the sequence and second into config, which onPause
 * reports back. The public fields are shared with UnlockListener and UnlockAdCallback.
 */
package com.jalneria.video.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.t;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.v;
import com.bytedance.sdk.commonsdk.biz.proguard.n0.d;
import com.bytedance.sdk.commonsdk.biz.proguard.xc.a;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.b;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.c;
import com.bytedance.sdk.djx.DJXPlaySpeedScope;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.impl.DJXSdkInstance;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.jalneria.video.R;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.bean.VideoEpisode;
import com.jalneria.video.bean.VideoModel;
import com.jalneria.video.databinding.ActPlayerItemAdBinding;
import com.jalneria.video.databinding.ActivityDjPlayBinding;
import com.jalneria.video.model.CSJADBeans;
import com.jalneria.video.model.Trace;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.ui.viewPage.EpisodeInfoDialog;
import com.jalneria.video.weight.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.FormBody;

/**
 * DJX 短剧播放 Activity，用于播放短剧视频。
 */
public class DJPlayActivity extends BaseActivity implements c {
    public static final String TAG = "DJPlayActivity_321";
    public VideoModel model;
    public ActivityDjPlayBinding binding;
    public IDJXWidget widget;
    public List<DJXDrama> dramas = new ArrayList<>();
    /**
     * Starts true and is cleared when an unlock flow starts; UnlockAdCallback sets it from the
     * reward result, and unlockFlowEnd reads it to decide whether the lock layout stays up.
     */
    public boolean rewardArrived = true;
    public Context context;
    public DJXDramaDetailConfig detailConfig;
    /**
     * Overlay roots made in createCustomView, keyed by the SDK page's "index" value;
     * initEpisodeView binds the entry for the index it gets, and onDJXClose empties the map.
     */
    public Map<Integer, View> episodeViews = new HashMap<>();
    public IDJXService service;
    public com.bytedance.sdk.commonsdk.biz.proguard.uc.c adManager;
    /**
     * Comes from the Intent's "info" extra; loadDramaFor overwrites its id with the server model's
     * id, and playback callbacks keep its current sequence and time up to date for
     * reportWatchRecord.
     */
    public VideoConfig config;
    /**
     * Resume point built from the server's trace, or null without one; when set, startPlay uses
     * its sequence and time instead of the drama's own index.
     */
    public VideoConfig traceConfig;
    /**
     * Wall-clock millis set in onResume; onPause subtracts it to get watched seconds.
     */
    public long resumeTime = 0;
    public long playStartTime = 0;
    public EpisodeInfoDialog episodeDialog;
    public d analytics = new d();

    /**
     * Static accessors through which UnlockListener and UnlockAdCallback reach this activity's
     * state.
     */
    public static boolean isRewardArrived(DJPlayActivity activity) {
        return activity.rewardArrived;
    }

    /**
     * Returns the value it stored, so a caller can set and test in one expression.
     */
    public static boolean setRewardArrived(DJPlayActivity activity, boolean rewardArrived) {
        activity.rewardArrived = rewardArrived;
        return rewardArrived;
    }

    public static com.bytedance.sdk.commonsdk.biz.proguard.uc.c getAdManager(DJPlayActivity activity) {
        return activity.adManager;
    }

    /**
     * Re-requests episode lock states, used after a reward arrives so access flags match the
     * unlock.
     */
    public static void refreshEpisodeStatus(DJPlayActivity activity, VideoModel videoModel) {
        activity.loadEpisodeStatus(videoModel);
    }

    // ========== 生命周期 ==========

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        com.bytedance.sdk.commonsdk.biz.proguard.wc.a.f().h(getClass().getSimpleName(), this);
        // Keeps the screen on during playback; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityDjPlayBinding.inflate(getLayoutInflater());
        context = this;

        setContentView(binding.getRoot());

        // All loading waits for this callback; with success false nothing is requested and the
        // screen stays empty.
        com.bytedance.sdk.commonsdk.biz.proguard.uc.d.c().m((key, success) -> onSdkReady(key, success));
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onDestroy() {
        com.bytedance.sdk.commonsdk.biz.proguard.wc.a.f().i(getClass().getSimpleName());
        // Null when no drama was ever loaded, e.g. after a failed detail request.
        if (widget != null) {
            widget.destroy();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DialogUtils.getDialogUtils().onRecycled();

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch reuses the activity and reloads through the same detail request as the
        // first one.
        loadVideoFromIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        IDJXWidget localWidget = widget;
        if (localWidget != null) {
            // The widget's fragment gets the pause forwarded so playback stops with the activity.
            localWidget.getFragment().onPause();
        }

        // 统计观看时长
        analytics.put("video_play_time", (System.currentTimeMillis() - resumeTime) / 1000);
        com.bytedance.sdk.commonsdk.biz.proguard.ad.a.d("video_play", analytics.c());

        // 保存观看记录
        long time = config == null ? 0 : (long) config.getCurrentTime();
        if (time > 5) {
            Log.d(TAG, "onPause: 保存观看记录 time = " + time);
            reportWatchRecord(config);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IDJXWidget localWidget = widget;
        if (localWidget != null) {
            localWidget.getFragment().onResume();
        }
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void b(String response, int requestCode) {
        // A null response, or one rejected by v.i, is dropped with no callback and no message.
        if (response == null || v.i(response)) return;

        Log.d(TAG, "onSucceed: " + response);
        // Codes match the requests made in this class: 30002 detail, 30004/30005 like, 30006/30007
        // follow; 30009 from reportWatchRecord has no case and is only logged.
        switch (requestCode) {
            case 30002:
                model = com.bytedance.sdk.commonsdk.biz.proguard.n0.a.G(response, VideoModel.class);
                // An unparsable detail goes through onError, which closes the activity after 3
                // seconds.
                if (model == null) {
                    onError(requestCode, "ID错误...");
                    return;
                }
                Log.e(TAG, "onSucceed: " + model.getId());
                loadDramaFor(model);
                break;
            case 30004:
                u.b(getBaseContext(), "取消点赞成功");
                break;
            case 30005:
                u.b(getBaseContext(), "点赞成功");
                break;
            case 30006:
                u.b(getBaseContext(), "追剧成功");
                break;
            case 30007:
                u.b(getBaseContext(), "取消追剧成功");
                break;
        }
    }

    @Override
    public void onFail(int requestCode, String errorMsg) {
        // Only a failed detail request ends the screen; like, follow and record failures are just
        // logged.
        if (requestCode != 30002) {
            Log.e(TAG, requestCode + " = onFail: " + errorMsg);
            return;
        }
        u.a(context, "该短剧已下架");
        // The 3-second delay leaves time for the message before finish.
        new Handler().postDelayed(this::finishDelayedOnFail, 3000L);
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        Log.e(TAG, requestCode + " = onFail: " + errorMsg);
        u.a(context, "该短剧已下架");
        new Handler().postDelayed(this::finishDelayedOnError, 3000L);
    }

    private void finishDelayedOnError() {
        finish();
    }

    private void finishDelayedOnFail() {
        finish();
    }

    // ========== 核心逻辑 ==========

    private void onSdkReady(String key, Boolean success) {
        if (success) {
            // Order matters: login sets service, which loadVideoFromIntent checks, and adManager
            // must exist before initWidget and the unlock listener use it.
            initSdkLogin();
            adManager = new com.bytedance.sdk.commonsdk.biz.proguard.uc.c(this, 2);
            loadVideoFromIntent(getIntent());
        }
    }

    /**
     * 从 Intent 中取出视频配置，准备好后发起加载。
     */
    public final void loadVideoFromIntent(Intent intent) {
        config = (VideoConfig) intent.getExtras().getSerializable("info");
        // service is null only when initSdkLogin could not get it; that path already called
        // finish.
        if (config == null || service == null) {
            onError(1, "参数错误..." + com.bytedance.sdk.commonsdk.biz.proguard.n0.a.k0(service));
            return;
        }
        requestVideoDetail("" + config.getId());
        Log.d(TAG, "videoConfig: " + com.bytedance.sdk.commonsdk.biz.proguard.n0.a.k0(config));
    }

    /**
     * 根据短剧 ID 请求视频详情。
     */
    public final void requestVideoDetail(String vid) {
        b.g().c(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.k0, 30002,
                "id=" + vid, this, this);
    }

    /**
     * 请求短剧详情并加载剧集状态。
     */
    public final void loadDramaFor(VideoModel videoModel) {
        // Identifies the drama in the play-time event that onPause sends.
        analytics.put("id", String.valueOf(videoModel.getId()));
        analytics.put("type", String.valueOf(videoModel.getType()));
        analytics.put("title", String.valueOf(videoModel.getTitle()));

        // From here on config carries the server's id, which reportWatchRecord sends.
        config.setId(videoModel.getId());
        Trace trace = videoModel.getTrace();
        Log.d(TAG, "requestDrama: trace= " + com.bytedance.sdk.commonsdk.biz.proguard.n0.a.k0(trace));
        // Without a trace the old resume point is cleared so a reload starts from the drama's own
        // index.
        if (trace != null) {
            traceConfig = new VideoConfig();
            traceConfig.setCurrentTime(trace.getPoint());
            traceConfig.setCurrentSequence(trace.getSequence());
        } else {
            traceConfig = null;
        }
        List<Long> dramaIds = new ArrayList<>();
        Log.e(TAG, "requestDrama: " + videoModel.getShortplay_id());
        // The SDK takes a list of ids; here it holds just this drama's shortplay_id parsed as a
        // long.
        dramaIds.add(Long.parseLong("" + videoModel.getShortplay_id()));
        // Asynchronous; on success the first returned drama is played, and an empty list or an
        // error closes the activity.
        service.requestDrama(dramaIds, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {

            @Override
            public void onSuccess(List<? extends DJXDrama> result, @Nullable DJXOthers others) {
                Log.d("DJXSdk", "onSuccess: " + result.size());
                if (result.size() > 0) {
                    dramas.addAll(result);
                    initWidget(videoModel, result.get(0));
                } else {
                    u.b(getBaseContext(), "ID错误...");
                    finish();
                }
            }

            @Override
            public void onError(@NonNull DJXError error) {
                u.b(getBaseContext(), "ID错误..." + error.msg);
                finish();
            }
        });

        // Runs right after sending the drama request, not after its reply, so lock states and
        // widget setup arrive in either order.
        loadEpisodeStatus(videoModel);
        service.setGlobalSpeedPlay(a.b());
    }

    public final void loadEpisodeStatus(VideoModel videoModel) {
        // Lock states are asked for with the free episode count; an error is ignored and leaves
        // every access flag as it was.
        service.getEpisodesStatus(videoModel.getShortplay_id(), videoModel.getFree_num(), new IDJXService.IDJXCallback<List<DJXEpisodeStatus>>() {
            @Override
            public void onSuccess(List<DJXEpisodeStatus> statusList, @Nullable DJXOthers others) {
                updateEpisodeAccess(videoModel, statusList);
            }

            @Override
            public void onError(@NonNull DJXError error) {

            }
        });
    }

    /**
     * 根据附加信息初始化并显示 Widget。
     */
    public final void initWidget(VideoModel videoModel, DJXDrama drama) {
        int freeNum = videoModel.getFree_num();
        // VIP users get member_ad_num, others ad_num, both as text; e.g. "3" parses to 3, which
        // becomes the unlock count for each ad.
        String adNum = AppModel.getInstance().getUserInfoData().getIs_vip() == 1
                        ? "" + videoModel.getMember_ad_num() : videoModel.getAd_num();
        int unlockNum = Integer.parseInt(adNum);
        Log.d(TAG, "initDjxWidget: 解锁集数= unlockNum" + unlockNum);
        adManager.q(unlockNum);

        // MODE_SPECIFIC with freeNum free episodes; past those, locked episodes go through
        // UnlockListener with unlockNum.
        detailConfig = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, freeNum, new UnlockListener(this, videoModel, unlockNum));
        // Must run before startPlay, which passes detailConfig into the widget parameters.
        configWidget(detailConfig);

        startPlay(drama);
    }

    public final void updateEpisodeAccess(VideoModel videoModel, List<DJXEpisodeStatus> lis) {
        List<VideoEpisode> list = videoModel.getVideo_episode();
        Map<Integer, DJXEpisodeStatus> videoEpisodeMap = new HashMap<>();
        for (DJXEpisodeStatus episodeStatus : lis) {
            videoEpisodeMap.put(episodeStatus.getIndex(), episodeStatus);
        }
        // List position i matches status index i + 1, e.g. position 0 is episode 1; a locked
        // status gives access 0, else 1, and vid is set for later like requests.
        for (int index = 0; index < list.size(); index++) {
            VideoEpisode ep = list.get(index);
            // 剧集状态按集序号（从 1 开始）匹配
            DJXEpisodeStatus episodeStatus = videoEpisodeMap.get(index + 1);
            ep.setAccess(episodeStatus.isLocked() ? 0 : 1);
            ep.setVid(videoModel.getId());
        }
    }

    public final void updateFollowStatus(VideoModel model) {
        // The click handler toggles is_follow first, so 1 means just followed (id to s0, code
        // 30006) and 0 means unfollowed (id[0] to u0, code 30007).
        if (model.getIs_follow() == 1) {
            FormBody body = new FormBody.Builder()
                    .add("id", "" + model.getId())
                    .build();
            b.g().d(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.s0, 30006, body, this, this);
        } else {
            FormBody body = new FormBody.Builder()
                    .add("id[0]", "" + model.getId())
                    .build();
            b.g().d(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.u0, 30007, body, this, this);
        }
    }

    public final void updateLikeStatus(VideoEpisode videoEpisode) {
        // vid is the model id set by updateEpisodeAccess; with sequence it names the episode.
        String vid = "" + videoEpisode.getVid();
        String episode = "" + videoEpisode.getSequence();
        FormBody body = new FormBody.Builder()
                .add("id", vid)
                .add("sequence", episode)
                .build();

        // is_like is already toggled by the click, so 1 sends a like (30005) and 0 removes it
        // (30004).
        if (videoEpisode.getIs_like() == 1) {
            b.g().d(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.q0, 30005, body, this, this);
        } else {
            b.g().d(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.o0, 30004, body, this, this);
        }
    }

    public final void reportWatchRecord(VideoConfig config) {
        FormBody body = new FormBody.Builder()
                .add("id", "" + config.getId())
                .add("sequence", "" + config.getCurrentSequence())
                .add("point", "" + config.getCurrentTime())
                .build();

        Log.d(TAG, "httpSetVideoTrace: id = " + config.getId() + "  sequence = " + config.getCurrentSequence() + "  point = " + config.getCurrentTime());
        b.g().d(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.y0, 30009, body, this, this);
    }

    public final void initSdkLogin() {
        service = DJXSdk.service();
        // Without the SDK service nothing can play, so the activity closes at once.
        if (service == null) {
            u.a(context, "系统错误，请退出重试...");
            finish();
            return;
        }
        if (service.isLogin()) {
            Log.d(TAG, "initSDK: 已经登录");
            return;
        }
        UserInfoData userInfoData = AppModel.getInstance().getUserInfoData();
        CSJADBeans appAdCode = AppModel.getInstance().getCsjadBeans();
        // Missing user or ad data shows a message but leaves the activity open without a login.
        if (userInfoData == null) {
            Log.d(TAG, "initSDK: 用户信息为空");
            u.a(context, "系统错误，请退出重试...");
            return;
        }
        if (appAdCode == null) {
            Log.d(TAG, "initSDK: 穿山甲信息为空");
            u.a(context, "系统错误，请退出重试...");
            return;
        }
        String nonce = randomToken();
        String key = appAdCode.getServer_key();
        Map<String, String> attr = new HashMap<>();
        attr.put("ouid", "" + userInfoData.getId());
        // Signs a fresh 16-character nonce, the current Unix second and the user id as "ouid" with
        // the server key; the login result is only logged.
        String signature = service.getSignString(key, nonce + "", System.currentTimeMillis() / 1000, attr);
        Log.d(TAG, "initSDK: signString generated");
        service.login(signature, new IDJXService.IDJXCallback<DJXUser>() {
            @Override
            public void onSuccess(DJXUser data, @Nullable DJXOthers r) {
                Log.d(TAG, "login onSuccess: " + com.bytedance.sdk.commonsdk.biz.proguard.n0.a.k0(data));

            }

            @Override
            public void onError(@NonNull DJXError error) {
                Log.d(TAG, "login onError: " + error.code + " : " + error.msg);
            }
        });
    }

    /**
     * Builds 16 characters, each drawn uniformly from the 62 letters and digits; e.g. nextInt(62)
     * of 0 gives 'A' and 61 gives '9'.
     */
    public static String randomToken() {
        String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(s.charAt(random.nextInt(s.length())));
        }
        return sb.toString();
    }

    /**
     * Stays 1 until a speed is picked here; while 1 the labels show a.b() instead.
     */
    public float playSpeed = 1f;

    @SuppressLint("SetTextI18n")
    public final void initEpisodeView(int currentIndex) {
        Log.d(TAG, "initView: " + currentIndex);
        // The index is the SDK page index used as the episodeViews key.
        ActPlayerItemAdBinding itemBinding = ActPlayerItemAdBinding.bind(episodeViews.get(currentIndex));
        itemBinding.saleTypeText.setText(t.c(model.getSale_type_show()) ? "限时免费" : model.getSale_type_show());
        itemBinding.titleText.setText(model.getTitle());
        itemBinding.descriptionText.setExpandableText(model.getDescription());
        if (playSpeed != 1f) {
            itemBinding.speedText.setText(playSpeed + "X");
        } else {
            itemBinding.speedText.setText(a.b() + "X");
        }
        // A pick such as "1.5X" has its trailing X removed and becomes 1.5, set as the global
        // speed and the drama-scoped widget speed; the fragment is then resumed.
        itemBinding.speedButton.setOnClickListener(new android.view.View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(android.view.View v) {
                DialogUtils.getDialogUtils().initBottomDialogSpeed(DJPlayActivity.this, new DialogUtils.onClickListener<String>() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(android.view.View view, int position, String data) {
                        Log.d(TAG, "onClick: data = " + data);
                        itemBinding.speedText.setText(data);

                        // Only values ending in "X" change the speed; others just update the
                        // label.
                        if (data != null && data.endsWith("X")) {
                            Log.d(TAG, "onClick: data = " + data);
                            data = data.substring(0, data.length() - 1);
                            float speed = Float.parseFloat(data);
                            service.setGlobalSpeedPlay(Float.parseFloat(data));
                            widget.setSpeedPlay(Float.parseFloat(data), DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_DRAMA);
                            playSpeed = speed;
                            widget.getFragment().onResume();
                        }
                    }
                });
            }
        });
        // Follow state belongs to the whole drama, so every episode's overlay shows the same
        // color.
        if (model.getIs_follow() == 1) {
            itemBinding.actionBar.followButton.setTextColor(getColor(R.color.color_FFBD10));
        } else {
            itemBinding.actionBar.followButton.setTextColor(getColor(R.color.colorWhite));
        }
        List<VideoEpisode> video_episode = model.getVideo_episode();
        // currentIndex is 1-based, so the list position is currentIndex minus 1. When it is out of
        // range, the like, follow and episode buttons are left unbound.
        if (video_episode == null || currentIndex < 1 || video_episode.size() < currentIndex) {
            return;
        }
        VideoEpisode videoEpisode = video_episode.get(currentIndex - 1);

        // 点赞
        if (videoEpisode.getIs_like() == 1) {
            itemBinding.actionBar.likeButton.setTextColor(getColor(R.color.color_FF0041));
        } else {
            itemBinding.actionBar.likeButton.setTextColor(getColor(R.color.colorWhite));
        }
        // Toggles the episode's flag first, then recolors, then sends; updateLikeStatus reads the
        // new value.
        itemBinding.actionBar.likeButton.setOnClickListener(v -> {
            if (videoEpisode.getIs_like() == 1) {
                videoEpisode.setIs_like(0);
            } else {
                videoEpisode.setIs_like(1);
            }

            if (videoEpisode.getIs_like() == 1) {
                itemBinding.actionBar.likeButton.setTextColor(getColor(R.color.color_FF0041));
            } else {
                itemBinding.actionBar.likeButton.setTextColor(getColor(R.color.colorWhite));
            }
            updateLikeStatus(videoEpisode);
        });

        // 追剧
        itemBinding.actionBar.followButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Toggles the shared model, so overlays bound later show the new follow state.
                if (model.getIs_follow() == 1) {
                    model.setIs_follow(0);
                } else {
                    model.setIs_follow(1);
                }

                if (model.getIs_follow() == 1) {
                    itemBinding.actionBar.followButton.setTextColor(getColor(R.color.color_FFBD10));
                } else {
                    itemBinding.actionBar.followButton.setTextColor(getColor(R.color.colorWhite));
                }
                updateFollowStatus(model);
            }
        });

        // 分享
        itemBinding.actionBar.shareButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                u.b(getBaseContext(), "分享");
            }
        });

        // The episode button passes the current index with type 0; the see-all button passes the
        // model id with type 1.
        itemBinding.episodeButton.setOnClickListener((v) -> {
            // 选集
            showEpisodeDialog(currentIndex, 0);
        });
        itemBinding.seeAllButton.setOnClickListener((v) -> {
            // 选集
            showEpisodeDialog(model.getId(), 1);
        });

    }

    public final void showEpisodeDialog(int currentIndex, int type) {
        // Created once and reused; later calls only update the 0-based index and the type before
        // showing again.
        if (episodeDialog != null) {
            episodeDialog.setCurrentIndex(currentIndex - 1);
            episodeDialog.setType(type);
            episodeDialog.show(getSupportFragmentManager(), "seeAll");
            return;
        }
        episodeDialog = EpisodeInfoDialog.newInstance("1");
        episodeDialog.show(getSupportFragmentManager(), "seeAll");
        episodeDialog.setVideoModel(model);
        episodeDialog.setCurrentIndex(currentIndex - 1);
        episodeDialog.setType(type);
        // Picking a "sequence" item closes the dialog and jumps the widget to that episode's
        // sequence; "tag" picks do nothing.
        episodeDialog.setOnItemClickListener((view, position, source, extra) -> {
            switch (source) {
                case "sequence":
                    episodeDialog.dismiss();
                    int sequence = ((VideoEpisode) extra).getSequence();
                    widget.setCurrentDramaIndex(sequence);
                    break;
                case "tag":

                    break;
            }
        });
    }

    public final void configWidget(DJXDramaDetailConfig config) {
        // The SDK's own like, favor, bottom info and more controls are hidden because the custom
        // overlay supplies its own.
        config.listener(dramaListener);
        config.hideRewardDialog(false);
        config.hideLikeButton(true);
        config.hideFavorButton(true);
        config.hideBottomInfo(true);
        config.hideMore(true);
        // Scrolling stops at the last episode instead of moving on to another drama.
        config.infiniteScrollEnabled(false);
        config.hideRewardDialog(true);
        config.setIcpTipsBottomMargin(55);
        config.setBottomOffset(0);

        config.adListener(new IDJXAdListener() {
            @Override
            public void onDJXAdPlayComplete(Map<String, Object> data) {
                super.onDJXAdPlayComplete(data);


            }

            @Override
            public void onSkippedVideo(Map<String, Object> data) {
                super.onSkippedVideo(data);
            }
        });
    }

    /**
     * Built when the activity is constructed, so configWidget can attach it before any widget
     * exists.
     */
    public IDJXDramaListener dramaListener = new IDJXDramaListener() {

        @Override
        public View createCustomView(ViewGroup parent, Map<String, Object> map) {
            // The overlay is wrapped in a full-size FrameLayout; onDJXPageChange later puts its
            // touch listener on this wrapper.
            View rootView = LayoutInflater.from(getBaseContext()).inflate(R.layout.act_player_item_ad, null);
            FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(rootView);
            int index = (int) map.get("index");

            episodeViews.put(index, rootView);
            return layout;
        }

        @Override
        public void onDJXClose() {
            super.onDJXClose();
            Log.d(TAG, "onDJXClose: ");
            // Drops cached overlays and cancels pending hide runnables so none runs after close.
            episodeViews.clear();
            handler.removeCallbacksAndMessages(null);
        }

        // 切集的回调
        @Override
        public void onDJXPageChange(int position, Map<String, Object> map) {
            super.onDJXPageChange(position, map);
            // Hidden on every page change; unlockFlowStart shows it again if the new episode is
            // locked.
            binding.lockLayout.setVisibility(android.view.View.GONE);

            Log.d(TAG, "onDJXPageChange: position=" + position);
            Log.d(TAG, "onDJXPageChange: status=" + map.get("status"));
            // Parsed from the map's text form, so any numeric type the SDK sends works.
            int indexInt = Integer.parseInt(map.get("index") + "");
            Log.d(TAG, "onDJXPageChange: indexInt=" + indexInt);
            View view = episodeViews.get(indexInt);
            initEpisodeView(indexInt);

            if (view != null) {
                ActPlayerItemAdBinding itemBinding = ActPlayerItemAdBinding.bind(view);
                itemBinding.getRoot().setVisibility(android.view.View.VISIBLE);
                if (playSpeed != 1f) {
                    itemBinding.speedText.setText(playSpeed + "X");
                } else {
                    itemBinding.speedText.setText(a.b() + "X");
                }
                // The overlay is shown and hidden 5 seconds later; clearing the handler first
                // cancels a hide still pending from the previous page.
                Runnable runnable = () -> {
                    hideAdView(itemBinding);
                };
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(runnable, 5000);

                // The parent is the FrameLayout wrapper made in createCustomView.
                FrameLayout frameLayout = ((FrameLayout) view.getParent());

                frameLayout.setOnTouchListener((v, event) -> onAdTouched(itemBinding, runnable, v, event));
            }
        }

        @Override
        public void onDJXVideoPlay(Map<String, Object> map) {
            super.onDJXVideoPlay(map);
            Log.d(TAG, "onDJXVideoPlay: map=" + map.get("index"));
            try {
                // 分集播放器开始播放的回调
                int index = (int) map.get("index");
                playStartTime = System.currentTimeMillis();
                config.setCurrentSequence(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shared by page changes, touches and close so each can cancel the others' pending hides.
        Handler handler = new Handler();

        private boolean onAdTouched(ActPlayerItemAdBinding itemBinding, Runnable runnable, android.view.View v, MotionEvent event) {
            // A press while the overlay is hidden shows it and restarts the 5-second timer; a
            // press while it is shown returns false so the touch passes on, and all other events
            // are consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (itemBinding.getRoot().getVisibility() == android.view.View.VISIBLE) {
                    return false;
                }
                itemBinding.getRoot().setVisibility(android.view.View.VISIBLE);
                handler.removeCallbacks(runnable);
                // 5s后隐藏
                handler.postDelayed(runnable, 5000);
            }
            return true;
        }

        @Override
        public void onRewardDialogShow(@Nullable Map<String, Object> map) {
            super.onRewardDialogShow(map);
            Log.d(TAG, "onRewardDialogShow: map=");
        }

        @Override
        public void onDramaSwitch(@Nullable Map<String, Object> map) {
            super.onDramaSwitch(map);
            Log.d(TAG, "onDramaSwitch: map=" + map.get("index"));
        }

        /**
         * 播放器的进度 ms
         */
        @Override
        public void onDurationChange(long duration) {
            super.onDurationChange(duration);
            long curTime = duration / 1000;
            if (curTime > 0) {
                config.setCurrentTime(curTime);
            }
        }

        private void hideAdView(ActPlayerItemAdBinding itemBinding) {
            itemBinding.getRoot().setVisibility(android.view.View.GONE);
        }
    };

    public final void startPlay(DJXDrama drama) {
        // Defaults to the drama's own index; a trace replaces both, e.g. sequence 4 and point 120
        // start episode 4 at 120.
        int startIndex = drama.index;
        int mCurrentDuration = 0;
        if (traceConfig != null) {
            mCurrentDuration = (int) traceConfig.getCurrentTime();
            startIndex = traceConfig.getCurrentSequence();
        }
        Log.d(TAG, "startPlay: index= " + startIndex + " mCurrentDuration= " + mCurrentDuration);
        DJXWidgetDramaDetailParams params = DJXWidgetDramaDetailParams.obtain(drama.id, startIndex, detailConfig)
                .fromGid("" + model.getId())
                .from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
                .currentDuration(mCurrentDuration);
        // Each call makes a new widget whose fragment replaces whatever is in the container;
        // onPause and onResume forward to it.
        widget = DJXSdkInstance.getInstance().factory().createDramaDetail(params);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, widget.getFragment())
                .commit();
    }
}
