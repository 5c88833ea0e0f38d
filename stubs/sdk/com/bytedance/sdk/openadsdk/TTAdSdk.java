// Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk), which no registry
// here serves: init with an app id, start (answered on the main thread), the ad manager and the
// mediation preload. No ad server: loads are answered by the stand-in ads in this package.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bykv.vk.component.ttvideo.AppInfo;
import com.bytedance.sdk.openadsdk.mediation.IMediationManager;

public final class TTAdSdk {
    private static String appId;
    private static boolean started;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, String id) {
        appId = id;
        AppInfo.mContext = context.getApplicationContext();
    }

    /** Starts once init has given an app id; the answer comes on the main thread. */
    public static void start(Callback callback) {
        post(() -> {
            if (appId == null || appId.isEmpty()) {
                callback.fail(4000, "no app id: init first");
            } else {
                started = true;
                callback.success();
            }
        });
    }

    static boolean isStarted() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** Preloading has no effect here: the stand-in ads are made when loaded. */
    public static IMediationManager getMediationManager() {
        return (activity, requests, parallelNum, requestIntervalS) -> {
        };
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
