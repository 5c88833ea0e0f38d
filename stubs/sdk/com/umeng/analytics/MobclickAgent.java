// Stand-in for Umeng analytics (MobclickAgent of com.umeng.umsdk:asms), which no registry here
// serves. It sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    /** Called before the app kills its process; this stand-in queues no events, so none are lost. */
    public static void onKillProcess(Context context) {
    }
}
