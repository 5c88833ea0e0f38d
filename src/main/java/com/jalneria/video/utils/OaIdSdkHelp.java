package com.jalneria.video.utils;

import android.content.Context;

import com.bun.miitmdid.OaIdSdk;

/** OAID lookup through the device identifier SDK; a device without an OAID reports an empty one. */
public class OaIdSdkHelp {
    private final AppIdsUpdater updater;

    public OaIdSdkHelp(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        // A null OAID from the SDK is passed on as "", so OnIdsOAID never receives null.
        OaIdSdk.getOaid(context, oaid -> updater.OnIdsOAID(oaid == null ? "" : oaid));
    }

    public interface AppIdsUpdater {
        void OnIdsOAID(String oaid);

        void OnIdsAvalid(String ids);
    }
}
