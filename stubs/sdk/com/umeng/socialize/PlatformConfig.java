// Stand-in for Umeng social (com.umeng.umsdk:share-core), which no registry here serves: the
// platform app ids set at start-up.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public final class PlatformConfig {
    private static final Map<SHARE_MEDIA, String> APP_IDS = new EnumMap<>(SHARE_MEDIA.class);

    private PlatformConfig() {
    }

    /**
     * Drops the secret, which Umeng keeps beside the id.
     */
    public static synchronized void setWeixin(String appId, String appSecret) {
        APP_IDS.put(SHARE_MEDIA.WEIXIN, appId);
        APP_IDS.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
    }

    public static synchronized String getAppId(SHARE_MEDIA platform) {
        return APP_IDS.get(platform);
    }
}
