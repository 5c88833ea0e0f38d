// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// a playable media item: its id, tracks and description, plus extras the app attaches.
package com.bytedance.playerkit.player.source;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaSource {
    private final String mediaId;
    private final int sourceType;
    private final Map<String, Object> extras = new HashMap<>();
    private List<Track> tracks;
    private String coverUrl;
    private long duration;
    private int mediaProtocol, mediaType, segmentType;
    private boolean supportABR;

    public MediaSource(String mediaId, int sourceType) {
        this.mediaId = mediaId;
        this.sourceType = sourceType;
    }

    public String getMediaId() { return mediaId; }
    public long getDuration() { return duration; }
    public void setDuration(long ms) { duration = ms; }
    public void setTracks(List<Track> tracks) { this.tracks = tracks; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public void setMediaProtocol(int protocol) { mediaProtocol = protocol; }
    public void setMediaType(int mediaType) { this.mediaType = mediaType; }
    public void setSegmentType(int segmentType) { this.segmentType = segmentType; }
    public void setSupportABR(boolean supportABR) { this.supportABR = supportABR; }
    public void putExtra(String key, Object value) { extras.put(key, value); }

    /** The extra under key if it is of the given type, else null. */
    public <T> T getExtra(String key, Class<T> type) {
        Object v = extras.get(key);
        return type.isInstance(v) ? type.cast(v) : null;
    }
}
