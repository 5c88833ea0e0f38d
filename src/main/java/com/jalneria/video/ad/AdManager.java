/*
 * Drives TTAdSdk ads for the video screens: it preloads and shows rewarded videos, loads banners,
 * draw-feed and feed ads, shows a splash ad, and shows a bottom sheet that offers to unlock
 * episodes by watching an ad, with a countdown that triggers the ad by itself. Ad unit ids come
 * from the first entry of each list in AppModel's CSJ configuration, except preloading, which
 * sends every rewarded id. Results go back through RewardCallback, RenderBannerCallback,
 * RenderFeedCallback and DialogCallback. The dialog, its view and its timer are shared state that
 * lives until cancel or onRecycle clears it. The activity is held weakly, and onRecycle should
 * come last because it clears that reference.
 */
package com.jalneria.video.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalneria.video.R;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.model.CsjAdModel;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.utils.DisplayUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.DialogUtils;
import com.jalneria.video.weight.RoundCircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 广告
 */
public class AdManager {

    private final String TAG = "AdManager_123";
    /**
     * Held weakly so the manager does not keep the activity alive. onRecycle clears it, and after
     * that every activity.get() call here returns null.
     */
    private WeakReference<Activity> activity;

    /**
     * Inflated together with dialogAD and reused while dialogAD is non-null. Its listeners, texts
     * and cover are bound again on every initBottomDialogAD call.
     */
    View bottomSheetView;
    BottomSheetDialog dialogAD;
    /**
     * Countdown of the dialog currently shown. A new one is created each time the dialog is shown,
     * and it is cancelled by a tap on ll_bottom, by cancel or by onRecycle.
     */
    CountDownTimer countDownTimer;
    //激励广告回调是否获得了激励
    private boolean isRewardArrived = false;
    //解锁集数
    private int unlockNum = 5;
    //倒计时时间
    private int countdownTime = 5;

    private int type = 1;

    /**
     * 设置解锁集数
     *
     * @param unlockNum
     */
    public void setUnlockNum(int unlockNum) {
        // Read when the next reward AdSlot is built and when the dialog title is formatted, so set
        // it before those calls.
        this.unlockNum = unlockNum;
    }


    /**
     * 设置倒计时时间
     *
     * @param countdownTime
     */
    public void setCountdownTime(int countdownTime) {
        // Value in seconds. The two-argument constructor replaces the default of 5 with the
        // configured delay, and a later call here overrides that again.
        this.countdownTime = countdownTime;
    }


    public AdManager(Activity activitys) {
        // Keeps the field defaults: countdown 5 seconds, unlock count 5, type 1.
        this.activity = new WeakReference<>(activitys);
    }


    /**
     * @param activitys
     * @param type
     */
    public AdManager(Activity activitys, int type) {
        this.activity = new WeakReference<>(activitys);
        this.type = type;
        // The configured ad delay replaces the default countdown only when a video config exists.
        // Otherwise the countdown stays at 5.
        AppModel.VideoConfig video = AppModel.getInstance().getVideo();
        Timber.d("AdManager: " + JSON.toJSONString(video));
        if (video != null) {
            countdownTime = video.getAd_delay_time();
        }

    }

    /**
     * Shared by rewarded videos and the splash ad. The splash path uses only onError and
     * adClose(false).
     */
    public interface RewardCallback {
        void adStart();

        void adClose(boolean isArrived);

        void onShow(MediationAdEcpmInfo showEcpm);

        void onError();

        void onRewardArrived(boolean isArrived);
    }

