// Stand-in for the Volcengine VOD scene kit (com.bytedance.volc.vod.scenekit), which no registry here serves:
// a video page's item: the video id and its media source, plus extras the app attaches (cover,
// title and length are not kept, as nothing is drawn).
package com.bytedance.volc.vod.scenekit.data.model;

import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.Item;

import java.util.HashMap;
import java.util.Map;

public class VideoItem implements Item {
    private final String vid;
    private final MediaSource mediaSource;
    private final Map<String, Object> extras = new HashMap<>();

    private VideoItem(String vid, MediaSource mediaSource) {
        this.vid = vid;
        this.mediaSource = mediaSource;
    }

    public static VideoItem createMultiStreamUrlItem(String vid, MediaSource mediaSource, String subtitle, long durationMs, String cover, String title) {
        return new VideoItem(vid, mediaSource);
    }

    public static MediaSource toMediaSource(VideoItem item) {
        return item.mediaSource;
    }

    public String getVid() { return vid; }
    public void putExtra(String key, Object value) { extras.put(key, value); }

    /** The extra under key if it is of the given type, else null. */
    public <T> T getExtra(String key, Class<T> type) {
        Object v = extras.get(key);
        return type.isInstance(v) ? type.cast(v) : null;
    }

    @Override
    public int itemType() {
        return 0;
    }
}
