/*
 * Shows a vertically paged list of video episodes in a RecyclerView, where each row holds a video
 * player taken from a shared pool while the row is attached. Holders are entered into a
 * position-keyed map of weak references on attach and removed on detach or recycle. The adapter
 * walks that map to start the current index, pause the others, apply speed changes and refresh the
 * like and follow labels. On attach a holder gets and sets up its player, then preloads its
 * episode, autoplaying only at the current index; locked episodes never autoplay and show a lock
 * overlay. Missing URLs, player events and button taps go back through the event listener.
 */
package com.jalneria.video.ui.play4.txplay;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.jalneria.video.ui.playnew.TxxPlayer;
import com.jalneria.video.ui.playnew.VideoEventListeners;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ViewClickUtils;
import com.tencent.rtmp.TXVodPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VideoTxPlayAdapter extends RecyclerView.Adapter<VideoTxPlayAdapter.VideoViewHolder> {

    private Context context;
    private List<VideoEpisode> videoList = new ArrayList<>();
    /**
     * Read for playback speed each time a holder runs initPlayer, and replaced by setVideoConfig.
     */
    private VideoConfig videoConfig = new VideoConfig();
    /**
     * Position of the episode that should play. It stays -1 until setIndex is called, so before
     * that no attached holder autoplays.
     */
    private int index = -1;
    private SparseArray<WeakReference<VideoViewHolder>> viewMap = new SparseArray<>();
    /**
     * Series-level data shared by all rows and possibly null. When it is null, the sale label and
     * lock layout choice are skipped and the follow count shows 0.
     */
    private VideoModel videoModel;
    private VideoEventListeners videoEventListener;

    public VideoTxPlayAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Timber.d("onCreateViewHolder: viewType = %d", viewType);
        ActPlayerItemNewBinding binding = ActPlayerItemNewBinding.inflate(LayoutInflater.from(context), parent, false);
        return new VideoViewHolder(binding);
    }


    /**
     * Removes the holder from the map, gives its player back to the pool and then tears down the
     * video view.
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
        // Detaching also gives the player back, so an off-screen row keeps no player. The next
        // attach calls initPlayer again to get one from the pool.
        super.onViewDetachedFromWindow(holder);
        viewMap.delete(holder.getAdapterPosition());
        Timber.d("onViewDetachedFromWindow: position = %d size = %s", holder.getAdapterPosition(), viewMap.size());
        holder.release();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The map is keyed by adapter position, so setIndex, resumePlay and updateUI can find the
        // holder for a given episode. It holds weak references and is emptied on detach, recycle
        // and setData, so it only lists holders that were attached since the list was last
        // replaced.
        viewMap.put(holder.getAdapterPosition(), new WeakReference<>(holder));
        Timber.d("11111  onViewAttachedToWindow: position = %d size = %d", holder.getAdapterPosition(), viewMap.size());
        // initPlayer has to run before preloading, because preloading only starts a URL when a
        // player exists and otherwise asks the listener for one.
        holder.initPlayer();
        // Only the row at index autoplays. Neighbours attached by the layout are loaded but not
        // started.
        holder.preloading(holder.getAdapterPosition() == index);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // The full bind stores the episode and its position and redraws the labels. The player is
        // handled in the attach path, not here.
        Timber.d("11111  onBindViewHolder: position = %d", position);
        holder.bind(videoList.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation forwards to the two-argument onBindViewHolder, so every partial
        // bind first rebinds episode, position and labels before the payloads are checked.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            return;
        }
        Timber.d("onBindViewHolder: position = %d  index = %s  payloads = %s", position, index, payloads.toString());
        // "updateUrl" sets up the player again and preloads without autoplay, then resumes only
        // when this row is the current index, so a refreshed neighbour stays paused.
        if (payloads.contains("updateUrl")) {
            Timber.d("updateUrl " + position);
            holder.initPlayer();
            holder.preloading(false);
            if (position == index) {
                holder.startPlay();
            }
        }
        // "like" redraws the texts and icons only and leaves the player alone.
        if (payloads.contains("like")) {
            holder.updateUI(videoList.get(position), videoModel);
        }
    }

    public void updateUI() {
        // Redraws every holder still alive in the map in place, without a notify call. Entries
        // whose reference was cleared are skipped.
        int size = viewMap.size();
        for (int i = 0; i < size; i++) {
            int key = viewMap.keyAt(i);
            WeakReference<VideoViewHolder> reference = viewMap.get(key);
            if (reference.get() != null) {
                Timber.d("updateUI: 第  %d  集",reference.get().position+1);
                // The map key doubles as the list index, so it must still match videoList. setData
                // clears the map for that reason, and addData only appends, so existing keys stay valid.
                reference.get().updateUI(videoList.get(key), videoModel);
            }
        }
    }

    //发生数据变化
    public void updateData() {
        // Calls the full bind directly for each live holder, using its map key as the position, so
        // RecyclerView's notify and payload path is not used.
        int size = viewMap.size();
        for (int i = 0; i < size; i++) {
            WeakReference<VideoViewHolder> weakReference = viewMap.valueAt(i);
            if (weakReference.get() != null) {
                int key = viewMap.keyAt(i);
                onBindViewHolder(weakReference.get(), key);
            }
        }
    }

    public void setIndex(int position) {
        Timber.d("setCurrentPlayingPosition:position = %d  size = %s ", position, viewMap.size());
        // The new position is stored first, so holders attached later get autoplay from
        // preloading. If the holder for this position is not in the map yet, nothing starts here.
        index = position;
        int size = viewMap.size();
        for (int i = 0; i < size; i++) {
            VideoViewHolder holder = viewMap.valueAt(i).get();
            if (holder != null) {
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
    }

    public void printMemoryInfo() {
        Runtime runtime = Runtime.getRuntime();
        // Integer division gives whole megabytes. For example, 52,428,800 used bytes log as 50.
        long usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
        long maxMemory = runtime.maxMemory() / (1024 * 1024);
        Timber.d("Memory usage: %dMB (Max=%dMB)", usedMemory, maxMemory);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setData(List<VideoEpisode> videos) {
        Timber.d("setData size = %s", videos.size());
        // Old keys would point at the wrong episodes once the list changes, so the map is emptied
        // before the new list takes over.
        viewMap.clear();
        // Only the reference is stored, so a later addData appends into the list the caller passed
        // in.
        videoList = videos;
        notifyDataSetChanged();
    }

    public void addData(List<VideoEpisode> videos) {
        // The map is kept, because existing positions keep their index after an append at the
        // end.
        // The insert offset is the old size. For example, 10 items plus 5 new ones gives
        // notifyItemRangeInserted(10, 5).
        int insert = videoList.size();
        videoList.addAll(videos);
        notifyItemRangeInserted(insert, videos.size());
    }


    /**
     * Only stores the model. Visible rows show it on their next bind or updateUI call.
     */
    public void setVideoModel(VideoModel videoList) {
        this.videoModel = videoList;
    }

    public void setVideoConfig(VideoConfig config) {
        // Kept for later initPlayer calls and pushed at once as a speed change to the player of
        // each live holder.
        videoConfig = config;
        for (int i = 0; i < viewMap.size(); i++) {
            WeakReference<VideoViewHolder> weakReference = viewMap.valueAt(i);
            if (weakReference.get() != null) {
                weakReference.get().setVideoConfig(config);
            }
        }
    }

    /**
     * The listener is read when each event fires, so it can be set after holders already exist.
     */
    public void setVideoEventListener(VideoEventListeners listener) {
        this.videoEventListener = listener;
    }

    /**
     * Pauses every live holder but keeps index, so resumePlay can restart the same row.
     */
    public void pausePlay() {
        for (int i = 0; i < viewMap.size(); i++) {
            WeakReference<VideoViewHolder> weakReference = viewMap.valueAt(i);
            if (weakReference.get() != null) {
                weakReference.get().pausePlay();
            }
        }
    }

    /**
     * Unlike setIndex, this only pauses non-current holders and does not call pauseAndClear.
     */
    public void resumePlay() {
        for (int i = 0; i < viewMap.size(); i++) {
            WeakReference<VideoViewHolder> weakReference = viewMap.valueAt(i);
            if (weakReference.get() != null) {
                if (viewMap.keyAt(i) == index) {
                    weakReference.get().startPlay();
                } else {
                    weakReference.get().pausePlay();
                }
            }
        }
    }

    /**
     * The parameter hides the index field. Out-of-range values, negative or too large, return null
     * instead of throwing.
     */
    public VideoEpisode getDataByItem(int index) {
        if (index >= 0 && index < videoList.size()) {
            return videoList.get(index);
        } else {
            return null;
        }
    }

    /**
     * Releases and tears down each live holder, but leaves the map entries in place.
     */
    public void onDestroy() {
        for (int i = 0; i < viewMap.size(); i++) {
            WeakReference<VideoViewHolder> weakReference = viewMap.valueAt(i);
            if (weakReference.get() != null) {
                weakReference.get().release();
                weakReference.get().onDestroyView();
            }
        }
    }

    /**
     * Row holder that owns at most one pooled player at a time. player is null between release and
     * the next initPlayer, and most of its calls check for that.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private ActPlayerItemNewBinding binding;
        private TxxPlayer player;
        private VideoEpisode videoEpisode;
        /**
         * Set by bind and sent as the row id in the listener callbacks.
         */
        private int position;
        /**
         * Holds the inflated lock overlay, not the ViewStub. The stub is inflated once per holder
         * in the constructor.
         */
        private View viewStub;
        /**
         * True while the user drags the seek bar, so progress ticks do not move the bar under the
         * finger.
         */
        private boolean isSeeking = false;
        /**
         * Lookups into the lock overlay, cached the first time a locked episode is shown.
         */
        private View layoutLockVip, layoutLockAD;


        public VideoViewHolder(ActPlayerItemNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            viewStub = ((ViewStub) binding.getRoot().findViewById(R.id.view_lock)).inflate();
            // Tapping the row switches between play and pause and shows or hides the play icon. It
            // does nothing while no player is held.
            binding.getRoot().setOnClickListener(v -> {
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

        public void bind(VideoEpisode video, int index) {
            videoEpisode = video;
            position = index;
            updateUI(videoEpisode, videoModel);
        }

        /**
         * Redraws title, description, like state and follow state, then the lock overlay.
         */
        private void updateUI(VideoEpisode video, VideoModel playList) {
            binding.tvTitle.setText(video.getTitle());
            binding.theaterInfo.setText(video.getDescription());
            if (playList != null) {
                binding.tvFree.setText(playList.getSale_type_show());
            }

            // 点赞
            if (video.getIs_like() == 1) {
                binding.ivLike.setImageResource(R.mipmap.ic_video_like_p);
            } else {
                binding.ivLike.setImageResource(R.mipmap.ic_video_like);
            }
            int likeCount = (int) (video.getLikes());
            binding.tvLike.setText(likeCount + "");

            // 追剧
            if (playList != null && playList.getIs_follow() == 1) {
                binding.icBinge.setImageResource(R.mipmap.ic_video_binge_p);
            } else {
                binding.icBinge.setImageResource(R.mipmap.ic_video_binge);
            }
            // With no series model, the follow icon shows unselected and the count is 0.
            int follows = playList != null ? (int) playList.getFollows() : 0;
            binding.tvBinge.setText(follows + "");
            showLockType(video);
        }

        private void showLockType(VideoEpisode video) {
            // Access 1 hides the overlay and reports a "lock" event with the episode id. Any other
            // access value shows the overlay.
            if (video.getAccess() == 1) {
                // 免费集
                viewStub.setVisibility(View.GONE);
                if (videoEventListener != null) {
                    videoEventListener.onVideoEvent(position, "lock", videoEpisode.getId());
                }
            } else {
                viewStub.setVisibility(View.VISIBLE);
                if (layoutLockVip == null) {
                    layoutLockVip = viewStub.findViewById(R.id.layoutLockVip);
                }
                if (layoutLockAD == null) {
                    layoutLockAD = viewStub.findViewById(R.id.layoutLockAD);
                }
                // Non-VIP users see both unlock options before the sale type is checked. Sale type
                // 1 keeps both, 2 hides the ad option, and other values keep the earlier
                // visibility.
                if (!AppModel.getInstance().isVip()) {
                    viewStub.findViewById(R.id.layoutLockVip).setVisibility(View.VISIBLE);
                    viewStub.findViewById(R.id.layoutLockAD).setVisibility(View.VISIBLE);
                }
                // With no model, the method returns before the touch blocker and click listeners
                // are set.
                if (videoModel == null) {
                    return;
                }
                if (videoModel.getSale_type() == 1) {
                    // VIP 广告
                    layoutLockVip.setVisibility(View.VISIBLE);
                    layoutLockAD.setVisibility(View.VISIBLE);
                } else if (videoModel.getSale_type() == 2) {
                    // 只会员
                    layoutLockVip.setVisibility(View.VISIBLE);
                    layoutLockAD.setVisibility(View.GONE);
                }
                // Taking every touch on the overlay keeps taps on a locked episode from reaching
                // the row's play/pause click.
                viewStub.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                layoutLockVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoEventListener != null) {
                            videoEventListener.onVideoEvent(position, "buyVip", videoEpisode.getId());
                        }
                    }
                });
                layoutLockAD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoEventListener != null) {
                            // The ad unlock sends the episode sequence number, while the VIP path
                            // sends the id.
                            videoEventListener.onVideoEvent(position, "lockAd", videoEpisode.getSequence());
                        }
                    }
                });
            }
        }

        private void initPlayer() {
            // A player is taken from the pool only when none is held. Rebinding the view, setting
            // the speed and adding listeners happen on every call.
            if (player == null) {
                Timber.d("initPlayer = " + position);
                player = PlayManager.getInstance().getPlayer();
                player.init();
            }
            player.setPlayerView(binding.videoView);
            player.setRate(videoConfig.getSpeed());
            setupPlayerListeners();
        }

        /**
         * Applies only the speed, and only when a player is held. Otherwise the speed is picked up
         * from the adapter's config on the next initPlayer.
         */
        public void setVideoConfig(VideoConfig conf) {
            if (player != null) {
                player.setRate(conf.getSpeed());
            }
        }

        private void preloading(boolean autoPlay) {
            if (videoEpisode == null) {
                return;
            }
            // Access 0 forces autoplay off, so a locked episode loads without starting.
            if (videoEpisode.getAccess() == 0) {
                //当前是锁定集，不自动播放
                if (autoPlay) {
                    autoPlay = false;
                }
            }
            String url = videoEpisode.getPlayurls_sd();
            // The player gets the SD URL joined directly with the auth key as one string. For
            // example, "u" and "k" give "uk".
            String urlKey = url + videoEpisode.getSd_auth_key();

            if (player != null && !TextUtils.isEmpty(url)) {
                player.setAutoPlay(autoPlay);
                player.play(urlKey);
            } else {
                // With no player or an empty URL, an "updateUrl" event is sent instead. The
                // adapter's "updateUrl" payload path then reloads this row.
                if (videoEventListener != null) {
                    videoEventListener.onVideoEvent(position, "updateUrl", videoEpisode.getId());
                }
            }
        }

        public void startPlay() {
            Timber.d("startPlay = " + position);
            if (player == null) {
                Timber.d("startPlay  videoPlayer is null " + position);
                return;
            }
            // Binds the player to this row's view again before resuming.
            player.setPlayerView(binding.videoView);
            player.resume();
        }

        public void pausePlay() {
            if (player != null) {
                player.pause();
            }
        }

        private void setupPlayerListeners() {
            if (player == null) {
                return;
            }
            player.addPlayListener(new TxPlayListener() {
                @Override
                public void onProgress(TXVodPlayer player) {
                    // Any progress tick hides the centre play icon.
                    binding.icPlayer.setVisibility(View.GONE);
                    if (!isSeeking) {
                        float time = player.getCurrentPlaybackTime();
                        float total = VideoTxPlayAdapter.VideoViewHolder.this.player.getDuration();

                        // 更新进度条
                        int progress = (int) (100.0f * time / total);
                        binding.seekBar.setProgress(progress);
                        videoEpisode.setCurrentTime(time);
                    }
                }

                @Override
                public void onNext(TXVodPlayer player) {
                    if (videoEventListener != null) {
                        // Reports the end of playback with this row's position.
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
                public void onEvent(int event, TXVodPlayer player) {
                    if (event == 2013) {
                        //   [事件] 2013 播放器预加载完成，可以调用 pause 函数暂停播放，等需要起播时再调用 resume 函数恢复播放。
                        Timber.d("onPlayEvent: 预加载完成 = 第 %d 集", videoEpisode.getSequence());
                        // Locked episodes are paused as soon as preloading completes, so they load
                        // but do not play.
                        if (videoEpisode.getAccess() == 0 && VideoTxPlayAdapter.VideoViewHolder.this.player != null) {
                            VideoTxPlayAdapter.VideoViewHolder.this.player.pause();
                        }
                    } else if (event == -2301) {
                        if (videoEventListener != null) {
                            videoEventListener.onVideoEvent(position, "updateUrl", videoEpisode.getId());
                        }
                    } else if (event == 2004) {
                        // 2004 also pauses locked episodes, this time through the player passed to
                        // the callback rather than the field.
                        if (videoEpisode != null && videoEpisode.getAccess() == 0) {
                            player.pause();
                        }
                    }
                }
            });
        }

        private void setupUI() {
            // Each button ignores fast repeat taps through isFastClick, then passes this row's
            // episode or series model and position to the listener. Nothing happens when no
            // listener is set.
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
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only changes made by the user seek, so progress set during playback does not
                    // feed back into seek.
                    if (fromUser) {
                        // 当用户拖动进度条时，跳转到相应时间
                        if (player != null) {
                            float totalDuration = player.getDuration();
                            // Turns the percentage back into time. For example, 40 on a 90 s video
                            // seeks to 36 s.
                            float newTime = (progress / 100.0f) * totalDuration;
                            player.seek(newTime);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // 开始拖动进度条
                    isSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // 结束拖动进度条
                    isSeeking = false;
                }
            });
        }

        public void release() {
            // Giving the player back and setting the field to null makes later calls skip it. A
            // second call only repeats the view teardown.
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
            // Only tears down the video view and leaves the player alone, so callers call release
            // first.
            binding.videoView.onDestroy();
        }
    }
}
