/*
 * Plays teen-mode episodes as pages, each holder with its own Tencent player built in its
 * constructor. Attaching a page makes it current and starts it; detaching stops it and hands
 * current to another attached page. pauseCurrentVideo and resumeCurrentVideo act on current.
 * onRecycled stops and destroys every player.
 */
package com.jalneria.video.ui.young;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.databinding.ItemTeenagePlayBinding;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.ui.listener.OnVideoClickListener;
import com.jalneria.video.ui.player.TxPlayListener;
import com.jalneria.video.ui.player.TxPlayer;
import com.jalneria.video.utils.TextUtils;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Teen-mode episode pages. Each page has its own Tencent player: the page attached last (the one
 * on screen) plays, a page scrolled away stops and keeps its position in the episode.
 */
public class TeenageVideoPagerAdapter extends RecyclerView.Adapter<TeenageVideoPagerAdapter.ViewHolder> {
    private final Context mContext;
    private List<VideoEpisode> videoList = new ArrayList<>();
    /**
     * Each created holder is kept here until onRecycled, so every player can be released and a new
     * current found among attached pages.
     */
    private final List<ViewHolder> holders = new ArrayList<>();
    private VideoModel videoModel;
    private OnVideoClickListener onVideoClickListener;
    /**
     * The page last attached; null once no page is attached or after onRecycled.
     */
    private ViewHolder current;

    public TeenageVideoPagerAdapter(Context context) {
        mContext = context;
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public void setData(List<VideoEpisode> list) {
        // The reference is replaced with no notify call, so the caller must notify the adapter.
        videoList = list;
    }

    public VideoEpisode getVideoDataBy(int position) {
        return videoList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(ItemTeenagePlayBinding.inflate(LayoutInflater.from(mContext), parent, false));
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoEpisode video = videoList.get(position);
        holder.video = video;
        // The cover shows until the player reports its first frame.
        holder.binding.ivCover.setVisibility(View.VISIBLE);
        GlideUtils.loadImage(mContext, video.getCover(), holder.binding.ivCover);
        holder.binding.tvTitleTj.setText(video.getTitle());
        // videoModel must be set before binding, since its description is read for every page.
        holder.binding.theaterInfo.setExpandableText(format(video.getDescription()), format(videoModel.getDescription()));
        // The click listener must be set before a tap reaches here.
        holder.binding.tvSeeAll.setOnClickListener(v -> onVideoClickListener.onVideoClick(v, "seeAll", video, position));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach order decides current: with two pages attached during a swipe, the later one is
        // current.
        current = holder;
        holder.player.play(holder.video);
        // play(true) resumes and hides the play icon.
        holder.play(true);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Each page leaving the window is stopped, whether or not it was current.
        holder.player.stopPlay(true);
        if (holder == current) {
            current = null;
            // Any other attached holder takes over; with several, the last one in creation order
            // wins, and with none current stays null.
            for (ViewHolder other : holders) {
                if (other != holder && other.itemView.isAttachedToWindow()) {
                    current = other;
                }
            }
        }
    }

    public void pauseCurrentVideo() {
        if (current != null) {
            current.play(false);
        }
    }

    public void resumeCurrentVideo() {
        if (current != null) {
            current.play(true);
        }
    }

    /** Releases every player; the adapter is not used after this. */
    public void onRecycled() {
        for (ViewHolder holder : holders) {
            holder.player.stopPlay(true);
            // The video view is destroyed too, so the holders cannot play again.
            holder.binding.videoView.onDestroy();
        }
        holders.clear();
        current = null;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    private String format(String value) {
        // Null or empty descriptions become "".
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemTeenagePlayBinding binding;
        final TxPlayer player = new TxPlayer();
        VideoEpisode video;

        ViewHolder(ItemTeenagePlayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            player.init();
            player.setPlayerView(binding.videoView);
            player.setOnPlayEventChangedListener(new TxPlayListener() {
                @Override
                public void onProgress(TXVodPlayer txVodPlayer) {
                    // The position is stored on the episode, so the page keeps where it was in
                    // that episode.
                    video.setCurrentTime(txVodPlayer.getCurrentPlaybackTime());
                    // Progress is a percent; for example, 30 s of a 120 s episode sets 25.
                    binding.seekBar.setProgress((int) (txVodPlayer.getCurrentPlaybackTime() * 100 / txVodPlayer.getDuration()));
                }

                @Override
                public void onEvent(int code, TXVodPlayer txVodPlayer) {
                }

                @Override
                public void onRcvFirstFrame(TXVodPlayer txVodPlayer) {
                    binding.ivCover.setVisibility(View.GONE);
                }

                @Override
                public void onNext(TXVodPlayer txVodPlayer) {
                }
            });
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeks to the same fraction of the duration; progress 25 of a 120 s episode
                    // goes to 30 s.
                    player.seek(player.getDuration() * seekBar.getProgress() / 100);
                }
            });
            // A tap toggles between playing and paused.
            itemView.setOnClickListener(v -> play(!player.isPlaying()));
        }

        void play(boolean isPlay) {
            // The play icon shows only while paused.
            binding.icPlayer.setVisibility(isPlay ? View.GONE : View.VISIBLE);
            if (isPlay) {
                player.resume();
            } else {
                player.pause();
            }
        }
    }
}
