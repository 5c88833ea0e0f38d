/*
 * Plays a short drama inside a DJX SDK widget. On create it keeps the screen on, schedules ad
 * preloading, logs the user into the SDK with a signed string, and reads a VideoConfig from the
 * intent. That config's id is fetched from the server as request 30002, and the resulting
 * VideoModel drives requestDrama, the episode lock lookup and finally initDjxWidget, which builds
 * the unlock config and places the drama fragment in fl_container. SDK listener callbacks keep
 * videoConfig's current episode and time up to date, inflate a per-episode overlay kept in
 * mapViews, and save the watch trace on episode switches and in onPause. Like, follow and speed
 * actions post to the server or change the SDK speed, then update the overlay in place.
 */
package com.jalneria.video.ui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.djx.DJXPlaySpeedScope;
import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.impl.DJXSdkInstance;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.model.DJXUser;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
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
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ActPlayerItemAdBinding;
import com.jalneria.video.databinding.ActivityDjPlayBinding;
import com.jalneria.video.model.CSJADBeans;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.sdk.ConvertSDK;
import com.jalneria.video.ui.dialog.FollowDialog;
import com.jalneria.video.ui.dialog.SpeedDialog;
import com.jalneria.video.ui.episodedialog.EpisodeInfoDialog;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;
import java.util.Random;

import okhttp3.FormBody;

import timber.log.Timber;

/**
 * The activity is passed as its own ResponseCallBack for the detail and watch-trace requests, so
 * their results arrive in onSucceed, onFail and onError and are told apart by request code.
 */
public class PlayerViewDJActivity extends BaseActivity implements ResponseCallBack {
    public static final String TAG = "PlayerViewDJActivity";
    ActivityDjPlayBinding binding;
    Context mContext;
    VideoModel videoModel;
    /**
     * Built from the intent's "info" extra and updated during playback with the current sequence,
     * current time in seconds and speed; httpSetVideoTrace sends these fields to the server and
     * also stores them locally.
     */
    VideoConfig videoConfig;
    /**
     * Holds the server's saved watch position for this drama, or null when there is none, in which
     * case startPlay falls back to the SDK drama's own index.
     */
    VideoConfig traceConfig;
    IDJXService idjxService;
    IDJXWidget djxWidget;
    List<DJXDrama> djxDramaList = new ArrayList<>();
    public EpisodeInfoDialog episodeInfoDialog;
    /**
     * Overlay views keyed by the episode index found in the SDK callback map; createCustomView
     * fills it and onDJXClose clears it.
     */
    private Map<Integer, View> mapViews = new HashMap<>();
    private AdManager adManager;
    /**
     * Built in initDjxWidget and finished by redrawThePage; startPlay reads this field, so it must
     * be set before startPlay runs.
     */
    DJXDramaDetailConfig detailConfig;
    /**
     * Reset in onResume and whenever an episode starts playing; onPause and httpSetVideoTrace
     * measure elapsed seconds from it.
     */
    long starTime = 0;
    long playTime = 0;
    private SpeedDialog speedDialog;

    @Override
    protected void initCreate(Bundle state) {
        // The flag is cleared again in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        binding = ActivityDjPlayBinding.inflate(getLayoutInflater());
        mContext = this;
        setContentView(binding.getRoot());
        // One AdManager serves the whole activity: it preloads ads, shows the unlock dialog and
        // loads rewarded ads, and it is destroyed in onDestroy.
        adManager = new AdManager(this, 2);
        preloadedAds();
        // Login has to run before getIntentData because getIntentData needs idjxService to be set.
        // If no service exists, finish has already been called, and getIntentData then takes its
        // error branch.
        initLoginCSJ();
        getIntentData(getIntent());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this activity but re-reads the config and fetches the details again.
        // requestDrama then recomputes traceConfig, and startPlay replaces the fragment.
        getIntentData(intent);
    }

    private void preloadedAds() {
        // Waits 2000 ms so that preloading does not compete with the first page load.
        new Handler().postDelayed(() -> {
            Timber.d("穿山甲短剧，延迟预加载广告");
            if (adManager != null) {
                adManager.mediationPreloadAds(PlayerViewDJActivity.this);
            }
        }, 2000);
    }

