// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), which no registry here serves: the
// licence setup. Like a licence server that knows no licence, it refuses every one: it reports
// failure to the listener and stores no licence file or key.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static TXLiveBaseListener listener;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setListener(TXLiveBaseListener l) {
        listener = l;
    }

    public void setLicence(Context context, String url, String key) {
        Log.w("TXLiveBase", "licence refused: " + url);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLicenceLoaded(-1, "licence refused");
        });
    }
}