    /**
     * 预加载广告
     */
    public void mediationPreloadAds(Activity activity) {
        // Unlike loadIncentiveAd, preloading sends every rewarded ad id in the configuration, not
        // just the first.
        Timber.d("开始广告预加载: ");
        //从配置中获取广告id
        List<CsjAdModel> stimulate = AppModel.getInstance().getCsjadBeans().getStimulate();
        Timber.d("loadCustomAds: appId=" + AppModel.getInstance().getCsjadBeans().getApp_id());

        List<String> codeIdList = new ArrayList<>();
        // A missing or empty list shows a toast on the held activity, not on the parameter, and
        // nothing is preloaded.
        if (stimulate == null || stimulate.size() == 0) {
            ToastUtil.showToast(this.activity.get(), "获取配置失败...");
            return;
        }
        for (CsjAdModel ad : stimulate) {
            String adId = ad.getAd_id();
            codeIdList.add(adId);
            Timber.d("loadCustomAds: adId=" + adId);
        }

        // No code id is set on this slot, because the ids travel in codeIdList. The reward amount
        // is whatever unlockNum holds at the time of this call.
        AdSlot adSlot = new AdSlot.Builder()
                .setOrientation(1) //竖屏
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setRewardName("集，免广告")
                .setRewardAmount(unlockNum)
                .build();

        // Any exception from the SDK is logged and swallowed, so the caller gets no signal that
        // preloading failed.
        try {
            MediationPreloadRequestInfo mediationPreloadRequestInfo = new
                    MediationPreloadRequestInfo(7, adSlot, codeIdList);
            List<IMediationPreloadRequestInfo> preloadRequestInfoList = new
                    ArrayList<>();
            preloadRequestInfoList.add(mediationPreloadRequestInfo);
            TTAdSdk.getMediationManager().preload(activity, preloadRequestInfoList,
                    2, 2);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.d(e, "mediationPreloadAds: " + e.getMessage());
        }
    }


    /**
     * 加载激励视频广告
     */
    public void loadIncentiveAd(Activity activity, RewardCallback rewardCallback) {

        // If the activity is null, finishing or destroyed, the method returns without calling any
        // callback.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            //从配置中获取广告id
            if (!AdSDK.getInstance().isStart()) {
                // The SDK has not been started, so the caller is told through onError before any
                // config is read.
                rewardCallback.onError();
                return;
            }
            List<CsjAdModel> stimulate = AppModel.getInstance().getCsjadBeans().getStimulate();
            // A missing config only shows a toast. Neither adStart nor onError is called, so a
            // caller waiting on a callback hears nothing.
            if (stimulate == null || stimulate.size() == 0) {
                ToastUtil.showToast(activity, "获取配置失败...");
                return;
            }
            // Only the first configured rewarded id is loaded.
            String adId = stimulate.get(0).getAd_id();
            Timber.d("loadCustomAds: appId=" + AppModel.getInstance().getCsjadBeans().getApp_id());
            Timber.d("loadCustomAds: adId=" + adId);
            // adStart fires before the request is sent, so a caller can receive adStart followed
            // by onError when loading fails.
            rewardCallback.adStart();
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setOrientation(1) //竖屏
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setRewardName("集，免广告")
                    .setRewardAmount(unlockNum)
                    .build();

            try {
                // A new native loader is created for each request. The listener runs later, after
                // this method has already returned.
                TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Timber.d("onError: code = " + code + " errorMsg = " + message);
                        // The SDK error code and message reach only the log. The caller gets a
                        // bare onError.
                        if (rewardCallback != null) {
                            rewardCallback.onError();
                        }
                    }


                    @Override
                    //广告加载成功
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        //获取广告ecpm信息
                        MediationRewardManager mediationManager = ad.getMediationManager();
                        // The eCPM is read once at load time, and that same object is later handed
                        // to onShow.
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        // The check uses the held weak activity, not the parameter. After
                        // onRecycle clears the reference, every loaded ad is destroyed here and
                        // never shown.
                        if (isActivityInvalid()) { //页面已销毁，无法执行广告展示逻辑，释放资源，丢弃广告
                            //释放所有资源
                            mediationManager.destroy();
                            return;
                        }
                        Timber.d("onRewardVideoCached: MediationAdEcpmInfo = " + JSON.toJSONString(showEcpm));
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                Timber.d("onAdShow: ");
                                rewardCallback.onShow(showEcpm);
                                // Reset on each showing, so the flag reflects only this ad until
                                // onRewardArrived sets it.
                                isRewardArrived = false;
                            }


                            //广告关闭
                            @Override
                            public void onAdClose() {
                                Timber.d("onAdClose: ");
                                // Reports whether a reward arrived, then releases the mediation
                                // manager. The ad cannot be used after this.
                                rewardCallback.adClose(isRewardArrived);
                                //释放所有资源
                                mediationManager.destroy();
                            }

