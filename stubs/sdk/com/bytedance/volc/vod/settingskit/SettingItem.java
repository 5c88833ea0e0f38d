// Stand-in for the Volcengine VOD settings kit (com.bytedance.volc.vod.settingskit), which no
// registry here serves: a setting row and the listener for its events.
package com.bytedance.volc.vod.settingskit;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class SettingItem {
    public interface OnEventListener {
        void onEvent(int eventType, Context context, SettingItem item, RecyclerView.ViewHolder holder);
    }
}
