/*
 * Builds a full-screen episode page as three layers stacked in a FrameLayout: the video view, an
 * overlay with episode details and controls, and a lock layer. bind hands the VideoInfo to the
 * TxVideoView, wires the click handlers and fills the overlay from the VideoEpisode extra and the
 * shared VideoModel. Player events and user actions go to the single VideoEventListener set
 * through setListeners. A main-thread Handler hides the overlay five seconds after the last touch,
 * attach or selection as the current page. Detach, recycle and losing current status cancel that
 * hide.
 */
package com.jalneria.video.ui.play4.txplaynew;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.R;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.ui.play4.playview.TxVideoView;
import com.jalneria.video.ui.play4.playview.VideoInfo;
import com.jalneria.video.ui.play4.playview.VideoViewHolder;
import com.jalneria.video.ui.play4.playview.pageview.AdapterItem;
import com.jalneria.video.ui.playnew.TxxPlayer;
import com.jalneria.video.utils.ViewClickUtils;
import com.jalneria.video.weight.ExpandableTextView;

import java.util.List;

public class TxxVideoViewHolder extends VideoViewHolder {

    private static final long HIDE_DELAY = 5000; // 5秒延迟再隐藏（单位毫秒）

    /**
     * Set by the full bind and returned by getBindingItem.
     */
    private VideoInfo mBindingItem;
    private final TxVideoView videoView;
    private final View layView;
    /**
     * Read from the bound item's extras; it is null until bind runs, and upDataToUI returns early
     * while it is null.
     */
    private VideoEpisode dataModel;
    private VideoModel videoModel;
    /**
     * Shared speed setting; setSpeed writes to it, so the next page to attach applies the same
     * rate.
     */
    private VideoConfig videoConfig;

    ImageView ivLike;
    TextView tv_seeAll;
    TextView tvLike;
    ImageView icBinge;
    TextView tvBinge;
    ImageView icShare;
    TextView tvSn;
    LinearLayout layout_title;
    TextView tv_title;
    TextView tv_free;
    ExpandableTextView theater_info;
    TextView tv_speed;
    LinearLayout layout_speed;
    SeekBar seekBar;

    /**
     * viewLock covers the whole page; of its two buttons only the VIP one is shown and wired.
     */
    private View layoutLockVip;
    private View layoutLockAD;
    private View viewLock;

    /**
     * Uses the main looper so hideLayView always runs on the UI thread.
     */
    private Handler hideHandler;
    private Runnable hideRunnable;

