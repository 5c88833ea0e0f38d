/*
 * Builds a fixed, ordered list of labelled debug rows in the inherited mData at construction and
 * refreshes their values on each update(). The rows are split into four groups: play state, engine
 * config, first frame and others. Values come from the engine and its event logger, the data
 * source's log values, the global data loader, InfoWrapper and the network utilities. Each refresh
 * recounts errors in mErrorNum and then calls doUpdate().
 */
package com.ss.ttvideoengine.debugtool2.provider;

import android.content.Context;

import com.ss.ttm.player.MediaPlayer;
import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.InfoWrapper;
import com.ss.ttvideoengine.debugtool2.R;
import com.ss.ttvideoengine.debugtool2.utils.NetworkUtils;
import com.ss.ttvideoengine.debugtool2.utils.Utils;
import com.ss.ttvideoengine.log.IVideoEventLogger;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.List;

public class PlayLogProvider extends BasicProvider {

    /**
     * Each field keeps a handle to one row that is also held in mData, so updating the field
     * changes the displayed list.
     */
    private DebugInfo mPlayState;
    private DebugInfo mPlayError;
    private DebugInfo mUseTexturerender;
    private DebugInfo mOpenSDKLog;
    private DebugInfo mOpenPlayerLog;
    private DebugInfo mAsycnInit;
    private DebugInfo mSocketReuse;
    private DebugInfo mRenderType;
    private DebugInfo mFirstFrame;
    private DebugInfo mPlayTime;
    private DebugInfo mReFVideoFrame;
    private DebugInfo mDeFVideoFrame;
    private DebugInfo mReFAudioFrame;
    private DebugInfo mDeFAudioFrame;
    private DebugInfo mVvTime;
    private DebugInfo mUseCache;
    private DebugInfo mCacheKey;
    private DebugInfo mCacheSize;

    private DebugInfo mH265HwSupport;
    private DebugInfo mHW;
    private DebugInfo mNetType;
    private DebugInfo mIPAddress;

    /**
     * The order of these init calls fixes the row order in mData, and the rows are created once
     * and never re-added.
     */
    public PlayLogProvider(Context context) {
        super(context);

        initPlayState();
        initOptionInfo();
        initFirstFrameInfo();
        initPlayLog();
    }

    private void initPlayState() {
        mPlayState = new DebugInfo(getString(R.string.play_state));
        mPlayError = new DebugInfo(getString(R.string.play_error));

        mData.add(mPlayState);
        mData.add(mPlayError);
    }

    private void initOptionInfo() {
        // A row built with a leading 1 opens each group, and no field refers to it afterwards.
        mData.add(new DebugInfo(1, getString(R.string.engine_config)));
        mUseTexturerender = new DebugInfo(getString(R.string.use_texturerender));
        mOpenSDKLog = new DebugInfo(getString(R.string.open_sdk_log));
        mOpenPlayerLog = new DebugInfo(getString(R.string.open_player_log));
        mAsycnInit = new DebugInfo(getString(R.string.asycn_init));
        mSocketReuse = new DebugInfo(getString(R.string.socket_reuse));
        mRenderType = new DebugInfo(getString(R.string.render_type));

        mData.add(mUseTexturerender);
        mData.add(mOpenSDKLog);
        mData.add(mOpenPlayerLog);
        mData.add(mAsycnInit);
        mData.add(mSocketReuse);
        mData.add(mRenderType);
    }

    private void initFirstFrameInfo() {
        mData.add(new DebugInfo(1, getString(R.string.first_frame_info)));
        mFirstFrame = new DebugInfo(getString(R.string.first_frame));
        mPlayTime = new DebugInfo(getString(R.string.play_time));
        mReFVideoFrame = new DebugInfo(getString(R.string.re_f_video_frame));
        mDeFVideoFrame = new DebugInfo(getString(R.string.de_f_video_frame));
        mReFAudioFrame = new DebugInfo(getString(R.string.re_f_audio_frame));
        mDeFAudioFrame = new DebugInfo(getString(R.string.de_f_audio_frame));
        mVvTime = new DebugInfo(getString(R.string.vv_time));

        mData.add(mFirstFrame);
        mData.add(mPlayTime);
        mData.add(mReFVideoFrame);
        mData.add(mDeFVideoFrame);
        mData.add(mReFAudioFrame);
        mData.add(mDeFAudioFrame);
        mData.add(mVvTime);
    }

    private void initPlayLog() {
        mData.add(new DebugInfo(1, getString(R.string.others)));

        mUseCache = new DebugInfo(getString(R.string.use_cache));
        mCacheKey = new DebugInfo(getString(R.string.cache_key));
        mCacheSize = new DebugInfo(getString(R.string.cache_size));

        mH265HwSupport = new DebugInfo(getString(R.string.h265_hw_support));
        mHW = new DebugInfo(getString(R.string.video_hw));
        mNetType = new DebugInfo(getString(R.string.net_type));
        mIPAddress = new DebugInfo(getString(R.string.ip));

        mData.add(mUseCache);
        mData.add(mCacheKey);
        mData.add(mCacheSize);
        mData.add(mH265HwSupport);
        mData.add(mHW);
        mData.add(mNetType);
        mData.add(mIPAddress);
    }

