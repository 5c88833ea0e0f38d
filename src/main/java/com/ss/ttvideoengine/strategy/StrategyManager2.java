/*
 * Coordinates preload, pre-render and buffer-check strategies for video engines through one
 * process-wide instance. Most public calls post their work to a single shared background handler
 * thread, so the source list, play index, strategy objects and stored flags change on that thread
 * in the order the calls arrive. Playlist changes, the current playing engine and render or
 * prepare events are passed on to whichever strategies exist. Flags and factories set before a
 * strategy is enabled are stored and applied when enable creates it. A few methods, such as
 * getPreRenderEngine, isPreloaded, engineCreate and the gear calls, run on the caller's thread and
 * read fields directly.
 */
package com.ss.ttvideoengine.strategy;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.mediakit.medialoader.AVMDLDataLoaderConfigure;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.debug.DebugManager;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.strategy.common.StrategyCommon;
import com.ss.ttvideoengine.strategy.common.StrategyStatic;
import com.ss.ttvideoengine.strategy.gear.StrategyGearABR;
import com.ss.ttvideoengine.strategy.pcdn.PCDNConfig;
import com.ss.ttvideoengine.strategy.preload.PreloadListener2;
import com.ss.ttvideoengine.strategy.preload.PreloadTaskFactory;
import com.ss.ttvideoengine.strategy.preload.PreloadVideoItem;
import com.ss.ttvideoengine.strategy.preload.StrategyPreload2;
import com.ss.ttvideoengine.strategy.preload.StrategyPreloadConfig;
import com.ss.ttvideoengine.strategy.prerender.PreRenderEngineFactory;
import com.ss.ttvideoengine.strategy.prerender.PreRenderSurfaceHolder;
import com.ss.ttvideoengine.strategy.prerender.StrategyPreRender2;
import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.ss.ttvideoengine.strategy.utils.BufferCheckUtil2;
import com.ss.ttvideoengine.superresolution.SRStrategyConfig;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class StrategyManager2 implements IStrategyManager {

    private static final String TAG = "Strategy Manager2";

    /**
     * Shared by every call that posts work; handler() creates it lazily on first use.
     */
    private static Handler sHandler;

    /**
     * Created eagerly because engineCreate, mdlStart and codecType use it synchronously on caller
     * threads, even before any strategy is enabled.
     */
    private final StrategyCommon mStrategyCommon = new StrategyCommon();

    /**
     * These stay null until enable creates them and go back to null in clearAll, so every use
     * below checks for null first.
     */
    private StrategyStatic mStrategyStatic;
    private StrategyPreload2 mStrategyPreload;
    private StrategyPreRender2 mStrategyPreRender;

    private EngineStrategyListener mListener;
    private PreloadTaskFactory mPreloadTaskFactory;
    private StrategyPreloadConfig mCustomPreloadConfig;

    /**
     * Replaced or appended only inside posted tasks; getSource hands out this same list, not a
     * copy.
     */
    private final List<StrategySource> mSources = new ArrayList<>();
    /**
     * -1 when there is no playing engine or its vid matches no source.
     */
    private int mPlayIndex = -1;

    /**
     * These flags are remembered so enable can apply them to a pre-render strategy created later;
     * setters also forward them at once if one already exists.
     */
    @Deprecated
    private boolean mEnableOptPreRenderOnSourceUpdate = false;
    private boolean mEnableReleasePreRenderEngineInstanceByLRU = false;
    @Deprecated
    private boolean mControlEngineRelease = true;
    private boolean mEnableStartPreRenderWithPreloadedCheck = true;
    private boolean mEnablePreRenderSurfaceHolder = false;

    /**
     * Held weakly so the manager does not keep a finished engine alive; getPlayEngine returns null
     * once it is collected.
     */
    private WeakReference<TTVideoEngine> mPlayEngine;
    /**
     * Holds setPreRenderSurfaceHolder tasks that ran while no pre-render strategy existed;
     * enable(2) runs and clears them.
     */
    private final List<Runnable> mPreRenderPendingRunnables = new ArrayList<>();

    private StrategyManager2() {
    }

    public static StrategyManager2 instance() {
        return Holder.instance;
    }

    /**
     * The JVM initialises this holder class only on the first instance() call, which gives lazy,
     * thread-safe creation without locking.
     */
    private static class Holder {
        private static final StrategyManager2 instance = new StrategyManager2();
    }

    @Override
    public void setListener(EngineStrategyListener listener) {
        // Assigned on the handler thread so the pre-render factory callbacks, which also run
        // there, see it.
        handler().post(() -> mListener = listener);
    }

    @Override
    public void setStrategySources(List<StrategySource> sources) {
        handler().post(() -> {
            // A null list leaves the current sources untouched, while an empty list clears them.
            if (sources == null) {
                return;
            }
            int beforeSize = mSources.size();
            int beforeIndex = getPlayIndex();
            mSources.clear();
            mSources.addAll(sources);
            // The playing vid may sit at a different position in the new list, so its index is
            // recomputed before the strategies are told.
            updateCurrentPlayIndex();
            TTVideoEngineLog.d(TAG, String.format("setStrategySources size %s -> %s index %s->%s",
                    beforeSize, mSources.size(), beforeIndex, getPlayIndex()));
            if (mStrategyPreload != null) {
                // Always passes false here, whereas addStrategySources passes whether the list
                // already had entries.
                mStrategyPreload.playlistUpdated(false);
            }
            if (mStrategyPreRender!= null) {
                mStrategyPreRender.playlistUpdated(false);
            }
            BufferCheckUtil2.instance().playlistUpdated(false);
        });
    }

    @Override
    public void addStrategySources(List<StrategySource> sources) {
        handler().post(() -> {
            // An empty addition is ignored entirely, so the strategies are not notified.
            if (sources == null || sources.isEmpty()) {
                return;
            }
            int beforeSize = mSources.size();
            // Captured before addAll: adding three sources to an empty list passes false, while
            // adding them to a list of five passes true.
            boolean beforeNotEmpty = !mSources.isEmpty();
            mSources.addAll(sources);
            updateCurrentPlayIndex();
            TTVideoEngineLog.d(TAG, String.format("addStrategySources size %s -> %s",
                    beforeSize, mSources.size()));
            if (mStrategyPreload != null) {
                mStrategyPreload.playlistUpdated(beforeNotEmpty);
            }
            if (mStrategyPreRender != null) {
                mStrategyPreRender.playlistUpdated(beforeNotEmpty);
            }
            BufferCheckUtil2.instance().playlistUpdated(beforeNotEmpty);
        });
    }

    @Override
    public void enable(int type, int scene) {
        handler().post(() -> {
            TTVideoEngineLog.d(TAG, "enable type:" + type + ", scene:" + scene);
            // Created by the first enable of either type with that call's scene; later calls with
            // another scene keep the first instance.
            if (mStrategyStatic == null) {
                mStrategyStatic = new StrategyStatic(scene);
            }
            // type 1: preload, type 2: pre-render
            if (type == 1) {
                // A repeated enable of the same type is ignored, so the scene and callbacks from
                // the first call stay in force.
                if (mStrategyPreload != null) {
                    return;
                }
                mStrategyPreload = new StrategyPreload2(scene, new PreloadListener2() {
                    @Override
                    public void onPreloadItemResult(PreloadVideoItem item, int result) {
                        checkThread();
                        // Only result code 2 is handed to the pre-render strategy as a success;
                        // every other code is dropped.
                        if (result != 2) {
                            return;
                        }
                        if (mStrategyPreRender != null) {
                            mStrategyPreRender.onPreloadItemSuccess(item);
                        }
                    }

                    @Override
                    public void onPreloadDone() {

                    }
                });
                // The stored factory, which may still be null, and any custom config are applied
                // before start().
                mStrategyPreload.setPreloadTaskFactory(mPreloadTaskFactory);
                if (mCustomPreloadConfig != null) {
                    mStrategyPreload.setCustomConfig(mCustomPreloadConfig);
                }
                mStrategyPreload.start();
                // startBufferCheck does nothing unless a play engine was recorded by an earlier
                // enginePlay.
                startBufferCheck(getPlayEngine(), "StrategyStart");
            } else if (type == 2) {
                if (mStrategyPreRender != null) {
                    return;
                }
                mStrategyPreRender = new StrategyPreRender2(scene, new PreRenderEngineFactory() {
                    @Override
                    public TTVideoEngine createPreRenderEngine(StrategySource source) {
                        checkThread();
                        // Without a listener no pre-render engine can be created, and null is
                        // returned to the strategy.
                        if (mListener == null) {
                            return null;
                        }
                        return mListener.createPreRenderEngine(source);
                    }

                    @Override
                    public void onPreRenderEngineCreated(TTVideoEngine engine, StrategySource source) {
                        checkThread();
                        if (mListener == null) {
                            return;
                        }
                        mListener.onPreRenderEngineCreated(engine, source);
                    }
                });
                // Stored flags are applied before start() so the strategy begins with the settings
                // given before it existed.
                mStrategyPreRender.controlEngineRelease(mControlEngineRelease);
                mStrategyPreRender.enableStartPreRenderWithPreloadedCheck(mEnableStartPreRenderWithPreloadedCheck);
                mStrategyPreRender.enableOptPreRenderOnSourceUpdate(mEnableOptPreRenderOnSourceUpdate);
                mStrategyPreRender.enableReleasePreRenderEngineInstanceByLRU(mEnableReleasePreRenderEngineInstanceByLRU);
                mStrategyPreRender.enablePreRenderSurfaceHolder(mEnablePreRenderSurfaceHolder);
                mStrategyPreRender.start();
                startBufferCheck(getPlayEngine(), "StrategyStart");

                // Each pending task is the anonymous runnable from setPreRenderSurfaceHolder;
                // mStrategyPreRender is now set, so it passes its holder on instead of queueing
                // itself again, and the list can be cleared safely afterwards.
                for (Runnable runnable : mPreRenderPendingRunnables) {
                    runnable.run();
                }
                mPreRenderPendingRunnables.clear();
            }

        });
    }

    /**
     * Runs on the caller's thread without posting, so an enable or clearAll still waiting in the
     * handler queue is not yet reflected here.
     */
    @Override
    public TTVideoEngine getPreRenderEngine(StrategySource source) {
        if (mStrategyPreRender == null) {
            return null;
        }
        if (source == null) {
            return null;
        }
        return mStrategyPreRender.getPreRenderEngine(source.vid());
    }

    @Override
    public TTVideoEngine getPreRenderEngine(String vid) {
        if (mStrategyPreRender == null) {
            return null;
        }
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        return mStrategyPreRender.getPreRenderEngine(vid);
    }

    /**
     * Returns whatever the strategy removes for this vid, or null when pre-render is off or the
     * vid is empty.
     */
    @Override
    public TTVideoEngine removePreRenderEngine(String vid) {
        if (mStrategyPreRender == null) {
            return null;
        }
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        return mStrategyPreRender.removePreRenderEngine(vid);
    }

    @Override
    public void controlEngineRelease(boolean controlEngineRelease) {
        handler().post(() -> {
            mControlEngineRelease = controlEngineRelease;
            if (mStrategyPreRender != null) {
                mStrategyPreRender.controlEngineRelease(controlEngineRelease);
            }
        });
    }

    @Override
    public void enableOptPreRenderOnSourceUpdate(boolean enable) {
        handler().post(() -> {
            mEnableOptPreRenderOnSourceUpdate = enable;
            if (mStrategyPreRender != null) {
                mStrategyPreRender.enableOptPreRenderOnSourceUpdate(enable);
            }
        });
    }

    @Override
    public void enableReleasePreRenderEngineInstanceByLRU(boolean enable) {
        handler().post(() -> {
            mEnableReleasePreRenderEngineInstanceByLRU = enable;
            if (mStrategyPreRender != null) {
                mStrategyPreRender.enableReleasePreRenderEngineInstanceByLRU(enable);
            }
        });
    }

    @Override
    public void enablePreRenderSurfaceHolder(boolean enable) {
        handler().post(() -> {
            mEnablePreRenderSurfaceHolder = enable;
            if (mStrategyPreRender != null) {
                mStrategyPreRender.enablePreRenderSurfaceHolder(enable);
            }
        });
    }

    /**
     * The preloadFirst value becomes the start-with-preloaded-check flag of the pre-render
     * strategy.
     */
    @Override
    public void preloadFirst(boolean preloadFirst) {
        handler().post(() -> {
            mEnableStartPreRenderWithPreloadedCheck = preloadFirst;
            if (mStrategyPreRender != null) {
                mStrategyPreRender.enableStartPreRenderWithPreloadedCheck(preloadFirst);
            }
        });
    }

    @Override
    public void preload(int index) {
        handler().post(() -> {
            if (mStrategyPreload != null) {
                mStrategyPreload.startPreload(index);
            }
        });
    }

    @Override
    public void setPreloadTaskFactory(PreloadTaskFactory factory) {
        handler().post(() -> {
            mPreloadTaskFactory = factory;
            if (mStrategyPreload != null) {
                mStrategyPreload.setPreloadTaskFactory(mPreloadTaskFactory);
            }
        });
    }

    @Override
    public void setCustomPreloadConfig(StrategyPreloadConfig config) {
        handler().post(() -> {
            mCustomPreloadConfig = config;
            if (mStrategyPreload != null) {
                mStrategyPreload.setCustomConfig(config);
            }
        });
    }

    @Override
    public void clearAll() {
        handler().post(() -> {
            TTVideoEngineLog.d(TAG, "clearAll");
            if (mStrategyPreload != null) {
                mStrategyPreload.stop();
                mStrategyPreload = null;
            }
            if (mStrategyPreRender != null) {
                mStrategyPreRender.stop();
                mStrategyPreRender = null;
            }
            mPreRenderPendingRunnables.clear();
            mStrategyStatic = null;
            stopBufferCheck("StrategyStop");
            mSources.clear();
        });
    }

    @Override
    public void setPreRenderSurfaceHolder(String vid, PreRenderSurfaceHolder holder) {
        // An anonymous class is used so that this refers to the runnable itself, which can be
        // queued and later rerun unchanged by enable.
        handler().post(new Runnable() {
            @Override
            public void run() {
                if (mStrategyPreRender != null) {
                    mStrategyPreRender.setPreRenderSurfaceHolder(vid, holder);
                } else {
                    mPreRenderPendingRunnables.add(this);
                }
            }
        });
    }

    @Override
    public void enginePlay(TTVideoEngine engine) {
        // Runs synchronously on the caller's thread before any handler work.
        DebugManager.enginePlay(engine);
        handler().post(() -> {
            // When neither strategy is enabled the engine is not recorded, so a later enable finds
            // no play engine and starts no buffer check.
            if (mStrategyPreload == null && mStrategyPreRender == null) {
                TTVideoEngineLog.d(TAG, "enginePlay return1 " + engine);
                return;
            }
            // Reporting the same engine again is a no-op, so the strategies hear only about real
            // changes.
            if (getPlayEngine() == engine) {
                TTVideoEngineLog.d(TAG, "enginePlay return2 " + engine);
                return;
            }
            mPlayEngine = new WeakReference<>(engine);
            // The index is updated for the new engine's vid before the strategies are notified, so
            // they can read getPlayIndex.
            updateCurrentPlayIndex();
            if (mStrategyPreload != null) {
                mStrategyPreload.enginePlay(engine);
            }
            if (mStrategyPreRender != null) {
                mStrategyPreRender.enginePlay(engine);
            }
        });
    }

    @Override
    public TTVideoEngine getPlayEngine() {
        return mPlayEngine == null ? null : mPlayEngine.get();
    }

    @Override
    public int getPlayIndex() {
        return mPlayIndex;
    }

    @Override
    public List<StrategySource> getSource() {
        // The returned list is live and is mutated on the handler thread.
        return mSources;
    }

    @Override
    public void bufferStart(TTVideoEngine engine, int itemCount, int totalCount, int curIndex) {
        handler().post(() -> {
            if (mStrategyPreload != null) {
                mStrategyPreload.onBufferStart(engine, itemCount, totalCount, curIndex);
            }
        });
    }

    @Override
    public void onPrepared(TTVideoEngine engine) {
        handler().post(() -> {
            // Only starts checking if this engine is the current play engine; see
            // startBufferCheck.
            startBufferCheck(engine, "PlayerPrepared");
            if (mStrategyStatic != null) {
                mStrategyStatic.onPrepared(engine);
            }
        });
    }

    /**
     * Runs synchronously, unlike most calls, so configuration is applied to the engine before the
     * caller continues.
     */
    @Override
    public void engineCreate(TTVideoEngine engine) {
        mStrategyCommon.engineCreate(engine);
        PCDNConfig.configEngine(engine);
        if (mStrategyStatic != null) {
            mStrategyStatic.engineCreate(engine);
        }
    }

    @Override
    public void engineRenderStart(TTVideoEngine engine) {
        handler().post(() -> {
            startBufferCheck(engine, "PlayerRenderStart");
            if (mStrategyPreload != null) {
                mStrategyPreload.engineRenderStart(engine);
            }
            if (mStrategyPreRender != null) {
                mStrategyPreRender.engineRenderStart(engine);
            }
        });
    }

    @Override
    public void mdlStart(AVMDLDataLoaderConfigure mdlConfig) {
        // Applied synchronously to the data loader configuration.
        mStrategyCommon.mdlStart(mdlConfig);
        PCDNConfig.configMDL(mdlConfig);
    }

    @Override
    public void mdlCleanCache() {
        handler().post(() -> {
            if (mStrategyPreload != null) {
                mStrategyPreload.mdlCleanCache();
            }
            if (mStrategyPreRender != null) {
                mStrategyPreRender.mdlCacheClean();
            }
        });
    }

    @Override
    public void codecType(TTVideoEngine engine, String codecType) {
        mStrategyCommon.setCodecType(engine, codecType);
    }

    @Override
    public void setVideoInfo(TTVideoEngine engine, VideoInfo videoInfo) {
        mStrategyCommon.setVideoInfo(engine, videoInfo);
    }

    @Override
    public void updateSRStrategyConfig(SRStrategyConfig config) {
        if (config == null) {
            return;
        }
        StrategyGearABR.updateSRStrategyConfig(config);
    }

    @Override
    public void initGearGlobalConfig() {
        StrategyGearABR.initGlobalConfig();
    }

    @Override
    public void startSpeedPredictor() {
        StrategyGearABR.startSpeedPredictor();
    }

    @Override
    public void updateSettings() {
        // Settings are refreshed on the caller's thread first, so the posted updateConfig calls
        // read the new values.
        StrategySettings.getInstance().update();
        handler().post(() -> {
            mStrategyCommon.updateConfig();
            if (mStrategyPreload != null) {
                mStrategyPreload.updateConfig();
            }
            if (mStrategyPreRender != null) {
                mStrategyPreRender.updateConfig();
            }
            if (mStrategyStatic != null) {
                mStrategyStatic.updateConfig();
            }
        });
    }

    @Override
    public boolean isPreloaded(String vid) {
        // With no preload strategy every vid counts as preloaded.
        if (mStrategyPreload == null) {
            return true;
        }
        return mStrategyPreload.isPreloaded(vid);
    }

    @Override
    public boolean enableEngineLooper() {
        return mStrategyCommon.enableEngineLooper();
    }

    @Override
    public int version() {
        // Identifies this manager implementation as version 2.
        return 2;
    }

    /**
     * Three guards apply: a strategy must be enabled, the engine must be non-null, and it must be
     * the current play engine, so for example onPrepared of a pre-render engine that is not
     * playing starts nothing.
     */
    private void startBufferCheck(TTVideoEngine engine, String reason) {
        if (mStrategyPreload == null && mStrategyPreRender == null) {
            return;
        }
        if (engine == null) {
            return;
        }
        if (engine != getPlayEngine()) {
            return;
        }
        // Each callback passes the event to both strategies; checkThread asserts they arrive on
        // the handler thread.
        BufferCheckUtil2.instance().start(engine, reason, new BufferCheckUtil2.BufferCheckListener() {

            @Override
            public void onPlayerCacheEnd(TTVideoEngine engine) {
                checkThread();
                if (mStrategyPreload != null) {
                    mStrategyPreload.onPlayerCacheEnd(engine);
                }
                if (mStrategyPreRender != null) {
                    mStrategyPreRender.onPlayerCacheEnd(engine);
                }
            }

            @Override
            public void onPlayerCacheSizeUpdate(TTVideoEngine engine, long cacheSize) {
                checkThread();
                if (mStrategyPreload != null) {
                    mStrategyPreload.onPlayerCacheSizeUpdate(engine, cacheSize);
                }
                if (mStrategyPreRender != null) {
                    mStrategyPreRender.onPlayerCacheSizeUpdate(engine, cacheSize);
                }
            }

            @Override
            public void onDiskCacheEnd(TTVideoEngine engine) {
                checkThread();
                if (mStrategyPreload != null) {
                    mStrategyPreload.onDiskCacheEnd(engine);
                }
                if (mStrategyPreRender != null) {
                    mStrategyPreRender.onDiskCacheEnd(engine);
                }
            }
        });
    }

    private void stopBufferCheck(String reason) {
        BufferCheckUtil2.instance().stop(reason);
    }

    /**
     * Synchronized so that concurrent first calls start only one HandlerThread.
     */
    @Override
    public synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread handlerThread = new HandlerThread("EngineStrategy");
            handlerThread.start();
            sHandler = new Handler(handlerThread.getLooper());
        }
        return sHandler;
    }

    /**
     * The check is active only when TTVideoEngineLog.d() is true; then a call from any other
     * thread throws IllegalThreadStateException.
     */
    public static void checkThread() {
        if (!TTVideoEngineLog.d()) {
            return;
        }
        Looper looper = StrategyManager2.instance().handler().getLooper();
        if (Thread.currentThread() != looper.getThread()) {
            throw new IllegalThreadStateException(String.format("You must call this method in %s thread!", looper.getThread()));
        }
    }

    /**
     * Matches the play engine's vid against the sources and stops at the first match; with vids
     * [a, b, c] and b playing the index is 1, and with d playing it stays -1.
     */
    private void updateCurrentPlayIndex() {
        TTVideoEngine engine = getPlayEngine();
        if (engine == null){
            mPlayIndex = -1;
            return;
        }
        String vid = engine.getVideoID();
        mPlayIndex = -1;
        for (StrategySource source : mSources) {
            if (TextUtils.equals(vid, source.vid())) {
                mPlayIndex = mSources.indexOf(source);
                break;
            }
        }
    }
}