    /**
     * 初始化穿山甲短剧
     */
    private void initLoginCSJ() {
        // The SDK hands back no service when it is not ready. The activity then shows a toast and
        // closes, because every later step calls into idjxService.
        idjxService = DJXSdk.service();
        if (idjxService == null) {
            Timber.d("initSDK: idjxService is null");
            ToastUtil.showLongToast(mContext, "加载失败，请退出重试...");
            finish();
            return;
        }
        //是否登录
        if (idjxService.isLogin()) {
            Timber.d("initSDK: 已经登录");
            return;
        }
        UserInfoData infoData = AppModel.getInstance().getUserInfoData();
        CSJADBeans csjadBeans = AppModel.getInstance().getCsjadBeans();
        // Missing user info or ad config only shows a toast. The activity stays open and later SDK
        // calls run without a fresh login.
        if (infoData == null) {
            Timber.d("initSDK: 用户信息为空");
            ToastUtil.showLongToast(mContext, "系统错误，请退出重试...");
            return;
        }
        if (csjadBeans == null) {
            Timber.d("initSDK: 穿山甲信息为空");
            ToastUtil.showLongToast(mContext, "系统错误，请退出重试...");
            return;
        }

        // 当前时间戳（秒）
        long mExp = System.currentTimeMillis() / 1000;
        // 用户唯一标识
        String ouid = infoData.getId() + "";

        // 签名密钥
        String signAppKey = csjadBeans.getServer_key();
        // 16位随机字符串
        String randNum = generate16();
        // The user id is the only extra parameter the signature covers.
        Map<String, String> ouids = new HashMap<>();
        ouids.put("ouid", ouid);
        // The SDK builds the signature from the key, the random nonce, the timestamp and the ouid
        // map.
        String signString = idjxService.getSignString(signAppKey, randNum, mExp, ouids);
        Timber.d("initSDK: signString: " + signString);

        // Login runs asynchronously and its result is only logged; nothing in this activity waits
        // for it before requesting dramas.
        idjxService.login(signString, new IDJXService.IDJXCallback<DJXUser>() {
            @Override
            public void onSuccess(DJXUser djxUser, DJXOthers others) {
                //登录成功
                Timber.d("login onSuccess: " + JSON.toJSONString(djxUser));
            }

            @Override
            public void onError(DJXError djxError) {
                Timber.e("login onError: " + djxError.code + " : " + djxError.msg);
            }
        });

    }

    /**
     * Builds a 16-character nonce by drawing each character uniformly from 62 letters and digits
     * with SecureRandom. For example, nextInt returning 0 picks 'A' and 61 picks '9'.
     */
    public static String generate16() {
        Random rng = new SecureRandom();
        String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        char[] text = new char[16];
        for (int i = 0; i < 16; i++) {
            text[i] = characters.charAt(rng.nextInt(characters.length()));
        }
        return new String(text);
    }

    /**
     * 获取参数
     */
    private void getIntentData(Intent intent) {
        // Expects the intent extras to carry a Serializable VideoConfig under the key "info".
        videoConfig = (VideoConfig) intent.getExtras().getSerializable("info");
        if (videoConfig != null && idjxService != null) {
            //如果是在列表拉起的话，初始化倍数
            videoConfig.setSpeed(Config.getSpeed());
            // The next step continues in onSucceed under request code 30002.
            httpGetDetails(videoConfig.getId() + "");
            Timber.d("videoConfig: " + JSON.toJSONString(videoConfig));
        } else {
            // onError ignores this message and shows its own fixed toast, then closes the activity
            // after 1.5 seconds.
            onError(1, "加载失败，请稍后再试...");
        }

        // A new SpeedDialog is created on every call, including from onNewIntent. Its click
        // listener is attached later, in initView.
        speedDialog = new SpeedDialog(this);
    }

    /**
     * 重绘页面
     */
    private void redrawThePage(DJXDramaDetailConfig config) {
        //设置短剧回调监听IDJXDramaListener
        config.listener(dramaDetailListener);
        //设置是否隐藏点赞按钮
        config.hideLikeButton(true);
        //设置是否隐藏追剧按钮
        config.hideFavorButton(true);
        //隐藏底部选集信息
        config.hideBottomInfo(true);
        //隐藏更多按钮
        config.hideMore(true);
        //设置是否支持无限滑剧
        config.infiniteScrollEnabled(false);
        //设置是否隐藏打赏弹窗
        config.hideRewardDialog(true);
        //设置ICP备案提示底部距离
        config.setIcpTipsBottomMargin(55);
        //设置播放器边界
        config.setBottomOffset(0);

        // Both overrides only call super, so ad skip and completion events have no effect here
        // beyond the SDK's defaults.
        config.adListener(new IDJXAdListener() {

            @Override
            public void onSkippedVideo(Map<String, Object> map) {
                super.onSkippedVideo(map);

            }

            @Override
            public void onDJXAdPlayComplete(Map<String, Object> map) {
                super.onDJXAdPlayComplete(map);
            }
        });
    }

