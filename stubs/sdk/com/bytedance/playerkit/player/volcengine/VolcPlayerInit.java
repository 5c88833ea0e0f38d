// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// start-up. It keeps the config; the licence check is refused as a licence server stand-in must
// (no licence file or key is made or read), so every player made afterwards refuses to play.
package com.bytedance.playerkit.player.volcengine;

import android.util.Log;

public class VolcPlayerInit {
    private static VolcPlayerInitConfig config;

    public static void config(VolcPlayerInitConfig c) {
        config = c;
    }

    public static void initSync() {
        Log.w("VolcPlayerInit", "licence refused: " + (config == null || config.appInfo == null ? null : config.appInfo.licenseUri));
    }

    /** The updater the app configured, or null. */
    public static VolcConfigUpdater configUpdater() {
        return config == null ? null : config.configUpdater;
    }
}
