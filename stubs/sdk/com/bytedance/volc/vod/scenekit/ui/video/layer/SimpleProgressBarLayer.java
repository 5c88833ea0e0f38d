// Stand-in for the Volcengine VOD scene kit (com.bytedance.volc.vod.scenekit), which no registry here serves:
// a progress bar layer over a VideoView; it renders nothing here.
package com.bytedance.volc.vod.scenekit.ui.video.layer;

import com.bytedance.playerkit.player.playback.VideoLayer;

public class SimpleProgressBarLayer extends VideoLayer {
    public void setFullScreenViewVisibility(int visibility) {
    }
}