    /**
     * 初始化短剧组件
     */
    private void initDjxWidget(VideoModel videoModel, DJXDrama drama) {
        // The same free_num goes into DJXDramaDetailConfig.obtain below and into
        // getEpisodesStatus.
        int freeNum = videoModel.getFree_num();//该短剧开始设置收费的集数
        String adNumStr = videoModel.getAd_num();//广告限制的设置
        // If the user info is null or reading it throws, the exception is caught and adNumStr
        // keeps the non-member ad_num.
        try {
            //判断是否是vip会员，如果是会员，则重新设置
            UserInfoData userInfoData = AppModel.getInstance().getUserInfoData();
            int is_vip = userInfoData.getIs_vip();
            if (is_vip == 1) {
                // Members with is_vip equal to 1 use member_ad_num instead.
                adNumStr = videoModel.getMember_ad_num() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // parseInt sits outside the try, so a value that is not a number throws here.
        int unlockNum = Integer.parseInt(adNumStr);
        Timber.d("initDjxWidget: 解锁集数= unlockNum" + unlockNum);
        // The same unlockNum is given to AdManager and to every DJXDramaUnlockInfo built below.
        adManager.setUnlockNum(unlockNum);
        //点击后回到当前播放的集数
        binding.layoutLock1.setOnClickListener(v -> djxWidget.setCurrentDramaIndex(videoConfig.getCurrentSequence()));
        // The unlock listener runs the SDK's unlock flow for locked episodes. It shows the app's
        // own ad dialog, and in showCustomAd it plays a rewarded ad through AdManager.
        detailConfig = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, freeNum, new IDJXDramaUnlockListener() {

            @Override
            public void unlockFlowStart(DJXDrama unlockDrama, UnlockCallback unlockCallback, Map<String, ?> ext) {
                //解锁流程开始，通过unlockCallback.onConfirm(DJXDramaUnlockInfo)确认解锁方式
                Timber.d("unlockFlowStart: ");

                // Only the action strings "ad" and "dismiss" confirm the unlock; any other action
                // leaves unlockCallback unconfirmed.
                adManager.showAdDialog(videoModel.getCover(), action -> {
                    switch (action) {
                        case "ad":
                            //看广告解锁
                            DJXDramaUnlockInfo unlockInfo = new DJXDramaUnlockInfo(unlockDrama.id, unlockNum, DJXDramaUnlockMethod.METHOD_AD, false, null, false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                            unlockCallback.onConfirm(unlockInfo);
                            break;
                        case "dismiss":
                            // This differs from the "ad" case only in its sixth argument, which is
                            // true instead of false.
                            unlockInfo = new DJXDramaUnlockInfo(unlockDrama.id, unlockNum, DJXDramaUnlockMethod.METHOD_AD, false, null, true, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                            unlockCallback.onConfirm(unlockInfo);
                            break;
                    }
                });

            }

            @Override
            public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus unlockErrorStatus, Map<String, ?> map) {
                //解锁流程完成，unlockErrorStatus为null表示解锁成功
                Timber.d("unlockFlowEnd: UnlockErrorStatus = " + unlockErrorStatus);
                if (unlockErrorStatus == null) {
                    ToastUtil.showToast(getBaseContext(), "解锁成功，请继续观看");
                    // Resumes the fragment so playback continues on the newly unlocked episode.
                    djxWidget.getFragment().onResume();
                } else {
                    //恢复之前的位置，重新刷新
                    int currentSequence = videoConfig.getCurrentSequence();
                    Timber.d("unlockFlowEnd: currentSequence = " + currentSequence);
                    djxWidget.setCurrentDramaIndex(currentSequence);
                }

            }

            @Override
            public void showCustomAd(DJXDrama unlockDrama, CustomAdCallback customAdCallback) {

                //自定义激励广告解锁，结果通过onRewardVerify(DJXRewardAdResult)上报
                Timber.d("showCustomAd: ");
                // Every outcome of the rewarded ad ends in a call to
                // customAdCallback.onRewardVerify, which the SDK uses to finish the unlock.
                adManager.loadIncentiveAd(PlayerViewDJActivity.this, new AdManager.RewardCallback() {

                    @Override
                    public void adStart() {
                        Timber.d("广告  adStart: ");
                        // This progress dialog is closed in adClose or onError.
                        showProgressDialog(PlayerViewDJActivity.this, true);
                    }

                    @Override
                    public void onShow(MediationAdEcpmInfo ad) {
                        Timber.d("广告  onShow: ");
                        String ecpm = ad.getEcpm();
                        // 激励视频广告展示回调，回传ecpm
                        customAdCallback.onShow(ecpm);

                    }

                    @Override
                    public void onRewardArrived(boolean b) {
                        Timber.d("广告  onRewardArrived: isRewardValid = " + b);
                        //b为是否有效
                        if (b) {
                            // A valid reward is reported at once, and the lock status is fetched
                            // again so the episode list's access flags are refreshed.
                            DJXRewardAdResult rewardAdResult = new DJXRewardAdResult(b, null);
                            customAdCallback.onRewardVerify(rewardAdResult);
                            getEpisodesStatus(videoModel);
                        }

                    }

                    @Override
                    public void adClose(boolean isRewardValid) {
                        Timber.d("广告  adClose: isRewardValid = " + isRewardValid);
                        // adClose reports again using its own validity flag, so a valid reward
                        // reaches onRewardVerify both here and in onRewardArrived.
                        DJXRewardAdResult rewardAdResult = new DJXRewardAdResult(isRewardValid, null);
                        customAdCallback.onRewardVerify(rewardAdResult);

                        if (isRewardValid) {
                            ToastUtil.showToast(getBaseContext(), "解锁成功，请继续观看");
                        } else {
                            ToastUtil.showToast(getBaseContext(), "解锁失败，请重新观看");
                        }

                        stopProgressDialog();
                    }

                    @Override
                    public void onError() {

                        Timber.d("激励广告  onError: ");
                        stopProgressDialog();
                        ToastUtil.showLongToast(mContext, "加载失败...");
                        // A load failure is reported as an invalid reward, which lets the SDK end
                        // the unlock flow.
                        DJXRewardAdResult rewardAdResult = new DJXRewardAdResult(false, null);
                        customAdCallback.onRewardVerify(rewardAdResult);

                    }
                });
            }
        });
        // The config must be completed before startPlay, which reads detailConfig.
        redrawThePage(detailConfig);
        startPlay(drama);
    }


    /**
     * Picks the starting episode and position, then mounts the SDK drama fragment. For example, a
     * trace with sequence 5 and point 120 starts episode index 5 at time 120, while with no trace
     * it uses drama.index and time 0.
     */
    private void startPlay(DJXDrama drama) {
        //当前短剧index
        int indexInt = drama.index;
        int mCurrentDuration = 0;
        //判断是否有播放记录，有则从记录位置开始播放
        if (traceConfig != null) {
            // The saved time is cast to int, so any fractional part is dropped.
            mCurrentDuration = (int) traceConfig.getCurrentTime();//播放时间
            indexInt = traceConfig.getCurrentSequence();//播放第几集
        }
        Timber.d("startPlay: index= " + indexInt + " mCurrentDuration= " + mCurrentDuration);
        //创建短剧详情页参数：drama.id为短剧ID，indexInt为开始播放的下标，detailConfig为配置项
        DJXWidgetDramaDetailParams params = DJXWidgetDramaDetailParams
                .obtain(drama.id, indexInt, detailConfig)
                .fromGid(videoModel.getId() + "")//接入方业务的视频ID
                .from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)//进入短剧详情页来源
                .currentDuration(mCurrentDuration);//开始播放的时间点

        // Any failure while creating or mounting the widget goes to onError with code 3, which
        // closes the activity after 1.5 seconds.
        try {
            //创建短剧详情页
            DJXSdkInstance instance = DJXSdkInstance.getInstance();
            djxWidget = instance.factory().createDramaDetail(params);
            //展示短剧详情页widget
            Fragment fragment = djxWidget.getFragment();
            // replace, rather than add, means re-entering through onNewIntent swaps out the old
            // drama fragment.
            getSupportFragmentManager().beginTransaction()  // 开启一个Fragment事务
                    .replace(R.id.fl_container, fragment)  // 将Fragment替换到fl_container容器中
                    .commit();  // 提交事务
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e, "startPlay Exception : %s", e.getMessage());
            onError(3, e.getMessage());
        }

    }

