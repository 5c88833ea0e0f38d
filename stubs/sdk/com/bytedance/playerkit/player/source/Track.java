// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// one stream (url and format) of a media item.
package com.bytedance.playerkit.player.source;

import java.util.List;

public class Track {
    private String url, fileId, fileHash, quality, indexRange, initRange, encryptedKey, encryptedKeyId;
    private List<String> backupUrls;
    private int trackType, format, encoderType, bitrate, videoWidth, videoHeight;
    private long fileSize, duration;

    public int getTrackType() { return trackType; }
    public int getFormat() { return format; }
    public void setTrackType(int trackType) { this.trackType = trackType; }
    public void setFormat(int format) { this.format = format; }
    public void setUrl(String url) { this.url = url; }
    public void setBackupUrls(List<String> urls) { backupUrls = urls; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public void setFileHash(String fileHash) { this.fileHash = fileHash; }
    public void setQuality(String quality) { this.quality = quality; }
    public void setEncoderType(int encoderType) { this.encoderType = encoderType; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public void setVideoWidth(int width) { videoWidth = width; }
    public void setVideoHeight(int height) { videoHeight = height; }
    public void setFileSize(long size) { fileSize = size; }
    public void setIndexRange(String range) { indexRange = range; }
    public void setInitRange(String range) { initRange = range; }
    public void setEncryptedKey(String key) { encryptedKey = key; }
    public void setEncryptedKeyId(String keyId) { encryptedKeyId = keyId; }
    public void setDuration(long ms) { duration = ms; }
}
