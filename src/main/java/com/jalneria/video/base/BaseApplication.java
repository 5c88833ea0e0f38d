package com.jalneria.video.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.jalneria.video.bean.AppModel;
import com.jalneria.video.log.MyDebugTree;
import com.jalneria.video.log.ReleaseTree;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveBaseListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import timber.log.Timber;

/**
 * The application: holds the context for the app's static helpers and the WeChat API for the
 * payment calls. The tracking SDKs start only from MainActivity.initSDK, after the agreement.
 */
public class BaseApplication extends Application {
    /**
     * Set in onCreate; getContext and getInstance return null before that.
     */
    private static BaseApplication instance;
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public IWXAPI wxApi;

    static {
        // The lists' pull-to-refresh and load-more need a header and footer; no layout sets one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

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
        // Planted first so that later Timber calls are kept. The debuggable flag picks the debug
        // tree; release builds get ReleaseTree.
        Timber.plant((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? new MyDebugTree() : new ReleaseTree());
        // Registered with WeChat so that the pay and share requests carry the app id.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        wxApi.registerApp(WX_APP_ID);
    }

    /** Umeng analytics and the WeChat sign-in/share platform; MainActivity.initSDK calls it after the agreement. */
    public void initUM() {
        // The third argument is the channel reported with the statistics; the push secret is
        // empty.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "yingyongbao", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(WX_APP_ID, "YOUR_WX_APP_SECRET");
    }

    /**
     * Tencent player licence, from the url and key GuideActivity stored from the server config.
     */
    public void initTxSDK() {
        AppModel appModel = AppModel.getInstance();
        // The listener is set before setLicence so the load result is logged. A failed load is
        // only logged.
        TXLiveBase.setListener(new TXLiveBaseListener() {
            @Override
            public void onLicenceLoaded(int result, String reason) {
                Timber.d("onLicenceLoaded: result = %s, reason = %s", result, reason);
            }
        });
        // Reads the url and key at call time, so call this after GuideActivity has stored them.
        TXLiveBase.getInstance().setLicence(this, appModel.getLicenseURL(), appModel.getLicenseKey());
    }
}
