/*
 * A FrameLayout that shows a cover image and a centered play icon for one VideoInfo, preloads its
 * video, and plays it through a pooled TxxPlayer drawn into a TXCloudVideoView supplied from
 * outside. bindData sets the item and starts a preload. addVideoView must supply the render view
 * before startPlayback, which borrows a player, puts the render view beneath the cover, and
 * registers callbacks that hide the cover on the first frame and drive an optional SeekBar. Taps
 * toggle pause and resume, and stopPlayback cancels the preload, detaches the render view, returns
 * the player to PlayManager and shows the cover again.
 */
package com.jalneria.video.ui.play4.playview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.jalneria.video.R;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.ui.player.TxPlayListener;
import com.jalneria.video.ui.playnew.TxxPlayer;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.downloader.ITXVodPreloadListener;
import com.tencent.rtmp.downloader.TXVodPreloadManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import timber.log.Timber;

public class TxVideoView extends FrameLayout {

    private ImageView playButton;
    private ImageView coverView;
    /**
     * Borrowed lazily from PlayManager by player() and handed back in stopPlayback, after which it
     * is null again, so the next start borrows afresh.
     */
    private TxxPlayer player;
    private TXCloudVideoView playerView;
    private SeekBar seekBar;
    private TxVideoView.VideoEventListener videoEventListener;
    /**
     * Shared with the listeners and the playback calls; its currentPlaybackTime is written on each
     * progress callback and used as the start time of the next startPlayback.
     */
    VideoInfo videoInfo;

    /**
     * -1 means no preload task is running; stopPlayback cancels only when it holds another value,
     * then resets it.
     */
    int taskId = -1; // 初始化  预加载ID   方便停止预加载

    TXVodPreloadManager downloadManager;

    public TxVideoView(Context context) {
        super(context);
        addCover();
    }