    public TxxVideoViewHolder(FrameLayout itemView, VideoModel videoModel, VideoConfig videoConfig) {
        super(itemView);
        this.videoModel = videoModel;
        this.videoConfig = videoConfig;
        // Must be created before initView, which binds the SeekBar to this video view.
        this.videoView = createVideoView(itemView);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // Inflated against itemView only to get matching layout params, not attached; it is added
        // explicitly below.
        this.layView = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.view_player_video_details, itemView, false);
        this.viewLock = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.view_lock, itemView, false);

        // The order of addView sets the z-order: the lock layer ends on top of the overlay, and
        // the overlay on top of the video.
        itemView.addView(this.videoView, new FrameLayout.LayoutParams(-1, -1));
        itemView.addView(this.layView, new FrameLayout.LayoutParams(-1, -1));
        itemView.addView(this.viewLock, new FrameLayout.LayoutParams(-1, -1));

        initView(this.layView);
        initVipLockView(this.viewLock);

        // 绑定触摸监听
        setupTouchListeners(itemView, videoView, layView);

        // 初始化隐藏控制
        hideHandler = new Handler(Looper.getMainLooper());
        // One Runnable instance is kept so removeCallbacks can cancel exactly the pending hide.
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideLayView();
            }
        };
    }

    /**
     * One listener is shared by every given view. An ACTION_DOWN on any of them restarts the
     * timer, and that also shows the overlay again, so a tap on the page brings back hidden
     * controls.
     */
    private void setupTouchListeners(View... views) {
        // 通用触摸监听方法
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 开始触摸时启动或重置隐藏计时器
                    startHideTimer();
                }

                // 关键：返回 false 让触摸事件继续传递到下面的 SeekBar
                // 如果返回 true，事件会被这个监听器消费，SeekBar 就无法处理了
                return false;
            }
        };

        // 为指定的所有 view 设置触摸监听
        for (View view : views) {
            // Null entries in the varargs are skipped, not treated as an error.
            if (view != null) {
                view.setOnTouchListener(touchListener);
            }
        }
    }

    private void initVipLockView(View v) {
        layoutLockVip = v.findViewById(R.id.layoutLockVip);
        layoutLockAD = v.findViewById(R.id.layoutLockAD);
        // The ad unlock path is hidden here, so the lock layer offers only the VIP button.
        layoutLockAD.setVisibility(View.GONE);
    }

    private void initView(View v) {
        this.ivLike = (ImageView) v.findViewById(R.id.ivLike);
        this.tvLike = (TextView) v.findViewById(R.id.tvLike);
        this.icBinge = (ImageView) v.findViewById(R.id.icBinge);
        this.tvBinge = (TextView) v.findViewById(R.id.tvBinge);
        this.icShare = (ImageView) v.findViewById(R.id.icShare);
        this.tvSn = (TextView) v.findViewById(R.id.tvSn);
        this.layout_title = (LinearLayout) v.findViewById(R.id.layout_title);
        this.tv_title = (TextView) v.findViewById(R.id.tv_title);
        this.tv_free = (TextView) v.findViewById(R.id.tv_free);
        this.theater_info = (ExpandableTextView) v.findViewById(R.id.theater_info);
        this.tv_seeAll = (TextView) v.findViewById(R.id.tv_seeAll);
        this.tv_speed = (TextView) v.findViewById(R.id.tv_speed);
        this.layout_speed = (LinearLayout) v.findViewById(R.id.layout_speed);
        this.seekBar = (SeekBar) v.findViewById(R.id.seekBar);
        // Lets the SeekBar follow and drive playback of this page's player.
        if (this.videoView != null) {
            videoView.bindSeekBar(this.seekBar);
        }
    }

    @Override

    public void onViewAttachedToWindow() {
        // Reapplies the shared speed each time a page comes into view, so a rate chosen on one
        // page carries over to the next.
        setSpeed(videoConfig.getSpeed());
        startHideTimer();
    }

    /**
     * The config is updated even if no player exists yet, but the label changes only when the
     * player is present. For example, 1.5f gives the label "1.5X".
     */
    public void setSpeed(float speed) {
        videoConfig.setSpeed(speed);
        if (this.videoView != null) {
            TxxPlayer player = videoView.player();
            if (player != null) {
                player.setRate(speed);
                if (tv_speed != null) {
                    tv_speed.setText(speed + "X");
                }
            }
        }
    }

    private TxVideoView createVideoView(FrameLayout itemView) {
        TxVideoView videoView = new TxVideoView(itemView.getContext());
        videoView.setVideoEventListener(new TxVideoView.VideoEventListener() {
            @Override
            public void onNext(VideoInfo videoInfo) {
                if (TxxVideoViewHolder.this.listeners != null) {
                    // Relies on bind having set dataModel. The listener gets the sequence minus
                    // one: an episode with sequence 3 reports 2.
                    int sequence = TxxVideoViewHolder.this.dataModel.getSequence();
                    TxxVideoViewHolder.this.listeners.onNext(sequence - 1);
                }
            }

            @Override
            public void updateUrl(VideoInfo videoInfo) {
                if (TxxVideoViewHolder.this.listeners != null) {
                    // Passes the holder along so the listener can act on this page's VideoInfo.
                    TxxVideoViewHolder.this.listeners.updateUrl(TxxVideoViewHolder.this, videoInfo);
                }
            }
        });
        return videoView;
    }

    @Override
    public TxVideoView videoView() {
        return this.videoView;
    }

    @Override
    public AdapterItem getBindingItem() {
        return this.mBindingItem;
    }

    public VideoEpisode getDataModel() {
        return this.dataModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    @Override
    public void bind(List<AdapterItem> items, int position, List<Object> payloads) {
        // Partial rebind: the payload "upDateUrl" restarts playback on the already bound video
        // without rebinding the data or the listeners.
        if (payloads == null) {
            return;
        }

        if (payloads.contains("upDateUrl")) {
            this.videoView.startPlayback();
        }
        //不处理其他数据更新
    }

    @Override
    public void bind(List<AdapterItem> items, int position) {
        // Items at video positions must be VideoInfo, or this cast throws.
        this.mBindingItem = (VideoInfo) items.get(position);
        this.videoView.bindData(this.mBindingItem);
        // The handlers capture position, so a holder rebound at another position registers new
        // handlers with the new index.
        setEventListener(position);
        // May be null if the item has no VideoEpisode under "TYPE_DATA_VIDEO"; the overlay then
        // keeps whatever it showed before.
        dataModel = this.mBindingItem.getExtra("TYPE_DATA_VIDEO", VideoEpisode.class);
        upDataToUI();
    }

    public void upDataToUI() {
        if (dataModel == null) {
            return;
        }

        tvSn.setText(dataModel.getIspn());
        tv_free.setText(videoModel.getSale_type_show());
        tv_title.setText(dataModel.getTitle());

        String subTitle = "" + dataModel.getDescription();
        String theaterName = "" + videoModel.getDescription();
        theater_info.setExpandableText(subTitle, theaterName);

        // Only access == 1 hides the lock layer; any other value covers the page with it.
        if (dataModel.getAccess() == 1) {
            viewLock.setVisibility(View.GONE);
        } else {
            viewLock.setVisibility(View.VISIBLE);
        }

        //数据设置
        // 点赞
        if (dataModel.getIs_like() == 1) {
            // is_like == 1 selects the pressed icon, and any other value the normal one.
            ivLike.setImageResource(R.mipmap.ic_video_like_p);
        } else {
            ivLike.setImageResource(R.mipmap.ic_video_like);
        }
        int likes = dataModel.getLikes();
        tvLike.setText("" + likes);

        // 追剧
        if (dataModel != null && videoModel.getIs_follow() == 1) {
            // The follow state and count come from the VideoModel, not from the episode, so they
            // are the same for every episode of that model.
            icBinge.setImageResource(R.mipmap.ic_video_binge_p);
        } else {
            icBinge.setImageResource(R.mipmap.ic_video_binge);
        }
        int follows = videoModel.getFollows();
        tvBinge.setText("" + follows);


    }

    /**
     * Each handler first runs the isFastClick throttle on its own view, then forwards the click
     * only if a listener is set at click time, so a click before setListeners is dropped.
     */
    public void setEventListener(int position) {
        // 监听工作
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickUtils.isFastClick(ivLike)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onLikeClick(TxxVideoViewHolder.this, position);
                }
            }
        });

        icBinge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickUtils.isFastClick(icBinge)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onFollowClick(TxxVideoViewHolder.this, position);
                }
            }
        });
        icShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickUtils.isFastClick(icShare)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onShareClick(TxxVideoViewHolder.this, position);
                }
            }
        });

        layout_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickUtils.isFastClick(layout_speed)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onSpeedClick(position);
                }
            }
        });


        tv_seeAll.setOnClickListener(v -> {
            if (ViewClickUtils.isFastClick(v)) return;
            if (listeners != null) {
                listeners.onSeekAllClick(position);
            }
        });
        layout_title.setOnClickListener(v -> {
            if (ViewClickUtils.isFastClick(v)) return;
            if (listeners != null) {
                listeners.onTitleClick(position);
            }
        });


        layoutLockVip.setOnClickListener(v -> {
            if (ViewClickUtils.isFastClick(v)) return;
            if (listeners != null) {
                // Passes the holder, not a position, so the listener can act on this page
                // directly.
                listeners.opnVipClick(this);
            }
        });


    }


    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Cancels the pending hide so it does not fire while the page is off-screen; the overlay
        // keeps its current visibility.
        stopHideTimer();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        stopHideTimer();
    }

    @Override
    public void checkedHolder(boolean isCur) {
        super.checkedHolder(isCur);
        if (isCur) {
            startHideTimer();
        } else {
            stopHideTimer();
        }
    }

    // 显示 view
    private void showLayView() {
        if (layView != null) {
            layView.setVisibility(View.VISIBLE);
        }
    }

    // 隐藏 view
    private void hideLayView() {
        if (layView != null) {
            layView.setVisibility(View.GONE);
        }
    }

    // 启动隐藏定时器
    private void startHideTimer() {
        // Removes any pending hide, shows the overlay, then schedules a fresh hide, so the five
        // seconds count from the last call. Touches at 0 s and 3 s hide the overlay at 8 s.
        if (hideHandler != null && hideRunnable != null) {
            hideHandler.removeCallbacks(hideRunnable);
            showLayView();
            hideHandler.postDelayed(hideRunnable, HIDE_DELAY);
        }
    }

    // 停止隐藏定时器
    private void stopHideTimer() {
        if (hideHandler != null && hideRunnable != null) {
            hideHandler.removeCallbacks(hideRunnable);
        }
    }


    public void setListeners(VideoEventListener listeners) {
        this.listeners = listeners;
    }

    /**
     * Only one listener is held; each call to setListeners replaces the previous one.
     */
    private VideoEventListener listeners;

    /**
     * Callbacks through which this holder reports playback events and user actions to its host.
     */
    public interface VideoEventListener {

        void onNext(int position);

        void onLikeClick(TxxVideoViewHolder through, int position);

        void onFollowClick(TxxVideoViewHolder through, int position);

        void onShareClick(TxxVideoViewHolder through, int position);

        void onSeekAllClick(int position);

        void onSpeedClick(int position);

        void onTitleClick(int position);

        void opnVipClick(TxxVideoViewHolder through);

        void updateUrl(TxxVideoViewHolder through, VideoInfo videoInfo);
    }

}