    /**
     * 埋点拼接json
     */
    JSONObject bdJson = new JSONObject();

    /**
     * 获取短剧信息
     */
    private void requestDrama(final VideoModel videoModel) {
        //拼装json参数
        bdJson.put("id", String.valueOf(videoModel.getId()));
        bdJson.put("type", String.valueOf(videoModel.getType()));
        bdJson.put("title", String.valueOf(videoModel.getTitle()));

        // The config's id is overwritten with the id the server returned.
        videoConfig.setId(videoModel.getId());
        //观看记录
        Trace trace = videoModel.getTrace();
        Timber.d("requestDrama: trace= " + JSON.toJSONString(trace));
        // traceConfig is rebuilt on every call and set to null when there is no trace, so an
        // earlier drama's position is not reused.
        if (trace != null) {
            traceConfig = new VideoConfig();
            traceConfig.setCurrentTime(trace.getPoint());//播放时间
            traceConfig.setCurrentSequence(trace.getSequence());//播放第几集
        } else {
            traceConfig = null;
        }
        List<Long> longList = new ArrayList<>();
        // The id is parsed through its string form, so a value that is not numeric throws here.
        longList.add(Long.parseLong(videoModel.getShortplay_id() + ""));

        idjxService.requestDrama(longList, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> list, DJXOthers others) {
                Timber.d("onSuccess: list.size = " + list.size());
                if (list != null && list.size() > 0) {
                    djxDramaList.addAll(list);
                    // Only the first returned drama is played.
                    initDjxWidget(videoModel, list.get(0));
                } else {
                    ToastUtil.showToast(getBaseContext(), "加载失败，请稍后再试");
                    finish();

                }

            }

            @Override
            public void onError(DJXError djxError) {
                Timber.e("DJXError: " + djxError.code + "   " + djxError.msg);
                // An SDK error shows the update-config dialog and leaves the activity open.
                DialogUtils.getDialogUtils().showUpdateConfigDialog(PlayerViewDJActivity.this);
            }
        });

        //获取收费信息
        getEpisodesStatus(videoModel);
        //这个倍数是全局的，每次进入到短剧里面，都需要设置这个倍数
        idjxService.setGlobalSpeedPlay(Config.getSpeed());
    }

    /**
     * 获取短剧剧集是否收费
     */
    private void getEpisodesStatus(final VideoModel videoModel) {
        // The lock status of each episode comes back to handlerData, which writes it onto the
        // model's episode list.
        idjxService.getEpisodesStatus(videoModel.getShortplay_id(), videoModel.getFree_num(), new IDJXService.IDJXCallback<List<DJXEpisodeStatus>>() {

            @Override
            public void onSuccess(List<DJXEpisodeStatus> list, DJXOthers others) {
                handlerData(videoModel, list);
            }

            @Override
            public void onError(DJXError djxError) {
                //获取失败
                Timber.e("onError:  " + "获取短剧剧集解锁失败 ," + djxError.msg);

            }
        });
    }

    /**
     * 组装数据
     */
    private void handlerData(final VideoModel videoModel, List<DJXEpisodeStatus> list) {
        // Matches the SDK's 1-based episode index to the model's 0-based list. For example, the
        // episode at position 0 reads the status with index 1 and gets access 0 if that status is
        // locked, or 1 if it is not.
        List<VideoEpisode> video_episode = videoModel.getVideo_episode();
        Map<Integer, DJXEpisodeStatus> aMap = new HashMap<>();
        //转换成map模式
        for (DJXEpisodeStatus djxEpisodeStatus : list) {
            aMap.put(djxEpisodeStatus.getIndex(), djxEpisodeStatus);
        }
        //进行分析
        for (int i = 0; i < video_episode.size(); i++) {
            VideoEpisode episode = video_episode.get(i);
            DJXEpisodeStatus djxEpisodeStatus = aMap.get(i + 1);
            episode.setAccess(!djxEpisodeStatus.isLocked() ? 1 : 0); //没有解锁，那么就是0
            // Stamps the drama id on each episode, because httpIsLike posts the episode's vid as
            // the "id" field.
            episode.setVid(videoModel.getId());
        }
    }

    /**
     * The dialog is created once and reused afterwards. Its click listener is registered only on
     * the first creation, and currentIndex minus one becomes the selected position, so episode 3
     * selects position 2. tvSeeAll opens it with type 0 and layoutTitle with type 1.
     */
    private void initDialogSelectEpisode(int currentIndex, int type) {
        if (episodeInfoDialog != null) {
            episodeInfoDialog.setLastPosition(currentIndex - 1);
            episodeInfoDialog.showType(type);
            episodeInfoDialog.setData(videoModel);
            episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
        } else {
            episodeInfoDialog = EpisodeInfoDialog.newInstance();
            // On first creation the dialog is shown before its data is set; on reuse the data is
            // set before show.
            episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
            episodeInfoDialog.setData(videoModel);
            episodeInfoDialog.setLastPosition(currentIndex - 1);
            episodeInfoDialog.showType(type);
            episodeInfoDialog.setOnEpisodeClickListener((v, data, contents, episode) -> {
                switch (contents) {
                    case "follow":
                        //重新更新追剧数据
                        updateFollowStatusUI();
                        break;
                    case "sequence":
                        episodeInfoDialog.dismiss();
                        int sequence = episode.getSequence();
                        // The episode's sequence number is passed directly as the widget's drama
                        // index.
                        djxWidget.setCurrentDramaIndex(sequence);
                        break;
                }
            });
        }
    }

    /**
     * 更新追剧状态
     */
    private void updateFollowStatusUI() {
        // Runs after the episode dialog has already changed is_follow, so the count moves in the
        // same direction: one more when now following, one fewer otherwise.
        if (videoModel.getIs_follow() == 1) {
            videoModel.setFollows(videoModel.getFollows() + 1);
        } else {
            videoModel.setFollows(videoModel.getFollows() - 1);
        }
        Iterator<Map.Entry<Integer, View>> iterator = mapViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, View> next = iterator.next();
            View view = next.getValue();
            // Each stored overlay is re-bound, so every cached episode page shows the same follow
            // state.
            ActPlayerItemAdBinding binding = ActPlayerItemAdBinding.bind(view);
            // This reads the current follow state and count and shows them in each overlay view.
            if (videoModel.getIs_follow() == 1) {
                binding.icBinge.setImageResource(R.mipmap.ic_video_binge_p);
            } else {
                binding.icBinge.setImageResource(R.mipmap.ic_video_binge);
            }
            String isFollow = videoModel.getIs_follow() > 0 ? videoModel.getFollows() + "" : "关注";
            binding.tvBinge.setText(isFollow);
        }
    }

    /**
     * Fills in the overlay for episode indexInt and wires its buttons. The overlay view must
     * already be in mapViews from createCustomView. For example, with 20 episodes and indexInt 3,
     * the expandable text starts with "第3集·全20集| " followed by the description.
     */
    private void initView(int indexInt) {
        Timber.d("initView: " + indexInt);
        // Keeps an open episode dialog's selection in step with the page that is now showing.
        if (episodeInfoDialog != null && episodeInfoDialog.isVisible()) {
            episodeInfoDialog.upDataSelect(indexInt - 1);
        }
        View view = mapViews.get(indexInt);
        final ActPlayerItemAdBinding binding = ActPlayerItemAdBinding.bind(view);
        binding.tvFree.setText(TextUtils.isEmpty(videoModel.getSale_type_show()) ? "限时免费" : videoModel.getSale_type_show());
        binding.tvTitle.setText(videoModel.getTitle());
        List<VideoEpisode> video_episode = videoModel.getVideo_episode();
        if (video_episode != null && video_episode.size() > 0) {
            int total = video_episode.size();
            String prefix = "第" + indexInt + "集·全" + total + "集| ";
            String content = videoModel.getDescription();
            binding.theaterInfo.setExpandableText(prefix, content);
        }
        float speed = videoConfig.getSpeed();
        // The label is the float followed by X; for example, 1.5 shows as "1.5X".
        binding.tvSpeed.setText(speed + "X");
        if (djxWidget != null) {
            // Applies the config's speed to this drama every time a page is shown.
            djxWidget.setSpeedPlay(speed, DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_DRAMA);
        }
        // The listener is replaced on every page change, so it always updates the current
        // overlay's speed label. For example, picking "2.0X" strips the X, parses 2.0, and applies
        // it globally, to videoConfig and to the widget.
        speedDialog.setClickListener((DialogUtils.onClickListener<String>) (view1, position, data) -> {
            Timber.d("onClick: data = " + data);
            binding.tvSpeed.setText(data);
            if (data != null && data.endsWith("X")) {
                Timber.d("onClick: data = " + data);
                String substring = data.substring(0, data.length() - 1);
                float sp = Float.parseFloat(substring);
                idjxService.setGlobalSpeedPlay(sp);
                videoConfig.setSpeed(sp);
                djxWidget.setSpeedPlay(sp, DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_DRAMA);
                // Resumes the fragment so playback continues after the speed dialog.
                djxWidget.getFragment().onResume();
            }
        });
        binding.layoutSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedDialog.show();
            }
        });

        if (videoModel.getIs_follow() == 1) {
            binding.icBinge.setImageResource(R.mipmap.ic_video_binge_p);
        } else {
            binding.icBinge.setImageResource(R.mipmap.ic_video_binge);
        }
        // Shows the follow count when it is above zero and the "关注" label otherwise.
        String s1 = "关注";
        if (videoModel.getFollows() > 0) {
            s1 = videoModel.getFollows() + "";
        }
        binding.tvBinge.setText(s1);

        List<VideoEpisode> videoEpisode = videoModel.getVideo_episode();
        // If the model has fewer episodes than indexInt, for example 10 episodes with indexInt 11,
        // the method returns here, and the like, follow, share and episode-list handlers are not
        // attached.
        if (videoEpisode == null || videoEpisode.size() < indexInt) return;
        VideoEpisode videoEpisode1 = videoEpisode.get(indexInt - 1);
        if (videoEpisode1.getIs_like() == 1) {
            binding.ivLike.setImageResource(R.mipmap.ic_video_like_p);
        } else {
            binding.ivLike.setImageResource(R.mipmap.ic_video_like);
        }
        String likes = videoEpisode1.getLikes() + "";
        binding.tvLike.setText(likes);
        //点赞
        binding.ivLike.setOnClickListener(v -> httpIsLike(videoEpisode1, binding.ivLike, binding.tvLike));

        //追更、 追剧
        binding.icBinge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpIsFollow(videoModel, binding.icBinge, binding.tvBinge);
            }
        });

        //分享
        binding.icShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemTools.videoShare(PlayerViewDJActivity.this, videoModel.getId());
            }
        });
        // The full list opens with this page's episode selected.
        binding.tvSeeAll.setOnClickListener(v -> {
            initDialogSelectEpisode(indexInt, 0);
        });
        binding.layoutTitle.setOnClickListener(v -> {
            initDialogSelectEpisode(videoModel.getId(), 1);
        });

    }

    /**
     * The handler is shared by every page, so each page change cancels the hide task of the
     * previous page before scheduling its own.
     */
    private IDJXDramaListener dramaDetailListener = new IDJXDramaListener() {
        Handler handler = new Handler();

        /**
         * 自定义view显示，覆盖在当前短剧集上
         */
        @Override
        public View createCustomView(ViewGroup parent, Map<String, Object> map) {

            // The overlay is inflated without a parent and wrapped in a FrameLayout that fills the
            // page. onDJXPageChange later reaches that wrapper through getParent to attach its
            // touch handling.
            View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.act_player_item_ad, null);
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.addView(view);
            Object index = map.get("index");
            // A direct cast, so an index that is not an Integer throws here.
            int indexInt = (int) index;
            Timber.d("createCustomView: index = " + indexInt);
            //记录对应的视图，在onDJXClose中释放
            mapViews.put(indexInt, view);
            return frameLayout;
        }

        /**
         * 短剧页切换
         */
        @Override
        public void onDJXPageChange(int position, Map<String, Object> map) {
            super.onDJXPageChange(position, map);
            Object index = map.get("index");
            // Parsing through the string form accepts any numeric type the SDK puts in the map.
            int indexInt = Integer.parseInt(index + "");
            Timber.d("onDJXPageChange: indexInt=" + indexInt);
            View view = mapViews.get(indexInt);
            initView(indexInt);
            if (view != null) {
                ActPlayerItemAdBinding binding = ActPlayerItemAdBinding.bind(view);
                binding.getRoot().setVisibility(View.VISIBLE);
                Runnable hideLayout = () -> binding.getRoot().setVisibility(View.GONE);
                // 清除之前的所有任务
                handler.removeCallbacksAndMessages(null);
                // 5秒后隐藏
                handler.postDelayed(hideLayout, 5000);
                FrameLayout frameLayout = (FrameLayout) view.getParent();
                // While the overlay is visible, ACTION_DOWN returns false so the touch passes to
                // the player. While it is hidden, a tap shows it again and restarts the 5-second
                // hide timer. All other events are consumed.
                frameLayout.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (binding.getRoot().getVisibility() == View.VISIBLE) {
                            return false;
                        }
                        binding.getRoot().setVisibility(View.VISIBLE);
                        handler.removeCallbacks(hideLayout);
                        // 重置隐藏任务
                        handler.postDelayed(hideLayout, 5000);

                    }
                    return true;
                });

            }
        }

        /**
         * 短剧播放回调
         */
        @Override
        public void onDJXVideoPlay(Map<String, Object> map) {
            super.onDJXVideoPlay(map);
            try {
                int index = (int) map.get("index");
                Timber.d("onDJXVideoPlay: index=" + index);
                // Both timestamps restart with each episode, so trace and event durations count
                // from the start of the current episode.
                playTime = System.currentTimeMillis();
                starTime = System.currentTimeMillis();
                // This sequence is what the lock layer, a failed unlock and the saved trace all
                // return to.
                videoConfig.setCurrentSequence(index);
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e(e, "onDJXVideoPlay: Exception");
            }

        }

        /**
         * 视频时长变化，单位为毫秒
         */
        @Override
        public void onDurationChange(long duration) {
            super.onDurationChange(duration);
            // Converts milliseconds to whole seconds; for example, 125400 becomes 125. Values
            // under 1000 ms become 0 and are not stored.
            duration = duration / 1000;
            if (duration > 0) {
                //记录时间
                videoConfig.setCurrentTime(duration);
            }
        }

        /**
         * 短剧切换回调
         */
        @Override
        public void onDramaSwitch(Map<String, Object> map) {
            super.onDramaSwitch(map);
            Timber.d("onDramaSwitch: map=" + map.get("index"));
            //切集的时候，保存一次观看记录
            httpSetVideoTrace();
        }


        /**
         * 打赏弹窗出现回调
         */
        @Override
        public void onRewardDialogShow(Map<String, Object> map) {
            super.onRewardDialogShow(map);
            Timber.d("onRewardDialogShow: map=");
        }

        /**
         * 退出短剧页面回调
         */
        @Override
        public void onDJXClose() {
            super.onDJXClose();
            Timber.d("onDJXClose: ");
            // Drops the cached overlays and any pending hide tasks once the drama page closes.
            mapViews.clear();
            handler.removeCallbacksAndMessages(null);
        }

    };


    //成功
    @Override
    public void onSucceed(String result, int requestCode) {
        // An empty or null body is ignored silently, without the error toast.
        if (result == null || Utility.isEmpty(result)) {
            return;
        }
        Timber.d("onSucceed: " + result);
        String msg = "";
        switch (requestCode) {
            case 30002:
                // A successful detail response moves the load on to the SDK drama request.
                videoModel = JSON.parseObject(result, VideoModel.class);
                if (videoModel != null) {
                    Timber.d("onSucceed: " + videoModel.getId());
                    requestDrama(videoModel);
                } else {
                    onError(30002, "加载失败，请稍后再试...");
                }
                break;
            // The like and follow codes only show a toast here.
            case 30004:
                msg = "取消点赞成功";
                ToastUtil.showToast(getBaseContext(), msg);
                break;
            case 30005:
                msg = "点赞成功";
                ToastUtil.showToast(getBaseContext(), msg);
                break;
            case 30006:
                msg = "追剧成功";
                ToastUtil.showToast(getBaseContext(), msg);
                break;
            case 30007:
                msg = "取消追剧成功";
                ToastUtil.showToast(getBaseContext(), msg);
                break;
        }
    }

    @Override
    public void onFail(int requestCode, String msg) {
        Timber.e("onFail:  %d = %s", requestCode, msg);
        // Watch-trace failures (30009) are ignored. Any other failure shows the server message and
        // closes the activity after 1.5 seconds.
        if (requestCode == 30009) {
            return;
        }
        ToastUtil.showLongToast(mContext, msg);
        new Handler().postDelayed(this::finish, 1500);
    }

    @Override
    public void onError(int requestCode, String msg) {
        Timber.e("onError:  %d = %s", requestCode, msg);
        if (requestCode == 30009) {
            return;
        }
        // Shows the fixed "该短剧已下架" toast whatever msg holds.
        ToastUtil.showLongToast(mContext, "该短剧已下架");
        new Handler().postDelayed(this::finish, 1500);
    }

    /**
     * 点赞取消点赞
     */
    private void httpIsLike(VideoEpisode data, ImageView ivLike, TextView tvLike) {
        // Only a successful response flips the local like state; failures and errors leave it
        // unchanged. For example, an episode liked with 5 likes becomes unliked with 4. A count of
        // zero shows the "喜欢" label instead.
        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int requestCode) {
                if (data.getIs_like() == 1) {
                    data.setIs_like(0);
                    data.setLikes(data.getLikes() - 1);
                    ivLike.setImageResource(R.mipmap.ic_video_like);
                } else {
                    data.setIs_like(1);
                    data.setLikes(data.getLikes() + 1);
                    ivLike.setImageResource(R.mipmap.ic_video_like_p);
                }
                String s = "喜欢";
                if (data.getLikes() > 0) {
                    s = data.getLikes() + "";
                }
                tvLike.setText(s);
            }

            @Override
            public void onFail(int requestCode, String msg) {
            }

            @Override
            public void onError(int requestCode, String msg) {
            }
        };
        String vid = data.getVid() + "";
        String sequence = data.getSequence() + "";
        FormBody build = new FormBody.Builder()
                .add("id", vid)
                .add("sequence", sequence)
                .build();
        // The endpoint is chosen from the state before the toggle: already liked sends
        // THEATER_UNLIKE, otherwise THEATER_LIKE.
        if (data.getIs_like() == 1) {
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNLIKE, 30004, build, this, responseCallBack);
        } else {
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_LIKE, 30005, build, this, responseCallBack);
        }
    }

    /**
     * 追剧取消追剧
     */
    private void httpIsFollow(VideoModel data, ImageView icBinge, TextView tvBinge) {
        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int requestCode) {
                // The flip happens only after the server answers.
                if (data.getIs_follow() == 1) {
                    data.setIs_follow(0);
                    data.setFollows(data.getFollows() - 1);
                    icBinge.setImageResource(R.mipmap.ic_video_binge);
                    ToastUtil.showToast(mContext, "已取消追剧");
                } else {
                    data.setIs_follow(1);
                    data.setFollows(data.getFollows() + 1);
                    icBinge.setImageResource(R.mipmap.ic_video_binge_p);
                    ToastUtil.showToast(mContext, "追剧成功");
                }
                // The label reads the activity's videoModel, which is the same object as data when
                // the call comes from initView.
                String s = videoModel.getFollows() + "";
                tvBinge.setText(s);
            }

            @Override
            public void onFail(int requestCode, String msg) {
                Timber.e("onFail:  " + requestCode + " = " + msg);
                ToastUtil.showToast(mContext, msg);
            }

            @Override
            public void onError(int requestCode, String msg) {
                Timber.e("onError:  " + requestCode + " = " + msg);
                ToastUtil.showToast(mContext, msg);
            }
        };
        FormBody.Builder builder = new FormBody.Builder();
        // Following posts straight away with the "id" field. Unfollowing waits for the
        // FollowDialog's agree callback and sends the id as "id[0]".
        if (data.getIs_follow() == 0) {
            builder.add("id", data.getId() + "");
            FormBody build = builder.build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, build, this, responseCallBack);
        } else {
            builder.add("id[0]", data.getId() + "");
            FormBody build = builder.build();
            FollowDialog followDialog = new FollowDialog(mContext);
            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, build, PlayerViewDJActivity.this, responseCallBack);
                    followDialog.dismiss();
                }

                @Override
                public void cancel() {
                    followDialog.dismiss();
                }
            });
        }
    }

    private void httpGetDetails(String id) {
        // The id goes in the query string, and the answer is handled under code 30002 in
        // onSucceed.
        OkHttpManager.getInstance().doGet(HttpApi.THEATER_DETAILS, 30002, "id=" + id, this, this);
    }

    /**
     * 保存观看记录
     */
    private void httpSetVideoTrace() {
        // Skips saving unless at least 3 seconds of position are recorded and at least 3 seconds
        // have passed since starTime. For example, leaving 2 seconds after an episode starts saves
        // nothing.
        if (videoConfig == null) {
            return;
        }
        long playTime = (long) videoConfig.getCurrentTime();
        if (playTime < 3) {
            Timber.d("httpSetVideoTrace: 保存观看记录 时长不够 time = " + playTime);
            return;
        }
        long nowTime = System.currentTimeMillis();
        long playSeconds = (nowTime - starTime) / 1000;
        if (playSeconds < 3) {
            Timber.d("onPause: 保存观看记录 时长不够 time = " + playSeconds);
            return;
        }
        if (videoModel != null) {
            // The cover URL is stored in the url field of the last-play record.
            videoConfig.setUrl(videoModel.getCover());
            videoConfig.setTitle(videoModel.getTitle());
        }
        videoConfig.setType(1);
        // The last-play record is kept locally under a key made from Constants.LASTPLAY and the
        // user's sn, before the server call.
        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.LASTPLAY + AppModel.getInstance().getUserInfoData().getSn(), JSON.toJSONString(videoConfig));
        FormBody build = new FormBody.Builder()
                .add("id", videoConfig.getId() + "")
                .add("sequence", videoConfig.getCurrentSequence() + "")
                .add("point", videoConfig.getCurrentTime() + "")
                .build();
        Timber.d("httpSetVideoTrace: id = " + videoConfig.getId() + "  sequence = " + videoConfig.getCurrentSequence() + "  point = " + videoConfig.getCurrentTime());
        // Code 30009 makes onFail and onError ignore a failed save.
        OkHttpManager.getInstance().doPost(HttpApi.DETAIL_SET_VIDEO_TRACE, 30009, build, this, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (djxWidget != null) {
            // The fragment is paused by hand so that playback follows the activity's lifecycle.
            djxWidget.getFragment().onPause();
        }
        long nowTime = System.currentTimeMillis();
        // Seconds since the last resume or episode start are added to bdJson and sent as the
        // video_play event.
        long playSeconds = (nowTime - starTime) / 1000;
        bdJson.put("video_play_time", playSeconds);

        ConvertSDK.onEventV3("video_play", bdJson.toJSONString());
        Timber.d("play :time " + playSeconds);
        //保存观看记录
        httpSetVideoTrace();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (djxWidget != null) {
            djxWidget.getFragment().onResume();
        }
        // Restarts the timer used by onPause and by the trace check.
        starTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        //销毁短剧widget
        if (null != djxWidget) {
            // The SDK widget and the ads are released before the activity itself is torn down.
            djxWidget.destroy();
        }
        if (adManager != null) {
            adManager.destroy();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//取消屏幕常亮

        // Releases any dialog that DialogUtils is still holding, such as the one shown on an SDK
        // drama error.
        DialogUtils.getDialogUtils().onRecycled();
        super.onDestroy();
    }
}
