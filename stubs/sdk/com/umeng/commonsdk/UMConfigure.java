// Stand-in for Umeng's common SDK (UMConfigure of com.umeng.umsdk:common), which no registry here
// serves: the start call after the privacy agreement, which the social stand-in waits for.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;

    private UMConfigure() {
    }

    public static synchronized void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
    }

    public static synchronized boolean isInit() {
        return appKey != null && !appKey.isEmpty();
    }
}
