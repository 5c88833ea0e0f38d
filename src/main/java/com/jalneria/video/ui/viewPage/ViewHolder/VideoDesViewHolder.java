/*
 * Binds one episode to a full-screen player row. The constructor attaches the player to its view
 * and wires a seek bar and a touch handler; bindEpisode hands the episode to the player, sets the
 * labels and like color, and gives the player a callback object. That callback hides the cover on
 * the first frame, updates duration, the seek bar and the listener on progress, and passes the
 * episode to the listener as "next" on completion. The controls overlay is shown on touch or
 * resume and hidden by a task posted on handler after 5 seconds, but only while playing.
 */
package com.jalneria.video.ui.viewPage.ViewHolder;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.id.a;
import com.bytedance.sdk.commonsdk.biz.proguard.jd.b;
import com.bytedance.sdk.commonsdk.biz.proguard.jd.c;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.s;
import com.jalneria.video.R;
import com.jalneria.video.bean.VideoEpisode;
import com.jalneria.video.weight.ExpandableTextView;
import com.jalneria.video.weight.IconFontTextView;
import com.jalneria.video.weight.ParticleView;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;

/**
 * 播放布局
 */
public class VideoDesViewHolder extends RecyclerView.ViewHolder {

    public static String TAG = "VideoDesViewHolder";
    public com.bytedance.sdk.commonsdk.biz.proguard.jd.a player;
    /**
     * Bound to the constructing thread's looper; it runs hideControlsTask, and release removes any
     * pending post.
     */
    public final Handler handler = new Handler();
    public ImageView playIcon;
    public ImageView coverImage;
    public a listener;
    public ExpandableTextView infoText;
    public TextView titleText;
    public TextView seeAllText;
    public TextView saleTypeText;
    public TextView snText;
    public IconFontTextView likeIcon;
    public IconFontTextView bingeIcon;
    public LinearLayout shareLayout;
    public LinearLayout titleLayout;
    public ParticleView likeView;
    public TXCloudVideoView playerView;
    /**
     * Mirrors the last state set through setPlaybackState and starts true; hideControls reads this
     * flag rather than asking the player.
     */
    public boolean playing = true;
    /**
     * Overwritten on every progress callback; before the first one, the default of 100 makes
     * progress map directly to time, so progress 40 seeks to 40.
     */
    public float duration = 100; // total duration, used to map seek progress to time
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so progress set by the
     * playback callback does not trigger a seek.
     */
    public boolean userSeeking = false;
    public SeekBar seekBar;
    public ConstraintLayout controlLayout;
    public WeakReference<Context> contextRef;

