/*
 * Keeps one shared AdSDK that initialises the ad SDK with the app id held in AppModel, then starts
 * it and reports the outcome through StartCallback. startCSJSDK is the usual entry point: it runs
 * init at most once through the isInit guard, then asks the SDK to start on every call. isStart
 * becomes true only after a successful start, and nothing here sets it back to false.
 */
package com.jalneria.video.ad;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;

import timber.log.Timber;

/**
 * 穿山甲广告SDK：用配置 csj 的 app_id 初始化，启动结果在主线程回调
 */
public class AdSDK {

    private static final AdSDK instance = new AdSDK();
    /**
     * Set only by initialize. Calling initialize directly runs the SDK's init again even when this
     * flag is already true.
     */
    private boolean isInit = false;
    private boolean isStart = false;

    public interface StartCallback {
        void onComplete(boolean isSuccess, String resultInfo);
    }

    public static AdSDK getInstance() {
        return instance;
    }

    /**
     * 配置更新后初始化
     */
    public void initialize() {
        // AppModel must already hold the ad config. If getCsjadBeans returns null, this line
        // throws a NullPointerException.
        String appId = AppModel.getInstance().getCsjadBeans().getApp_id();
        Timber.d("initialize: appId=" + appId);
        TTAdSdk.init(BaseApplication.getContext(), appId);
        isInit = true;
    }

    /**
     * 未初始化时初始化
     */
    public void initCSJSDK() {
        if (!isInit) {
            initialize();
        }
    }

    public void startCSJSDK(StartCallback callback) {
        // Init has to run before start. Calling startAD on its own assumes some earlier call has
        // already initialised the SDK.
        initCSJSDK();
        startAD(callback);
    }

    public void startAD(StartCallback callback) {
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                isStart = true;
                callback.onComplete(true, "穿山甲SDK启动成功");
            }

            @Override
            public void fail(int code, String msg) {
                // The failure text is the prefix followed by code and msg, each after a space.
                // Code 10 with msg "x" ends in ": 10 x". isStart is left unchanged.
                callback.onComplete(false, "穿山甲SDK启动失败: " + code + " " + msg);
            }
        });
    }

    public boolean isStart() {
        return isStart;
    }
}
