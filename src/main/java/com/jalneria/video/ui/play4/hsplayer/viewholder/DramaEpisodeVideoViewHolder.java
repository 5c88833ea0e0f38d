/*
 * Renders one drama episode page: a player surface with cover, loading, pause and progress layers,
 * overlaid by a details layout with title, like, follow, share and speed controls. bind takes a
 * VideoItem from the list, refreshes the overlay from the item's VideoEpisode extra and the series
 * VideoModel, and wires click handlers to the VideoEventListener. It binds a new MediaSource only
 * when the current one is missing or different, or has no player. Playback speed lives in the
 * shared VideoConfig and is reapplied on attach. When an episode finishes, the holder moves the
 * ShortVideoPageView to the next page.
 */
package com.jalneria.video.ui.play4.hsplayer.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.bytedance.volc.vod.scenekit.data.model.VideoItem;
import com.bytedance.volc.vod.scenekit.ui.video.layer.CoverLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.LoadingLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.PauseLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.SimpleProgressBarLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.ShortVideoPageView;
import com.bytedance.volc.vod.scenekit.ui.video.viewholder.VideoViewHolder;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.Item;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.R;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.ui.play4.hsplayer.VideoEventListener;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.ViewClickUtils;
import com.jalneria.video.weight.ExpandableTextView;

import java.util.List;

import timber.log.Timber;

public class DramaEpisodeVideoViewHolder extends VideoViewHolder {

    public final VideoView videoView;

    public VideoItem videoItem;
    /**
     * Receives click events; while it is null, every click is ignored.
     */
    private VideoEventListener listeners;
    ImageView ivLike;
    TextView tvLike;
    ImageView icBinge;
    TextView tvBinge;
    ImageView icShare;
    TextView tv_title;
    TextView tv_free;
    ExpandableTextView theater_info;
    TextView tv_seeAll;
    TextView tv_speed;
    /**
     * Series-level data shared by all episodes: sale label, extended description and follow state.
     */
    VideoModel model;
    /**
     * Holds the speed that setSpeed writes and onViewAttachedToWindow reads, so a chosen speed
     * carries over to later pages.
     */
    public VideoConfig videoConfig;

    /**
     * Used to page to the next episode and as the context for the last-episode toast.
     */
    public ShortVideoPageView pageView;

    //  inflate a new child view and return it
    public static View getView(Context context) {
        // The FrameLayout exists only to give inflate a parent for resolving layout params.
        // Because attachToRoot is false, the returned view is not attached to it. -1 is
        // MATCH_PARENT.
        ViewGroup parent = new FrameLayout(context);
        ViewGroup.LayoutParams rootViewLayoutParams = new ViewGroup.LayoutParams(-1, -1);
        parent.setLayoutParams(rootViewLayoutParams);

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_player_video_details, parent, false);
        if (rootView.getLayoutParams() == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            rootView.setLayoutParams(layoutParams);
        }

