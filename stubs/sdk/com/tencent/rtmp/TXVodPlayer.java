// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry here serves:
// the VOD player. The SDK plays only under a valid licence, and the licence setup (TXLiveBase)
// grants none, so startVodPlay logs the address it was handed and reports the refusal to its
// listener as an error event on the main thread. It never prepares, begins, reports progress or
// ends, and isPlaying() stays false. It decodes and renders nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    /** The error event (the SDK's error events are negative) reported for want of a licence. */
    public static final int PLAY_ERR_LICENCE_REFUSED = -5;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private int session;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) { this.listener = listener; }
    public boolean isPlaying() { return false; }
    /**
     * Both give 0 here; the SDK reports the loaded video's length and position in seconds.
     */
    public float getDuration() { return 0; }
    public float getCurrentPlaybackTime() { return 0; }

    // Nothing plays, so the settings, the view and the play controls have nothing to act on.
    public void setConfig(TXVodPlayConfig config) { }
    public void setAutoPlay(boolean autoPlay) { }
    public void setStartTime(float seconds) { }
    public void setLoop(boolean loop) { }
    public void setRate(float rate) { }
    public void setPlayerView(TXCloudVideoView view) { }
    public void setRenderMode(int mode) { }
    public void setRenderRotation(int rotation) { }
    public void setAudioNormalization(float db) { }
    public void setBitrateIndex(int index) { }
    public void enableHardwareDecode(boolean enable) { }
    public void pause() { }
    public void resume() { }
    public void seek(int seconds) { }
    public void seek(float seconds) { }

    public void startVodPlay(String url) {
        int s = ++session;
        Log.w("TXVodPlayer", "licence refused, not playing: " + url);
        MAIN.post(() -> {
            if (s == session && listener != null) listener.onPlayEvent(this, PLAY_ERR_LICENCE_REFUSED, new Bundle());
        });
    }

    /** A refusal not yet delivered belongs to the play that is stopped, and is dropped. */
    public void stopPlay(boolean clearLastFrame) {
        session++;
    }
}
