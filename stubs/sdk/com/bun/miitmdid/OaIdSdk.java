// Stand-in for the device identifier SDK (the MSA "OAID" SDK, com.bun.miitmdid), which no registry
// here serves: the device's OAID, answered on the main thread. This machine has none, so the answer
// is null, unless the run or a test set an OAID through setOaid.
package com.bun.miitmdid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class OaIdSdk {
    private static String oaid;

    private OaIdSdk() {
    }

    public interface Listener {
        void onOaid(String oaid);
    }

    public static synchronized void setOaid(String id) {
        oaid = id;
    }

    public static void getOaid(Context context, Listener listener) {
        String id;
        synchronized (OaIdSdk.class) {
            id = oaid;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onOaid(id));
    }
}
