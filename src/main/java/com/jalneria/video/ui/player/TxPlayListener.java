/*
 * Callbacks a player wrapper uses to report progress, raw events, first frame and playback end.
 */
package com.jalneria.video.ui.player;

import com.tencent.rtmp.TXVodPlayer;

public interface TxPlayListener {

    void onProgress(TXVodPlayer player);

    void onEvent(int code, TXVodPlayer player);

    void onRcvFirstFrame(TXVodPlayer player);


    void onNext(TXVodPlayer player);


}
