/*
 * Callbacks a TxVideoViewHolder raises for overlay clicks, which carry the bound position, and for
 * its video view's next-episode and URL-refresh events, which carry the VideoInfo.
 */
package com.jalneria.video.ui.play4.play4list.txvideo;

import com.jalneria.video.ui.play4.playview.VideoInfo;

public interface VideoEventListener {

    void onLikeClick(TxVideoViewHolder holder, int position);

    void onFollowClick(TxVideoViewHolder holder , int position);

    void onShareClick(TxVideoViewHolder holder, int position);

    void onSeekAllClick(TxVideoViewHolder holder, int position);

    void onNextClick(TxVideoViewHolder holder, VideoInfo videoInfo);
    void updateUrl(TxVideoViewHolder holder, VideoInfo videoInfo);
}