    /**
     * mErrorNum is reset at the start of every refresh and only updatePlayState increments it, so
     * it counts errors from this refresh alone; doUpdate runs last, once every row has its new
     * value.
     */
    @Override
    public void update() {
        mErrorNum = 0;
        updatePlayState();
        updateEngineOption();
        updateFirstFrame();
        updatePlayLog();
        doUpdate();
    }

    private void updatePlayState() {
        // Without an engine, the state and error rows keep whatever values they last held.
        if (mEngine == null) {
            return;
        }

        updateInfo(mPlayState, Utils.getPlayState(mContext, mEngine.getPlaybackState()));
        // playback state 3 is the error state
        mPlayState.setError(mEngine.getPlaybackState() == 3);

        // When the logger is null the error stays null, so the error row is cleared and not
        // flagged.
        IVideoEventLogger logger = mEngine.getLogger();
        com.ss.ttvideoengine.utils.Error error = null;
        if (logger != null) {
            error = logger.getFirstError();
        }
        // Only the logger's first error is shown, so mErrorNum rises by at most one here.
        if (error != null) {
            mErrorNum++;
            updateInfo(mPlayError, error.toString());
        } else {
            updateInfo(mPlayError, null);
        }
        mPlayError.setError(error != null);
    }

    private void updateEngineOption() {
        // The SDK log flag is read statically, so this row refreshes even when no engine is set.
        updateInfo(mOpenSDKLog, String.valueOf(TTVideoEngineLog.d()));

        if (mEngine != null) {
            // Engine int options are shown as "true" only when greater than zero.
            updateInfo(mUseTexturerender, String.valueOf(mEngine.getIntOption(199) > 0));
            updateInfo(mOpenPlayerLog, String.valueOf(mEngine.getIntOption(472) > 0));
            IVideoEventLogger logger = mEngine.getLogger();
            // When there is no logger, the async-init row keeps its old value.
            if (logger != null) {
                updateInfo(mAsycnInit, String.valueOf(logger.getAsyncInit() > 0));
            }

            // This value comes from the shared data loader rather than the engine, but it is only
            // read while an engine is present.
            int reusable = DataLoaderHelper.getDataLoader().getIntValue(8);
            updateInfo(mSocketReuse, String.valueOf(reusable > 0));

            MediaPlayer player = mEngine.getMediaPlayer();
            if (player != null) {
                // The -1 default is mapped to "" by Utils.getRenderType, as is any code other than
                // 0, 1 or 4.
                int renderType = player.getIntOption(139, -1);
                updateInfo(mRenderType, Utils.getRenderType(renderType));
            }
        }
    }

    private void updateFirstFrame() {
        if (mDataSource != null) {
            long playTime = mDataSource.getLogValueLong(40);
            long vvTime = mDataSource.getLogValueLong(41);
            // The first-frame cost is vvTime minus playTime: playTime 1000 and vvTime 1350 give
            // "350ms"; a negative cost or a non-positive playTime blanks the row.
            long cost = vvTime - playTime;
            String use = cost + "ms";
            if (cost < 0 || playTime <= 0) {
                use = "";
            }
            updateInfo(mFirstFrame, use);

            // timestamp2Date returns "" for non-positive values, so log entries that hold zero
            // show as blank.
            updateInfo(mPlayTime, Utils.timestamp2Date(playTime));
            updateInfo(mReFVideoFrame, Utils.timestamp2Date(mDataSource.getLogValueLong(12)));
            updateInfo(mDeFVideoFrame, Utils.timestamp2Date(mDataSource.getLogValueLong(14)));
            updateInfo(mReFAudioFrame, Utils.timestamp2Date(mDataSource.getLogValueLong(13)));
            updateInfo(mDeFAudioFrame, Utils.timestamp2Date(mDataSource.getLogValueLong(15)));
            updateInfo(mVvTime, Utils.timestamp2Date(vvTime));
        }
    }

    private void updatePlayLog() {
        if (mDataSource != null) {
            // The row reads "true" only when log value 24 equals exactly 2.
            updateInfo(mHW, String.valueOf(2 == mDataSource.getLogValueInt(24)));
        }

        if (mEngine != null) {
            // A cache size above zero marks the cache as used, and the same value is formatted for
            // the size row.
            long cacheSize = mEngine.getLongOption(461);
            updateInfo(mUseCache, String.valueOf(cacheSize > 0));
            updateInfo(mCacheSize, Utils.getSizeString(cacheSize));
            List<String> cacheKeys = mEngine.getCacheKeys();
            // Only the first cache key is shown, and a null or empty list clears the row.
            if (cacheKeys != null && cacheKeys.size() > 0) {
                updateInfo(mCacheKey, String.valueOf(cacheKeys.get(0)));
            } else {
                updateInfo(mCacheKey, null);
            }
        }

        // Hardware support is queried statically on every refresh, whether or not an engine is
        // set.
        updateInfo(mH265HwSupport, String.valueOf(InfoWrapper.geth265HardwareEnable() > 0));

        // The network type is passed into the IP lookup, so both rows come from the same reading.
        String type = NetworkUtils.getNetType(mContext);
        updateInfo(mNetType, type);
        updateInfo(mIPAddress, NetworkUtils.getIPAddress(mContext, type));
    }

    @Override
    public String geTitle() {
        return getString(R.string.title_play_log);
    }
}
