/*
 * Sets up the video player SDK and builds signed request headers for playback. init turns off the
 * player's logging and assertions and registers a config updater that sets the 403 source-refresh
 * flag on each media source. It also attaches the app's URL refresh fetcher factory, initializes
 * video settings with an empty listener and finishes with initSync. startHsPlay takes the header
 * map from HeaderManager and has initHttpMap write four headers into it. These are a stored sign,
 * a seconds timestamp, a signature derived from that timestamp and a JSON block of device fields.
 */
package com.jalneria.video.sdk;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.volcengine.VolcConfig;
import com.bytedance.playerkit.player.volcengine.VolcConfigUpdater;
import com.bytedance.playerkit.player.volcengine.VolcPlayerInit;
import com.bytedance.playerkit.player.volcengine.VolcPlayerInitConfig;
import com.bytedance.playerkit.utils.Asserts;
import com.bytedance.playerkit.utils.L;
import com.bytedance.volc.vod.scenekit.VideoSettings;
import com.bytedance.volc.vod.settingskit.SettingItem;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.config.Config;
import com.jalneria.video.config.Constants;
import com.jalneria.video.ui.play4.hsplayer.AppUrlRefreshFetcher;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SHA256Utils;
import com.jalneria.video.utils.SystemTools;
import com.zh.base.net.header.HeaderManager;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class HSVideoSDK {
    private static final String LICENSE_URI = "assets:///YOUR_LICENSE_FILE.lic";
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_NAME = "heyingjuhcang";
    private static final String APP_VERSION = "1.1.6";
    /**
     * Derived by joining the fixed prefix to APP_NAME.
     */
    private static final String APP_CHANNEL = "VOLCVod" + APP_NAME;

    public static void init(Context context){
        L.ENABLE_LOG = false;
        Asserts.DEBUG = false;

        // The player hands each media source to this updater, which changes only that source's own
        // VolcConfig object.
        VolcConfigUpdater volcConfigUpdater = new VolcConfigUpdater() {
            @Override
            public void updateVolcConfig(MediaSource mediaSource) {
                VolcConfig config = VolcConfig.get(mediaSource);
                config.enable403SourceRefreshStrategy = true;
                Timber.d("updateVolcConfig: %s", config);
            }
        };

        // The whole configuration, including the updater and fetcher factory, is handed over here,
        // before initSync runs as the last step of init.
        VolcPlayerInit.config(new VolcPlayerInitConfig.Builder()
                .setContext(context)
                .setAppInfo(new VolcPlayerInitConfig.AppInfo.Builder()
                        .setAppId(APP_ID)
                        .setAppName(APP_NAME)
                        .setAppChannel(APP_CHANNEL)
                        .setAppVersion(APP_VERSION)
                        .setLicenseUri(LICENSE_URI)
                        .setEnableInitAppLog(false)
                        .build())
                .setConfigUpdater(volcConfigUpdater)
                .setUrlRefreshFetcherFactory(new AppUrlRefreshFetcher.Factory())
                .build());

        // The listener body is empty, so events from setting items have no effect.
        VideoSettings.init(context, new SettingItem.OnEventListener() {
            @Override
            public void onEvent(int i, Context context, SettingItem settingItem, RecyclerView.ViewHolder viewHolder) {
            }
        });

        VolcPlayerInit.initSync();
    }


    public static void startHsPlay(Context context, String url) {
        // The headers are written into the map HeaderManager returns, so that map itself holds the
        // new values afterwards.
        Map<String, String> sourceHeaders = HeaderManager.getInstance().getHeaders();
        initHttpMap(context, sourceHeaders);
    }
    public static void initHttpMap(Context context, Map<String, String> sourceHeaders) {
        // Falls back to an empty string when no sign has been stored.
        String sign = PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.SIGIN,"");
        // Unix seconds as text, for example 1700000000123 ms becomes "1700000000". The same string
        // is both signed and sent as Timestamp, so the two always match within one call.
        String timestamp = ((System.currentTimeMillis() / 1000) + "");
        String signature = SHA256Utils.generateSignature(timestamp);
        Map<String, String> headermap = new HashMap<>();
        headermap.put("X-Common-Params", getHeader());
        headermap.put("sign", sign);
        headermap.put("Timestamp", timestamp);
        headermap.put("Authorization", signature);
        Config.getOpenNewApi();
        // putAll overwrites any existing entries under these four keys and leaves all other
        // headers in place.
        sourceHeaders.putAll(headermap);
    }
    /**
     * Builds the X-Common-Params JSON from the app version, device fields read from preferences
     * (each empty when unset), and fixed platform and channel values.
     */
    private static String getHeader() {
        JSONObject object = new JSONObject();
        object.put("Version", SystemTools.getAppVersion(BaseApplication.getContext()));
        object.put("model", PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.MODEL,""));
        object.put("brand", PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.BRAND,""));
        object.put("idfa", PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.IDFA,""));
        object.put("DeviceId", PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ANDROID,""));
        object.put("PlatForm", "Android");
        object.put("channel", "yingyongbao");
        return object.toString();
    }
}
