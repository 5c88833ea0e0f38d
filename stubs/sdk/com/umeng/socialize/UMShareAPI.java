// Stand-in for Umeng social (com.umeng.umsdk:share-core), which no registry here serves: platform
// sign-in and the shares made. A sign-in completes only with the profile that the run or a test set
// through setProfile; with none it is cancelled. Both need UMConfigure.init and the platform's app id.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> PROFILES = new EnumMap<>(SHARE_MEDIA.class);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> shared = new ArrayList<>();
    private final UMWXHandler wxHandler = new UMWXHandler();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The account (keys such as openid, unionid, name, iconurl, gender) a sign-in on the platform returns; null for none. */
    public static synchronized void setProfile(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            PROFILES.remove(platform);
        } else {
            PROFILES.put(platform, new HashMap<>(profile));
        }
    }

    private static synchronized Map<String, String> profile(SHARE_MEDIA platform) {
        Map<String, String> profile = PROFILES.get(platform);
        return profile == null ? null : new HashMap<>(profile);
    }

    private static boolean ready(SHARE_MEDIA platform) {
        return UMConfigure.isInit() && PlatformConfig.getAppId(platform) != null;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        handler.post(() -> {
            Map<String, String> profile = profile(platform);
            if (!ready(platform)) {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("sign-in not set up: " + platform));
            } else if (profile == null) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    /** Keeps a share as "PLATFORM url"; one to a platform that isn't set up goes nowhere. */
    synchronized void keepShare(SHARE_MEDIA platform, String url) {
        if (ready(platform)) {
            shared.add(platform + " " + url);
        }
    }

    public UMWXHandler getWXHandler() {
        return wxHandler;
    }

    /** Drops the answers not yet delivered, as the screen that asked is going away. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
