// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry here serves:
// the preload manager. The stand-in player keeps no cache, so each task that is not stopped first
// reports an error on the main thread.
package com.tencent.rtmp.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class TXVodPreloadManager {
    private static TXVodPreloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<Integer> tasks = new HashSet<>();
    private int lastId;

    public static synchronized TXVodPreloadManager getInstance(Context context) {
        if (instance == null) instance = new TXVodPreloadManager();
        return instance;
    }

    public int startPreload(String url, float preloadSizeMB, long preferredResolution, ITXVodPreloadListener listener) {
        int id = ++lastId;
        tasks.add(id);
        main.post(() -> {
            if (tasks.remove(id)) listener.onError(id, url, -1, "no preload cache");
        });
        return id;
    }

    public void stopPreload(int taskId) {
        tasks.remove(taskId);
    }
}
