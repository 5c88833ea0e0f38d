package com.jalneria.video.utils;

import android.content.Context;

/** OAID lookup; no OAID provider is in this build, so it reports an empty OAID. */
public class OaIdSdkHelp {
    private final AppIdsUpdater updater;

    public OaIdSdkHelp(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        updater.OnIdsOAID("");
    }

    public interface AppIdsUpdater {
        void OnIdsOAID(String oaid);

        void OnIdsAvalid(String ids);
    }
}
