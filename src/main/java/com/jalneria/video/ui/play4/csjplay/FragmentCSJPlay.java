/*
 * Hosts a short-drama player from the DJX SDK inside a fragment and overlays the app's own episode
 * controls on it. The fragment reads a VideoModel from its arguments, logs the user into the SDK,
 * and requests the drama by its shortplay id. The first result builds a detail config with
 * ad-based unlocking and creates the SDK player fragment, starting at the saved episode and
 * position. SDK callbacks feed a shared VideoConfig with the current episode (1-based), playback
 * seconds and speed. That state is posted as a watch record on drama switch and pause, and like,
 * follow, share and speed actions go through the per-page overlays kept in mapViews.
 */
package com.jalneria.video.ui.play4.csjplay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalneria.video.ui.play4.baseplay.FragmentPlayBase;
import com.jalneria.video.ui.play4.baseplay.NotifyCallback;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.utils.ViewClickUtils;
import com.jalneria.video.weight.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.FormBody;

import timber.log.Timber;

/**
 * 穿山甲短剧播放
 */
public class FragmentCSJPlay extends FragmentPlayBase implements ResponseCallBack {

    public static final String TAG = "PlayerViewDJActivity";
    ActivityDjPlayBinding binding;

    private AdManager adManager;
    IDJXWidget djxWidget;
    IDJXService idjxService;
    VideoModel videoModel;
    List<DJXDrama> djxDramaList = new ArrayList<>();
    VideoConfig videoConfig = new VideoConfig();
    /**
     * Overlay roots from createCustomView, keyed by the SDK's page "index". initView and
     * updateFollowStatusUI bind to these; onDJXClose empties the map.
     */
    private Map<Integer, View> mapViews = new HashMap<>();
    /**
     * Wall-clock millis when playback last started or resumed; onPause and httpSetVideoTrace
     * subtract it to get seconds watched.
     */
    long starTime = 0;
    long playTime = 0;
    /**
     * Built once in initDjxWidget and passed to every player created by startPlay, so the unlock
     * and listener setup applies to each of them.
     */
    DJXDramaDetailConfig detailConfig;
    private NotifyCallback notifyCallback;
    private SpeedDialog speedDialog;
    /**
     * Event payload for ConvertSDK: requestDrama fills id, type and title, and onPause adds
     * video_play_time before sending.
     */
    JSONObject bdJson = new JSONObject();

