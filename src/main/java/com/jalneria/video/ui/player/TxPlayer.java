/*
 * Wraps a Tencent Cloud VOD player behind IVideoPlayer: init() builds and configures the player,
 * and the other methods delegate playback calls to it. init() must run first, because most methods
 * use the player without a null check, and onDestroy clears it again. The class registers itself
 * as the native listener only through setOnPlayEventChangedListener on a live player. It then
 * passes every event to the stored TxPlayListener and routes progress, first-frame and end events
 * to their own callbacks.
 */
package com.jalneria.video.ui.player;

import android.os.Bundle;

import com.example.api_common.mode.VideoEpisode;
import com.jalneria.video.base.BaseApplication;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import timber.log.Timber;

/**
 * 封装腾讯云播放器
 */
public class TxPlayer implements ITXVodPlayListener,IVideoPlayer {
    private static final String TAG = "TxPlayer";

    private TXVodPlayer player;
    private TXVodPlayConfig txConfig;
    private TxPlayListener txPlayListener;
    /**
     * Set by play(VideoEpisode) from the episode's access value. For example, access 0 gives true
     * and access 1 gives false.
     */
    boolean isLock = false;

    @Override
    public void init() {
        Timber.d("init: TxPlayer  start");
        player = new TXVodPlayer(BaseApplication.getContext());
        txConfig = new TXVodPlayConfig();
        txConfig.setEnableAccurateSeek(false);
        // This interval sets how often PLAY_EVT_PLAY_PROGRESS reaches onPlayEvent, and so how
        // often the listener's onProgress runs.
        txConfig.setProgressInterval(400);
        txConfig.setMaxBufferSize(5);
        txConfig.setMaxPreloadSize(2);
        txConfig.setConnectRetryCount(1);
        txConfig.setTimeout(2);
        // Applied here, before any startVodPlay call, so every later playback uses these buffer,
        // retry and timeout settings.
        player.setConfig(txConfig);
        player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        player.setAudioNormalization(-17f);
        player.setBitrateIndex(-1);
        // With looping off, playback ends and raises the end event that leads to onNext, instead
        // of restarting the same video.
        player.setLoop(false);
        player.enableHardwareDecode(true);
        Timber.d("init: TxPlayer  end");
    }

    @Override
    public void setRenderIsFill(boolean isFill) {
        // Fill mode crops the video to cover the view, while the other mode scales it to keep its
        // aspect ratio.
        if (isFill) {
            player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        } else {
            player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        }
    }


    @Override
    public void play(VideoEpisode data) {
        String sd_auth_key = data.getSd_auth_key();
        String url = data.getPlayurls_sd();
        // The key is joined to the URL with no separator, so it must already carry any delimiter
        // the URL needs.
        url = url + sd_auth_key;
        Timber.d("setData: sequence = %s,time = %s  url = %s", data.getSequence(), data.getCurrentTime(), url);

        isLock = data.getAccess() != 1;

        // Stops any current stream first, since the new URL is started on the same player
        // instance.
        player.stopPlay(true);
        // With auto play off, the video is prepared at the start time but waits for resume()
        // before playing.
        player.setAutoPlay(false);
        // Set before startVodPlay so playback begins from the episode's saved position.
        player.setStartTime(data.getCurrentTime());
        player.startVodPlay(url);
    }

    @Override
    public float getDuration() {
        // Returns 100 when init has not run or onDestroy has cleared the player.
        if (player == null) {
            return 100;
        }
        return player.getDuration();
    }

    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        player.setAutoPlay(isAutoPlay);
    }

    @Override
    public void play(String url) {
        Timber.d("setData : url = " + url);
        player.stopPlay(true);
        player.startVodPlay(url);
    }


    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public boolean resume() {
        // Resumes only when not already playing, and returns true in both cases.
        if (!player.isPlaying()) {
            player.resume();
        }
        return true;
    }

    @Override
    public void setRate(float rate) {
        player.setRate(rate);
    }


    @Override
    public void stopPlay(boolean b) {
        player.stopPlay(b);
    }

    @Override
    public void onDestroy(boolean b) {
        // Detaches the native listener before dropping both references, so no further events reach
        // txPlayListener. The null check makes a repeat call do nothing.
        if (player != null) {
            player.pause();
            player.stopPlay(true);
            player.setVodListener(null);
            player = null;
            txPlayListener = null;
        }
    }

    @Override
    public void seek(float v) {
        player.seek(v);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }


    @Override
    public void setPlayerView(TXCloudVideoView view) {
        if (player != null) {
            player.setPlayerView(view);
        }
    }

    @Override
    public void setOnPlayEventChangedListener(TxPlayListener playListener) {
        // If the player is null, the listener is not stored either, so this must be called after
        // init.
        if (player != null) {
            player.setVodListener(this);
            this.txPlayListener = playListener;
        }
    }

    public void stopPlay() {
        player.stopPlay(true);
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        // Every event goes to onEvent first. A progress event, for example, reaches the listener
        // twice: onEvent and then onProgress.
        if (this.txPlayListener != null) {
            this.txPlayListener.onEvent(event, txVodPlayer);
        } else {
            Timber.d("onPlayEvent: onPlayEventChangedListener  = null");
        }


        switch (event) {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                Timber.d("onPlayEvent: PLAY_EVT_PLAY_BEGIN");

                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                if (this.txPlayListener != null) {
                    this.txPlayListener.onProgress(txVodPlayer);
                }
                break;
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                Timber.d("onPlayEvent: VOD_PLAY_EVT_RCV_FIRST_I_FRAME");
                if (this.txPlayListener != null) {
                    this.txPlayListener.onRcvFirstFrame(txVodPlayer);
                }
                break;

            // The end of playback calls onNext so the listener can move on to the next video.
            case TXLiveConstants.PLAY_EVT_PLAY_END:
            // event 6001 is handled the same as play end
            case 6001:
                Timber.d("onPlayEvent: PLAY_EVT_PLAY_END");
                if (txPlayListener != null) {
                    txPlayListener.onNext(txVodPlayer);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }
}
