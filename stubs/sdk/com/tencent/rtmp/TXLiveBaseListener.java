// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), which no registry here serves: the
// listener that hears the outcome of TXLiveBase.setLicence.
package com.tencent.rtmp;

public interface TXLiveBaseListener {
    void onLicenceLoaded(int result, String reason);
}
