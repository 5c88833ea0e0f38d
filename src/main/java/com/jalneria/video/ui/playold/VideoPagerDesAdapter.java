/*
 * Feeds a paged list of video episodes where each bound position gets its own player from a
 * PlayerPool shared by every adapter instance. Binding releases any player already held at that
 * position, acquires one, starts the episode and wires the seek bar, tap-to-toggle and action
 * buttons. Attaching decides play or pause from indexCurrent and lockMap, and recycling hands the
 * player back to the pool. playMap, lockMap, viewHolders and boundPositions all share the bound
 * position as key. setVideoConfig and setVideoModel need to run before the first bind, because
 * bind and attach read them.
 */
package com.jalneria.video.ui.playold;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.R;
import com.jalneria.video.bean.VideoConfig;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.ui.listener.OnVideoClickListener;
import com.jalneria.video.ui.player.IVideoPlayer;
import com.jalneria.video.ui.player.TxPlayListener;
import com.jalneria.video.ui.player.PlayerPool;
import com.jalneria.video.utils.TextUtils;
import com.tencent.rtmp.TXVodPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class VideoPagerDesAdapter extends RecyclerView.Adapter<VideoDesViewHolder> {

    private static final String TAG = "VideoPagerAdapter";

    /**
     * Static, so players are pooled across every adapter instance rather than per screen.
     */
    private static final PlayerPool playerPool = new PlayerPool();

    private List<VideoEpisode> videoUrls = new ArrayList<>();
    private OnVideoClickListener onVideoClickListener;

    /**
     * Filled on attach, cleared on recycle; updateFollowStatus walks it to recolor the follow icon
     * on live holders.
     */
    private Map<Integer, WeakReference<VideoDesViewHolder>> viewHolders = new HashMap<>();
    /**
     * Per-position pause flag set by setIndexCurrent; true keeps that position paused even when it
     * is current.
     */
    private SparseBooleanArray lockMap = new SparseBooleanArray();
    /**
     * Player bound at each adapter position, so lookups by indexCurrent reach the playing item.
     */
    private SparseArray<IVideoPlayer> playMap = new SparseArray<>();
    /**
     * Remembers the position each holder was bound at, since getAdapterPosition can differ by
     * recycle time.
     */
    private final Map<VideoDesViewHolder, Integer> boundPositions = new HashMap<>();
    private VideoModel videoModel;

    private VideoConfig videoConfigAll;
    private VideoConfig videoConfigThis = new VideoConfig();

    /**
     * Position the user is on; only this position may resume on attach.
     */
    private int indexCurrent = 0;

    private final WeakReference<Context> contextRef;

    public VideoPagerDesAdapter(Activity activity) {
        contextRef = new WeakReference<>(activity);

    }


    /**
     * Neither this nor setData notifies RecyclerView; the caller has to.
     */
    public void addData(List<VideoEpisode> urls) {
        videoUrls.addAll(urls);
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up in getItemCount.
     */
    public void setData(List<VideoEpisode> urls) {
        viewHolders.clear();
        videoUrls = urls;
    }

    /**
     * A null config is ignored; otherwise the new speed is pushed to every player currently held
     * in playMap.
     */
    public void setVideoConfig(VideoConfig videoConfig) {
        if (videoConfig == null) {
            return;
        }

        Timber.d("setVideoConfig:  " + JSON.toJSONString(videoConfig));

        videoConfigAll = videoConfig;

        for (int i = 0; i < playMap.size(); i++) {
            IVideoPlayer iVideoPlayer = playMap.valueAt(i);
            if (iVideoPlayer != null) {
                float speed = videoConfig.getSpeed();
                iVideoPlayer.setRate(videoConfig.getSpeed());
                Timber.d("IVideoPlayer:  index = " + playMap.keyAt(i) + " speed = " + speed);
            }
        }
    }

    /**
     * The given object replaces videoConfigThis; bind then compares its current sequence with each
     * episode to restore the saved time.
     */
    public void setVideoConfigThis(VideoConfig videoConfig) {

        if (videoConfig == null) {
            Timber.d("setVideoConfigThis: videoConfig is null ");
            return;
        }

        Timber.d("setVideoConfigThis:  " + JSON.toJSONString(videoConfig));

        this.videoConfigThis.setCurrentTime(videoConfig.getCurrentTime());
        this.videoConfigThis.setCurrentSequence(videoConfig.getCurrentSequence());

        videoConfigThis = videoConfig;
    }


    /**
     * Records the pause choice for this index, then resumes or pauses its player and pauses every
     * other held player; for example index 3 with isPause false resumes position 3 and pauses 2
     * and 4.
     */
    public void setIndexCurrent(int index, boolean isPause) {
        Timber.d("setIndexCurrent: indexCurrent = " + index);
        indexCurrent = index;

        lockMap.put(index, isPause);

        for (int i = 0; i < playMap.size(); i++) {
            IVideoPlayer iVideoPlayer = playMap.valueAt(i);
            if (iVideoPlayer != null) {
                if (playMap.keyAt(i) == index) {
                    if (!isPause) {
                        iVideoPlayer.resume();
                    } else {
                        iVideoPlayer.pause();
                    }
                } else {
                    iVideoPlayer.pause();
                }
            }
        }
    }

    /**
     * Returns null only when the list is empty; otherwise position goes straight to List.get.
     */
    public VideoEpisode getVideoDataBy(int position) {
        if (videoUrls.size() > 0) {
            return videoUrls.get(position);
        }
        return null;
    }

    @Override
    public VideoDesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(contextRef.get()).inflate(R.layout.act_player_item, parent, false);
        return new VideoDesViewHolder(itemView);
    }

    private String formatString(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * One flag shared by all items; seek bar drags set it so onProgressChanged seeks only on user
     * drags, not on the progress updates from playback.
     */
    boolean isSeeking = false;

    /**
     * 绑定播放器
     */
    private void bindViewPlay(VideoEpisode video, VideoDesViewHolder holder, int position) {
        // A position can be rebound without a recycle in between, so its previous player is paused
        // and pooled before taking a new one.
        IVideoPlayer oldPlayer = playMap.get(position);
        if (oldPlayer != null) {
            oldPlayer.pause();
            playerPool.releasePlayer(oldPlayer);
        }
        IVideoPlayer player = playerPool.acquirePlayer(holder.itemView.getContext());

        // Any access value other than 1 counts as locked, which stops a tap from resuming.
        boolean isLocked = video.getAccess() != 1;

        playMap.put(position, player);
        boundPositions.put(holder, position);
        player.setPlayerView(holder.txCloudVideoView);

        player.play(video);

        //初始化 倍速
        player.setRate(videoConfigAll.getSpeed());

        // The tag holds the player the listener drives, so a rebound holder with another player
        // gets a new listener.
        if (holder.seekBar.getTag() != player) {
            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (isSeeking) {
                        // Maps the 0 to 100 progress onto the duration; a duration of 200 with
                        // progress 40 seeks to 80.
                        float time = player.getDuration() * i / 100.0F;
                        player.seek(time);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    Timber.d("onStartTrackingTouch: ");
                    // Playback is paused while dragging so progress callbacks do not fight the
                    // user's thumb.
                    isSeeking = true;

                    player.pause();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Timber.d("onStopTrackingTouch: ");
                    isSeeking = false;

                    player.resume();
                }
            });

            holder.seekBar.setTag(player);
        }

        player.setOnPlayEventChangedListener(new TxPlayListener() {
            @Override
            public void onEvent(int event, TXVodPlayer data) {
            }

            @Override
            public void onRcvFirstFrame(TXVodPlayer data) {
                Timber.d("onRcvFirstFrame: ");
                // The cover stays over the video until the first frame arrives.
                holder.ivCover.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(TXVodPlayer data) {
                float currentPlaybackTime = data.getCurrentPlaybackTime();
                float duration = data.getDuration();

                // The hosting activity gets the raw playback time, apparently to track the resume
                // point.
                if (contextRef.get() instanceof PlayerViewOldActivity) {
                    ((PlayerViewOldActivity) contextRef.get()).setProgress(currentPlaybackTime);
                }

                // Fraction played, turned into a percentage; 30 of 120 gives 0.25 and a progress
                // of 25.
                float v = currentPlaybackTime / duration;

                int i = (int) (v * 100);

                holder.seekBar.setProgress(i);
                holder.ic_player.setVisibility(View.GONE);

            }

            @Override
            public void onNext(TXVodPlayer data) {

                Timber.d("onNext: ");
                // Advancing to the next episode is left to the activity.
                if (contextRef.get() instanceof PlayerViewOldActivity) {
                    ((PlayerViewOldActivity) contextRef.get()).setNextVideo();
                }

            }
        });

        //点击切换播放/暂停
        boolean finalIsLocked = isLocked;
        // Returning true for every other action consumes the touch stream so ACTION_UP still
        // arrives here.
        holder.itemView.setOnTouchListener((v, event) -> {
            //单击事件
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //操作界面显示时才响应
                if (holder.layout_playMange.getVisibility() == View.VISIBLE) {
                    // A locked episode can only be paused by a tap, never resumed.
                    if (!player.isPlaying() && !finalIsLocked) {
                        player.resume();
                    } else {
                        player.pause();
                    }
                } else {
                    // With the controls hidden, the tap is consumed without changing playback.
                    return true;
                }

                // The play icon is shown exactly when the player ended up not playing.
                if (player.isPlaying()) {
                    holder.ic_player.setVisibility(View.GONE);
                } else {
                    holder.ic_player.setVisibility(View.VISIBLE);
                }

                // Returning false lets the item view's own touch handling run after the toggle.
                return false;
            }

            return true;
        });
    }

    @Override
    public void onBindViewHolder(VideoDesViewHolder holder, int position) {
        Timber.d("onBindViewHolder: position = " + position);

        // The player is bound before the text and cover are set, so playback starts as early as
        // possible.
        VideoEpisode video = videoUrls.get(position);

        bindViewPlay(video, holder, position);

        // Only the episode whose sequence matches the saved one gets its resume time restored.
        if (videoConfigThis.getCurrentSequence() == video.getSequence()) {
            Timber.d("onBindViewHolder: setVideoConfigThis" + JSON.toJSONString(videoConfigThis));
            video.setCurrentTime(videoConfigThis.getCurrentTime());
        }

        GlideUtils.loadImage(contextRef.get(), video.getCover(), holder.ivCover);
        holder.tv_free.setText(video.getSale_type_show());
        holder.tv_title.setText(video.getTitle());

        holder.tvSn.setText(video.getIspn());

        holder.layout_playMange.setVisibility(View.VISIBLE);

        String videoTitle = formatString(video.getDescription());
        // Reads videoModel, which setVideoModel must supply before binding.
        String thearInfo = formatString(videoModel.getDescription());

        holder.theater_info.setExpandableText(videoTitle, thearInfo);

        /**
         * 点赞功能
         */
        if (video.getIs_like() == 1) {
            holder.ivLike.setTextColor(contextRef.get().getColor(R.color.color_FF0041));
        } else {
            holder.ivLike.setTextColor(contextRef.get().getColor(R.color.colorWhite));
        }

        // The color and the episode's like flag flip locally before the listener is told, so the
        // icon reacts at once.
        holder.ivLike.setOnClickListener(view -> {

            holder.likeView.triggerExplosion();

            //如果已经是like样式，就取消
            if (video.getIs_like() == 1) {
                holder.ivLike.setTextColor(contextRef.get().getColor(R.color.colorWhite));
                video.setIs_like(0);
            } else {
                holder.ivLike.setTextColor(contextRef.get().getColor(R.color.color_FF0041));
                video.setIs_like(1);
            }
            onVideoClickListener.onVideoClick(holder.ivLike, "like", video, position);
        });

        /**
         * 订阅功能
         */
        if (videoModel.getIs_follow() == 1) {
            holder.icBinge.setTextColor(contextRef.get().getColor(R.color.color_FFBD10));
        } else {
            holder.icBinge.setTextColor(contextRef.get().getColor(R.color.colorWhite));
        }

        holder.icBinge.setOnClickListener(view -> {
            // The episode carries the series-wide follow state to the listener; the icon color
            // changes later through updateFollowStatus.
            video.setIs_follow(videoModel.getIs_follow());
            onVideoClickListener.onVideoClick(holder.icBinge, "follow", video, position);
        });

        /**
         * 分享功能
         */
        holder.layout_share.setOnClickListener(v -> {
            onVideoClickListener.onVideoClick(holder.layout_share, "share", video, position);
        });

        //查看全部
        holder.tv_seeAll.setOnClickListener(view -> {
            onVideoClickListener.onVideoClick(view, "seeAll", video, position);
        });

        holder.layout_title.setOnClickListener(view -> {
            onVideoClickListener.onVideoClick(view, "title", video, position);
        });


    }

    //刷新
    public void updateFollowStatus() {
        // Only holders seen by onViewAttachedToWindow are in viewHolders, and cleared weak
        // references are skipped.
        Iterator<Map.Entry<Integer, WeakReference<VideoDesViewHolder>>> iterator =
                viewHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WeakReference<VideoDesViewHolder>> next = iterator.next();
            int _index = next.getKey();
            Timber.d("updateFollowStatus: position = " + _index);

            if (next.getValue() == null) {
                continue;
            }

            VideoDesViewHolder holder = next.getValue().get();

            if (null != holder) {
                if (videoModel.getIs_follow() == 1) {
                    holder.icBinge.setTextColor(contextRef.get().getColor(R.color.color_FFBD10));
                } else {
                    holder.icBinge.setTextColor(contextRef.get().getColor(R.color.colorWhite));
                }
            }
        }
    }

    @Override
    public void onViewRecycled(VideoDesViewHolder holder) {

        // Removal is keyed by the position the holder was bound at, the key used at bind and attach.
        // Otherwise the old player stays in playMap and is not returned to the pool.
        Integer boundPosition = boundPositions.remove(holder);
        // Falls back to the adapter position only for a holder that was never bound here.
        int position = boundPosition != null ? boundPosition : holder.getAdapterPosition();
        Timber.d("onViewRecycled: " + position);

        viewHolders.remove(position); // 释放资源
        lockMap.delete(position);

        IVideoPlayer iVideoPlayer = playMap.get(position);

        // Returns the position's player to the shared pool before its entry is dropped from
        // playMap.
        playerPool.releasePlayer(iVideoPlayer);

        playMap.delete(position);
    }

    @Override
    public void onViewAttachedToWindow(VideoDesViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Attach keys by the position the holder was bound at, as bind and recycle do.
        // playMap.get returns null if no player was bound at this index.
        Integer boundPosition = boundPositions.get(holder);
        // Falls back to the layout position only when the holder has no recorded binding.
        int index = boundPosition != null ? boundPosition : holder.getLayoutPosition();
        Timber.d("onViewAttached: indexCurrent " + index);

        viewHolders.put(index, new WeakReference<>(holder));
        IVideoPlayer iVideoPlayer = playMap.get(index);

        // Reapplies the global speed in case it changed while the item was off screen.
        iVideoPlayer.setRate(videoConfigAll.getSpeed());

        boolean isLock = lockMap.get(index, false);
        // Only the current, unlocked position plays; every other attached item is held paused.
        if (index == indexCurrent && !isLock) {
            iVideoPlayer.resume();
        } else {
            iVideoPlayer.pause();
        }
    }

    @Override
    public void onViewDetachedFromWindow(VideoDesViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Timber.d("onViewDetached: indexCurrent  " + holder.getLayoutPosition());
    }

    public void resumeCurrentVideo() {
        IVideoPlayer iVideoPlayer = playMap.get(indexCurrent);

        // lockMap defaults to false, so a position never set by setIndexCurrent counts as
        // unlocked.
        boolean isLock = lockMap.get(indexCurrent);
        if (null != iVideoPlayer && !isLock) {
            iVideoPlayer.resume();
        }
    }

    public void pauseCurrentVideo() {
        IVideoPlayer iVideoPlayer = playMap.get(indexCurrent);
        if (null != iVideoPlayer) {
            iVideoPlayer.pause();
        }
    }

    @Override
    public int getItemCount() {
        return videoUrls.size();
    }

    public void onDestroy() {
        // Pauses and pools every held player before the maps are cleared, so none is lost from the
        // pool.
        for (int i = 0; i < playMap.size(); i++) {
            IVideoPlayer iVideoPlayer = playMap.valueAt(i);
            if (iVideoPlayer != null) {
                iVideoPlayer.pause();
                playerPool.releasePlayer(iVideoPlayer);
            }
        }
        playMap.clear();
        boundPositions.clear();

        for (Map.Entry<Integer, WeakReference<VideoDesViewHolder>> entry : viewHolders.entrySet()) {
            VideoDesViewHolder holder = entry.getValue().get();
            if (null != holder) {
                // Destroys each live holder's video view through its own teardown.
                holder.onRecycled();
            }
        }

        if (videoUrls != null) {
            videoUrls.clear();
        }

        if (viewHolders != null) {
            viewHolders.clear();
        }

        if (lockMap != null) {
            lockMap.clear();
        }

        if (contextRef != null) {
            contextRef.clear();
        }

        // After this the listener, model and configs are null, so the adapter has to be set up
        // again before another bind.
        onVideoClickListener = null;
        videoModel = null;
        videoConfigAll = null;
        videoConfigThis = null;
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }
}
