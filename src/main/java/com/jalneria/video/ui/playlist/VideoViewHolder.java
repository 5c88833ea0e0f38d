/*
 * Binds one recommended drama to a full-item video cell. The constructor creates a TxPlayer and
 * attaches it to the cell's video view. setData fills in the texts, cover and icon colours and
 * starts playback of the episode URL, and a tap on the cell toggles between pause and resume. The
 * player listener set in setData writes the playback position back into the episode, hides the
 * cover once the first frame arrives, and opens the full player at the next episode when playback
 * finishes. release destroys both the player and its view.
 */
package com.jalneria.video.ui.playlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.R;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.bean.VideoConfig;
import com.example.api_common.mode.VideoEpisode;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.ui.listener.OnVideoClickListener;
import com.jalneria.video.ui.player.IVideoPlayer;
import com.jalneria.video.ui.player.TxPlayListener;
import com.jalneria.video.ui.player.TxPlayer;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.weight.ExpandableTextView;
import com.jalneria.video.weight.IconFontTextView;
import com.jalneria.video.weight.ParticleView;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import timber.log.Timber;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    static String TAG = "VideoViewHolder";
    public TXCloudVideoView txCloudVideoView;
    private Context mContext;
    public IVideoPlayer player;
    public ImageView ic_player;
    public ImageView ivCover;
    public LinearLayout layout_title;
    public IconFontTextView ivLike;
    public ParticleView likeView;
    public IconFontTextView icBinge;
    public IconFontTextView icShare;
    public LinearLayout reLayout_share;
    public ExpandableTextView theater_info;
    public TextView tv_title_tj;
    public TextView tv_seeAll;
    public TextView tv_free;
    public OnVideoClickListener onVideoClickListener;
    public RecommendDataModel recommendDataModel;

    public VideoViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // Each holder owns one player for its whole lifetime; calling setData on a recycled holder
        // starts a new URL on that same player.
        player = new TxPlayer();
        txCloudVideoView = itemView.findViewById(R.id.video_view);
        player.init();
        player.setPlayerView(txCloudVideoView);
        ic_player = itemView.findViewById(R.id.ic_player);
        ivCover = itemView.findViewById(R.id.ivCover);
        layout_title = itemView.findViewById(R.id.layout_title);
        ivLike = itemView.findViewById(R.id.ivLike);
        likeView = itemView.findViewById(R.id.likeView);
        icBinge = itemView.findViewById(R.id.icBinge);
        icShare = itemView.findViewById(R.id.icShare);
        reLayout_share = itemView.findViewById(R.id.layout_share);
        theater_info = itemView.findViewById(R.id.theater_info);
        tv_title_tj = itemView.findViewById(R.id.tv_title_tj);
        tv_seeAll = itemView.findViewById(R.id.tv_seeAll);
        tv_free = itemView.findViewById(R.id.tv_free);
        // A tap pauses when the player is playing and resumes otherwise, showing or hiding the
        // play icon to match.
        itemView.setOnClickListener(view -> {
            if (player.isPlaying()) {
                playVideo(false);
            } else {
                playVideo(true);
            }
        });
    }

    public void playVideo(boolean isPlay) {
        if (isPlay) {
            ic_player.setVisibility(View.GONE);
            // resume is skipped when the player is already playing, so a repeated play request has
            // no effect on the player.
            if (!player.isPlaying()) {
                player.resume();
            }
        } else {
            ic_player.setVisibility(View.VISIBLE);
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.onDestroy(true);
        }
        // The player is destroyed before its view, and each step is skipped when its reference is
        // null.
        if (txCloudVideoView != null) txCloudVideoView.onDestroy();
    }

    private String formatString(String value) {
        // Returns "" when the project's TextUtils.isEmpty reports the value as empty; otherwise it
        // returns the value unchanged.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public void setData(RecommendDataModel recommendDataModel) {
        // The model is stored even when it is null, so the field always holds the last argument; a
        // null model leaves every view as it was.
        this.recommendDataModel = recommendDataModel;
        if (recommendDataModel == null) {
            Timber.d("initEvent: recommendDataModel is NullPointerException");
            return;
        }
        VideoEpisode videoEpisode = recommendDataModel.getVideo_episode();
        Timber.d("setData: recommendDataModel  =  " + JSON.toJSONString(recommendDataModel));
        tv_free.setText(recommendDataModel.getSale_type_show());
        tv_title_tj.setText(recommendDataModel.getTitle());
        // The first text comes from the episode description and the second from the series
        // description, with empty values replaced by "".
        theater_info.setExpandableText(
                formatString(videoEpisode.getDescription()), formatString(recommendDataModel.getDescription())
        );
        GlideUtils.loadImage(mContext, recommendDataModel.getCover(), ivCover);
        // The stream URL is the SD play URL with the SD auth key appended directly, with no
        // separator.
        String videoUrl = videoEpisode.getPlayurls_sd() + videoEpisode.getSd_auth_key();
        player.play(videoUrl);
        // An is_like value of 1 paints the like icon in the highlight colour, and any other value
        // paints it white; is_follow drives icBinge by the same rule.
        if (videoEpisode.getIs_like() == 1) {
            ivLike.setTextColor(mContext.getColor(com.jalneria.video.R.color.color_FF0041));
        } else {
            ivLike.setTextColor(mContext.getColor(com.jalneria.video.R.color.colorWhite));
        }
        if (recommendDataModel.getIs_follow() == 1) {
            icBinge.setTextColor(mContext.getColor(com.jalneria.video.R.color.color_FFBD10));
        } else {
            icBinge.setTextColor(mContext.getColor(com.jalneria.video.R.color.colorWhite));
        }
        // Setting the listener on every bind ties its callbacks to this call's model and episode.
        player.setOnPlayEventChangedListener(new TxPlayListener() {
            @Override
            public void onProgress(TXVodPlayer mVodPlayer) {
                float currentPlaybackTime = mVodPlayer.getCurrentPlaybackTime();
                // The position is stored on the episode object itself, so anything else holding
                // that object sees the latest time.
                videoEpisode.setCurrentTime(currentPlaybackTime);

            }

            @Override
            public void onNext(TXVodPlayer mVodPlayer) {
                VideoConfig videoConfig = new VideoConfig();
                videoConfig.setId(recommendDataModel.getId());
                videoConfig.setType(recommendDataModel.getType());
                // The next sequence is the current one plus one; for example, sequence 4 opens
                // episode 5.
                videoConfig.setCurrentSequence(videoEpisode.getSequence() + 1);
                videoConfig.setChecked(true);
                SystemTools.jumpPlayerVideo(mContext, videoConfig);
            }

            @Override
            public void onRcvFirstFrame(TXVodPlayer mVodPlayer) {
                // The cover stays over the video until the first frame arrives.
                ivCover.setVisibility(View.GONE);
            }

            @Override
            public void onEvent(int event, TXVodPlayer mVodPlayer) {

            }
        });
    }

    public void setOnVideoClickListener(OnVideoClickListener<RecommendDataModel> onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

}
