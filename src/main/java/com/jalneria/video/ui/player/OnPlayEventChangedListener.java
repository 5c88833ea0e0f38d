/*
 * Callbacks through which a video player reports progress, completion, first frame and raw events.
 */
package com.jalneria.video.ui.player;

import com.tencent.rtmp.TXVodPlayer;

public interface OnPlayEventChangedListener {

    void onProgress(TXVodPlayer mVodPlayer);

    void onNext(TXVodPlayer mVodPlayer);

    void onRcvFirstFrame();

    void onEvent(int event, TXVodPlayer mVodPlayer);
}
