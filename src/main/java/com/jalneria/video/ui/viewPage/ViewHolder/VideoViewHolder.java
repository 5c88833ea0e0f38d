/*
 * Binds one recommended drama to a player row. The constructor attaches the player to its view and
 * makes a tap toggle play and pause. bindData fills the labels and follow and like colors, hands
 * the player a key built from the episode's URL and auth key, and gives it a callback object.
 * Progress writes the current time into the bound episode; completion builds a VideoConfig for the
 * next sequence and passes it, with the context, to s.U.
 */
package com.jalneria.video.ui.viewPage.ViewHolder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.id.b;
import com.bytedance.sdk.commonsdk.biz.proguard.jd.a;
import com.bytedance.sdk.commonsdk.biz.proguard.jd.c;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.s;
import com.jalneria.video.R;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.bean.VideoEpisode;
import com.jalneria.video.weight.ExpandableTextView;
import com.jalneria.video.weight.IconFontTextView;
import com.jalneria.video.weight.ParticleView;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 推广布局
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    public static String TAG = "VideoViewHolder";
    public com.bytedance.sdk.commonsdk.biz.proguard.jd.a player;
    public ImageView playIcon;
    public ImageView coverImage;
    public ExpandableTextView infoText;
    public TextView titleText;
    public TextView seeAllText;
    public TextView saleTypeText;
    public IconFontTextView likeIcon;
    public IconFontTextView bingeIcon;
    public IconFontTextView shareIcon;
    public LinearLayout shareLayout;
    public LinearLayout titleLayout;
    public ParticleView likeView;
    public TXCloudVideoView playerView;
    public b listener;
    public Context context;
    /**
     * Set before the null check, so binding null clears the reference.
     */
    public RecommendDataModel dataModel;
    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
        context =itemView.getContext();
        player = new c();
        playerView = itemView.findViewById(R.id.video_view);
        player.e(context);
        player.setPlayerView(playerView);
        playIcon = itemView.findViewById(R.id.ic_player);
        coverImage = itemView.findViewById(R.id.ivCover);
        titleLayout = itemView.findViewById(R.id.layout_title);
        likeIcon = itemView.findViewById(R.id.ivLike);
        likeView = itemView.findViewById(R.id.likeView);
        bingeIcon = itemView.findViewById(R.id.icBinge);
        shareIcon = itemView.findViewById(R.id.icShare);
        shareLayout = itemView.findViewById(R.id.layout_share);
        infoText = itemView.findViewById(R.id.theater_info_tj);
        titleText = itemView.findViewById(R.id.tv_title_tj);
        seeAllText = itemView.findViewById(R.id.tv_seeAll);
        saleTypeText = itemView.findViewById(R.id.tv_seeAll);
        // A tap anywhere on the row toggles playback.
        itemView.setOnClickListener(view -> togglePlay(view));
    }


    private void togglePlay(View view) {
        if (player.isPlaying()) {
            setPlaying(false);
        } else {
            setPlaying(true);
        }
    }


    /**
     * Switches only the play icon and the player; no flag records the state, so togglePlay asks
     * the player each time.
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            playIcon.setVisibility(View.GONE);
            player.resume();
        } else {
            playIcon.setVisibility(View.VISIBLE);
            player.pause();
        }
    }

    //绑定数据
    public void bindData(RecommendDataModel recommendDataModel) {
        dataModel = recommendDataModel;
        // Returns early on a null model or a null episode. In the second case the labels and
        // follow color are already set, but the player key, like color and callbacks stay from any
        // earlier bind.
        if (recommendDataModel ==null){
            Log.d(TAG, "initEvent: recommendDataModel is NullPointerException");
            return;
        }
        Log.e(TAG, "setData: recommendDataModel  =  "+com.bytedance.sdk.commonsdk.biz.proguard.n0.a.k0(recommendDataModel));
        saleTypeText.setText(recommendDataModel.getSale_type_show());
        titleText.setText(recommendDataModel.getTitle());
        //设置封面
        s.W(context, recommendDataModel.getCover(), coverImage, 0);
        //设置追剧颜色
        if (recommendDataModel.getIs_follow() ==1){
            bingeIcon.setTextColor(context.getColor(R.color.color_FFBD10));
        }else {
            bingeIcon.setTextColor(context.getColor(R.color.colorWhite));
        }
        //获取剧集的地址
        VideoEpisode videoEpisode =recommendDataModel.getVideo_episode();
        if (videoEpisode ==null){
            Log.e(TAG, "setData: videoEpisode is NullPointerException");
            return;
        }
        String url =  videoEpisode.getPlayurls_sd();
        String baseKey =videoEpisode.getSd_auth_key();
        Log.d(TAG, "setData: url = "+url);
        Log.d(TAG, "setData : key = "+url);
        // The key is the play URL with the auth key appended directly, with no separator; a null
        // part becomes the text "null" in the string.
        String key =    url+baseKey;
        player.a(key);
        //添加点赞颜色
        if (videoEpisode.getIs_like() ==1){
            likeIcon.setTextColor(context.getColor(R.color.color_FF0041));
        }else {
            likeIcon.setTextColor(context.getColor(R.color.colorWhite));
        }
        player.d(new com.bytedance.sdk.commonsdk.biz.proguard.jd.b() {
            @Override
            public void c() {
                //首帧是否播放
                coverImage.setVisibility(View.GONE);
            }

            @Override
            public void b(TXVodPlayer player) {
                //记录观看的时间
                float time = player.getCurrentPlaybackTime();
                // Writes into the episode object captured at bind time, so the latest time is kept
                // on the data model.
                videoEpisode.setCurrentTime(time);
            }

            @Override
            public void a(TXVodPlayer player) {
                //视频播放完成
                VideoConfig videoConfig =new VideoConfig();
                videoConfig.setId(recommendDataModel.getId());
                videoConfig.setType(recommendDataModel.getType());
                //进入下一集
                videoConfig.setCurrentSequence(videoEpisode.getSequence() +1);
                videoConfig.setChecked(true);
                s.U(context, videoConfig);
            }
        });

    }
    public void setListener(b<RecommendDataModel> listener) {
        this.listener = listener;
    }
}
