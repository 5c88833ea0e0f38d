// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry here serves:
// the player settings. The stand-in player uses the progress interval; it reads no stream, so the
// seek, buffer and network settings have nothing to act on.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    int progressInterval = 500;

    public void setProgressInterval(int ms) { progressInterval = ms; }
    public void setEnableAccurateSeek(boolean accurateSeek) { }
    public void setMaxBufferSize(float mb) { }
    public void setMaxPreloadSize(float mb) { }
    public void setConnectRetryCount(int count) { }
    public void setTimeout(int seconds) { }
    public void setMediaType(int mediaType) { }
}
