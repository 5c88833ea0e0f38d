// Stand-in for Umeng social (com.umeng.umsdk:share-core), which no registry here serves: its log.
package com.umeng.socialize.utils;

import android.util.Log;

public final class SLog {
    private static final String TAG = "umengsocial";

    private SLog() {
    }

    public static void I(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