    /**
     * Treats the bar's progress as a percentage of the player's duration: pressing the bar pauses,
     * and releasing it seeks and resumes.
     */
    public void bindSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    player.getDuration();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    player.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    int progress = seekBar.getProgress();
                    float duration = player.getDuration();
                    // Example: a duration of 120 with the thumb at 25 gives 120 * 0.25 = 30;
                    // dividing by a float keeps 25 / 100 from truncating to 0.
                    float seek_time = duration * (progress / (float) 100);
                    player.seek(seek_time);
                    resumePlayback();
                }
            }
        });
    }

    /**
     * Only the first render view is kept, and later calls are ignored until stopPlayback clears
     * playerView; the click listener is set on every call and replaces the previous one.
     */
    public void addVideoView(TXCloudVideoView videoView) {
        if (this.playerView == null) {
            Timber.d("addVideoView: 开始添加 playerView = %s", videoView);
            this.playerView = videoView;
        } else {
            Timber.d("addVideoView: 已存在 playerView = %s", videoView);
        }

        setOnClickListener(v -> {
            if (isPlaying()) {
                pausePlayback();
            } else {
                resumePlayback();
            }
        });
    }

    /**
     * Called from the constructor, so the cover and button exist before bindData; the button is
     * added after the cover and therefore draws above it.
     */
    public void addCover() {
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, coverParams);

        playButton = new ImageView(getContext());
        playButton.setImageResource(R.mipmap.vevod_play_pause_layer_halfscreen_play);
        playButton.setVisibility(GONE);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(200, 200);
        buttonParams.gravity = Gravity.CENTER;
        addView(playButton, buttonParams);
    }

    /**
     * Looping is turned on when the player is taken, so a borrowed player repeats the video until
     * it is released.
     */
    public TxxPlayer player() {
        if (player == null) {
            player = PlayManager.getInstance().getPlayer();
            player.setLoop(true);
            Timber.d("player: 从对象池获取 playerId %d", player.getPlayerId());
        }
        return player;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void bindData(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        Timber.d("bindData: coverUrl " + videoInfo.coverUrl);
        coverView.setVisibility(VISIBLE);
        GlideUtils.loadImageWithCover(getContext(), videoInfo.coverUrl, coverView);
        Timber.d("bindData: 预加载 " + videoInfo.videoUrl);
        if (!TextUtils.isEmpty(videoInfo.videoUrl)) {
            preload(videoInfo.videoUrl);
        }
    }

    /**
     * The resolution argument is the product of getWeight and getHeight, for example 1080 * 2340 =
     * 2,527,200; the returned id is kept so stopPlayback can cancel the task.
     */
    private void preload(String videoUrl) {
        int width = SystemTools.getWeight(getContext());
        int heigt = SystemTools.getHeight(getContext());
        int size = width * heigt;
        float preloadDuration = 5;
        downloadManager = TXVodPreloadManager.getInstance(BaseApplication.getContext());
        taskId = downloadManager.startPreload(videoUrl, preloadDuration, size, new ITXVodPreloadListener() {
            @Override
            public void onComplete(int i, String s) {
                Timber.d("preload onComplete: 预加载 " + videoInfo.videoUrl);
            }

            @Override
            public void onError(int i, String s, int i1, String s1) {
                Timber.d("preload onError: 预加载 " + videoInfo.videoUrl);
            }
        });
    }

    private void setPlayListener() {
        player.addPlayListener(new TxPlayListener() {
            @Override
            public void onEvent(int event, TXVodPlayer player) {
            }

            @Override
            public void onProgress(TXVodPlayer player) {
                videoInfo.currentPlaybackTime = player.getCurrentPlaybackTime();
                if (seekBar != null) {
                    float duration = player.getDuration();
                    // Example: 45 played of 180 gives 0.25 * 100 = 25; the float division keeps
                    // the fraction before the int cast.
                    int progress = (int) ((videoInfo.currentPlaybackTime / duration) * 100);
                    seekBar.setProgress(progress);
                }
            }

            @Override
            public void onNext(TXVodPlayer player) {
                if (videoEventListener != null) {
                    videoEventListener.onNext(videoInfo);
                }
            }

            @Override
            public void onRcvFirstFrame(TXVodPlayer player) {
                Timber.d("onRcvFirstFrame: 开始播放完成 " + videoInfo.title);
                // Hiding the cover only once a frame has arrived keeps the image over the render
                // view, which addPlayView placed beneath it at index 0.
                coverView.setVisibility(GONE);
                playButton.setVisibility(GONE);
            }
        });
    }

    /**
     * Converts the age of videoUrlTime from milliseconds to whole minutes by integer division and
     * asks the listener for a new URL at 10 or more minutes; for example, 599,999 ms gives 9 and
     * no request, while 600,000 ms gives 10.
     */
    private void isExpiredUrl(VideoInfo videoInfo) {
        long time_delt = System.currentTimeMillis() - videoInfo.videoUrlTime;
        time_delt = time_delt / 1000;
        time_delt = time_delt / 60;
        if (time_delt >= 10) {
            Timber.d("isExpiredUrl: %s 过期了 更换 url %s", videoInfo.title, videoInfo.videoUrl);
            if (videoEventListener != null) {
                videoEventListener.updateUrl(videoInfo);
            }
        }
    }

    private void addPlayView() {
        // A view can have only one parent, so the render view is detached from wherever it was
        // before it is added here; the cast assumes that parent is a FrameLayout, and index 0
        // keeps the view under the cover and the play icon.
        if (playerView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(playerView, 0, params);
        } else {
            ((FrameLayout) playerView.getParent()).removeView(playerView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(playerView, 0, params);
        }
    }

    public void startPlayback() {
        // Items with access 0, which VideoInfo marks as paid, and items without a render view are
        // not played.
        if (videoInfo == null || videoInfo.access == 0) {
            return;
        }
        if (playerView == null) {
            return;
        }
        Timber.d("startPlayback : 开始播放 " + videoInfo.title);
        player();
        addPlayView();
        // Runs before play reads videoInfo.videoUrl, so if a listener swaps the URL synchronously,
        // the new URL is the one played.
        isExpiredUrl(this.videoInfo);
        player.setPlayerView(playerView);
        // Set before play so playback continues from the last saved position, which stopPlayback
        // resets to 0.
        player.setStartTime(videoInfo.currentPlaybackTime);
        player.play(videoInfo.videoUrl);
        player.setAutoPlay(true);
        setPlayListener();
    }

    public void resumePlayback() {
        if (videoInfo.access == 0) {
            return;
        }
        if (this.playerView == null) {
            return;
        }
        if (player != null) {
            player.setPlayerView(this.playerView);
            player.resume();
            playButton.setVisibility(GONE);
        }
    }

    public void pausePlayback() {
        player.pause();
        playButton.setVisibility(VISIBLE);
    }

    /**
     * The preload is cancelled even when no render view is attached; the rest of the teardown runs
     * only when one is.
     */
    public void stopPlayback() {
        Timber.d("stopPlayback : 停止播放 " + videoInfo.title);
        videoInfo.currentPlaybackTime = 0f;
        if (taskId != -1 && downloadManager != null) {
            downloadManager.stopPreload(taskId);
            taskId = -1;
            downloadManager = null;
        }
        if (playerView == null) {
            return;
        }
        removeView(playerView);
        playerView = null;
        PlayManager.getInstance().releasePlayer(player);
        player = null;
        coverView.setVisibility(VISIBLE);
    }

    public void destroy() {

    }

    public void setVideoEventListener(TxVideoView.VideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    public interface VideoEventListener {
        void updateUrl(VideoInfo videoInfo);

        void onNext(VideoInfo videoInfo);
    }
}
