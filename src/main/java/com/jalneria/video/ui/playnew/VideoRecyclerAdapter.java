/*
 * Drives a vertically paged list of video episodes in which each page borrows a player from the
 * shared PlayManager pool when its view is attached and returns it when the view is detached or
 * recycled. viewMap holds weak references to the attached holders, keyed by adapter position, so
 * adapter-wide calls (switching the playing page, pause, resume, speed, UI refresh) reach only
 * on-screen pages. On attach a holder creates its player and then loads its URL, and only the page
 * at currentPlayingPosition auto-plays. Holders report taps and player events through
 * VideoEventListeners using string tags. A rebind with the "updateUrl" payload repeats the player
 * setup once the host has supplied a fresh URL.
 */
package com.jalneria.video.ui.playnew;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.R;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.databinding.ActPlayerItemNewBinding;
import com.jalneria.video.ui.play4.playview.PlayManager;
import com.jalneria.video.ui.player.TxPlayListener;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ViewClickUtils;
import com.tencent.rtmp.TXVodPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.VideoViewHolder> {

    /**
     * Replaced by reference in setData and appended to in addData; viewMap keys are used directly
     * as indexes into it.
     */
    private List<VideoEpisode> videoList = new ArrayList<>();

    /**
     * Default used until setVideoConfig is called; initPlayer reads its speed for every newly
     * attached holder.
     */
    private VideoConfig videoConfig = new VideoConfig();
    private Context context;
    /**
     * -1 means no page is playing; compared with adapter positions on attach, on the "updateUrl"
     * payload and in resumePlay.
     */
    private int currentPlayingPosition = -1;
    private VideoEventListeners videoEventListener;

    private VideoModel videoModel;

    /**
     * Weak references keep the map from holding holders alive. Entries are added on attach,
     * removed on detach and recycle, and the whole map is cleared by setData.
     */
    private SparseArray<WeakReference<VideoViewHolder>> viewMap = new SparseArray<>();

    public VideoRecyclerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Timber.d("onCreateViewHolder: viewType = %d", viewType);

        ActPlayerItemNewBinding binding = ActPlayerItemNewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        );
        return new VideoViewHolder(binding);
    }

    /**
     * Deleting a key that detach already removed does nothing in SparseArray, and release() skips
     * the pool return when the player is already null, so running this after detach is harmless.
     */
    @Override
    public void onViewRecycled(@NonNull VideoViewHolder holder) {
        super.onViewRecycled(holder);
        Timber.d("onViewRecycled: position = %d size = %s", holder.getAdapterPosition(), viewMap.size());
        viewMap.delete(holder.getAdapterPosition());
        holder.release();
        holder.onDestroyView();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Removed before release so that adapter-wide loops stop reaching a holder whose player is
        // about to go back to the pool.
        viewMap.delete(holder.getAdapterPosition());
        Timber.d("onViewDetachedFromWindow: position = %d size = %s", holder.getAdapterPosition(), viewMap.size());
        holder.release();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The holder is registered first; initPlayer must run before preloading, because
        // preloading sends an "updateUrl" event instead of playing when there is no player.
        viewMap.put(holder.getAdapterPosition(), new WeakReference<>(holder));
        Timber.d("11111  onViewAttachedToWindow: position = %d size = %d", holder.getAdapterPosition(), viewMap.size());
        holder.initPlayer();
        // Only the current page is loaded with autoPlay true; every other attached page loads with
        // autoPlay false.
        holder.preloading(holder.getAdapterPosition() == currentPlayingPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        //绑定Data数据
        Timber.d("11111  onBindViewHolder: position = %d", position);
        holder.bind(videoList.get(position), position);
    }

    /**
     * The base implementation of this overload calls the two-argument onBindViewHolder, so a full
     * bind always runs before any payload is handled.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a plain rebind, which super has already done.
        if (payloads.isEmpty()) {
            return;
        }
        Timber.d("onBindViewHolder: position = %d payloads = %s", position, payloads.toString());
        // Re-runs player setup for the new URL and loads it paused, then resumes only the page
        // that is currently selected.
        if (payloads.contains("updateUrl")) {
            Timber.d("updateUrl " + position);
            holder.initPlayer();
            holder.preloading(false);
            if (position == currentPlayingPosition) {
                // 当前播放项继续播放
                holder.startPlay();
            }
        }
        // Refreshes only the texts and icons from the list item and model; the player is left
        // alone.
        if (payloads.contains("like")) {
            holder.updateUI(videoList.get(position), videoModel);
        }
    }

    /**
     * Each map key is used as a list index, so this depends on keys still matching list positions,
     * which setData ensures by clearing the map.
     */
    public void updateUI() {
        for (int i = 0; i < viewMap.size(); i++) {
            int key = viewMap.keyAt(i);
            WeakReference<VideoViewHolder> holderWeakReference = viewMap.get(key);
            if (holderWeakReference.get() != null) {
                Timber.d("updateUI: 第  %d  集", holderWeakReference.get().position + 1);
                holderWeakReference.get().updateUI(videoList.get(key), videoModel);
            }
        }
    }

    /**
     * 重新绑定可见项的数据
     */
    public void updateData() {
        // Runs the full two-argument bind for each live holder, updating its episode, position and
        // UI without touching its player.
        for (int i = 0; i < viewMap.size(); i++) {
            WeakReference<VideoViewHolder> holderWeakReference = viewMap.valueAt(i);
            if (holderWeakReference.get() != null) {
                int key = viewMap.keyAt(i);
                onBindViewHolder(holderWeakReference.get(), key);
            }
        }
    }

    /**
     * Holders attached later pick up the new position on attach. Example: with pages 3, 4 and 5
     * attached and position 4, page 4 resumes while pages 3 and 5 are paused and have
     * pauseAndClear called on their players.
     */
    public void setCurrentPlayingPosition(int position) {
        Timber.d("setCurrentPlayingPosition:position = %d  size = %s ", position, viewMap.size());
        this.currentPlayingPosition = position;
        for (int i = 0; i < viewMap.size(); i++) {
            WeakReference<VideoViewHolder> holderWeakReference = viewMap.valueAt(i);
            VideoViewHolder holder = holderWeakReference.get();
            if (holder == null) {
                continue;
            }
            if (viewMap.keyAt(i) == position) {
                holder.startPlay();
            } else {
                holder.pausePlay();
                if (holder.player != null) {
                    holder.player.pauseAndClear();
                }
            }
        }
    }

    /**
     * Integer division by 1048576 converts bytes to whole megabytes, so 157286400 used bytes are
     * logged as 150MB.
     */
    public void printMemoryInfo() {
        Runtime runtime = Runtime.getRuntime();
        long totalMemory = runtime.totalMemory(); // Current total memory
        long freeMemory = runtime.freeMemory(); // Free memory
        long maxMemory = runtime.maxMemory(); // Maximum amount of memory that the VM will attempt to use
        long usedMemory = totalMemory - freeMemory;
        Timber.d("Memory usage: %dMB (Max=%dMB)", usedMemory / (1024 * 1024), maxMemory / (1024 * 1024));
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Clears viewMap because old positions may no longer match the new list, and stores the
     * caller's list itself rather than a copy.
     */
    public void setData(List<VideoEpisode> list) {
        Timber.d("setData size = %s", list.size());
        viewMap.clear();
        this.videoList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so the list passed to setData must be mutable. viewMap is kept, because
     * existing positions do not shift.
     */
    public void addData(List<VideoEpisode> list) {
        int oldSize = videoList.size();
        this.videoList.addAll(list);
        // Example: with 10 items and 5 appended, positions 10 through 14 are reported as inserted.
        notifyItemRangeInserted(oldSize, list.size());
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    /**
     * Stored for holders that attach later and pushed at once to the players of attached holders.
     */
    public void setVideoConfig(VideoConfig config) {
        this.videoConfig = config;
        for (int i = 0; i < viewMap.size(); i++) {
            WeakReference<VideoViewHolder> holderWeakReference = viewMap.valueAt(i);
            if (holderWeakReference.get() != null) {
                holderWeakReference.get().setVideoConfig(config);
            }
        }
    }


    public void setVideoEventListener(VideoEventListeners listener) {
        this.videoEventListener = listener;
    }

    /**
     * 页面不可见，暂停播放，但不释放播放器
     */
    public void pausePlay() {
        for (int i = 0; i < viewMap.size(); i++) {
            WeakReference<VideoViewHolder> holderWeakReference = viewMap.valueAt(i);
            if (holderWeakReference.get() != null) {
                holderWeakReference.get().pausePlay();
            }
        }
    }

    /**
     * 页面可见，重新播放
     */
    public void resumePlay() {
        for (int i = 0; i < viewMap.size(); i++) {
            WeakReference<VideoViewHolder> holderWeakReference = viewMap.valueAt(i);
            if (holderWeakReference.get() != null) {
                if (viewMap.keyAt(i) == currentPlayingPosition) {
                    holderWeakReference.get().startPlay();
                } else {
                    holderWeakReference.get().pausePlay();
                }
            }
        }
    }

    /**
     * The argument is an index into the list; out-of-range values return null, so index 5 on a
     * five-item list gives null.
     */
    public VideoEpisode getDataByItem(int size) {
        if (size < 0 || size >= videoList.size()) {
            return null;
        }
        return videoList.get(size);
    }

    /**
     * Returns the players of attached holders to the pool and tears down their views; viewMap
     * itself is left as it is.
     */
    public void onDestroy() {
        for (int i = 0; i < viewMap.size(); i++) {
            WeakReference<VideoViewHolder> holderWeakReference = viewMap.valueAt(i);
            if (holderWeakReference.get() != null) {
                holderWeakReference.get().release();
                holderWeakReference.get().onDestroyView();
            }
        }
    }

    /**
     * One full-screen page made up of its binding, a player borrowed while attached, the lock
     * overlay and seek state.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private ActPlayerItemNewBinding binding;
        private VideoEpisode videoEpisode;
        /**
         * Null whenever the holder is not attached, since release() clears it, so every use checks
         * for null.
         */
        private TxxPlayer player;
        /**
         * Set while the user drags the seek bar, so progress callbacks do not move the bar under
         * their finger.
         */
        private boolean isSeeking = false;
        /**
         * Set in bind and passed as the position of every event this holder sends.
         */
        private int position;
        private View layoutLockVip;
        private View layoutLockAD;
        private View viewStub;

        public VideoViewHolder(ActPlayerItemNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The lock stub is inflated once here, so viewStub holds the inflated overlay, which
            // showLockType then shows or hides.
            ViewStub stub = binding.getRoot().findViewById(R.id.view_lock);
            viewStub = stub.inflate();

            // Tapping the page toggles playback, and icPlayer is shown only while paused.
            binding.getRoot().setOnClickListener(view -> {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    pausePlay();
                    binding.icPlayer.setVisibility(View.VISIBLE);
                } else {
                    startPlay();
                    binding.icPlayer.setVisibility(View.GONE);
                }
            });
            setupUI();
        }

        public void bind(VideoEpisode videoEpisode, int position) {
            this.videoEpisode = videoEpisode;
            this.position = position;
            updateUI(videoEpisode, videoModel);
        }

        /**
         * An is_like or is_follow value of 1 selects the filled icon, and any other value selects
         * the outline icon. Counts are shown as plain numbers, and the lock overlay is refreshed
         * last.
         */
        private void updateUI(VideoEpisode videoEpisode, VideoModel videoModel) {
            binding.tvTitle.setText(videoEpisode.getTitle());
            binding.theaterInfo.setText(videoEpisode.getDescription());
            binding.tvFree.setText(videoModel.getSale_type_show());

            int like = videoEpisode.getIs_like();
            if (like == 1) {
                binding.ivLike.setImageResource(R.mipmap.ic_video_like_p);
            } else {
                binding.ivLike.setImageResource(R.mipmap.ic_video_like);
            }
            int likes = videoEpisode.getLikes();
            binding.tvLike.setText(likes + "");

            if (videoModel != null && videoModel.getIs_follow() == 1) {
                binding.icBinge.setImageResource(R.mipmap.ic_video_binge_p);
            } else {
                binding.icBinge.setImageResource(R.mipmap.ic_video_binge);
            }
            int follows = videoModel.getFollows();
            binding.tvBinge.setText(follows + "");

            showLockType(videoEpisode);
        }

        /**
         * Access 1 hides the overlay and reports "lock" with the episode id. Otherwise the overlay
         * is shown, and both lock layouts are looked up once and cached. Non-VIP users see both
         * layouts. Sale type 1 shows both, sale type 2 shows only the VIP layout, and any other
         * type leaves them as the earlier steps set them.
         */
        private void showLockType(VideoEpisode episode) {
            if (episode.getAccess() == 1) {
                // 有权限
                viewStub.setVisibility(View.GONE);
                if (videoEventListener != null) {
                    videoEventListener.onVideoEvent(position, "lock", videoEpisode.getId());
                }
                return;
            }
            // 无权限
            viewStub.setVisibility(View.VISIBLE);
            if (layoutLockVip == null) {
                layoutLockVip = viewStub.findViewById(R.id.layoutLockVip);
            }
            if (layoutLockAD == null) {
                layoutLockAD = viewStub.findViewById(R.id.layoutLockAD);
            }

            if (!AppModel.getInstance().isVip()) {
                // 非VIP
                viewStub.findViewById(R.id.layoutLockVip).setVisibility(View.VISIBLE);
                viewStub.findViewById(R.id.layoutLockAD).setVisibility(View.VISIBLE);
            }
            if (videoModel == null) {
                return;
            }
            int saleType = videoModel.getSale_type();
            if (saleType == 1) {
                layoutLockVip.setVisibility(View.VISIBLE);
                layoutLockAD.setVisibility(View.VISIBLE);
            } else if (saleType == 2) {
                layoutLockVip.setVisibility(View.VISIBLE);
                layoutLockAD.setVisibility(View.GONE);
            }

            // Touches that miss the lock buttons are consumed by the overlay instead of reaching
            // the root's play toggle.
            viewStub.setOnTouchListener((v, event) -> true);

            // The listeners are set again on every call, and they read position and videoEpisode
            // when clicked, so they always use the latest bind.
            layoutLockVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoEventListener != null) {
                        videoEventListener.onVideoEvent(position, "buyVip", videoEpisode.getId());
                    }
                }
            });
            // 点击了锁定广告
            layoutLockAD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoEventListener != null) {
                        // Unlike the other lock events, this one reports the episode sequence
                        // rather than its id.
                        videoEventListener.onVideoEvent(position, "lockAd", videoEpisode.getSequence());
                    }
                }
            });
        }

        /**
         * Does nothing before initPlayer or after release. Otherwise it re-attaches the video view
         * and then resumes.
         */
        public void startPlay() {
            Timber.d("startPlay = " + position);
            if (player == null) {
                Timber.d("startPlay  videoPlayer is null " + position);
                return;
            }
            player.setPlayerView(binding.videoView);
            player.resume();
        }

        public void pausePlay() {
            if (player != null) {
                player.pause();
            }
        }

        /**
         * Episodes without access never auto-play. The play URL is the SD URL followed directly by
         * the auth key. If the URL is empty or there is no player, the host is asked for a new URL
         * instead.
         */
        private void preloading(boolean autoPlay) {
            if (videoEpisode == null) {
                return;
            }
            if (videoEpisode.getAccess() == 0) {
                // 没有权限的时候就不能自动播放
                autoPlay = false;
            }
            String url = videoEpisode.getPlayurls_sd();
            String urlFull = url + videoEpisode.getSd_auth_key();
            if (player != null && !TextUtils.isEmpty(url)) {
                player.setAutoPlay(autoPlay);
                player.play(urlFull);
            } else {
                // 请求更新播放地址
                if (videoEventListener != null) {
                    videoEventListener.onVideoEvent(position, "updateUrl", videoEpisode.getId());
                }
            }
        }

        private void initPlayer() {
            // The player is taken from the pool only once per attach, because release() nulls it
            // on detach. The player keeps one play listener, so a second call replaces the first.
            if (player == null) {
                Timber.d("initPlayer = " + position);
                player = PlayManager.getInstance().getPlayer();
                player.init();
            }
            player.setPlayerView(binding.videoView);
            // Speed comes from the adapter's current config, so a holder attached after
            // setVideoConfig starts at the new rate.
            player.setRate(videoConfig.getSpeed());
            setupPlayerListeners();
        }

        public void setVideoConfig(VideoConfig config) {
            if (player == null) {
                return;
            }
            player.setRate(config.getSpeed());
        }

        /**
         * Progress is a percentage of duration; at 30 seconds into a 120-second video the bar is
         * set to 25, and that time is saved on the episode.
         */
        private void setupPlayerListeners() {
            if (player == null) {
                return;
            }
            player.addPlayListener(new TxPlayListener() {
                @Override
                public void onProgress(TXVodPlayer player) {
                    binding.icPlayer.setVisibility(View.GONE);
                    if (!isSeeking) {
                        float currentTime = player.getCurrentPlaybackTime();
                        float progress = (currentTime * 100) / VideoViewHolder.this.player.getDuration();
                        binding.seekBar.setProgress((int) progress);
                        videoEpisode.setCurrentTime(currentTime);
                    }
                }

                @Override
                public void onNext(TXVodPlayer player) {
                    if (videoEventListener != null) {
                        videoEventListener.onVideoPlayEnd(position);
                    }
                }

                @Override
                public void onRcvFirstFrame(TXVodPlayer player) {
                    if (videoEventListener != null) {
                        videoEventListener.onVideoEvent(position, "firstFrame", "");
                    }
                }

                @Override
                public void onEvent(int i, TXVodPlayer player) {
                    if (i == 2013) {
                        //点播文件预加载完成，对应的 EVT_VOD_PLAY_PREPARED 事件。
                        Timber.d("onPlayEvent: 预加载完成 = 第 %d 集", videoEpisode.getSequence());
                        // An episode without access is paused as soon as it is prepared, so it
                        // never plays behind the lock overlay.
                        if (videoEpisode.getAccess() == 0) {
                            if (VideoViewHolder.this.player != null) {
                                VideoViewHolder.this.player.pause();
                            }
                        }
                    } else if (i == -2301) {
                        if (videoEventListener != null) {
                            videoEventListener.onVideoEvent(position, "updateUrl", videoEpisode.getId());
                        }
                    } else if (i == 2004) {
                        if (videoEpisode == null) {
                            return;
                        }
                        if (videoEpisode.getAccess() == 0) {
                            player.pause();
                        }
                    }
                }
            });
        }

        /**
         * Each tap is throttled through ViewClickUtils.isFastClick and is forwarded only when an
         * event listener has been set.
         */
        private void setupUI() {
            binding.ivLike.setOnClickListener(v -> {
                if (ViewClickUtils.isFastClick(binding.icShare)) {
                    return;
                }
                if (videoEventListener != null) {
                    videoEventListener.onLikeClick(videoEpisode, position);
                }
            });
            binding.icBinge.setOnClickListener(v -> {
                if (ViewClickUtils.isFastClick(binding.icShare)) {
                    return;
                }
                if (videoEventListener != null) {
                    videoEventListener.onFollowClick(videoModel, position);
                }
            });
            binding.icShare.setOnClickListener(v -> {
                if (ViewClickUtils.isFastClick(binding.icShare)) {
                    return;
                }
                if (videoEventListener != null) {
                    videoEventListener.onShareClick(videoEpisode, position);
                }
            });
            binding.tvTitle.setOnClickListener(v -> {
                if (ViewClickUtils.isFastClick(binding.tvTitle)) {
                    return;
                }
                if (videoEventListener != null) {
                    videoEventListener.onTitleClick(videoModel, position);
                }
            });
            binding.tvSeeAll.setOnClickListener(v -> {
                if (ViewClickUtils.isFastClick(binding.tvSeeAll)) {
                    return;
                }
                if (videoEventListener != null) {
                    videoEventListener.onVideoEvent(position, "seeAll", videoModel);
                }
            });
            // The bar runs from 0 to 100; only changes made by the user cause a seek, so progress
            // 25 on a 120-second video seeks to 30 seconds.
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser && player != null) {
                        float max = player.getDuration();
                        float newTime = (progress / 100.0f) * max;
                        player.seek(newTime);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isSeeking = false;
                }
            });
        }


        /**
         * Returns the player to the pool and clears the field so the next attach takes a new one,
         * then tears down the video view.
         */
        public void release() {
            if (player != null) {
                PlayManager.getInstance().releasePlayer(player);
                player = null;
            }
            if (binding.videoView != null) {
                binding.videoView.onDestroy();
                binding.videoView.removeVideoView();
            }
        }

        public void onDestroyView() {
            binding.videoView.onDestroy();
        }
    }
}
