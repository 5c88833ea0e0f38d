// Stand-in for the Volcengine VOD scene kit (com.bytedance.volc.vod.scenekit), which no registry here serves:
// a page that plays video in its VideoView; the page view starts it when the page is current.
package com.bytedance.volc.vod.scenekit.ui.video.viewholder;

import android.view.View;

import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.ViewHolder;

public abstract class VideoViewHolder extends ViewHolder {
    public VideoViewHolder(View itemView) {
        super(itemView);
    }

    public abstract VideoView videoView();
}
