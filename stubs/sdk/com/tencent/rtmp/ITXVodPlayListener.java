// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry here serves:
// the listener TXVodPlayer reports its events to.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
