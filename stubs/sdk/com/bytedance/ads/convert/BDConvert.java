// Stand-in for the Ocean Engine conversion SDK (com.bytedance.ads.convert), which no registry here
// serves: its start. Events are kept by ConvertReportHelper and sent nowhere.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;

import org.json.JSONObject;

public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();
    private BDConvertConfig config;

    private BDConvert() {
    }

    public synchronized void init(Context context, BDConvertConfig config, Activity activity) {
        this.config = config;
        if (config.isAutoSendLaunchEvent()) {
            ConvertReportHelper.onEventV3("launch_app", new JSONObject());
        }
    }

    /** The settings it was started with, or null before init. */
    public synchronized BDConvertConfig getConfig() {
        return config;
    }
}
