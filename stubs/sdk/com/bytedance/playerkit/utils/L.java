// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// its debug log.
package com.bytedance.playerkit.utils;

import android.util.Log;

import java.util.Arrays;

public class L {
    public static boolean ENABLE_LOG = true;

    public static void d(Object o, String method, Object... args) {
        if (ENABLE_LOG) Log.d(o.getClass().getSimpleName(), method + " " + Arrays.toString(args));
    }
}
