/*
 * Decides when a preload batch for the entries after the playing one starts and stops, driven by
 * playback events from the playing engine. Config comes from StrategySettings for the scene plus
 * an optional custom config, and supplies the count, size, retry limit and cached-duration
 * thresholds. Only one PreloadSync2 is tracked at a time. Its results feed two records shared
 * across batches: vids preloaded successfully, which are skipped later and keep a batch running
 * when played, and per-vid error counts, which drop a vid once it reaches the retry limit. Every
 * entry point checks it runs on the StrategyManager2 thread.
 */
package com.ss.ttvideoengine.strategy.preload;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.strategy.StrategyManager;
import com.ss.ttvideoengine.strategy.StrategyManager2;
import com.ss.ttvideoengine.strategy.StrategySettings;
import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.ss.ttvideoengine.strategy.utils.BufferCheckUtil2;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class StrategyPreload2 implements BufferCheckUtil2.BufferCheckListener {

    private static final String TAG = "Strategy Preload2";
    private final int mScene;
    /**
     * Vids whose preload succeeded, checked before playing and when building a batch; only a disk
     * cache clean empties it.
     */
    private final Set<String> mPreloadedList = new HashSet<>();
    /**
     * Error results per vid, counted across batches; canceled results do not count.
     */
    private final Map<String, Integer> mPreloadErrorRetryCount = new HashMap<>();
    private final PreloadListener2 mListener;
    /**
     * Set by start() and cleared by stop(); every automatic trigger returns early while it is
     * false.
     */
    private boolean mEnable;
    private final PreloadConfigManager mConfigManager;
    private PreloadSync2 mPreloadSync;
    /**
     * Null means each batch uses PreloadSync2's default factory; a change takes effect at the next
     * batch.
     */
    private PreloadTaskFactory mPreloadTaskFactory;


    /**
     * Reads the scene's settings at once, and updateConfig checks the thread, so construction must
     * happen on the StrategyManager2 thread.
     */
    public StrategyPreload2(int scene, PreloadListener2 listener) {
        mScene = scene;
        mListener = listener;

        mConfigManager = new PreloadConfigManager();
        updateConfig();
    }

    public void setPreloadTaskFactory(PreloadTaskFactory preloadTaskFactory) {
        StrategyManager2.checkThread();
        mPreloadTaskFactory = preloadTaskFactory;
    }

    public void setCustomConfig(StrategyPreloadConfig customConfig) {
        StrategyManager2.checkThread();
        mConfigManager.setCustomConfig(customConfig);
    }

    /**
     * 该项是否预加载成功了
     */
    public boolean isPreloaded(String vid) {
        StrategyManager2.checkThread();
        return mPreloadedList.contains(vid);
    }

    /**
     * 已经重试多次都失败了
     */
    private boolean isPreloadReachMaxErrorRetryCount(String vid) {
        // Example: with a maximum of 2, a vid with two recorded errors is skipped by createItems,
        // while one error still allows another attempt. A vid with no entry is never skipped here.
        StrategyManager2.checkThread();
        int maxErrorRetryCount = mConfigManager.getMaxErrorRetryCount();
        Integer count = mPreloadErrorRetryCount.get(vid);
        return count != null && count >= maxErrorRetryCount;
    }

    public void start() {
        // Calling again while enabled does nothing; otherwise preloading is tried right away from
        // the entry after the current play index.
        StrategyManager2.checkThread();
        if (mEnable) {
            return;
        }
        mEnable = true;

        // do start
        TTVideoEngineLog.d(TAG, "start");
        tryPreload(getPlayingEngine(), "StrategyStart");
    }

    public void stop() {
        StrategyManager2.checkThread();
        if (!mEnable) {
            return;
        }
        // Disabling first means no later buffer or cache event restarts preloading.
        mEnable = false;

        // do stop
        TTVideoEngineLog.d(TAG, "stop");
        stopPreload("StrategyStop");
    }

    /**
     * Preloading is stopped when the list was replaced or first filled, not when sources were
     * appended to it.
     */
    public void playlistUpdated(boolean appended) {
        StrategyManager2.checkThread();
        if (!appended) {
            stopPreload("PlaylistUpdated");
        }
    }

    public void updateConfig() {
        StrategyManager2.checkThread();
        JSONObject preload = StrategySettings.getInstance().getPreload(mScene);
        mConfigManager.setSettingsConfig(preload);
    }

    public void mdlCleanCache() {
        StrategyManager2.checkThread();
        // 缓存被清理了，所有预加载的都失效了
        mPreloadedList.clear();
        // Error counts are reset too, so vids that had reached the limit become eligible again.
        mPreloadErrorRetryCount.clear();
        stopPreload("DiskCacheClean");
    }

    public void engineRenderStart(TTVideoEngine engine) {
    }

    public void enginePlay(TTVideoEngine engine) {
        StrategyManager2.checkThread();
        // A vid that was already preloaded lets the running batch continue; playing anything else
        // stops it.
        if (isPreloaded(engine.getVideoID())) {
            // had preloaded, do not stop
            return;
        }
        TTVideoEngineLog.d(TAG, String.format("enginePlay %d %s %s", StrategyManager.instance().getPlayIndex(), engine.getVideoID(), engine));
        stopPreload("PlayerPlay");
    }

    public void onBufferStart(TTVideoEngine engine, int isAudio, int isFirst, int extra) {
        StrategyManager2.checkThread();
        if (!mEnable) {
            return;
        }

        if (isFirst == 0) {
            // do not check buffer seek
            return;
        }

        if (isAudio != 0) {
            return;
        }

        if (!isPlayingEngine(engine)) {
            return;
        }
        if (engine.getPlaybackState() == 0) {
            return;
        }

        // Only a first, video-track buffering of the playing engine in a nonzero playback state
        // reaches here, and it stops any running batch.
        TTVideoEngineLog.d(TAG, String.format("onBufferStart %d %s %s", StrategyManager.instance().getPlayIndex(), engine.getVideoID(), engine));
        stopPreload("PlayerBufferStart");
    }

    @Override
    public void onDiskCacheEnd(TTVideoEngine engine) {
        StrategyManager2.checkThread();
        if (!mEnable) {
            return;
        }
        if (!isPlayingEngine(engine)) {
            return;
        }
        tryPreload(engine, "DiskCacheEnd");
    }

    @Override
    public void onPlayerCacheEnd(TTVideoEngine engine) {
        StrategyManager2.checkThread();
        if (!mEnable) {
            return;
        }
        if (!isPlayingEngine(engine)) {
            return;
        }
        tryPreload(engine, "PlayerCacheEnd");
    }

    @Override
    public void onPlayerCacheSizeUpdate(TTVideoEngine engine, long aCacheDuration) {
        StrategyManager2.checkThread();
        if (!mEnable) {
            return;
        }

        if (!isPlayingEngine(engine)) {
            return;
        }

        // Works as a two-threshold switch on the cached duration, with both limits scaled by 1000
        // to its unit. Example: a stop limit of 3 and a start limit of 10 stop a running batch
        // below 3000, start one above 10000 and change nothing from 3000 to 10000.
        int stopBufferLimit = mConfigManager.getStopBufferLimit();
        if (isPreloading() && aCacheDuration < stopBufferLimit * 1000L) {
            TTVideoEngineLog.d(TAG, String.format("onPlayerCacheSizeUpdate %s %s %s %d",
                    StrategyManager.instance().getPlayIndex(), engine.getVideoID(), engine, aCacheDuration));
            stopPreload("PlayerCacheDangerous");
            return;
        }

        int startBufferLimit = mConfigManager.getStartBufferLimit();
        if (!isPreloading() && aCacheDuration > startBufferLimit * 1000L) {
            // Calls createItems and startPreload directly; the enabled and not-preloading checks
            // tryPreload makes have already passed above.
            List<PreloadVideoItem> items = createItems(StrategyManager.instance().getPlayIndex() + 1);
            if (items == null || items.isEmpty()) {
                return;
            }
            TTVideoEngineLog.d(TAG, String.format("onPlayerCacheSizeUpdate %s %s %s %d",
                    StrategyManager.instance().getPlayIndex(), engine.getVideoID(), engine, aCacheDuration));
            startPreload(items, "PlayerCacheSafe");
        }
    }

    public void startPreload(int index) {
        StrategyManager2.checkThread();
        tryPreload(index, "UserInvokeDirectly");
    }

    private void tryPreload(TTVideoEngine engine, String triggerReason) {
        if (engine == null || !isPlayingEngine(engine)) {
            return;
        }

        // The batch starts from the entry after the current play index.
        tryPreload(StrategyManager.instance().getPlayIndex() + 1, triggerReason);

    }

    private void tryPreload(int index, String triggerReason) {
        if (!mEnable) {
            return;
        }

        if (isPreloading()) {
            return;
        }

        List<PreloadVideoItem> items = createItems(index);
        if (items == null || items.isEmpty()) {
            return;
        }
        startPreload(items, triggerReason);
    }

    /**
     * Takes up to the configured count of entries starting at index, clipped at the list end, and
     * drops null entries, preloaded vids and vids at the error limit; each item keeps its playlist
     * index. Example: 10 sources, index 8 and count 3 give end 9, so at most entries 8 and 9.
     * Returns null, never an empty list, when index is out of range or nothing is left; a count of
     * 0 or less also yields null.
     */
    private List<PreloadVideoItem> createItems(int index) {
        List<StrategySource> source = StrategyManager.instance().getSource();
        if (source.isEmpty()) {
            return null;
        }
        if (index < 0 || index > source.size() - 1) {
            return null;
        }
        List<PreloadVideoItem> items = null;
        int count = mConfigManager.getCount();
        int end = Math.min(source.size() - 1, index + count - 1);
        for (int i = index; i <= end; ++i) {
            StrategySource item = source.get(i);
            if (item == null) {
                continue;
            }
            if (isPreloaded(item.vid())) {
                continue;
            }
            if (isPreloadReachMaxErrorRetryCount(item.vid())) {
                continue;
            }
            if (items == null) {
                items = new ArrayList<>(count);
            }
            items.add(new PreloadVideoItem(i, item));
        }
        return items;
    }

    private void startPreload(List<PreloadVideoItem> items, String triggerReason) {
        if (isPreloading()) {
            return;
        }
        TTVideoEngineLog.d(TAG, "startPreload " + PreloadVideoItem.indexes(items) + " trigger reason:" + triggerReason);
        int sizeInKb = mConfigManager.getSize();
        // The trigger reason travels into the batch and its log lines.
        mPreloadSync = new PreloadSync2(items, mPreloadTaskFactory, sizeInKb, triggerReason);
        // The wrapper records outcomes before forwarding them: success adds the vid to the
        // preloaded set, error bumps its count, and canceled changes neither. It stays attached
        // after stopPreload drops the batch, so results that still arrive are recorded.
        mPreloadSync.setListener(new PreloadListener2() {
            @Override
            public void onPreloadItemResult(PreloadVideoItem item, int resultState) {
                StrategyManager2.checkThread();
                if (resultState == PreloadSync2.STATE_RESULT_SUCCESS) {
                    mPreloadedList.add(item.source.vid());
                } else if (resultState == PreloadSync2.STATE_RESULT_ERROR) {
                    Integer count = mPreloadErrorRetryCount.get(item.source.vid());
                    int newCount = count != null ? count + 1 : 1;
                    mPreloadErrorRetryCount.put(item.source.vid(), newCount);
                }
                if (mListener != null) {
                    mListener.onPreloadItemResult(item, resultState);
                }
            }

            @Override
            public void onPreloadDone() {
                StrategyManager2.checkThread();
                TTVideoEngineLog.d(TAG, "onPreloadDone " + PreloadVideoItem.indexes(items) + " " + triggerReason);
                if (mListener != null) {
                    mListener.onPreloadDone();
                }
            }
        });

        mPreloadSync.start();
    }

    /**
     * Does nothing unless a batch is running. Clearing the reference right after stop turns
     * isPreloading false at once, so a new batch may start while the stopped one's in-flight task
     * is still reporting.
     */
    private void stopPreload(String triggerReason) {
        if (!isPreloading()) {
            return;
        }
        if (mPreloadSync == null) {
            return;
        }
        TTVideoEngineLog.d(TAG, "stopPreload trigger reason:" + triggerReason);
        mPreloadSync.stop(triggerReason);
        mPreloadSync = null;
    }

    /**
     * A finished batch stays referenced but counts as not preloading, so the next trigger can
     * replace it.
     */
    private boolean isPreloading() {
        return mPreloadSync != null && !mPreloadSync.isDone();
    }

    private boolean isPlayingEngine(TTVideoEngine engine) {
        return engine == StrategyManager.instance().getPlayEngine();
    }

    private TTVideoEngine getPlayingEngine() {
        return StrategyManager.instance().getPlayEngine();
    }
}
