/*
 * Holds the views of one player page item, each found once in the constructor, so the adapter can
 * write to the public fields directly on every bind. The adapter renders into txCloudVideoView and
 * drives seekBar, ivCover, ic_player and the action buttons. onRecycled tears down the video view.
 */
package com.jalneria.video.ui.playold;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.weight.ExpandableTextView;
import com.jalneria.video.weight.IconFontTextView;
import com.jalneria.video.weight.ParticleView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import timber.log.Timber;

public class VideoDesViewHolder extends RecyclerView.ViewHolder {
    static String TAG = "VideoDesViewHolder";
    /**
     * Render surface for the episode; the adapter hands it to the pooled player through
     * setPlayerView.
     */
    public TXCloudVideoView txCloudVideoView;
    /**
     * The adapter's tap handler toggles playback only while this control layer is VISIBLE.
     */
    public ConstraintLayout layout_playMange;
    public ImageView ic_player;
    public ImageView ivCover;
    public TextView tvSn;
    public LinearLayout layout_title;
    public IconFontTextView ivLike;
    public ParticleView likeView;
    public IconFontTextView icBinge;
    public LinearLayout layout_share;
    public TextView tv_title;
    public ExpandableTextView theater_info;

    public TextView tv_seeAll;
    public TextView tv_free;
    /**
     * The adapter keeps its progress as a percentage from 0 to 100 and stores the driving player
     * in its tag.
     */
    public SeekBar seekBar;

    /**
     * findViewById returns null for any id absent from the inflated layout, so each field is only
     * as present as act_player_item makes it.
     */
    public VideoDesViewHolder(View itemView) {
        super(itemView);

        Timber.d("VideoPagerAdapter VideoDesViewHolder: ");
        txCloudVideoView = itemView.findViewById(R.id.video_view);
        layout_playMange = itemView.findViewById(R.id.layout_playMange);
        ic_player = itemView.findViewById(R.id.ic_player);
        ivCover = itemView.findViewById(R.id.ivCover);
        tvSn = itemView.findViewById(R.id.tvSn);
        layout_title = itemView.findViewById(R.id.layout_title);
        ivLike = itemView.findViewById(R.id.ivLike);
        likeView = itemView.findViewById(R.id.likeView);
        icBinge = itemView.findViewById(R.id.icBinge);
        layout_share = itemView.findViewById(R.id.layout_share);
        tv_title = itemView.findViewById(R.id.tv_title);
        theater_info = itemView.findViewById(R.id.theater_info);
        tv_seeAll = itemView.findViewById(R.id.tv_seeAll);
        tv_free = itemView.findViewById(R.id.tv_free);
        seekBar = itemView.findViewById(R.id.seekBar);
    }

    /**
     * 资源回收时调用
     */
    public void onRecycled() {
        // Clearing the field after onDestroy makes a second call do nothing instead of destroying
        // the view twice.
        if (null != txCloudVideoView) {
            txCloudVideoView.onDestroy();
            txCloudVideoView = null;
        }

    }
}