                            //视频播放完成
                            @Override
                            public void onVideoComplete() {
                                // Video completion also reports adClose, so a callback can receive
                                // adClose twice for one showing: once on completion and once on
                                // close.
                                rewardCallback.adClose(isRewardArrived);
                            }

                            @Override
                            public void onVideoError() {
                                Timber.d("onVideoError: ");
                                // A playback error sends onError and then adClose(false), whatever
                                // the reward flag holds.
                                rewardCallback.onError();
                                rewardCallback.adClose(false);
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                            }

                            @Override
                            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                Timber.d("onRewardArrived: " + isRewardValid);
                                // Stored so that a later close, completion or skip reports the
                                // same result to adClose.
                                isRewardArrived = isRewardValid;
                                rewardCallback.onRewardArrived(isRewardValid);
                            }

                            //视频跳过
                            @Override
                            public void onSkippedVideo() {
                                Timber.d("onSkippedVideo: " + isRewardArrived);
                                // Skipping reports whatever reward state has arrived so far.
                                rewardCallback.adClose(isRewardArrived);
                            }

                            @Override
                            public void onAdVideoBarClick() {
                            }
                        });
                        //展示广告
                        ad.showRewardVideoAd(activity);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        Timber.d("onRewardVideoCached: ");
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                        Timber.d("onRewardVideoCached 1: ");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Timber.d(e, "loadIncentiveAd: " + e.getMessage());
            }
        }
    }

    /**
     * type is "dismiss" when the close icon is tapped, and "ad" when the bottom bar is tapped or
     * the countdown ends.
     */
    public interface DialogCallback {
        void onClick(String type);
    }


    public void showAdDialog(String videoCover, DialogCallback callback) {
        // Every dialog event forwards its tag and then calls cancel, which dismisses and drops the
        // dialog, so the next call inflates a fresh one.
        initBottomDialogAD(activity.get(), videoCover, unlockNum, countdownTime, (view, position, tag) -> {
            if (callback != null) {
                callback.onClick((String) tag);
            }
            cancel();
        });
    }


    /**
     * On first use this builds a bottom sheet that cannot be cancelled. On every call it shows the
     * sheet, binds the close icon, cover, bottom bar and title again, and starts a new countdown.
     */
    public void initBottomDialogAD(Context context, String videoCover, int adNum, int countdownTime, DialogUtils.onClickListener listener) {
        if (dialogAD == null) {
            // Inflated with no parent. The BottomSheetDialog supplies the container through
            // setContentView.
            bottomSheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_video_ad, null);
            dialogAD = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            dialogAD.setContentView(bottomSheetView);
            // With back and outside taps disabled, the sheet is left only through the close icon,
            // the bottom bar or the end of the countdown.
            dialogAD.setCancelable(false);
            dialogAD.setCanceledOnTouchOutside(false);
        }
        dialogAD.show();

        bottomSheetView.findViewById(R.id.icon_close).setOnClickListener(v -> {
            // Passes position 1 and tag "dismiss". showAdDialog forwards only the tag.
            listener.onClick(v, 1, "dismiss");
        });
        GlideUtils.loadImage(context, videoCover, (RoundCircleImageView) bottomSheetView.findViewById(R.id.ivCover), 8);
        LinearLayout ll_bottom = bottomSheetView.findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown first, so onFinish cannot fire a second "ad" event after the
                // tap.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                listener.onClick(v, ll_bottom.getId(), "ad");
            }
        });
        ((TextView) bottomSheetView.findViewById(R.id.tv_top)).setText(String.format("看广告免费解锁%d集", adNum));
        TextView tv_bottom = bottomSheetView.findViewById(R.id.tv_bottom);
        // For example, countdownTime 5 gives 5000 ms with a tick every 1000 ms. The tick text uses
        // integer division, so 4999 ms remaining shows 4.
        countDownTimer = new CountDownTimer(countdownTime * 1000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                tv_bottom.setText(String.format("%d秒之后自动解锁", millisUntilFinished / 1000));
                Timber.d("onTick: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the listener gets the same "ad" tag a tap would give,
                // with tv_bottom as the view.
                listener.onClick(tv_bottom, tv_bottom.getId(), "ad");
            }
        }.start();

    }

    /**
     * 加载Banner广告
     */
    public void showLoadBannerAd(FrameLayout mBannerContainer, RenderBannerCallback callback) {

        // A null container, a missing list or a null first entry returns with no callback. A
        // disabled entry (status not 1) reports onClose(null) instead.
        if (mBannerContainer == null) return;
        List<CsjAdModel> banner = AppModel.getInstance().getCsjadBeans().getBanner();
        if (banner == null || banner.isEmpty()) return;
        CsjAdModel csjAdModel = banner.get(0);
        if (csjAdModel == null) return;
        if (csjAdModel.getStatus() != 1) {
            callback.onClose(null);
            return;
        }
        String adId = csjAdModel.getAd_id();
        Timber.d("showLoadBannerAd: adId=" + adId);

        // Screen width in pixels. Utility.px2dp converts it to dp for the express view size, while
        // the image size takes the pixel width minus 100.
        int weight = SystemTools.getWeight(activity.get());
        float px2dp = Utility.px2dp(activity.get(), weight);
        int weight1 = Utility.dp2px(activity.get(), 600);
        Timber.d("showLoadBannerAd: weight = " + weight1 + " weight1 = " + weight);
        // 88 dp in pixels, used for the image size. The express height is passed as 88 dp
        // directly.
        int height = Utility.dp2px(activity.get(), 88);
        Timber.d("showLoadBannerAd: height = " + height);
        AdSlot adSlot1 = new AdSlot.Builder()
                .setImageAcceptedSize(weight - 100, height)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(px2dp, 88)
                .setAdCount(1)
                .setCodeId(adId)
                .build();

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity.get());
        mTTAdNative.loadBannerExpressAd(adSlot1, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Banner load failures are only logged. The callback is not told.
                Timber.d("banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    Timber.d("banner load success, but list is null");
                } else {
                    Timber.d("banner load success");
                    TTNativeExpressAd ad = ads.get(0);
                    // The slot asks for one ad, and only the first of the returned list is used.
                    initBannerView(mBannerContainer, ad, callback);
                }
            }
        });
    }

    /**
     * 加载展示
     *
     * @param mBannerAd
     */
    private void initBannerView(FrameLayout mBannerContainer, TTNativeExpressAd mBannerAd, RenderBannerCallback callback) {
        // Guards against a null ad before any listener is attached.
        if (mBannerAd == null) {
            Timber.d("请先加载广告或等待广告加载完毕后再展示广告");
            return;
        }
        //设置广告互动监听回调
        mBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

            }
        });
        //设置dislike弹窗
        mBannerAd.setDislikeCallback(activity.get(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                    mBannerContainer.setVisibility(View.GONE);
                    mBannerAd.destroy();
                    callback.onClose(mBannerAd);

                }
                Timber.d("banner closed");
            }


            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {
            }
        });

        // Dislike reporting is registered each time a banner is set up.
        mBannerAd.uploadDislikeEvent("mediation_dislike_event");

        // 展示广告
        View expressAdView = mBannerAd.getExpressAdView();
        // The container's content is replaced and onStarShow fires only when the SDK returns a
        // view. Otherwise the caller gets no callback.
        if (expressAdView != null && mBannerContainer != null) {
            mBannerContainer.removeAllViews();
            mBannerContainer.addView(expressAdView);
            mBannerContainer.setVisibility(View.VISIBLE);
            callback.onStarShow(mBannerAd);
        }
    }

    /**
     * onRenderSuccess carries the raw ad objects. onRenderViewSuccess carries the rendered views,
     * sent only once every ad in the list has rendered.
     */
    public interface RenderFeedCallback<T> {
        public void onRenderFail(String msg);

        public void onRenderSuccess(List<T> list);

        public void onRenderViewSuccess(List<View> list);
    }

    /**
     * 信息流
     */
    public void initDrawFeedAd(Context context, RenderFeedCallback<TTDrawFeedAd> renderFeedCallback) {
        // Uses the draw_flow config, not the banner list, despite the variable name.
        List<CsjAdModel> banner = AppModel.getInstance().getCsjadBeans().getDraw_flow();
        if (banner == null || banner.size() == 0) {
            ToastUtil.showToast(this.activity.get(), "获取配置失败...");
            return;
        }
        String adId = banner.get(0).getAd_id();
        Timber.d("initDrawFeedAd: adId=" + adId);
        // Height is the screen height minus 90 dp. For example, if dip2px yields 270 px, a 2340 px
        // screen gives 2070.
        int height = SystemTools.getHeight(context) - DisplayUtils.dip2px(context, 90);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(SystemTools.getWeight(context), height)
                .setAdCount(1)
                .build();
        //请求广告
        TTAdSdk.getAdManager().createAdNative(context).loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                Timber.d("加载广告失败，%s == %s", errorCode, errorMsg);
                renderFeedCallback.onRenderFail(String.format("加载广告失败，%s == %s", errorCode + "", errorMsg));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // Assumes the SDK passes a non-null list. An empty list is reported as a render
                // failure.
                if (ads.size() <= 0) {
                    renderFeedCallback.onRenderFail("加载广告失败，list size is null ");
                } else {
                    // Raw ads are reported before rendering starts, so callers get onRenderSuccess
                    // first and possibly onRenderViewSuccess later.
                    renderFeedCallback.onRenderSuccess(ads);
                    List<View> adViews = new ArrayList<>();
                    for (int i = 0; i < ads.size(); i++) {
                        TTFeedAd ad = ads.get(i);
                        ad.uploadDislikeEvent("mediation_dislike_event");
                        MediationNativeManager mediationManager = ad.getMediationManager();
                        if (mediationManager != null && mediationManager.isExpress()) {
                            // isSuc is not checked, so every render callback counts toward the
                            // total. If any ad is self-rendered, the count never reaches
                            // ads.size() and onRenderViewSuccess never fires.
                            ad.setExpressRenderListener((view, width, height1, isSuc) -> {

                                Timber.d("feed express render success");
                                if (ad != null) {
                                    View adView = ad.getAdView();
                                    // Detached from any previous parent, because ViewGroup.addView
                                    // throws if the child already has a parent.
                                    removeFromParent(adView);
                                    adViews.add(adView);
                                    if (adViews.size() == ads.size()) {
                                        renderFeedCallback.onRenderViewSuccess(adViews);
                                    }
                                }
                            });
                            ad.render();
                        } else if (mediationManager != null && !mediationManager.isExpress()) {
                            Timber.d("自渲染广告返回的是广告素材，开发者自己将其渲染成view");
                        }
                    }
                }
            }

        });


    }

    /**
     * 信息流
     */
    public void initFeedAd(Context context, RenderFeedCallback<TTFeedAd> renderFeedCallback) {
        List<CsjAdModel> message_flow = AppModel.getInstance().getCsjadBeans().getMessage_flow();
        if (message_flow == null || message_flow.size() == 0) {
            ToastUtil.showToast(this.activity.get(), "获取配置失败...");
            return;
        }
        String adId = message_flow.get(0).getAd_id();
        // Same as the draw feed, but it reserves 60 dp instead of 90 and does not log the id.
        int height = SystemTools.getHeight(context) - DisplayUtils.dip2px(context, 60);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(SystemTools.getWeight(context), height)
                .setAdCount(1)
                .build();
        //请求广告
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                renderFeedCallback.onRenderFail(String.format("加载广告失败，%s == %s", errorCode + "", errorMsg));
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Unlike the draw feed, onRenderSuccess is sent only for self-rendered ads, once
                // per such ad, and each time with the whole list.
                if (ads.size() <= 0) {
                    renderFeedCallback.onRenderFail("加载广告失败，list size is null ");
                } else {
                    List<View> adViews = new ArrayList<>();
                    for (int i = 0; i < ads.size(); i++) {
                        TTFeedAd ad = ads.get(i);
                        ad.uploadDislikeEvent("mediation_dislike_event");
                        MediationNativeManager mediationManager = ad.getMediationManager();
                        if (mediationManager != null && mediationManager.isExpress()) {
                            ad.setExpressRenderListener((view, width, height1, isSuc) -> {

                                Timber.d("feed express render success");
                                if (ad != null) {
                                    View adView = ad.getAdView();
                                    removeFromParent(adView);
                                    adViews.add(adView);
                                    if (adViews.size() == ads.size()) {
                                        renderFeedCallback.onRenderViewSuccess(adViews);
                                    }
                                }
                            });
                            ad.render();
                        } else if (mediationManager != null && !mediationManager.isExpress()) {
                            Timber.d("自渲染广告返回的是广告素材，开发者自己将其渲染成view");
                            renderFeedCallback.onRenderSuccess(ads);
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing for a null view or for a parent that is not a ViewGroup.
     */
    public void removeFromParent(View adView) {
        if (adView != null) {
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
        }
    }

    /**
     * The SDK is initialised and started before each splash load. If starting fails, this is only
     * logged and splashCallback hears nothing.
     */
    public void showSplashAd(FrameLayout mSplashContainer, RewardCallback splashCallback) {
        AdSDK.getInstance().initCSJSDK();
        AdSDK.getInstance().startAD((suc, msg) -> {
            if (suc) {
                initSplashAd(mSplashContainer,splashCallback);
            } else {
                Timber.d("开屏广告 初始化sdk失败 ");
            }
        });

    }


    /**
     * 开屏广告
     */
    public void initSplashAd(FrameLayout mSplashContainer, RewardCallback splashCallback) {
        Timber.d("开屏广告 initSplashAd ");
        // Null if onRecycle has already cleared the reference.
        Context context = activity.get();
        List<CsjAdModel> open_screen = AppModel.getInstance().getCsjadBeans().getOpen_screen();
        // A missing splash config returns silently, without calling splashCallback.
        if (open_screen == null || open_screen.size() == 0) {
            return;
        }
        String adId = open_screen.get(0).getAd_id();
        Timber.d("开屏广告id = " + adId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(SystemTools.getWeight(context), SystemTools.getHeight(context))
                .build();
        // Load timeout in milliseconds, given to loadSplashAd and also passed on to the private
        // showSplashAd.
        int time = 3500;
        //请求广告
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Timber.d("onSplashLoadSuccess: 开屏广告");
                showSplashAd(mSplashContainer, csjSplashAd,splashCallback,time); //展示开屏广告
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Timber.e("onSplashLoadFail: 开屏广告 " + error.getCode() + "  " + error.getMsg());
                // Load failures and render failures both report through onError.
                splashCallback.onError();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Timber.d("onSplashRenderSuccess: 开屏广告");

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Timber.e("onSplashRenderFail: 开屏广告 " + error.getCode() + "  " + error.getMsg());
                splashCallback.onError();
            }
        }, time);
    }

    /**
     * Private overload, told apart from the public showSplashAd by its parameters. It attaches the
     * view as soon as loading succeeds.
     */
    private void showSplashAd(FrameLayout mSplashContainer, CSJSplashAd ad,RewardCallback splashCallback,int timeout) {
        CSJSplashAd csjSplashAd = (CSJSplashAd) ad;
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Timber.d("onSplashAdShow: 开屏广告");

            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Timber.d("onSplashAdClick: 开屏广告");

            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Timber.d("onSplashAdClose: 开屏广告");
                // A splash never grants a reward, so close always reports false, and then the
                // container is emptied.
                splashCallback.adClose(false);
                mSplashContainer.removeAllViews();

            }
        });
        // Any earlier content of the container is replaced by the splash view.
        View mSplashView = csjSplashAd.getSplashView();
        mSplashContainer.removeAllViews();
        mSplashContainer.addView(mSplashView);

    }

    /**
     * onClose receives null when the banner is disabled in config, or the destroyed ad when the
     * user dislikes it.
     */
    public interface RenderBannerCallback {
        public void onClose(TTNativeExpressAd ad);

        public void onStarShow(TTNativeExpressAd ad);
    }


    /**
     * 校验Activity
     *
     * @return
     */
    private boolean isActivityInvalid() {
        // Treats a cleared reference like a finishing or destroyed activity.
        Activity activity = this.activity.get();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Dismisses and drops the dialog and timer so the next showAdDialog rebuilds both. Calling it
     * again does nothing more.
     */
    public void cancel() {
        if (dialogAD != null) {
            dialogAD.dismiss();
            dialogAD = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void destroy() {

    }

    /**
     * Does what cancel does, and also clears the weak activity and the inflated view. Call it
     * last, because later calls get a null activity.
     */
    public void onRecycle() {
        if (dialogAD != null) {
            dialogAD.dismiss();
            dialogAD = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (activity != null) {
            activity.clear();
        }
        if (bottomSheetView != null) {
            bottomSheetView = null;
        }

    }
}