    /**
     * The model goes into the arguments bundle so it can be restored, and onAttach reads it back
     * before onCreateView uses it.
     */
    public static FragmentCSJPlay newInstance(VideoModel videoModel) {
        Bundle args = new Bundle();
        args.putSerializable("videoModel", videoModel);
        FragmentCSJPlay fragment = new FragmentCSJPlay();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is inflated without the container, and its root is the view returned at the
        // end of this method.
        binding = ActivityDjPlayBinding.inflate(getLayoutInflater());
        mContext = getActivity();
        // adManager is created before preloadedAds, which reads it two seconds later, and before
        // initDjxWidget passes it the unlock count.
        adManager = new AdManager(mContext, 2);
        videoConfig.setSpeed(Config.getSpeed());
        preloadedAds();
        // 初始化登录
        initLoginCSJ();
        speedDialog = new SpeedDialog(mContext);
        // 请求初始短剧信息
        if (idjxService != null) {
            requestDrama(videoModel);
        }
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            videoModel = (VideoModel) args.getSerializable("videoModel");
        }
    }


    /**
     * Waits two seconds before preloading mediation ads, which keeps preloading from competing
     * with the first page load; the adManager check covers a fragment whose setup never created
     * it.
     */
    private void preloadedAds() {
        new Handler().postDelayed(() -> {
            Timber.d("穿山甲短剧，延迟预加载广告");
            if (adManager != null) {
                adManager.mediationPreloadAds(mContext);
            }
        }, 2000);
    }

    /**
     * Gets the SDK service, then logs in with a signed string unless a session already exists. A
     * missing user or ad config only shows a toast and skips login, but the service stays set, so
     * the drama request still runs.
     */
    private void initLoginCSJ() {
        idjxService = DJXSdk.service();
        if (idjxService == null) {
            Timber.d("initSDK: idjxService is null");
            ToastUtil.showLongToast(mContext, "加载失败，请退出重试...");
            mContext.finish();
            return;
        }
        if (idjxService.isLogin()) {
            Timber.d("initSDK: 已经登录");
            return;
        }
        // 登录用户信息
        UserInfoData userInfoData = AppModel.getInstance().getUserInfoData();
        CSJADBeans csjadBeans = AppModel.getInstance().getCsjadBeans();
        if (userInfoData == null) {
            Timber.d("initSDK: 用户信息为空");
            ToastUtil.showLongToast(mContext, "系统错误，请退出重试...");
            return;
        }
        if (csjadBeans == null) {
            Timber.d("initSDK: 穿山甲信息为空");
            ToastUtil.showLongToast(mContext, "系统错误，请退出重试...");
            return;
        }
        // A fresh random nonce goes into each signature, and the timestamp is in seconds (millis /
        // 1000).
        String nonce_str = generate16();
        String signKey = csjadBeans.getServer_key();
        // The only signed user field is ouid, the app user id as a string.
        Map userInfoMap = new HashMap<>();
        userInfoMap.put("ouid", userInfoData.getId() + "");
        String signString = idjxService.getSignString(signKey, nonce_str + "", System.currentTimeMillis() / 1000, userInfoMap);
        Timber.d("initSDK: signString: " + signString);
        idjxService.login(signString, new IDJXService.IDJXCallback<DJXUser>() {
            @Override
            public void onSuccess(DJXUser djxUser, DJXOthers djxOthers) {
                Timber.d("login onSuccess: " + JSON.toJSONString(djxUser));
            }

            @Override
            public void onError(DJXError djxError) {
                Timber.e("login onError: " + djxError.code + " : " + djxError.msg);
            }
        });
    }

    /**
     * Builds a 16-character nonce by drawing each character at random from the 62 letters and
     * digits in pool. For example, 16 draws from indices 0..61 give a string such as "aZ3k...".
     * java.util.Random is used, so values are not cryptographically strong.
     */
    public static String generate16() {
        String pool = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random r = new Random();
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(pool.charAt(r.nextInt(pool.length())));
        }
        return sb.toString();
    }

    /**
     * 重绘短剧页面
     */
    private void redrawThePage(DJXDramaDetailConfig config) {
        config.listener(dramaDetailListener);
        // 隐藏右侧的点赞收藏按钮
        config.hideLikeButton(true);
        config.hideFavorButton(true);
        config.hideBottomInfo(true);
        config.hideMore(true);
        // 不支持上下滑动
        config.infiniteScrollEnabled(false);
        // 隐藏合规框
        config.hideRewardDialog(true);
        // 底部内容
        config.setIcpTipsBottomMargin(55);
        // 底部控制条
        config.setBottomOffset(0);
        // Both overrides only call super, so ad events behave as in the SDK default.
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
     * 初始化短剧
     */
    private void initDjxWidget(VideoModel videoModel, DJXDrama djxDrama) {
        int freeNum = videoModel.getFree_num();
        // 广告解锁剧集的制定集数后
        // 再看N集内的视频无需广告
        String unlockNumStr = videoModel.getAd_num();
        try {
            UserInfoData userInfoData = AppModel.getInstance().getUserInfoData();
            if (userInfoData.getIs_vip() == 1) {
                unlockNumStr = videoModel.getMember_ad_num() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-numeric unlock string makes parseInt throw a NumberFormatException here.
        int unlockNum = Integer.parseInt(unlockNumStr);
        Timber.d("initDjxWidget: 解锁集数= unlockNum" + unlockNum);
        adManager.setUnlockNum(unlockNum);
        // Tapping the lock layer re-selects the last played episode, so the SDK gets another
        // chance to show its unlock flow for it.
        binding.layoutLock1.setOnClickListener((view) -> {
            // 修改短剧当前播放的剧集
            int currentSequence = videoConfig.getCurrentSequence();
            djxWidget.setCurrentDramaIndex(currentSequence);
        });
        // MODE_SPECIFIC with freeNum lets the first freeNum episodes play without ads. Later
        // episodes go through the unlock listener below, and each unlock covers unlockNum
        // episodes.
        detailConfig = DJXDramaDetailConfig.obtain(
                        DJXDramaUnlockAdMode.MODE_SPECIFIC,
                        freeNum, new IDJXDramaUnlockListener() {

                            @Override
                            public void unlockFlowStart(DJXDrama djxDrama, UnlockCallback callback, Map<String, ?> map) {
                                // 解锁流程开始
                                Timber.d("unlockFlowStart: ");
                                // 展示弹窗
                                adManager.showAdDialog(videoModel.getCover(), (action) -> {
                                    switch (action) {
                                        case "ad":
                                            // 广告展示的监听
                                            callback.onConfirm(new DJXDramaUnlockInfo(
                                                    djxDrama.id,
                                                    unlockNum,
                                                    DJXDramaUnlockMethod.METHOD_AD,
                                                    false,
                                                    null,
                                                    false,
                                                    DJXUnlockModeType.UNLOCKTYPE_DEFAULT));
                                            break;
                                        case "dismiss":
                                            // 广告取消
                                            DJXDramaUnlockInfo unlockInfo = new DJXDramaUnlockInfo(
                                                    djxDrama.id,
                                                    unlockNum,
                                                    DJXDramaUnlockMethod.METHOD_AD,
                                                    false,
                                                    null,
                                                    true,
                                                    DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                                            );
                                            callback.onConfirm(unlockInfo);
                                            break;
                                    }
                                });
                            }

                            @Override
                            public void unlockFlowEnd(DJXDrama djxDrama, UnlockErrorStatus unlockErrorStatus, Map<String, ?> map) {
                                // 解锁流程结束
                                Timber.d("unlockFlowEnd: UnlockErrorStatus = " + unlockErrorStatus);
                                // A null status means the unlock succeeded, so the player fragment
                                // is resumed to continue. Any error status sends the player back
                                // to the last recorded episode instead of the locked one.
                                if (unlockErrorStatus == null) {
                                    ToastUtil.showToast(mContext, "解锁成功，请继续观看");
                                    djxWidget.getFragment().onResume();
                                } else {
                                    int currentSequence = videoConfig.getCurrentSequence();
                                    Timber.d("unlockFlowEnd: currentSequence = " + currentSequence);
                                    djxWidget.setCurrentDramaIndex(currentSequence);
                                }
                            }

                            @Override
                            public void showCustomAd(DJXDrama djxDrama, CustomAdCallback customAdCallback) {
                                // 展示广告
                                Timber.d("showCustomAd: ");
                                // 展示激励广告
                                adManager.loadIncentiveAd(mContext, new AdManager.RewardCallback() {
                                    @Override
                                    public void adStart() {
                                        Timber.d("广告  adStart: ");
                                        showProgressDialog(mContext, true);
                                    }

                                    @Override
                                    public void onShow(MediationAdEcpmInfo info) {
                                        Timber.d("广告  onShow: ");
                                        // The eCPM from the mediation info is passed to the SDK as
                                        // the shown ad's value.
                                        String ecpm = info.getEcpm();
                                        customAdCallback.onShow(ecpm);
                                    }

                                    @Override
                                    public void onRewardArrived(boolean rewardArrived) {
                                        Timber.d("广告  onRewardArrived: isRewardValid = " + rewardArrived);
                                        // A confirmed reward is verified right away. The episode
                                        // status is then fetched again so each VideoEpisode access
                                        // flag matches the new unlocks.
                                        if (rewardArrived) {
                                            DJXRewardAdResult result = new DJXRewardAdResult(rewardArrived, null);
                                            customAdCallback.onRewardVerify(result);
                                            // 解锁成功，刷新集数
                                            getEpisodesStatus(videoModel);
                                        }
                                    }

                                    @Override
                                    public void adClose(boolean isReward) {
                                        Timber.d("广告  adClose: isRewardValid = " + isReward);
                                        // On close the reward result is reported again with the
                                        // close-time flag, and the toast follows the same flag.
                                        DJXRewardAdResult result = new DJXRewardAdResult(isReward, null);
                                        customAdCallback.onRewardVerify(result);
                                        if (isReward) {
                                            ToastUtil.showToast(mContext, "解锁成功，请继续观看");
                                        } else {
                                            ToastUtil.showToast(mContext, "解锁失败，请重新观看");
                                        }
                                        stopProgressDialog();
                                    }

                                    @Override
                                    public void onError() {
                                        Timber.d("激励广告  onError: ");
                                        stopProgressDialog();
                                        ToastUtil.showLongToast(mContext, "加载失败...");
                                        // A load failure reports an unverified reward, so the SDK
                                        // keeps the episode locked.
                                        DJXRewardAdResult result = new DJXRewardAdResult(false, null);
                                        customAdCallback.onRewardVerify(result);
                                    }

                                });
                            }
                        }
                );

        // The config has to be fully set up, listeners included, before startPlay passes it to the
        // player it creates.
        redrawThePage(detailConfig);
        startPlay(djxDrama);
    }

    /**
     * 开始播放
     */
    private void startPlay(DJXDrama djxDrama) {
        // 开始播放的集数
        int index = djxDrama.index;
        int mCurrentDuration = 0;
        // videoConfig is assigned when the field is declared and is not replaced in this code, so
        // the saved sequence and seconds from requestDrama take priority over djxDrama.index.
        if (videoConfig != null) {
            mCurrentDuration = (int) videoConfig.getCurrentTime();
            index = videoConfig.getCurrentSequence();
        }
        Timber.d("startPlay: index= " + index + " mCurrentDuration= " + mCurrentDuration);
        DJXWidgetDramaDetailParams params = DJXWidgetDramaDetailParams.obtain(djxDrama.id, index, detailConfig)
                .fromGid(videoModel.getId() + "")
                .from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
                // 设置初始播放进度
                .currentDuration(mCurrentDuration);
        try {
            djxWidget = DJXSdkInstance.getInstance().factory().createDramaDetail(params);
            Fragment fragment = djxWidget.getFragment();
            // replace() swaps out any earlier player fragment in the container, for example when
            // updateVideo requests a new drama.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e, "startPlay Exception : %s", e.getMessage());
            onError(3, e.getMessage());
        }
    }

    /**
     * 请求短剧信息
     */
    private void requestDrama(VideoModel videoModel) {
        bdJson.put("id", String.valueOf(videoModel.getId()));
        bdJson.put("type", String.valueOf(videoModel.getType()));
        bdJson.put("title", String.valueOf(videoModel.getTitle()));
        // 初始化播放集数
        videoConfig.setId(videoModel.getId());
        Trace trace = videoModel.getTrace();
        Timber.d("requestDrama: trace= " + JSON.toJSONString(trace));
        // A server-side watch trace restores where the user left off: trace point in seconds and
        // sequence as a 1-based episode.
        if (trace != null) {
            videoConfig.setCurrentTime(trace.getPoint());
            videoConfig.setCurrentSequence(trace.getSequence());
        }
        List<Long> bookIds = new ArrayList<>();
        // The shortplay id is turned into a string and parsed as a long, so the SDK receives a
        // List<Long> with one id.
        bookIds.add(Long.parseLong(videoModel.getShortplay_id() + ""));
        idjxService.requestDrama(bookIds, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                Timber.d("onSuccess: list.size = " + list.size());
                // Only the first returned drama is played. An empty result shows a toast and
                // finishes the host.
                if (list != null && list.size() > 0) {
                    djxDramaList.addAll(list);
                    DJXDrama djxDrama = list.get(0);
                    initDjxWidget(videoModel, djxDrama);
                } else {
                    ToastUtil.showToast(mContext, "加载失败，请稍后再试");
                    mContext.finish();
                }
            }

            @Override
            public void onError(DJXError djxError) {
                Timber.e("DJXError: " + djxError.code + "   " + djxError.msg);
                // On a request error, a config-update dialog is shown and the page stays open.
                DialogUtils.getDialogUtils().showUpdateConfigDialog(mContext);
            }
        });

        // 设置剧集解锁状态
        getEpisodesStatus(videoModel);
        // 设置播放倍速
        idjxService.setGlobalSpeedPlay(Config.getSpeed());
    }

    /**
     * 获取短剧播放集数状态
     */
    private void getEpisodesStatus(VideoModel videoModel) {
        idjxService.getEpisodesStatus(videoModel.getShortplay_id(), videoModel.getFree_num(), new IDJXService.IDJXCallback<List<DJXEpisodeStatus>>() {

            @Override
            public void onSuccess(List<DJXEpisodeStatus> list, DJXOthers djxOthers) {
                handlerData(videoModel, list);
            }

            @Override
            public void onError(DJXError djxError) {
                Timber.e("onError:  获取短剧剧集解锁失败 ," + djxError.msg);

            }
        });
    }

    /**
     * 刷新短剧集数
     */
    private void handlerData(VideoModel videoModel, List<DJXEpisodeStatus> list) {
        List<VideoEpisode> videoEpisodes = videoModel.getVideo_episode();
        Map<Integer, DJXEpisodeStatus> statusMap = new HashMap<>();
        for (DJXEpisodeStatus djxEpisodeStatus : list) {
            statusMap.put(djxEpisodeStatus.getIndex(), djxEpisodeStatus);
        }
        for (int i = 0; i < videoEpisodes.size(); i++) {
            VideoEpisode videoEpisode = videoEpisodes.get(i);
            DJXEpisodeStatus djxEpisodeStatus = statusMap.get(i + 1);
            // Access is 0 for a locked episode and 1 for one that is free or unlocked. Each
            // episode also gets the drama id as vid, which httpIsLike sends later.
            videoEpisode.setAccess(djxEpisodeStatus.isLocked() ? 0 : 1);
            videoEpisode.setVid(videoModel.getId());
        }
    }

    /**
     * Syncs every cached overlay after the follow flag was changed outside this fragment
     * (updateUI). It first moves the count by one toward the new state, for example is_follow 1
     * with 9 followers gives 10. Then it redraws the icon and label, showing the count while
     * following and "关注" otherwise.
     */
    private void updateFollowStatusUI() {
        if (videoModel.getIs_follow() == 1) {
            videoModel.setFollows(videoModel.getFollows() + 1);
        } else {
            videoModel.setFollows(videoModel.getFollows() - 1);
        }
        for (Map.Entry<Integer, View> entry : mapViews.entrySet()) {
            View viewRoot = entry.getValue();
            ActPlayerItemAdBinding view = ActPlayerItemAdBinding.bind(viewRoot);
            // 刷新追剧按钮
            if (videoModel.getIs_follow() == 1) {
                videoModel.setIs_follow(1);
                view.icBinge.setImageResource(R.mipmap.ic_video_binge_p);
            } else {
                videoModel.setIs_follow(0);
                view.icBinge.setImageResource(R.mipmap.ic_video_binge);
            }
            String bingeStr = videoModel.getIs_follow() > 0 ? videoModel.getFollows() + "" : "关注";
            view.tvBinge.setText(bingeStr);
        }
    }

    /**
     * 初始化视频基础信息
     */
    private void initView(int position) {
        Timber.d("initView: " + position);
        ActPlayerItemAdBinding binding = ActPlayerItemAdBinding.bind(mapViews.get(position));
        // 标题
        binding.tvFree.setText(TextUtils.isEmpty(videoModel.getSale_type_show()) ? "限时免费" : videoModel.getSale_type_show());
        binding.tvTitle.setText(videoModel.getTitle());
        List<VideoEpisode> list = videoModel.getVideo_episode();
        if (list != null && list.size() > 0) {
            int episodeNumber = list.size();
            binding.theaterInfo.setExpandableText("第" + position + "集·全" + episodeNumber + "集| ", videoModel.getDescription());
        }

        float currentSpeed = videoConfig.getSpeed();
        binding.tvSpeed.setText(currentSpeed + "X");
        // The saved speed is reapplied to the player each time a page becomes visible, so a new
        // episode keeps the chosen speed.
        if (djxWidget != null) {
            djxWidget.setSpeedPlay(currentSpeed, DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_DRAMA);
        }
        // 选择倍速
        speedDialog.setClickListener((DialogUtils.onClickListener<String>) (view, index, data) -> {
            Timber.d("onClick: data = " + data);
            binding.tvSpeed.setText(data);
            // Speed labels look like "1.5X". The trailing X is cut off and the rest is parsed,
            // giving 1.5f, which is set globally, saved in videoConfig and applied to the current
            // drama.
            if (data != null && data.endsWith("X")) {
                Timber.d("onClick: data = " + data);
                float speed = Float.parseFloat(data.substring(0, data.length() - 1));
                idjxService.setGlobalSpeedPlay(speed);
                videoConfig.setSpeed(speed);
                djxWidget.setSpeedPlay(speed, DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_DRAMA);
                // The player fragment is resumed after the speed change so playback goes on at the
                // new rate.
                djxWidget.getFragment().onResume();
            }
        });
        binding.layoutSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedDialog.show();
            }
        });
        // 追剧
        if (videoModel.getIs_follow() == 1) {
            binding.icBinge.setImageResource(R.mipmap.ic_video_binge_p);
        } else {
            binding.icBinge.setImageResource(R.mipmap.ic_video_binge);
        }
        String followNum = videoModel.getFollows() > 0 ? videoModel.getFollows() + "" : "关注";
        binding.tvBinge.setText(followNum);
        // 更新对应集数的点赞
        List<VideoEpisode> episodeList = videoModel.getVideo_episode();
        // The like, follow, share, all-episodes and details listeners are only attached when the
        // episode list has at least position entries, so position - 1 is a valid index.
        if (episodeList != null && episodeList.size() >= position) {
            VideoEpisode videoEpisode = episodeList.get(position - 1);
            if (videoEpisode.getIs_like() == 1) {
                binding.ivLike.setImageResource(R.mipmap.ic_video_like_p);
            } else {
                binding.ivLike.setImageResource(R.mipmap.ic_video_like);
            }
            String likeNumber = videoEpisode.getLikes() + "";
            binding.tvLike.setText(likeNumber);
            // 点赞
            binding.ivLike.setOnClickListener((v) -> {
                // Each click handler drops rapid repeat taps on its own view before doing any
                // work.
                if (ViewClickUtils.isFastClick(binding.ivLike)) {
                    return;
                }
                httpIsLike(videoEpisode, binding.ivLike, binding.tvLike);
            });
            // 追剧
            binding.icBinge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewClickUtils.isFastClick(binding.icBinge)) {
                        return;
                    }
                    httpIsFollow(videoModel, binding.icBinge, binding.tvBinge);
                }
            });
            // 分享
            binding.icShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewClickUtils.isFastClick(binding.icShare)) {
                        return;
                    }
                    // 分享视频
                    SystemTools.videoShare(mContext, videoModel.getId());
                }
            });
            // 全部集数
            binding.tvSeeAll.setOnClickListener((v) -> {
                if (ViewClickUtils.isFastClick(binding.tvSeeAll)) {
                    return;
                }
                if (notifyCallback != null) {
                    // The NotifyCallback receives the 1-based position, and its owner decides what
                    // to show.
                    notifyCallback.checkedEpisode(position);
                }
            });
            // 视频详情
            binding.layoutTitle.setOnClickListener((v) -> {
                if (ViewClickUtils.isFastClick(binding.layoutTitle)) {
                    return;
                }
                if (notifyCallback != null) {
                    notifyCallback.viewVideoDetails(position);
                }
            });
        }

    }

    // 回调
    private IDJXDramaListener dramaDetailListener = new IDJXDramaListener() {

        // One handler is shared by all overlays, so clearing it also cancels the hide timer left
        // by an earlier page.
        Handler handler = new Handler();

        @Override
        public View createCustomView(ViewGroup parent, Map<String, Object> other) {
            View viewRoot = LayoutInflater.from(mContext).inflate(R.layout.act_player_item_ad, null);
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(layoutParams);
            frameLayout.addView(viewRoot);
            // 页面中View 坐标
            int index = (int) other.get("index");
            Timber.d("createCustomView: index = " + index);
            mapViews.put(index, viewRoot);
            return frameLayout;
        }

        @Override
        public void onDJXPageChange(int position, Map<String, Object> map) {
            super.onDJXPageChange(position, map);
            // The page is read from map "index" rather than the position argument, so it matches
            // the key used in createCustomView.
            int page = Integer.parseInt(map.get("index") + "");
            Timber.d("onDJXPageChange: indexInt=" + page);
            View viewRoot = mapViews.get(page);
            initView(page);
            if (viewRoot != null) {
                // 显示布局信息
                ActPlayerItemAdBinding view = ActPlayerItemAdBinding.bind(viewRoot);
                view.getRoot().setVisibility(View.VISIBLE);
                //5秒后隐藏布局
                Runnable runnableButton = () -> {
                    view.getRoot().setVisibility(View.GONE);
                };
                // Cancels the hide timer from the previous page so only the current overlay's
                // 5-second timer is pending.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(runnableButton, 5000);
                FrameLayout parent = (FrameLayout) viewRoot.getParent();
                parent.setOnTouchListener((v, event) -> {
                    // When the overlay is hidden, a touch down shows it again and restarts the
                    // 5-second timer, and the event is consumed. When it is already visible,
                    // returning false on touch down leaves the gesture to other handlers.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (view.getRoot().getVisibility() != View.VISIBLE) {
                            view.getRoot().setVisibility(View.VISIBLE);
                            handler.removeCallbacks(runnableButton);
                            handler.postDelayed(runnableButton, 5000);
                        } else {
                            return false;
                        }
                    }
                    return true;
                });
            }
        }

        @Override
        public void onDJXVideoPlay(Map<String, Object> map) {
            super.onDJXVideoPlay(map);
            try {
                // A new episode starting resets both timers and records it as the current 1-based
                // sequence. getIndex, unlockFlowEnd and the watch record all read that value.
                int index = (int) map.get("index");
                Timber.d("onDJXVideoPlay: index=" + index);
                playTime = System.currentTimeMillis();
                starTime = System.currentTimeMillis();
                videoConfig.setCurrentSequence(index);
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e(e, "onDJXVideoPlay: Exception");
            }
        }

        @Override
        public void onDurationChange(long currentDuration) {
            super.onDurationChange(currentDuration);
            // The SDK reports milliseconds, which are stored as whole seconds; 12500 becomes 12.
            // Values under one second leave the stored point unchanged.
            currentDuration = currentDuration / 1000;
            if (currentDuration > 0) {
                videoConfig.setCurrentTime(currentDuration);
            }
        }

        @Override
        public void onDramaSwitch(Map<String, Object> map) {
            super.onDramaSwitch(map);
            Timber.d("onDramaSwitch: map=" + map.get("index"));
            // Switching episodes saves a watch record for the one just played.
            httpSetVideoTrace();
        }

        @Override
        public void onRewardDialogShow(Map<String, Object> map) {
            super.onRewardDialogShow(map);
            // 资源不足提示框
            Timber.d("onRewardDialogShow: map=");

        }

        @Override
        public void onDJXClose() {
            super.onDJXClose();
            // 关闭短剧页面
            Timber.d("onDJXClose: ");
            // Dropping the cached overlays and pending hide callbacks keeps closed pages from
            // being changed after the player closes.
            mapViews.clear();
            handler.removeCallbacksAndMessages(null);
        }

    };


    /**
     * 请求成功提示
     */
    @Override
    public void onSucceed(String data, int requestId) {
        if (data != null && !Utility.isEmpty(data)) {
            Timber.d("onSucceed: " + data);
            switch (requestId) {
                case 30005: {
                    ToastUtil.showToast(mContext, "点赞成功");
                    break;
                }
                case 30004: {
                    ToastUtil.showToast(mContext, "取消点赞成功");
                    break;
                }
                case 30006: {
                    ToastUtil.showToast(mContext, "追剧成功");
                    break;
                }
                case 30007: {
                    ToastUtil.showToast(mContext, "取消追剧成功");
                    break;
                }
            }
        }
    }

    @Override
    public void onFail(int code, String errorMsg) {
        Timber.e("onFail:  %d = %s", code, errorMsg);
        ToastUtil.showLongToast(mContext, errorMsg);
        new Handler().postDelayed(() -> {
            mContext.finish();
        }, 1500);
    }

    @Override
    public void onError(int code, String errorMsg) {
        Timber.e("onError:  %d = %s", code, errorMsg);
        ToastUtil.showLongToast(mContext, "该短剧已下架");

        new Handler().postDelayed(() -> {
            mContext.finish();
        }, 1500);
    }

    /**
     * 点赞
     */
    private void httpIsLike(final VideoEpisode model, final ImageView icCollect, TextView tvCollect) {
        ResponseCallBack callBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String data, int requestId) {
                if (model.getIs_like() == 1) {
                    model.setIs_like(0);
                    model.setLikes(model.getLikes() - 1);
                    icCollect.setImageResource(R.mipmap.ic_video_like);
                } else {
                    model.setIs_like(1);
                    model.setLikes(model.getLikes() + 1);
                    icCollect.setImageResource(R.mipmap.ic_video_like_p);
                }
                String likeNumber = model.getLikes() > 0 ? model.getLikes() + "" : "喜欢";
                tvCollect.setText(likeNumber);
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        String vid = model.getVid() + "";
        String sequence = model.getSequence() + "";
        FormBody formBody = new FormBody.Builder()
                .add("id", vid)
                .add("sequence", sequence)
                .build();
        if (model.getIs_like() != 1) {
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_LIKE, 30005,
                    formBody, mContext, callBack);
        } else {
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNLIKE, 30004,
                    formBody, mContext, callBack);
        }
    }

    /**
     * 追剧
     */
    private void httpIsFollow(final VideoModel model, final ImageView icCollect, TextView tvCollect) {
        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String data, int requestId) {
                if (model.getIs_follow() == 1) {
                    model.setIs_follow(0);
                    model.setFollows(model.getFollows() - 1);
                    icCollect.setImageResource(R.mipmap.ic_video_binge);
                    ToastUtil.showToast(mContext, "已取消追剧");
                } else {
                    model.setIs_follow(1);
                    model.setFollows(model.getFollows() + 1);
                    icCollect.setImageResource(R.mipmap.ic_video_binge_p);
                    ToastUtil.showToast(mContext, "追剧成功");
                }
                // 更新追剧按钮
                String bingeStr = videoModel.getFollows() + "";
                tvCollect.setText(bingeStr);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                Timber.e("onFail:  " + code + " = " + errorMsg);
                ToastUtil.showToast(mContext, errorMsg);
            }

            @Override
            public void onError(int code, String errorMsg) {
                Timber.e("onError:  " + code + " = " + errorMsg);
                ToastUtil.showToast(mContext, errorMsg);
            }
        };
        FormBody.Builder builder = new FormBody.Builder();

        if (model.getIs_follow() == 0) {
            builder.add("id", model.getId() + "");
            FormBody formBody = builder.build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006,
                    formBody, mContext, responseCallBack);
        } else {
            builder.add("id[0]", model.getId() + "");
            FormBody formBody = builder.build();
            FollowDialog followDialog = new FollowDialog(mContext);
            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007,
                            formBody, mContext, responseCallBack);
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
     * 保存观看记录
     */
    private void httpSetVideoTrace() {
        long time = (long) videoConfig.getCurrentTime();
        // 保存播放记录
        if (time < 3) {
            Timber.d("httpSetVideoTrace: 保存观看记录 时长不够 time = " + time);
            return;
        }
        long currentTime = System.currentTimeMillis() - starTime;
        currentTime = currentTime / 1000;
        if (currentTime < 3) {
            Timber.d("onPause: 保存观看记录 时长不够 time = " + currentTime);
            return;
        }
        if (videoModel != null) {
            videoConfig.setUrl(videoModel.getCover());
            videoConfig.setTitle(videoModel.getTitle());
        }
        videoConfig.setType(1);
        // The local copy is the whole VideoConfig as JSON, stored under LASTPLAY plus the user's
        // sn, so each user keeps a separate last-played entry. type is set to 1 just before.
        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.LASTPLAY + AppModel.getInstance().getUserInfoData().getSn(), JSON.toJSONString(videoConfig));
        // The server record sends the drama id, the 1-based sequence and the position in seconds.
        FormBody formBody = new FormBody.Builder()
                .add("id", videoConfig.getId() + "")
                .add("sequence", videoConfig.getCurrentSequence() + "")
                .add("point", videoConfig.getCurrentTime() + "")
                .build();
        Timber.d("httpSetVideoTrace: id = " + videoConfig.getId() + "  sequence = " + videoConfig.getCurrentSequence() + "  point = " + videoConfig.getCurrentTime());
        OkHttpManager.getInstance().doPost(HttpApi.DETAIL_SET_VIDEO_TRACE, 30009, formBody, mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String data, int requestId) {
                Timber.d("httpSetVideoTrace onSucceed: " + data);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                Timber.e("httpSetVideoTrace onFail:  %d = %s", code, errorMsg);
            }

            @Override
            public void onError(int code, String errorMsg) {
                Timber.e("httpSetVideoTrace onError:  %d = %s", code, errorMsg);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        if (djxWidget != null) {
            djxWidget.getFragment().onPause();
        }
        long currentTime = System.currentTimeMillis() - starTime;
        currentTime = currentTime / 1000;
        bdJson.put("video_play_time", currentTime);
        ConvertSDK.onEventV3("video_play", bdJson.toJSONString());
        Timber.d("play :time " + currentTime);
        // 保存播放记录
        httpSetVideoTrace();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (djxWidget != null) {
            djxWidget.getFragment().onResume();
        }
        starTime = System.currentTimeMillis();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (djxWidget != null) {
            djxWidget.destroy();
        }
        if (adManager != null) {
            adManager.destroy();
        }
        DialogUtils.getDialogUtils().onRecycled();
    }

    @Override
    public void setCurrentItem(int index) {
        djxWidget.setCurrentDramaIndex(index + 1);
    }

    @Override
    public void updateUI() {
        updateFollowStatusUI();
    }

    @Override
    public int getIndex() {
        return videoConfig.getCurrentSequence() - 1;
    }

    @Override
    public void updateVideo(VideoModel videoModel) {
        this.videoModel = videoModel;
        requestDrama(videoModel);
    }

    @Override
    public void setNotifyCallback(NotifyCallback notifyCallback) {
        this.notifyCallback = notifyCallback;
    }

    @Override
    public void checkSpeed(float currentSpeed) {
    }

}
