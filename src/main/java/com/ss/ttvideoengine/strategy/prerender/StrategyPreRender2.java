/*
 * Pre-renders the playlist item after the one playing, in a separate engine, so a later switch can
 * reuse an engine that is already prepared. Start, playlist updates, render start, cache-end and
 * cache-size callbacks, preload success and surface-holder arrival all lead into tryPreRender. It
 * passes only while the strategy is enabled, the engine is still the play engine and a cache-ready
 * engine is recorded. It then builds the next item and, per item, waits for preload and a surface
 * if those checks are on, and finally creates and prepares an engine stored in mPreRenderEngines
 * by vid. stopPreRender clears the waiting state and releases stored engines except the one passed
 * in. Most entry points call StrategyManager2.checkThread, so this state is meant to be touched
 * from that strategy thread.
 */
package com.ss.ttvideoengine.strategy.prerender;

import android.content.Context;
import android.view.Surface;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.strategy.StrategyManager;
import com.ss.ttvideoengine.strategy.StrategyManager2;
import com.ss.ttvideoengine.strategy.StrategySettings;
import com.ss.ttvideoengine.strategy.preload.PreloadVideoItem;
import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.ss.ttvideoengine.strategy.utils.BufferCheckUtil2;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class StrategyPreRender2 implements BufferCheckUtil2.BufferCheckListener {

    private static final String TAG = "Strategy PreRender2";

    /**
     * Key for the start-buffer threshold, in seconds, that updateConfig reads from the scene's
     * pre-render JSON.
     */
    private static final String START_BUFFER_LIMIT = "start_buffer_limit";
    private static final String STOP_BUFFER_LIMIT = "stop_buffer_limit";
    private static final String COUNT = "count";

    /**
     * Holders are held weakly and keyed by vid; tryPreRender treats a cleared reference the same
     * as a missing entry and waits for a new holder.
     */
    private static final ConcurrentHashMap<String, WeakReference<PreRenderSurfaceHolder>> sSurfaceHolders = new ConcurrentHashMap<>(); // Shared by all strategy instances.

    private final int mScene;
    private final PreRenderEngineFactory mFactory;
    /**
     * Seconds; onPlayerCacheSizeUpdate multiplies it by 1000 before comparing, so the default 14
     * becomes a 14000 threshold.
     */
    private int mStartBufferLimitInS = 14;
    /**
     * Gates every tryPreRender call; only start and stop change it.
     */
    private boolean mEnable;

    /**
     * Pre-render engines keyed by vid; an entry whose engine is already released counts as absent
     * in tryPreRender and is replaced.
     */
    private final ConcurrentHashMap<String, TTVideoEngine> mPreRenderEngines = new ConcurrentHashMap<>();
    /**
     * Vids that stopped at the preload check; onPreloadItemSuccess retries pre-render only for a
     * vid found here.
     */
    private final List<String> mWaitPreloads = new ArrayList<>();
    /**
     * Vids that stopped because no surface holder was set; setPreRenderSurfaceHolder retries only
     * for a vid found here.
     */
    private final List<String> mWaitSurfaceHolders = new ArrayList<>();

    /**
     * When true, tryPreRender releases the other engines itself; playlistUpdated and enginePlay
     * then skip stopPreRender, and getPreRenderEngine keeps unprepared engines.
     */
    private boolean mEnableReleasePreRenderEngineInstanceByLRU;

    /**
     * Play engine that reached a cache-ready point; tryPreRender does nothing while it is null,
     * and callbacks skip an engine already recorded so one engine triggers once.
     */
    private TTVideoEngine mCacheReadyEngine;

    /**
     * When true, getPreRenderEngine leaves a prepared engine in the map; when false the map drops
     * it on hand-out.
     */
    @Deprecated
    private boolean mControlEngineRelease = true;
    private boolean mEnableStartPreRenderWithPreloadedCheck = true; // default true
    /**
     * When set in non-LRU mode, playlistUpdated keeps the pre-render engines if the update arrives
     * while the player is preparing.
     */
    @Deprecated
    private boolean mEnableOptPreRenderOnSourceUpdate = false; // only used when enableReleasePreRenderEngineInstanceByLRU is false
    private boolean mEnablePreRenderSurfaceHolder = false;

    /**
     * updateConfig runs here and calls checkThread, so construction must happen on the strategy
     * thread.
     */
    public StrategyPreRender2(final int scene, final PreRenderEngineFactory factory) {
        mScene = scene;
        mFactory = factory;
        updateConfig();
    }

    /**
     * A missing scene JSON keeps the current limit, while a JSON without the key resets it to 14.
     */
    public void updateConfig() {
        StrategyManager2.checkThread();
        JSONObject preRenderJSON = StrategySettings.getInstance().getPreRender(mScene);
        TTVideoEngineLog.d(TAG, "updateConfig " + preRenderJSON);
        if (preRenderJSON == null) return;

        int bufferLimitInS = preRenderJSON.optInt(START_BUFFER_LIMIT, 14);
        this.mStartBufferLimitInS = bufferLimitInS;
    }

    /**
     * Repeated calls are ignored; the first attempt does nothing until a cache-ready engine has
     * been recorded.
     */
    public void start() {
        StrategyManager2.checkThread();
        if (mEnable) return;
        mEnable = true;
        TTVideoEngineLog.d(TAG, "start");
        tryPreRender(StrategyManager.instance().getPlayEngine(), "StrategyStart");
    }

    /**
     * Passing null to stopPreRender means no engine matches in releaseEngines, so every stored
     * engine is released.
     */
    public void stop() {
        StrategyManager2.checkThread();
        if (!mEnable) return;
        TTVideoEngineLog.d(TAG, "stop");
        mEnable = false;
        stopPreRender(null, "StrategyStop");
    }

    /**
     * In non-LRU mode stale engines are dropped first (unless the opt flag is on and a prepare is
     * underway), then pre-render is retried with the new list.
     */
    public void playlistUpdated(boolean isInPrepare) {
        StrategyManager2.checkThread();
        if (!mEnableReleasePreRenderEngineInstanceByLRU) { // engines are released in tryPreRender if set true
            if (mEnableOptPreRenderOnSourceUpdate) {
                if (!isInPrepare) {
                    stopPreRender(StrategyManager.instance().getPlayEngine(), "PlaylistUpdated");
                }
            } else {
                stopPreRender(StrategyManager.instance().getPlayEngine(), "PlaylistUpdated");
            }
        }
        tryPreRender(StrategyManager.instance().getPlayEngine(), "PlaylistUpdated");
    }

    /**
     * The engine argument is only logged; the current play engine is what stopPreRender spares, so
     * a pre-rendered engine already promoted to play survives.
     */
    public void enginePlay(TTVideoEngine engine) {
        StrategyManager2.checkThread();
        if (!mEnableReleasePreRenderEngineInstanceByLRU) { // engines are released in tryPreRender if set true
            TTVideoEngineLog.d(TAG, String.format("enginePlay %d %s %s", StrategyManager.instance().getPlayIndex(), engine.getVideoID(), engine));
            stopPreRender(StrategyManager.instance().getPlayEngine(), "PlayerPlay");
        }
    }

    /**
     * Render start of the play engine counts as cache-ready and opens the gate in tryPreRender.
     */
    public void engineRenderStart(TTVideoEngine engine) {
        StrategyManager2.checkThread();
        if (engine != StrategyManager.instance().getPlayEngine()) return;
        if (mCacheReadyEngine == engine) return;
        mCacheReadyEngine = engine;
        tryPreRender(mCacheReadyEngine, "PlayerRenderStart");
    }

    @Override
    public void onDiskCacheEnd(TTVideoEngine engine) {
        StrategyManager2.checkThread();
        if (engine != StrategyManager.instance().getPlayEngine()) return;
        if (mCacheReadyEngine == engine) return;
        TTVideoEngineLog.d(TAG, String.format("onDiskCacheEnd %s %s %s", StrategyManager.instance().getPlayIndex(), engine.getVideoID(), engine));
        mCacheReadyEngine = engine;
        tryPreRender(mCacheReadyEngine, "DiskCacheEnd");
    }

    @Override
    public void onPlayerCacheEnd(TTVideoEngine engine) {
        StrategyManager2.checkThread();
        if (engine != StrategyManager.instance().getPlayEngine()) return;
        if (mCacheReadyEngine == engine) return;
        TTVideoEngineLog.d(TAG, String.format("onPlayerCacheEnd %s %s %s", StrategyManager.instance().getPlayIndex(), engine.getVideoID(), engine));
        mCacheReadyEngine = engine;
        tryPreRender(mCacheReadyEngine, "PlayerCacheEnd");
    }

    @Override
    public void onPlayerCacheSizeUpdate(TTVideoEngine engine, long cacheSize) {
        StrategyManager2.checkThread();
        if (engine == null) return;
        if (engine != StrategyManager.instance().getPlayEngine()) return;
        if (mCacheReadyEngine == engine) return;
        if (cacheSize > (mStartBufferLimitInS * 1000L)) {
            TTVideoEngineLog.d(TAG, String.format("onPlayerCacheSizeUpdate %s %s %s %d", StrategyManager.instance().getPlayIndex(), engine.getVideoID(), engine, cacheSize));
            mCacheReadyEngine = engine;
            tryPreRender(mCacheReadyEngine, "PlayerCacheSafe");
        }
    }

    /**
     * Returns an engine only if it exists, is not released and is prepared; in non-LRU mode an
     * unprepared engine is also released and removed, so the next tryPreRender builds a fresh one.
     */
    public TTVideoEngine getPreRenderEngine(final String videoId) {
        final TTVideoEngine preRenderEngine = mPreRenderEngines.get(videoId);
        if (preRenderEngine == null || preRenderEngine.isReleased()) {
            TTVideoEngineLog.d(TAG, String.format("getPreRenderEngine %s null", videoId));
            return null;
        }

        if (preRenderEngine.isPrepared()) {
            TTVideoEngineLog.d(TAG, String.format("getPreRenderEngine %s %s", videoId, preRenderEngine));
            if (!mControlEngineRelease) {
                mPreRenderEngines.remove(videoId);
            }
            return preRenderEngine;
        } else {
            TTVideoEngineLog.d(TAG, String.format("getPreRenderEngine %s not prepared yet!", videoId));
            if (!mEnableReleasePreRenderEngineInstanceByLRU) {
                preRenderEngine.releaseAsync();
                mPreRenderEngines.remove(videoId);
            }
            return null;
        }
    }

    /**
     * Unlike getPreRenderEngine, the entry always leaves the map, and an unprepared engine is
     * always released, regardless of mode.
     */
    public TTVideoEngine removePreRenderEngine(final String videoId) {
        final TTVideoEngine preRenderEngine = mPreRenderEngines.remove(videoId);
        if (preRenderEngine == null || preRenderEngine.isReleased()) {
            TTVideoEngineLog.d(TAG, String.format("removePreRenderEngine %s null", videoId));
            return null;
        }

        if (preRenderEngine.isPrepared()) {
            TTVideoEngineLog.d(TAG, String.format("removePreRenderEngine %s %s ready", videoId, preRenderEngine));
            return preRenderEngine;
        } else {
            TTVideoEngineLog.d(TAG, String.format("removePreRenderEngine %s %s preparing", videoId, preRenderEngine));
            preRenderEngine.releaseAsync();
            return null;
        }
    }

    /**
     * Only a vid that previously waited for preload causes a retry; other preload results are
     * ignored.
     */
    public void onPreloadItemSuccess(final PreloadVideoItem item) {
        StrategyManager2.checkThread();
        if (mEnableStartPreRenderWithPreloadedCheck && mWaitPreloads.contains(item.source.vid())) {
            TTVideoEngineLog.d(TAG, "onPreloadSuccess " + item);
            tryPreRender(StrategyManager.instance().getPlayEngine(), "PreloadSuccess");
        }
    }

    /**
     * With the holder feature off, the holder is not stored at all, so enabling it later needs the
     * holder set again.
     */
    public void setPreRenderSurfaceHolder(final String vid, final PreRenderSurfaceHolder surfaceHolder) {
        StrategyManager2.checkThread();
        if (mEnablePreRenderSurfaceHolder) {
            sSurfaceHolders.put(vid, new WeakReference<>(surfaceHolder));
            if (mWaitSurfaceHolders.contains(vid)) {
                TTVideoEngineLog.d(TAG, "setPreRenderSurfaceHolder " + vid);
                tryPreRender(StrategyManager.instance().getPlayEngine(), "PreRenderSurfaceHolderReady");
            }
        }
    }

    public void controlEngineRelease(boolean isControlled) {
        StrategyManager2.checkThread();
        mControlEngineRelease = isControlled;
    }

    public void enableOptPreRenderOnSourceUpdate(boolean enable) {
        StrategyManager2.checkThread();
        mEnableOptPreRenderOnSourceUpdate = enable;
    }

    public void enableStartPreRenderWithPreloadedCheck(boolean enable) {
        StrategyManager2.checkThread();
        mEnableStartPreRenderWithPreloadedCheck = enable;
    }

    public void enableReleasePreRenderEngineInstanceByLRU(boolean enable) {
        StrategyManager2.checkThread();
        mEnableReleasePreRenderEngineInstanceByLRU = enable;
    }

    public void enablePreRenderSurfaceHolder(boolean enable) {
        StrategyManager2.checkThread();
        mEnablePreRenderSurfaceHolder = enable;
    }

    /**
     * Checks run in order: enabled, engine still the play engine, application context present,
     * cache-ready engine set, next item present; any failure returns without side effects.
     */
    private void tryPreRender(final TTVideoEngine engine, final String reason) {
        if (!mEnable) return;
        if (engine == null || engine != StrategyManager.instance().getPlayEngine()) {
            TTVideoEngineLog.d(TAG, "tryPreRender returned. engine changed!");
            return;
        }

        final Context context = engine.getContext();
        final Context appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            TTVideoEngineLog.d(TAG, "tryPreRender returned. context is null");
            return;
        }

        if (mCacheReadyEngine == null) {
            TTVideoEngineLog.d(TAG, "tryPreRender returned. player cache is not ready!");
            return;
        }

        final int playIndex = StrategyManager.instance().getPlayIndex();
        final List<PreloadVideoItem> items = createItems(playIndex);
        if (items == null || items.isEmpty()) {
            TTVideoEngineLog.d(TAG, "tryPreRender returned. playlist end");
            return;
        }

        // createItems yields at most one item, the entry right after the play index.
        for (final PreloadVideoItem item : items) {
            TTVideoEngineLog.d(TAG, String.format("tryPreRender %s current play index %s %s", item, playIndex, reason));

            final String vid = item.source.vid();
            final TTVideoEngine preRenderEngine = mPreRenderEngines.get(vid); // exist check
            if (preRenderEngine != null && !preRenderEngine.isReleased()) {
                TTVideoEngineLog.d(TAG, String.format("tryPreRender %s returned. already exist %s", item, preRenderEngine));
                continue;
            }

            // In LRU mode older engines are released before the preload and surface checks, so
            // they are dropped even when this item ends up waiting.
            if (mEnableReleasePreRenderEngineInstanceByLRU) {
                releaseEngines(engine, reason);
            }

            // A vid not yet preloaded is queued for onPreloadItemSuccess; once preloaded it leaves
            // the waiting list.
            if (mEnableStartPreRenderWithPreloadedCheck && !StrategyManager2.instance().isPreloaded(vid)) {
                TTVideoEngineLog.d(TAG, "tryPreRender " + item + " returned. preload not ready");
                mWaitPreloads.add(vid);
                continue;
            } else {
                mWaitPreloads.remove(vid);
            }

            // Without a live holder the vid is queued for setPreRenderSurfaceHolder instead of
            // pre-rendering off-screen.
            if (mEnablePreRenderSurfaceHolder) {
                final WeakReference<PreRenderSurfaceHolder> weakReference = sSurfaceHolders.get(vid);
                final PreRenderSurfaceHolder holder = weakReference == null ? null : weakReference.get();
                if (holder == null) {
                    TTVideoEngineLog.d(TAG, "tryPreRender " + item + " returned. prerender surface holder is null!");
                    mWaitSurfaceHolders.add(vid);
                    continue;
                } else {
                    mWaitSurfaceHolders.remove(vid);
                }

                if (holder.getSurface() == null) {
                    TTVideoEngineLog.d(TAG, "tryPreRender " + item + " returned. prerender surface is null!");
                    // The listener re-posts to the strategy handler with the captured engine, so a
                    // retry after the play engine has changed is dropped by the engine check
                    // above.
                    holder.setSurfaceListener(new PreRenderSurfaceHolder.SurfaceListener() {
                        @Override
                        public void onSurfaceAvailable(final Surface surface, final int width, final int height) {
                            StrategyManager2.instance().handler().post(() -> {
                                tryPreRender(engine, "SurfaceReady");
                            });
                        }
                    });
                    continue;
                }

                startPreRender(appContext, item, holder, reason);
            } else {
                startPreRender(appContext, item, null, reason);
            }
        }
    }

    /**
     * The engine is stored under the item's vid only after prepare has been called, replacing any
     * released entry for that vid.
     */
    private void startPreRender(final Context context, final PreloadVideoItem item, final PreRenderSurfaceHolder holder, final String reason) {
        final long start = System.currentTimeMillis();
        final TTVideoEngine videoEngine = createEngine(context, item, reason);
        TTVideoEngineLog.d(TAG, String.format("startPreRender %s %s. trigger reason:%s", item, videoEngine, reason));

        // The callback only logs timings from the start of this call; it detaches itself on render
        // start, on error, or once a state change finds the engine released.
        videoEngine.addVideoEngineCallback(new VideoEngineCallback() {
            @Override
            public void onPrepared(TTVideoEngine ttVideoEngine) {
                final long time = System.currentTimeMillis() - start;
                TTVideoEngineLog.d(TAG, String.format("onPlayerPrepared %s %s. time:%s", item, ttVideoEngine, time));
            }

            @Override
            public void onReadyForDisplay(TTVideoEngine ttVideoEngine) {
                final long time = System.currentTimeMillis() - start;
                TTVideoEngineLog.d(TAG, String.format("onReadyForDisplay %s %s. time:%s", item, videoEngine, time));
            }

            @Override
            public void onRenderStart(TTVideoEngine ttVideoEngine) {
                videoEngine.removeVideoEngineCallback(this);
                TTVideoEngineLog.d(TAG, String.format("onPlayerRenderStart %s %s.", item, videoEngine));
            }

            @Override
            public void onError(com.ss.ttvideoengine.utils.Error error) {
                videoEngine.removeVideoEngineCallback(this);
                TTVideoEngineLog.d(TAG, String.format("onPlayerError %s %s. %s", item, videoEngine, error.toString()));
            }

            @Override
            public void onPlaybackStateChanged(TTVideoEngine ttVideoEngine, int playbackState) {
                if (videoEngine.isReleased()) {
                    videoEngine.removeVideoEngineCallback(this);
                    TTVideoEngineLog.d(TAG, String.format("onPlayerReleased %s %s.", item, videoEngine));
                }
            }
        });

        // The surface is set and the holder bound before prepare so the first frame can render
        // onto the holder's surface.
        if (holder != null) {
            videoEngine.setSurface(holder.getSurface());
            holder.bindVideoEngine(item.source, videoEngine);
        }

        videoEngine.prepare();
        mPreRenderEngines.put(item.source.vid(), videoEngine);
    }

    /**
     * The factory gets the first chance; if it returns null, an engine is built here with the
     * item's strategy source and the factory is told about it. The same options and reason feature
     * are then applied to both kinds.
     */
    private TTVideoEngine createEngine(final Context context, final PreloadVideoItem item, final String reason) {
        TTVideoEngine engine = mFactory.createPreRenderEngine(item.source);
        if (engine != null) { // outside created
            TTVideoEngineLog.d(TAG, String.format("createEngine outside %s %s", item, engine));
        } else { // inner created
            engine = new TTVideoEngine(context, 0);
            TTVideoEngineLog.w(TAG, String.format("createEngine inner(deprecated) %s %s", item, engine));
            engine.setStrategySource(item.source);
            mFactory.onPreRenderEngineCreated(engine, item.source);
        }

        engine.setIntOption(100, 0);
        engine.setAutoRangeRead(2, 512 * 1000);
        engine.getLogger().addFeature("prerender_start_reason", reason);
        return engine;
    }

    /**
     * Example with 5 sources: play index 3 gives the item at index 4; play index 4 or a negative
     * index gives null. A null source at the next index gives an empty list, which tryPreRender
     * treats as playlist end.
     */
    private List<PreloadVideoItem> createItems(int playIndex) {
        final List<StrategySource> sources = StrategyManager.instance().getSource();
        if (playIndex < 0 || playIndex >= sources.size() - 1) { // no next item
            return null;
        }

        final List<PreloadVideoItem> items = new ArrayList<>();

        final int nextIndex = playIndex + 1;
        final StrategySource nextSource = sources.get(nextIndex);
        if (nextSource != null) {
            items.add(new PreloadVideoItem(nextIndex, nextSource));
        }

        return items;
    }

    /**
     * Every stored engine except the one passed in is tagged with the stop reason and released;
     * the map is then cleared and the spared engine put back under its own video id.
     */
    private void releaseEngines(final TTVideoEngine engine, final String reason) {
        if (mPreRenderEngines.isEmpty()) return;
        TTVideoEngine existsEngine = null;
        for (final TTVideoEngine e : mPreRenderEngines.values()) {
            if (e == null) continue;
            if (e == engine) {
                existsEngine = e;
                continue;
            }
            TTVideoEngineLog.d(TAG, String.format("release %s %s %s", e.getVideoID(), e, reason));
            e.getLogger().addFeature("prerender_stop_reason", reason);
            e.release();
        }
        mPreRenderEngines.clear();
        if (existsEngine != null) {
            mPreRenderEngines.put(existsEngine.getVideoID(), existsEngine);
        }
    }

    /**
     * Returns early when there is nothing to reset, avoiding a log line for each no-op trigger.
     */
    private void stopPreRender(final TTVideoEngine engine, final String reason) {
        if (mCacheReadyEngine == null && mWaitPreloads.isEmpty() && mWaitSurfaceHolders.isEmpty() && mPreRenderEngines.isEmpty()) return;
        TTVideoEngineLog.d(TAG, "stopPreRender trigger reason:" + reason);
        mCacheReadyEngine = null;
        mWaitPreloads.clear();
        mWaitSurfaceHolders.clear();
        releaseEngines(engine, reason);
    }

    public void mdlCacheClean() {}
}
