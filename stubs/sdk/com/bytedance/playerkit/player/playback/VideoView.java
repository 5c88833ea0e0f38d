// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// the view a media source plays in. It renders nothing; it keeps its source and the player made
// for it when playback starts.
package com.bytedance.playerkit.player.playback;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.source.MediaSource;

public class VideoView extends FrameLayout {
    PlaybackController controller;
    private MediaSource dataSource;
    private Player player;

    public VideoView(Context context) {
        super(context);
    }

    // Nothing is drawn, so the display settings have nothing to act on.
    public void setDisplayMode(int mode) { }
    public void selectDisplayView(int type) { }
    public void setPlayScene(int scene) { }

    public void bindDataSource(MediaSource source) { dataSource = source; }
    public MediaSource getDataSource() { return dataSource; }
    public Player player() { return player; }
    public PlaybackController controller() { return controller; }

    public void startPlayback() {
        if (player != null || dataSource == null || controller == null) return;
        player = new Player(dataSource, controller.dispatcher);
        player.start();
    }

    public void stopPlayback() {
        player = null;
    }
}
