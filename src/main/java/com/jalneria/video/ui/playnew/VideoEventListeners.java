/*
 * Callback contract the player adapter uses to report per-item taps, named events and end of
 * playback to its host, which is the player activity here.
 */
package com.jalneria.video.ui.playnew;

import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;

public interface VideoEventListeners {

    void onLikeClick(VideoEpisode videoEpisode, int position);

    void onFollowClick(VideoModel videoEpisode, int position);

    void onShareClick(VideoEpisode videoEpisode, int position);

    void onTitleClick(VideoModel videoModel, int position);

    void onVideoEvent(int position, String event, Object data);

    void onVideoPlayEnd(int currentPlayingPosition);
}
