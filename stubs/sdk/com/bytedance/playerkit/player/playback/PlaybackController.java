// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// joins a VideoView to the listeners of its players' events.
package com.bytedance.playerkit.player.playback;

import com.bytedance.playerkit.utils.event.Dispatcher;

public class PlaybackController {
    final Dispatcher dispatcher = new Dispatcher();
    private VideoView videoView;

    public void bind(VideoView videoView) {
        this.videoView = videoView;
        videoView.controller = this;
    }

    public void addPlaybackListener(Dispatcher.EventListener listener) {
        dispatcher.addEventListener(listener);
    }

    public void unbindPlayer() {
        if (videoView != null) videoView.stopPlayback();
    }
}
