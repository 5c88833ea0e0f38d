/*
 * Runs one batch of preload tasks one item at a time. The constructor queues the items, and
 * start() launches the first. Each result comes back through the StrategyManager2 handler, records
 * that item's state and launches the next item. A direct-URL video with subtitles gets a subtitle
 * item queued right after it. The pending, in-flight and state collections are shared by these
 * steps, and the public instance methods check they run on the StrategyManager2 thread. When
 * nothing is pending or in flight, the batch is marked done once, the all-success flag is computed
 * and the listener is told.
 */
package com.ss.ttvideoengine.strategy.preload;

import com.ss.ttvideoengine.IPreLoaderItemCallBackListener;
import com.ss.ttvideoengine.PreLoaderItemCallBackInfo;
import com.ss.ttvideoengine.PreloaderURLItem;
import com.ss.ttvideoengine.PreloaderVidItem;
import com.ss.ttvideoengine.PreloaderVideoModelItem;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.SubDesInfoModelProvider;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.source.VidPlayAuthTokenSource;
import com.ss.ttvideoengine.source.VideoModelSource;
import com.ss.ttvideoengine.strategy.StrategyManager2;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PreloadSync2 {

    private static final String TAG = "Strategy Preload2";


    public static final int STATE_IDLE = 0;

    public static final int STATE_STARTED = 1;

    public static final int STATE_RESULT_SUCCESS = 2;

    public static final int STATE_RESULT_ERROR = 3;


    public static final int STATE_RESULT_CANCELED = 4;


    /**
     * Used whenever the constructor is given a null factory.
     */
    private static final PreloadTaskFactory DEFAULT_FACTORY = new PreloadTaskFactory.Default();


    /**
     * Items not yet started, in launch order; cancel() empties it so nothing further launches.
     */
    private final List<PreloadItem> mPendingList = new ArrayList<>();
    /**
     * Items whose task has been added but whose result has not arrived; a result is applied only
     * while its item is still here.
     */
    private final List<PreloadItem> mPreloadingList = new ArrayList<>();
    /**
     * Insertion-ordered state per item, seeded idle at construction. isAllInState reads every
     * entry, so items never started make the all-success result false.
     */
    private final Map<PreloadItem, Integer> mPreloadStateMap = new LinkedHashMap<>();
    private final PreloadTaskFactory mFactory;
    private final int mPreloadSizeInByte;
    private final String mReason;
    private PreloadListener2 mListener;
    /**
     * Makes stop() run once; a second call returns without cancelling again.
     */
    private boolean mStopped;
    /**
     * Set once by process(); it keeps onPreloadDone from firing twice when process() reaches the
     * finished branch again.
     */
    private boolean mDone;
    private boolean mAllSuccess;


    public PreloadSync2(List<PreloadVideoItem> items,
                        PreloadTaskFactory factory, int sizeInKb, String reason) {
        initPendingList(items);
        mFactory = factory == null ? PreloadSync2.DEFAULT_FACTORY : factory;
        // Example: 800 KB becomes 819200 bytes, the size passed to every video task; subtitle
        // tasks use their own size.
        mPreloadSizeInByte = sizeInKb * 1024;
        mReason = reason;

        // Every pending item is seeded as idle. process() overwrites the state once it starts an
        // item.
        for (PreloadItem item : mPendingList) {
            mPreloadStateMap.put(item, STATE_IDLE);
        }
    }

    /**
     * Keeps the caller's order and inserts each subtitle item directly after its video. A list [A,
     * B] where only B is a direct URL with at least one subtitle becomes [A, B, B-subtitle]. A
     * null or empty list leaves the batch empty, so start() finishes at once with all-success
     * true, because the state map has no entries to fail the check.
     */
    private void initPendingList(List<PreloadVideoItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        for (PreloadVideoItem item : items) {
            mPendingList.add(item);
            if (!(item.source instanceof DirectUrlSource)) {
                continue;
            }
            DirectUrlSource directUrlSource = (DirectUrlSource) item.source;
            SubDesInfoModelProvider subtitleModelProvider = directUrlSource.subtitleModel();
            if (subtitleModelProvider != null && subtitleModelProvider.subtitleCount() > 0) {
                mPendingList.add(new PreloadSubtitleItem(item, directUrlSource));
            }
        }
    }


    public void setListener(PreloadListener2 listener) {
        StrategyManager2.checkThread();
        mListener = listener;
    }

    public boolean isDone() {
        StrategyManager2.checkThread();
        return mDone;
    }

    public boolean isAllSuccess() {
        StrategyManager2.checkThread();
        return mAllSuccess;
    }

    public void start() {
        StrategyManager2.checkThread();
        process();
    }

    public void stop(String reason) {
        StrategyManager2.checkThread();
        if (mStopped) {
            return;
        }
        mStopped = true;
        // Cancelling before process() empties the pending list, so process() launches nothing new.
        // The batch becomes done only once a result removes the in-flight item from the preloading
        // list.
        cancel(reason);
        process();
    }

    /**
     * Marks every in-flight item canceled and asks the engine to cancel tasks by vid; a subtitle
     * item uses its direct-URL source's vid, the same source its video item holds. Items stay in
     * the preloading list, so a result arriving later replaces the canceled state. Pending items
     * keep their idle state.
     */
    private void cancel(String reason) {
        for (PreloadItem item : mPreloadingList) {
            TTVideoEngineLog.d(TAG, "preload cancel " + item + " " + reason);
            mPreloadStateMap.put(item, STATE_RESULT_CANCELED);
            if (item instanceof PreloadVideoItem) {
                TTVideoEngine.cancelPreloadTaskByVideoId(((PreloadVideoItem) item).source.vid());
            } else if (item instanceof PreloadSubtitleItem) {
                PreloadSubtitleItem preloadSubtitleItem = (PreloadSubtitleItem) item;
                if (preloadSubtitleItem.directUrlSource != null) {
                    TTVideoEngine.cancelPreloadTaskByVideoId(preloadSubtitleItem.directUrlSource.vid());
                }
            }
        }
        mPendingList.clear();
    }

    private boolean isAllInState(int state) {
        StrategyManager2.checkThread();
        for (Map.Entry<PreloadItem, Integer> entry : mPreloadStateMap.entrySet()) {
            if (entry.getValue() != state) {
                return false;
            }
        }
        return true;
    }

    /**
     * Drives the batch: each call either launches the next pending item or, with nothing pending
     * and nothing in flight, finishes the batch. It is re-entered from every item result, so the
     * chain continues without a loop. A null entry is skipped by recursing straight to the next
     * one.
     */
    private void process() {
        if (!mPendingList.isEmpty()) {
            PreloadItem item = mPendingList.remove(0);
            if (item == null) {
                process();
            } else {
                // start task
                TTVideoEngineLog.d(TAG, "preload start " + item + " " + mReason);
                mPreloadStateMap.put(item, STATE_STARTED);
                mPreloadingList.add(item);
                PreloadSync2.preload(item, mPreloadSizeInByte, mFactory, new PreloadCallback.InnerPreloadListener() {
                    @Override
                    public void onPreloadItemResult(PreloadItem item, int state) {
                        StrategyManager2.checkThread();
                        TTVideoEngineLog.d(TAG, "preload result " + item + " " + PreloadSync2.mapState(state));
                        // A result for an item no longer in flight, such as a second report for
                        // the same item, changes no state and is not forwarded, though process()
                        // still runs. Only video results reach the listener; subtitle results just
                        // update the state map.
                        if (mPreloadingList.remove(item)) {
                            mPreloadStateMap.put(item, state);
                            if (mListener != null && item instanceof PreloadVideoItem) {
                                mListener.onPreloadItemResult((PreloadVideoItem) item, state);
                            }
                        }
                        process();
                    }
                });
            }

        } else if (mPreloadingList.isEmpty()) {
            if (mDone) {
                return;
            }
            mDone = true;
            // An error or canceled result also makes this false; only a batch whose every item,
            // subtitles included, succeeded yields true.
            mAllSuccess = isAllInState(STATE_RESULT_SUCCESS);
            TTVideoEngineLog.d(TAG, "preload done");
            if (mListener != null) {
                mListener.onPreloadDone();
            }
        }
    }


    /**
     * Builds the engine task that matches the item's kind through the factory and hands it to
     * TTVideoEngine.addTask; the attached PreloadCallback later reports the result. A source type
     * not listed here adds no task and reports nothing.
     */
    private static void preload(PreloadItem item, long sizeInBype,
                                PreloadTaskFactory factory, PreloadCallback.InnerPreloadListener listener) {
        if (item instanceof PreloadVideoItem) {
            PreloadVideoItem preloadVideoItem = (PreloadVideoItem) item;
            switch (preloadVideoItem.source.type()) {
                case VID_PLAY_AUTH_TOKEN_SOURCE: {
                    VidPlayAuthTokenSource preloadStrategySource = (VidPlayAuthTokenSource) preloadVideoItem.source;
                    Resolution resolution = preloadStrategySource.resolution();
                    PreloaderVidItem preloaderVidItem = factory.createVidItem(preloadStrategySource, sizeInBype);
                    // Only vid sources pass the task and the requested resolution, which the
                    // callback needs to store the chosen resolution once the video model is
                    // fetched.
                    preloaderVidItem.setCallBackListener(new PreloadCallback(item, listener, preloaderVidItem, resolution));
                    TTVideoEngine.addTask(preloaderVidItem);
                }
                break;
                case VIDEO_MODEL_SOURCE: {
                    VideoModelSource preloadStrategySource = (VideoModelSource) preloadVideoItem.source;
                    PreloaderVideoModelItem preloaderVideoModelItem = factory.createVideoModelItem(preloadStrategySource, sizeInBype);
                    preloaderVideoModelItem.setCallBackListener(new PreloadCallback(item, listener));
                    TTVideoEngine.addTask(preloaderVideoModelItem);
                }
                break;
                case DIRECT_URL_SOURCE: {
                    DirectUrlSource preloadStrategySource = (DirectUrlSource) preloadVideoItem.source;
                    PreloaderURLItem preloaderUrlItem = factory.createUrlItem(preloadStrategySource, sizeInBype);
                    preloaderUrlItem.setCallBackListener(new PreloadCallback(item, listener));
                    TTVideoEngine.addTask(preloaderUrlItem);
                }
                break;
                default:
                    break;
            }
        } else if (item instanceof PreloadSubtitleItem) {
            PreloadSubtitleItem subtitleItem = (PreloadSubtitleItem) item;
            // Long.MAX_VALUE asks for the whole subtitle file rather than the configured byte
            // size.
            PreloaderURLItem preloaderURLItem = factory.createSubtitleUrlItem(subtitleItem.directUrlSource, Long.MAX_VALUE);
            if (preloaderURLItem != null) {
                preloaderURLItem.setCallBackListener(new PreloadCallback(item, listener));
                TTVideoEngine.addTask(preloaderURLItem);
            } else {
                // With no task to run, the error is reported synchronously, so process() moves on
                // to the next item within this same call chain.
                listener.onPreloadItemResult(item, STATE_RESULT_ERROR);
            }
        }
    }

    /**
     * Gives a readable name for log lines; an unknown value yields null.
     */
    public static String mapState(int state) {
        switch (state) {
            case STATE_IDLE:
                return "idle";
            case STATE_STARTED:
                return "started";
            case STATE_RESULT_SUCCESS:
                return "success";
            case STATE_RESULT_ERROR:
                return "error";
            case STATE_RESULT_CANCELED:
                return "canceled";
        }
        return null;
    }


    /**
     * Translates the engine's preload callback keys into the batch's result states for one item.
     */
    private static class PreloadCallback implements IPreLoaderItemCallBackListener {

        private final PreloadItem mItem;
        private final InnerPreloadListener mPreloadListener;
        private final PreloaderVidItem mPreloaderVidItem;
        private final Resolution mResolution;

        public PreloadCallback(PreloadItem item, InnerPreloadListener listener) {
            this(item, listener, null, null);
        }

        public PreloadCallback(PreloadItem item, InnerPreloadListener listener,
                               PreloaderVidItem preloaderVidItem, Resolution resolution) {
            mItem = item;
            mPreloadListener = listener;
            mPreloaderVidItem = preloaderVidItem;
            mResolution = resolution;
        }

        @Override
        public void preloadItemInfo(PreLoaderItemCallBackInfo info) {
            if (info == null) {
                return;
            }
            // info keys: 2 success, 3 error, 4 video model fetched, 5 canceled
            switch (info.getKey()) {
                case 2:
                    StrategyManager2.instance().handler().post(() -> mPreloadListener.onPreloadItemResult(mItem, STATE_RESULT_SUCCESS));
                    break;
                case 5:
                    StrategyManager2.instance().handler().post(() -> mPreloadListener.onPreloadItemResult(mItem, STATE_RESULT_CANCELED));
                    break;
                case 3:
                    StrategyManager2.instance().handler().post(() -> mPreloadListener.onPreloadItemResult(mItem, STATE_RESULT_ERROR));
                    break;
                case 4: {
                    // Key 4 reports no result. For vid tasks it only records the resolution; a
                    // callback without a vid task, or a missing model, leaves the task unchanged.
                    if (mPreloaderVidItem == null) {
                        return;
                    }
                    if (info.fetchVideoModel == null) {
                        return;
                    }
                    // 把首选分辨率存入预加载播放实例
                    mPreloaderVidItem.mResolution = TTVideoEngine.findDefaultResolution(info.fetchVideoModel, mResolution);
                }
                break;
            }
        }

        private interface InnerPreloadListener {

            void onPreloadItemResult(PreloadItem item, int resultState);
        }
    }
}
