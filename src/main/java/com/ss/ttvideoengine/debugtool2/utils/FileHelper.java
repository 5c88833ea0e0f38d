/*
 * Appends snapshots of debug rows to a log file in the app's files directory, writing on one
 * background thread. The singleton must get init() with a non-null context first; otherwise
 * saveInfo() returns without calling the listener. saveInfo() checks its state and queues
 * saveFile(), which writes a timestamp line and then one "name:value" line per row. The outcome
 * goes to the listener, and the stream is closed before the busy flag is cleared.
 */
package com.ss.ttvideoengine.debugtool2.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ss.ttvideoengine.debugtool2.provider.DebugInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileHelper {
    private static final String DIR = "engine_debug_info";
    private static final String FILE_NAME = "debug_info.log";
    private static final FileHelper sInstance = new FileHelper();

    private String sDirPath;
    /**
     * This stays "" until the first write starts, so getLogPath() returns "" before then.
     */
    private String sFilePath = "";
    private File mDir;
    private ExecutorService mExecutor;
    /**
     * Volatile because the worker thread sets this flag and saveInfo reads it on the caller's
     * thread.
     */
    private volatile boolean mRunning;
    private FileOutputStream mFos;

    private FileHelper() {

    }

    public static FileHelper getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }
        // The result of mkdirs is ignored here, and saveInfo checks the directory again before
        // writing.
        sDirPath = context.getFilesDir().getAbsolutePath() + File.separator + DIR;
        if (!TextUtils.isEmpty(sDirPath)) {
            mDir = new File(sDirPath);
            mDir.mkdirs();
        }
    }

    public String getLogPath() {
        return sFilePath;
    }

    /**
     * A save skipped because init was never called or a write is running gets no listener call,
     * and the listener must be non-null whenever info is null or the directory cannot be made.
     */
    public synchronized void saveInfo(List<DebugInfo> info, SaveInfoListener listener) {
        if (mDir == null) {
            return;
        }

        // The executor is created lazily, so saveInfo still works after release().
        if (mExecutor == null || mExecutor.isShutdown()) {
            mExecutor = Executors.newSingleThreadExecutor();
        }

        // The flag is set only once the task starts, so a second call made before then still
        // queues a task, which runs after the first on the single thread.
        if (mRunning) {
            return;
        }

        if (info == null) {
            listener.onResult(false);
            return;
        }

        if (!mDir.exists()) {
            if (!mDir.mkdirs()) {
                listener.onResult(false);
                return;
            }
        }
        mExecutor.execute(() -> {
            saveFile(info, listener);
        });

    }

    /**
     * shutdownNow drops queued saves, and their listeners are never called.
     */
    public synchronized void release() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    private void saveFile(List<DebugInfo> info, SaveInfoListener listener) {
        try {
            mRunning = true;
            File file = new File(sDirPath, FILE_NAME);
            sFilePath = file.getAbsolutePath();
            // Append mode makes each save add a new block after earlier ones.
            mFos = new FileOutputStream(file, true);
            String time = Utils.timestamp2Date(System.currentTimeMillis());
            mFos.write(("\n" + time + "\n").getBytes());
            for (DebugInfo i : info) {
                String value = i.getValue();
                if (value == null) {
                    value = "";
                }
                mFos.write((i.getName() + ":" + value + "\n").getBytes());
            }
            // The listener is called on the worker thread, not the caller's.
            listener.onResult(true);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onResult(false);
        } finally {
            if (mFos != null) {
                try {
                    mFos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mFos = null;
            }
            mRunning = false;
        }
    }

    public interface SaveInfoListener {
        void onResult(boolean result);
    }
}
