package com.jalneria.video.base;

import android.app.Application;
import android.content.Context;

import com.jalneria.video.log.MyDebugTree;
import com.jalneria.video.log.ReleaseTree;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timber.log.Timber;

/**
 * The application: holds the context for the app's static helpers and the WeChat API for the
 * payment calls. The tracking SDKs start only from MainActivity.initSDK, after the agreement.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public IWXAPI wxApi;

    public static Context getContext() {
        return instance;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Timber.plant((getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? new MyDebugTree() : new ReleaseTree());
        wxApi = WXAPIFactory.createWXAPI(this, null);
    }
}
