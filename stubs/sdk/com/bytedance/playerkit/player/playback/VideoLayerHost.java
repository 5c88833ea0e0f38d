// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// holds the layers drawn over a VideoView. Layers render nothing here, so it keeps none.
package com.bytedance.playerkit.player.playback;

import android.content.Context;

public class VideoLayerHost {
    public VideoLayerHost(Context context) {
    }

    public void addLayer(VideoLayer layer) {
    }

    public void attachToVideoView(VideoView videoView) {
    }
}
