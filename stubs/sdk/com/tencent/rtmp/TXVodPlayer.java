// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry here serves:
// the VOD player. It decodes and renders nothing; it keeps the state the app asks about (url,
// playing, position, duration, rate, loop) and reports prepared, begin, first frame, progress and
// end to its listener in that order on the main thread. The clip's length is read with
// MediaMetadataRetriever when it prepares; an unknown length (0) never ends.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

public class TXVodPlayer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private String url;
    private boolean autoPlay = true, loop, prepared, playing, firstFrame;
    private float startTime, position, duration, rate = 1f;
    private int session;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) { this.config = config; }
    public void setVodListener(ITXVodPlayListener listener) { this.listener = listener; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setStartTime(float seconds) { startTime = seconds; }
    public void setLoop(boolean loop) { this.loop = loop; }
    public void setRate(float rate) { this.rate = rate; }
    public boolean isPlaying() { return playing; }
    public float getDuration() { return duration; }
    public float getCurrentPlaybackTime() { return position; }

    // Nothing is drawn or decoded, so the view and picture settings have nothing to act on.
    public void setPlayerView(TXCloudVideoView view) { }
    public void setRenderMode(int mode) { }
    public void setRenderRotation(int rotation) { }
    public void setAudioNormalization(float db) { }
    public void setBitrateIndex(int index) { }
    public void enableHardwareDecode(boolean enable) { }

    public void startVodPlay(String url) {
        stopPlay(true);
        this.url = url;
        position = startTime;
        startTime = 0;
        post(this::prepare);
    }

    public void stopPlay(boolean clearLastFrame) {
        session++;
        MAIN.removeCallbacks(tick);
        prepared = playing = firstFrame = false;
        position = duration = 0;
    }

    /** Until the clip is prepared, pause and resume decide whether it starts then. */
    public void pause() {
        autoPlay = false;
        playing = false;
        MAIN.removeCallbacks(tick);
    }

    public void resume() {
        autoPlay = true;
        begin();
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        position = Math.max(0, duration > 0 ? Math.min(seconds, duration) : seconds);
    }

    private void prepare() {
        duration = readDuration(url);
        prepared = true;
        event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
        // Decided after the listener has heard "prepared", as it may pause or resume on it.
        post(() -> {
            if (autoPlay) begin();
        });
    }

    private void begin() {
        if (!prepared || playing) return;
        playing = true;
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        if (!firstFrame) {
            firstFrame = true;
            event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
        }
        MAIN.postDelayed(tick, config.progressInterval);
    }

    private void tick() {
        position += config.progressInterval * rate / 1000f;
        if (duration > 0 && position >= duration) {
            event(TXLiveConstants.PLAY_EVT_PLAY_END);
            if (!loop) {
                position = duration;
                playing = false;
                return;
            }
            position = 0;
        } else {
            event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
        }
        MAIN.postDelayed(tick, config.progressInterval);
    }

    /** Delivers an event after those already queued, unless the play it belongs to was stopped. */
    private void event(int code) {
        post(() -> {
            if (listener != null) listener.onPlayEvent(this, code, new Bundle());
        });
    }

    private void post(Runnable step) {
        int s = session;
        MAIN.post(() -> {
            if (s == session) step.run();
        });
    }

    private static float readDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<>());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) / 1000f;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
