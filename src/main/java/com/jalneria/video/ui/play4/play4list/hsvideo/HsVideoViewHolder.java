/*
 * Builds one full-screen page of the short-video feed: a VideoView with cover, loading and pause
 * layers, under a panel that shows the title, description, like and follow counts and a link to
 * the full series. bind reads the VideoItem at its position and that item's RecommendDataModel,
 * rewires the tap handlers and redraws the panel through upDataToUI. It then attaches a media
 * source when needed. Taps are forwarded to the VideoEventListener given through setListeners, and
 * when playback completes the holder moves the shared page view to the next page.
 */
package com.jalneria.video.ui.play4.play4list.hsvideo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.ShortVideoPageView;
import com.bytedance.volc.vod.scenekit.ui.video.viewholder.VideoViewHolder;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.Item;
import com.example.api_common.mode.VideoEpisode;
import com.jalneria.video.R;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.ViewClickUtils;
import com.jalneria.video.weight.ExpandableTextView;

import java.util.List;

import timber.log.Timber;

public class HsVideoViewHolder extends VideoViewHolder {
    /**
     * Holds the player surface; it is returned by videoView() and used by the see-all handler to
     * reach its controller.
     */
    public final VideoView videoView;
    /**
     * videoItem and dataModel are both set in bind and stay null until the first bind.
     */
    private VideoItem videoItem;
    ImageView icBinge;
    TextView tvBinge;
    ImageView ivLike;
    TextView tvLike;
    ImageView icShare;
    TextView tv_title;
    ExpandableTextView theater_info;
    TextView tv_seeAll;
    View layoutSeekAll;
    private RecommendDataModel dataModel;
    /**
     * The shared pager, used by playNext to read and move the current page.
     */
    ShortVideoPageView pageView;
    /**
     * Receives the four tap callbacks; while it is null, every tap is ignored.
     */
    private VideoEventListener listeners;

