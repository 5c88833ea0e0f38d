// Stand-in for the Volcengine VOD scene kit (com.bytedance.volc.vod.scenekit), which no registry here serves:
// its settings start-up. No settings screen is offered here, so no setting event ever comes.
package com.bytedance.volc.vod.scenekit;

import android.content.Context;

import com.bytedance.volc.vod.settingskit.SettingItem;

public class VideoSettings {
    public static void init(Context context, SettingItem.OnEventListener listener) {
    }
}
