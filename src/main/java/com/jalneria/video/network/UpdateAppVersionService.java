/*
 * Downloads an app update through the system DownloadManager, reports progress to a listener and
 * opens the package installer once the file is complete. onBind starts the download only for a url
 * extra that begins with "http". Each change seen by the content observer starts a 200 ms poll on
 * a single-thread executor, which reads the download row and sends its byte counts to
 * downLoadHandler. When the row reports success and the local file is an existing .apk, polling
 * stops and the installer opens through a FileProvider URI.
 */
package com.jalneria.video.network;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.jalneria.video.R;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UpdateAppVersionService extends Service {

    DownloadManager manager;
    private String url;
    private long downloadId;
    private DownloadBinder binder;
    private DownloadChangeObserver downloadObserver;
    private OnProgressListener onProgressListener;

    private ScheduledExecutorService scheduledExecutorService;

    public final static float UNBIND_SERVICE = 2;

    public final static int HANDLE_DOWNLOAD = 1;

    /**
     * Runs on the looper of the thread that creates the service. arg1 is bytes so far and arg2 the
     * total, which is -1 until known, so progress goes out only once the total is positive: 512 of
     * 2048 bytes gives 0.25.
     */
    public Handler downLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (onProgressListener != null && HANDLE_DOWNLOAD == msg.what) {
                if (msg.arg1 >= 0 && msg.arg2 > 0) {
                    onProgressListener.onProgress(msg.arg1 / (float) msg.arg2);
                }
            }
        }
    };

    /**
     * Without a usable url nothing is enqueued, yet the binder is still returned, so a listener
     * attached then receives no progress.
     */
    @Override
    public IBinder onBind(Intent intent) {
        url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
            initDownManager();
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must exist before onBind, which returns it.
        binder = new DownloadBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
        close();
    }

    public class DownloadBinder extends Binder {
        public UpdateAppVersionService getService() {
            return UpdateAppVersionService.this;
        }
    }

    /**
     * The observer is registered before enqueue so that the first change of the new download is
     * seen; any exception is only printed, and downloadId is then left unset.
     */
    private void initDownManager() {
        try {
            manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            downloadObserver = new DownloadChangeObserver();
            registerContentObserver();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            //允许下载的网路
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            //在系统下载列表中可见
            request.setVisibleInDownloadsUi(true);
            // Clears a file left at this fixed path by an earlier download before the new one
            // targets it.
            File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "yinghe.apk");
            if (file.exists()) { file.delete(); }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "yinghe.apk");
            //通知栏中显示的描述
            request.setDescription(getString(R.string.app_name) + "新版本下载");
            //下载中和下载完成后都在通知栏显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //类型为apk
            request.setMimeType("application/vnd.android.package-archive");
            //允许被媒体扫描
            request.allowScanningByMediaScanner();
            // Every later progress query filters on this id.
            downloadId = manager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerContentObserver() {
        // 注册监听下载进度
        if (null != downloadObserver)
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, downloadObserver);
    }

    private class DownloadChangeObserver extends ContentObserver {

        /**
         * The polling executor is created together with the observer, so it exists only after
         * initDownManager has run.
         */
        public DownloadChangeObserver() {
            super(downLoadHandler);
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            try {
                // Polls at once and then every 200 ms. Once close() has shut the executor down,
                // scheduling is rejected, and the error is only printed.
                scheduledExecutorService.scheduleAtFixedRate(progressRunnable, 0, 200, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };


    private void updateProgress() {
        int[] bytesAndStatus = getBytesAndStatus(downloadId);
        downLoadHandler.sendMessage(downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }

    private int[] getBytesAndStatus(long downloadId) {
        // Returned unchanged when no row matches: -1 bytes and -1 total, which the handler
        // ignores, and status 0.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = manager.query(query);
            if (c != null && c.moveToFirst()) {
                //已经下载的字节数
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总需下载的字节数
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //下载状态
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Completion is detected inside the poll, so the first poll that sees
                // STATUS_SUCCESSFUL triggers the install.
                if (bytesAndStatus[2] == DownloadManager.STATUS_SUCCESSFUL) {
                    downComplete(query);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * Opens a second cursor for the local URI. close() runs before the installer opens, so polling
     * and queued progress messages stop first.
     */
    private void downComplete(DownloadManager.Query query) {
        Cursor c = manager.query(query);
        if (c.moveToFirst()) {
            String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String filePath;
            if (uriString != null) {
                filePath = Uri.parse(uriString).getPath();
            } else {
                filePath = null;
            }
            if (filePath != null && new File(filePath).exists() && filePath.endsWith(".apk")) {
                close();
                installApk(getBaseContext(), new File(filePath));
            }
        }
        c.close();
    }


    private void close() {
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }

        if (downLoadHandler != null) {
            downLoadHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * NEW_TASK is required to start an activity from a service context, and the grant lets the
     * installer read the content URI. getUriForFile throws if no provider with the authority
     * package name plus ".fileprovider" covers the file.
     */
    private void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String authority = context.getPackageName();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(context, authority + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public interface OnProgressListener {
        void onProgress(float progress);
    }

}