    public VideoDesViewHolder(@NonNull View itemView) {

        super(itemView);
        Log.d(TAG, "VideoPagerAdapter VideoDesViewHolder: ");
        contextRef = new WeakReference<>(itemView.getContext());
        player = new c();
        playerView = itemView.findViewById(R.id.video_view);
        player.e(contextRef.get());
        player.setPlayerView(playerView);
        controlLayout = itemView.findViewById(R.id.layout_playMange);
        playIcon = itemView.findViewById(R.id.ic_player);
        coverImage = itemView.findViewById(R.id.ivCover);
        snText = itemView.findViewById(R.id.tvSn);
        titleLayout = itemView.findViewById(R.id.layout_title);
        likeIcon = itemView.findViewById(R.id.ivLike);
        likeView = itemView.findViewById(R.id.likeView);
        bingeIcon = itemView.findViewById(R.id.icBinge);
        shareLayout = itemView.findViewById(R.id.layout_share);
        titleText = itemView.findViewById(R.id.tv_title);
        infoText = itemView.findViewById(R.id.theater_info);
        seeAllText = itemView.findViewById(R.id.tv_seeAll);
        saleTypeText = itemView.findViewById(R.id.tv_free);
        seekBar = itemView.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (userSeeking) {
                    // Treats progress as a percentage of duration: with duration 120, progress 25
                    // seeks to 30.
                    float time = (float) (progress * duration / 100);
                    player.c(time);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch: ");
                userSeeking = true;
                // Playback pauses for the drag; release resumes it through setPlaybackState, which
                // also shows the controls and restarts the hide timer.
                player.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch: ");
                userSeeking = false;
                setPlaybackState(true);


            }
        });


        // 点击切换播放状态或显示控制栏
        itemView.setOnTouchListener((view, event) -> onTouchToggle(view,event));
    }


    /**
     * Acts on finger-up only. If the controls are visible it toggles play and pause and returns
     * false; otherwise it shows the controls. Returning true for other events, including
     * ACTION_DOWN, keeps the rest of the gesture coming to this listener.
     */
    private boolean onTouchToggle(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 当手指抬起时执行的操作
            if (controlLayout.getVisibility() ==View.VISIBLE) {
                if (player.isPlaying()) {
                    setPlaybackState(false);
                } else {
                    setPlaybackState(true);
                }
                return false;
            }
            showControls();
        }
        return true;
    }



    public Runnable hideControlsTask = this::hideControls;

    private void hideControls() {
        // Controls stay up while paused so the user can resume; when hiding, the listener is told
        // "hide" with false.
        if (playing){
            controlLayout.setVisibility(View.GONE);
            listener.a("hide", false);
        }
        Log.d(TAG, "isPlaying : "+playing);
    }

    /**
     * Order matters: the pending hide task is removed first so it cannot run against a torn-down
     * view, and the player is detached from playerView before both are destroyed. The listener is
     * cleared, so callbacks that still arrive find it null and skip it.
     */
    public void release() {
        handler.removeCallbacks(hideControlsTask);
        if (player != null) {
            player.setPlayerView(null);
            player.onDestroy();
        }
        playerView.onDestroy();
        playerView = null;
        listener = null;
    }

    public void pausePlayer() {
        if (player !=null){
            player.pause();
        }
    }
    /**
     * Keeps the play icon, the player and the playing flag in step. Resuming also shows the
     * controls and restarts the hide timer; pausing leaves visible controls up.
     */
    public void setPlaybackState(boolean isPlaying) {
        if (isPlaying) {
            playIcon.setVisibility(View.GONE);
            player.resume();
            playing =true;
            showControls();
        } else {
            playIcon.setVisibility(View.VISIBLE);
            player.pause();
            playing =false;
        }
        Log.e(TAG, "playVideo: isPlaying = " + playing);
    }

    public final void scheduleHideControls() {
        // Removing before posting keeps at most one pending hide, so repeated calls push the
        // deadline to 5000 ms after the latest call.
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 5000);
    }

    public void onPositionChanged(int percent) {
    }

    public void setPlaybackRate(float playbackRate) {
        if (player == null) {
            return;
        }
        player.setRate(playbackRate);
    }

    //绑定数据
    public void bindEpisode(VideoEpisode videoEpisode) {
        // A null episode leaves the previous row contents and callbacks in place.
        if (videoEpisode == null) {
            Log.d(TAG, "initEvent: videoBean is NullPointerException");
            return;
        }
        Log.d("JSON", " VideoEpisodeDTO "+com.bytedance.sdk.commonsdk.biz.proguard.n0.a.k0(videoEpisode));
        player.b(videoEpisode);
        saleTypeText.setText(videoEpisode.getSale_type_show());
        titleText.setText(videoEpisode.getTitle());
        snText.setText(videoEpisode.getIspn());
        //设置封面
        s.W(contextRef.get(), videoEpisode.getCover(), coverImage, 0);
        //添加点赞颜色
        if (videoEpisode.getIs_like() ==1){
            likeIcon.setTextColor(contextRef.get().getColor(R.color.color_FF0041));
        }else {
            likeIcon.setTextColor(contextRef.get().getColor(R.color.colorWhite));
        }
        // The callback captures this videoEpisode, so progress writes the time back into the bound
        // episode and completion reports that same episode.
        player.d(new b() {
            @Override
            public void c() {
                //首帧是否播放
                Log.d(TAG, "onRcvFirstFrame: ");
                coverImage.setVisibility(View.GONE);
            }

            @Override
            public void b(TXVodPlayer player) {
                //记录观看的时间
                float time = player.getCurrentPlaybackTime();
                // duration is refreshed on each progress callback so the seek mapping follows the
                // current video.
                duration = player.getDuration();
                if (videoEpisode != null) {
                    videoEpisode.setCurrentTime(time);
                    if (listener != null) {
                        listener.a("time", time);
                    }
                }
                // Time 30 of duration 120 gives progress 25. A zero duration makes the float
                // division infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                int progress = (int) (time / duration * 100);
                seekBar.setProgress(progress);
            }

            @Override
            public void a(TXVodPlayer player) {
                //视频播放完成 进行下一集的播放
                Log.d(TAG, "onNext: ");
                if (listener != null) {
                    listener.a("next", videoEpisode);
                }
            }
        });

    }




    public void setListener(a listener) {
        this.listener = listener;
    }

    /**
     * Each call restarts the hide countdown, so the controls stay visible for 5 seconds after the
     * last interaction.
     */
    public void showControls() {
        controlLayout.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.a("hide", true);
        }
        scheduleHideControls();
    }


}