    /**
     * Inflates the overlay against a throwaway full-screen FrameLayout so the root's XML layout
     * params resolve, without attaching it; the constructor inflates its own overlay and does not
     * call this.
     */
    public static View getView(Context context) {
        ViewGroup viewGroup = new FrameLayout(context);
        //设置全屏
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.view_player_video_recomend_hs, viewGroup, false);
        // Falls back to match-parent params if the layout root ended up with none.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public HsVideoViewHolder(FrameLayout layout, ShortVideoPageView pageView) {
        super(layout);
        this.pageView = pageView;
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView = createVideoView(layout);
        // With a null parent, the overlay root's XML layout params are dropped; the match-parent
        // FrameLayout params passed to addView below supply them instead.
        View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.view_player_video_recomend_hs, null, false);
        // The video view is added first so the overlay, added second, is drawn on top of it.
        layout.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(view);
    }

    private void initView(View view) {
        ivLike = view.findViewById(R.id.ivLike);
        tvLike = view.findViewById(R.id.tvLike);
        icBinge = view.findViewById(R.id.icBinge);
        tvBinge = view.findViewById(R.id.tvBinge);
        icShare = view.findViewById(R.id.icShare);
        tv_title = view.findViewById(R.id.tv_title);
        theater_info = view.findViewById(R.id.theater_info);
        tv_seeAll = view.findViewById(R.id.tv_seeAll);
        layoutSeekAll = view.findViewById(R.id.layoutSeekAll);

    }

    /**
     * Builds the player view: cover, loading and pause layers are attached through a layer host,
     * and a PlaybackController bound to the view reports player events.
     */
    private VideoView createVideoView(View itemView) {
        VideoView videoView = new VideoView(itemView.getContext());
        VideoLayerHost layerHost = new VideoLayerHost(itemView.getContext());
        layerHost.addLayer(new CoverLayer());
        layerHost.addLayer(new LoadingLayer());
        layerHost.addLayer(new PauseLayer());
        layerHost.attachToVideoView(videoView);
        videoView.setBackgroundColor(Color.parseColor("#000000"));
        videoView.setDisplayMode(4);
        videoView.selectDisplayView(0);
        videoView.setPlayScene(1);

        PlaybackController controller = new PlaybackController();
        controller.bind(videoView);
        // Every other playback event is ignored, and completion is checked again on the owning
        // Player before advancing.
        controller.addPlaybackListener(new Dispatcher.EventListener() {
            @Override
            public void onEvent(@NonNull Event e) {
                // 2008：播放完成
                if (e.code() == 2008) {
                    onPlayerStateCompleted(e);
                }
            }
        });

        return videoView;
    }

    private void onPlayerStateCompleted(@NonNull Event e) {
        Player player = e.owner(Player.class);
        if (player != null && player.isCompleted()) {
            playNext();
        }
    }

    private void playNext() {
        // With 10 pages, finishing page 3 moves smoothly to page 4; finishing page 9 gives next
        // index 10, which is not below 10, so only a toast appears.
        int curItem = pageView.getCurrentItem();
        int nextItem = curItem + 1;
        if (nextItem < pageView.getItemCount()) {
            pageView.setCurrentItem(nextItem, true);

        } else {
            Timber.d("已经是最后一集了");
            ToastUtil.showToast(pageView.getContext(), "已经是最后一集了");
        }
    }

    @Override
    public VideoView videoView() {
        return videoView;
    }

    @Override
    public Item getBindingItem() {
        return videoItem;
    }

    public RecommendDataModel getDataModel() {
        return dataModel;
    }

    @Override
    public void bind(List<Item> items, int position) {
        // The cast requires every item to be a VideoItem; its RecommendDataModel is read from the
        // extra_video_item extra.
        videoItem = (VideoItem) items.get(position);
        dataModel = videoItem.getExtra("extra_video_item", RecommendDataModel.class);
        // Handlers are registered again on each bind so the position they capture matches the
        // newly bound item.
        setEventListener(position);
        upDataToUI();
        // Rebinding rules: with no source yet, bind one; with a source of a different vid, stop
        // playback and then bind the new one; with the same vid but no player, bind again; with
        // the same vid and a player, leave source and playback as they are.
        MediaSource tmpDataSource = videoView.getDataSource();
        if (tmpDataSource == null) {
            MediaSource dataSource = VideoItem.toMediaSource(videoItem);
            videoView.bindDataSource(dataSource);
        } else if (!TextUtils.equals(videoItem.getVid(), tmpDataSource.getMediaId())) {
            videoView.stopPlayback();
            MediaSource dataSource = VideoItem.toMediaSource(videoItem);
            videoView.bindDataSource(dataSource);
        } else if (videoView.player() == null) {
            MediaSource dataSource = VideoItem.toMediaSource(videoItem);
            videoView.bindDataSource(dataSource);
        }
    }

    public void upDataToUI() {
        // With no data model, as before the first bind, the views keep what they already show.
        if (dataModel == null) return;
        tv_title.setText(dataModel.getTitle());
        VideoEpisode episode = dataModel.getVideo_episode();
        // Concatenating with "" turns each description into a String; a null value becomes the
        // text null.
        String title = episode.getDescription() + "";
        String description = dataModel.getDescription() + "";
        theater_info.setExpandableText(title, description);
        // For example, 80 episodes gives 观看完整短剧 全 80 集.
        tv_seeAll.setText(String.format("观看完整短剧 全 %d 集", dataModel.getEpisodes()));
        if (episode.getIs_like() == 1) {
            ivLike.setImageResource(R.mipmap.ic_video_like_p);
        } else {
            ivLike.setImageResource(R.mipmap.ic_video_like);
        }
        int likes = episode.getLikes();
        tvLike.setText(likes + "");
        if (dataModel != null && dataModel.getIs_follow() == 1) {
            icBinge.setImageResource(R.mipmap.ic_video_binge_p);
        } else {
            icBinge.setImageResource(R.mipmap.ic_video_binge);
        }
        // The count shown is fake_follows, which the follow handler does not change, so following
        // updates only the icon.
        int follows = dataModel.getFake_follows();
        tvBinge.setText(follows + "");
    }

    /**
     * All four handlers pass ivLike to ViewClickUtils.isFastClick and return early when it reports
     * true; otherwise they forward to the listener if one is set.
     */
    public void setEventListener(int position) {
        //点击事件回调给 VideoEventListener
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickUtils.isFastClick(ivLike)) return;
                if (HsVideoViewHolder.this.listeners != null) {
                    HsVideoViewHolder.this.listeners.onLikeClick(HsVideoViewHolder.this, position);
                }
            }
        });
        icBinge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickUtils.isFastClick(ivLike)) return;
                if (HsVideoViewHolder.this.listeners != null) {
                    HsVideoViewHolder.this.listeners.onFollowClick(HsVideoViewHolder.this, position);
                }
            }
        });
        icShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickUtils.isFastClick(ivLike)) return;
                if (HsVideoViewHolder.this.listeners != null) {
                    HsVideoViewHolder.this.listeners.onShareClick(HsVideoViewHolder.this, position);
                }
            }
        });
        layoutSeekAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickUtils.isFastClick(ivLike)) return;
                if (HsVideoViewHolder.this.listeners != null) {
                    // The see-all tap first unbinds the player from this page's controller, then
                    // asks the listener to open the full player.
                    PlaybackController clickCleanPlayerController = videoView.controller();
                    if (clickCleanPlayerController != null) {
                        clickCleanPlayerController.unbindPlayer();
                    }
                    HsVideoViewHolder.this.listeners.onSeekAllClick(HsVideoViewHolder.this, position);
                }
            }
        });
    }

    public void setListeners(VideoEventListener listeners) {
        // The fragment's factory calls this right after construction, before the holder can be
        // bound.
        this.listeners = listeners;
    }
}