        return rootView;
    }

    public DramaEpisodeVideoViewHolder(FrameLayout itemView, ShortVideoPageView pageView, VideoModel model, VideoConfig videoConfig) {
        super(itemView);
        this.videoConfig = videoConfig;
        this.pageView = pageView;
        this.model = model;
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.videoView = createVideoView(itemView.getContext(), itemView);

        View rootView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_player_video_details, itemView, false);
        // FrameLayout draws children in the order they are added, so the video goes first and the
        // details overlay is added second to sit on top of it.
        itemView.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
        itemView.addView(rootView, new FrameLayout.LayoutParams(-1, -1));

        // These lookups search itemView, so they work only after the overlay has been added above.
        ivLike = itemView.findViewById(R.id.ivLike);
        tvLike = itemView.findViewById(R.id.tvLike);
        icBinge = itemView.findViewById(R.id.icBinge);
        tvBinge = itemView.findViewById(R.id.tvBinge);
        icShare = itemView.findViewById(R.id.icShare);
        tv_free = itemView.findViewById(R.id.tv_free);
        tv_title = itemView.findViewById(R.id.tv_title);
        theater_info = itemView.findViewById(R.id.theater_info);
        tv_seeAll = itemView.findViewById(R.id.tv_seeAll);
        tv_speed = itemView.findViewById(R.id.tv_speed);


    }

    /**
     * Speed is stored in videoConfig even when no player exists yet. The player and the label are
     * updated only when a player exists; for example, 1.5 shows "1.5X". onViewAttachedToWindow
     * later applies the stored value.
     */
    public void setSpeed(float speed) {
        videoConfig.setSpeed(speed);
        if (videoView != null) {
            Player player = videoView.player();
            if (player != null) {
                player.setSpeed(speed);
                if (tv_speed != null) {
                    tv_speed.setText(speed + "X");
                }

            }
        }
    }

    private VideoView createVideoView(Context context, View itemView) {
        VideoView videoView = new VideoView(context);
        VideoLayerHost videoLayerHost = new VideoLayerHost(context);
        // Layers are added in order: cover, loading, pause, then a progress bar whose full-screen
        // view is hidden.
        videoLayerHost.addLayer(new CoverLayer());
        videoLayerHost.addLayer(new LoadingLayer());

        videoLayerHost.addLayer(new PauseLayer());
        SimpleProgressBarLayer simpleProgressBarLayer = new SimpleProgressBarLayer();
        simpleProgressBarLayer.setFullScreenViewVisibility(View.GONE);
        videoLayerHost.addLayer(simpleProgressBarLayer);
        videoLayerHost.attachToVideoView(videoView);
        videoView.setBackgroundColor(Color.parseColor("#000000"));

        videoView.setDisplayMode(4);
        videoView.selectDisplayView(0);
        videoView.setPlayScene(1);

        // The controller is bound to this video view and forwards its playback events; only one
        // event code is acted on.
        PlaybackController controller = new PlaybackController();
        controller.bind(videoView);
        controller.addPlaybackListener(new Dispatcher.EventListener() {
            @Override
            public void onEvent(Event event) {
                int code = event.code();
                // 播放完成事件
                if (code == 2008) {
                    onPlayerStateCompleted(event);
                }
            }
        });

        return videoView;
    }


    /**
     * Reapplies the shared speed each time the page is attached, since another page may have
     * changed it.
     */
    @Override
    public void onViewAttachedToWindow() {
        setSpeed(videoConfig.getSpeed());
    }

    /**
     * 播放完成
     */
    private void onPlayerStateCompleted(Event event) {
        // The event's owning player is checked for the completed state before moving on, so a
        // completion event from a player that is not completed does nothing.
        Player player = event.owner(Player.class);
        if (player == null) return;
        if (!player.isCompleted()) return;
        playNext();

    }

    /**
     * 播放下一集
     */
    private void playNext() {
        // On page 3 of 5, this moves to page 4 with a smooth scroll. On page 4, the next index 5
        // is not below the count of 5, so a last-episode toast is shown instead.
        int currentItem = pageView.getCurrentItem() + 1;
        if (currentItem < pageView.getItemCount()) {
            pageView.setCurrentItem(currentItem, true);
        } else {
            Timber.d("已经是最后一集了");
            ToastUtil.showToast(pageView.getContext(),"已经是最后一集了");

        }
    }


    @Override
    public VideoView videoView() {
        return videoView;
    }

    /**
     * The item must be a VideoItem whose extra is a VideoEpisode. The overlay and click handlers
     * are refreshed on every bind. The media source is replaced only when none is bound, when its
     * media id differs from the item's vid, or when no player exists. A same-vid rebind with a
     * live player keeps the current playback.
     */
    @Override
    public void bind(List<Item> list, int i) {
        Timber.d("DramaEpisodeVideoViewHolder bind " + i);
        videoItem = (VideoItem) list.get(i);
        VideoEpisode episode = videoItem.getExtra("extra_video_item", VideoEpisode.class);
        updateUI();
        setEventListener(episode, i);
        MediaSource oldMediaSource = videoView.getDataSource();
        if (oldMediaSource == null) {
            MediaSource mediaSource = VideoItem.toMediaSource(videoItem);
            videoView.bindDataSource(mediaSource);
        } else {
            if (!TextUtils.equals(videoItem.getVid(), oldMediaSource.getMediaId())) {
                // Playback of the previous video is stopped before the new source is bound.
                videoView.stopPlayback();
                MediaSource mediaSource = VideoItem.toMediaSource(videoItem);
                videoView.bindDataSource(mediaSource);
            } else {
                if (videoView.player() == null) {
                    MediaSource mediaSource = VideoItem.toMediaSource(videoItem);
                    videoView.bindDataSource(mediaSource);
                }
            }
        }
    }

    @Override
    public Item getBindingItem() {
        return videoItem;
    }


    /**
     * Each handler captures the episode and position from this bind, and
     * ViewClickUtils.isFastClick on its own view drops quick repeated taps. Follow reports the
     * series model instead of the episode. Title, see-all and speed report only the position.
     */
    public void setEventListener(VideoEpisode videoEpisode, int i) {
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickUtils.isFastClick(ivLike)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onLikeClick(videoEpisode, DramaEpisodeVideoViewHolder.this, i);
                }
            }
        });

        icBinge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickUtils.isFastClick(icBinge)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onFollowClick(model, DramaEpisodeVideoViewHolder.this, i);
                }
            }
        });

        icShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickUtils.isFastClick(icShare)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onShareClick(videoEpisode, i);
                }
            }
        });
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickUtils.isFastClick(tv_title)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onTitleClick(i);
                }
            }
        });
        tv_seeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickUtils.isFastClick(tv_seeAll)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onSeekAllClick(i);
                }
            }
        });
        tv_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickUtils.isFastClick(tv_speed)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onSpeedClick(i);
                }
            }
        });
    }


    /**
     * Requires the videoItem extra to be a VideoEpisode. The like icon uses the pressed image when
     * is_like is 1, the follow icon does so when the model's is_follow is 1, and counts are shown
     * as plain numbers.
     */
    public void updateUI() {
        if (videoItem == null) {
            Timber.d("videoItem is null");
            return;
        }
        VideoEpisode videoEpisode = videoItem.getExtra("extra_video_item", VideoEpisode.class);
        tv_title.setText(videoEpisode.getTitle());
        tv_free.setText(model.getSale_type_show());
        String episodeDesc = "" + videoEpisode.getDescription();
        String descriptionExtentString = "" + model.getDescription();
        // The expandable text gets the episode description as its main text and the series
        // description as its extension.
        theater_info.setExpandableText(episodeDesc, descriptionExtentString);
        if (videoEpisode.getIs_like() == 1) {
            ivLike.setImageResource(R.mipmap.ic_video_like_p);
        } else {
            ivLike.setImageResource(R.mipmap.ic_video_like);
        }
        int likes = videoEpisode.getLikes();
        tvLike.setText(likes + "");
        if (model != null && model.getIs_follow() == 1) {
            icBinge.setImageResource(R.mipmap.ic_video_binge_p);
        } else {
            icBinge.setImageResource(R.mipmap.ic_video_binge);
        }
        int follows = model.getFollows();
        tvBinge.setText(follows + "");
    }


    /**
     * Replaces any previous listener. Handlers read the field on each click, so a listener set
     * after bind still receives events.
     */
    public void setVideoEventListener(VideoEventListener videoEventListener) {
        this.listeners = videoEventListener;
    }
}
