/*
 * Callbacks that an episode view holder raises for like, follow, share, detail, episode-list and
 * speed actions; FragmentHsPlayer implements them and handles each one.
 */
package com.jalneria.video.ui.play4.hsplayer;

import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.ui.play4.hsplayer.viewholder.DramaEpisodeVideoViewHolder;

public interface VideoEventListener {
    //点赞
    void onLikeClick(VideoEpisode data, DramaEpisodeVideoViewHolder viewHolder, int position);

    //追剧
    void onFollowClick(VideoModel data, DramaEpisodeVideoViewHolder viewHolder, int position);

    //分享
    void onShareClick(VideoEpisode data, int position);

    //查看详情
    void onTitleClick(int position);

    //剧集查看
    void onSeekAllClick(int index);


    //调节倍数
    void onSpeedClick(int speed);

}
