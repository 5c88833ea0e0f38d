/*
 * Callbacks for a feed page's like, follow, share and see-all taps, each given the tapping holder
 * and the position it was bound to.
 */
package com.jalneria.video.ui.play4.play4list.hsvideo;

public interface VideoEventListener {

    void onLikeClick(HsVideoViewHolder holder, int categoryPosition);

    void onFollowClick(HsVideoViewHolder holder, int categoryPosition);

    void onShareClick(HsVideoViewHolder holder, int categoryPosition);

    void onSeekAllClick(HsVideoViewHolder holder, int categoryPosition);

}
