// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// a layer drawn over a VideoView (cover, loading, pause...). Layers render nothing here.
package com.bytedance.playerkit.player.playback;

public abstract class VideoLayer {
}
