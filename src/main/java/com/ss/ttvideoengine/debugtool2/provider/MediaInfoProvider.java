/*
 * Shows properties of the media being played: the source, resolution, duration, encryption and
 * frame rate come from the engine, while codec, format and file size come from the engine's
 * event-logger data source. The constructor appends the rows in display order and runs update
 * once, but values appear only after setTTVideoEngine has supplied an engine or source and update
 * is called again.
 */
package com.ss.ttvideoengine.debugtool2.provider;

import android.content.Context;
import android.text.TextUtils;

import com.ss.ttvideoengine.debugtool2.R;
import com.ss.ttvideoengine.debugtool2.utils.Utils;
import com.ss.ttvideoengine.log.IVideoEventLogger;

/**
 * 媒体文件信息提供者，负责提供媒体文件相关调试信息
 */
public class MediaInfoProvider extends BasicProvider {

    private DebugInfo mSource;
    private DebugInfo mFormat;
    private DebugInfo mVideoResolution;
    private DebugInfo mDuration;
    private DebugInfo mFileSize;
    private DebugInfo mEncryption;
    private DebugInfo mFps;
    private DebugInfo mCode;//视频编码信息

    public MediaInfoProvider(Context context) {
        super(context);

        intiMediaInfo();
        update();
    }

    /**
     * 初始化媒体信息
     */
    private void intiMediaInfo() {
        mData.add(new DebugInfo(DebugInfo.TYPE_TITLE, getString(R.string.media_info)));

        mSource = new DebugInfo(getString(R.string.source));
        mFormat = new DebugInfo(getString(R.string.format));
        mCode = new DebugInfo(getString(R.string.codec));
        mVideoResolution = new DebugInfo(getString(R.string.video_resolution));
        mDuration = new DebugInfo(getString(R.string.duration));
        mFileSize = new DebugInfo(getString(R.string.file_size));
        mEncryption = new DebugInfo(getString(R.string.encryption));
        mFps = new DebugInfo(getString(R.string.fps));

        mData.add(mSource);
        mData.add(mFormat);
        mData.add(mCode);
        mData.add(mVideoResolution);
        mData.add(mDuration);
        mData.add(mFileSize);
        mData.add(mEncryption);
        mData.add(mFps);
    }

    @Override
    public void update() {
        updateMediaInfo();

        doUpdate();
    }

    private void updateMediaInfo() {
        // Each half is skipped while its object is null, so rows keep their previous values
        // instead of being cleared.
        if (mEngine != null) {
            //VideoID or Url
            String vid = mEngine.getVideoID();
            // An empty or null video id falls back to the direct URL, so the row shows whichever
            // one identifies the source.
            if (TextUtils.isEmpty(vid)) {
                vid = mEngine.getDirectUrl();
            }
            updateInfo(mSource, vid);

            //视频尺寸
            int w = mEngine.getVideoWidth();
            int h = mEngine.getVideoHeight();
            // A width of 1280 and a height of 720 give "1280x720".
            updateInfo(mVideoResolution, w + "x" + h);

            //视频时长
            updateInfo(mDuration, (mEngine.getDuration() / 1000) + "s");

            //视频是否是加密视频
            IVideoEventLogger logger = mEngine.getLogger();
            // Without a logger the encryption row keeps its old value; otherwise it is "true" when
            // the encrypt key is non-empty.
            if (logger != null) {
                updateInfo(mEncryption, String.valueOf(!TextUtils.isEmpty(logger.getEncryptKey())));
            }

            //视频帧率
            updateInfo(mFps, String.valueOf(mEngine.getFloatOption(70)));
        }
        if (mDataSource != null) {
            updateInfo(mCode, mDataSource.getLogValueStr(0));
            updateInfo(mFormat, Utils.getFormat(mDataSource.getLogValueInt(49)));
            updateInfo(mFileSize, Utils.getSizeString(mDataSource.getLogValueLong(66)));
        }
    }

    /**
     * Label of this page, "" after release.
     */
    @Override
    public String geTitle() {
        return getString(R.string.title_media_info);
    }
}
