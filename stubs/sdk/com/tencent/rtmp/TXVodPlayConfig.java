// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry here serves:
// the player settings. The stand-in player refuses to play for want of a licence, so none of the
// settings has anything to act on.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public void setProgressInterval(int ms) { }
    public void setEnableAccurateSeek(boolean accurateSeek) { }
    public void setMaxBufferSize(float mb) { }
    public void setMaxPreloadSize(float mb) { }
    public void setConnectRetryCount(int count) { }
    public void setTimeout(int seconds) { }
    public void setMediaType(int mediaType) { }
}
