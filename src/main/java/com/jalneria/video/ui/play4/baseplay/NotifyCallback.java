/*
 * Methods a player fragment calls to report user actions to its host: detail views, ad switches,
 * episode and speed picks, VIP opening and reloading a video by id.
 */
package com.jalneria.video.ui.play4.baseplay;

import com.jalneria.video.ui.play4.playview.VideoInfo;

public interface NotifyCallback {

    void viewVideoDetails(int videoCn);

    void switchAdsBy(int position, int adNum);

    void checkedEpisode(int record);

    void openVipClick(VideoInfo videoInfo);

    void checkedSpeed(int speed);

    void updateVideoById(long videoId, boolean isFirst);
}
