/*
 * Backs a paged video feed: each item is a RecommendDataModel that a holder binds into title,
 * description, like and follow icons and click handlers. A holder takes a pooled player from
 * PlayManager when its view attaches and gives it back when the view detaches or is recycled, so
 * only attached pages hold a player. Attached holders are indexed in holderMap by their model's
 * hashCode. setCurrentPlayingPosition records the current model, plays that model's holder and
 * pauses the rest, and the resume, pause and follow calls walk the same map. Item clicks go to an
 * OnVideoClickListener as a string action such as "like" or "share".
 */
package com.jalneria.video.ui.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.api_common.mode.VideoEpisode;
import com.jalneria.video.R;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.ui.listener.OnVideoClickListener;
import com.jalneria.video.ui.play4.playview.PlayManager;
import com.jalneria.video.ui.player.TxPlayListener;
import com.jalneria.video.ui.playnew.TxxPlayer;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ViewClickUtils;
import com.jalneria.video.weight.ExpandableTextView;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class VideoPagerAdapter extends RecyclerView.Adapter<VideoPagerAdapter.VideoViewHolder> {
    private static final String TAG = "VideoPagerAdapter";
    private final Context mContext;
    /**
     * Stores the caller's list itself when one is given, so setData, addData and removeEarlyItems
     * also change that list; a null argument gets a new empty list instead.
     */
    private final List<RecommendDataModel> videoUrls;
    public OnVideoClickListener onVideoClickListener;
    private static final int MAX_ITEMS = 19;
    /**
     * Holds only holders whose views are attached, keyed by their model's hashCode; an attach
     * whose model hashes equal to an existing key replaces that entry.
     */
    private final Map<Integer, VideoViewHolder> holderMap = new HashMap<>();
    /**
     * The model of the page chosen by setCurrentPlayingPosition. It is null after setData and
     * before the first selection, and while null every attaching holder autoplays.
     */
    private RecommendDataModel recommendDataModel;
    /**
     * Read only by resumeCurrentVideo, which resumes nothing while this is false.
     */
    private Boolean isPlay=false;
    /**
     * Shared by all holders: any holder's failure event sets it, and the retry path in playVideo
     * clears it.
     */
    public boolean isError=false;//视频播放是否出错

    public void setShow(Boolean play) {
        isPlay = play;
    }
    /**
     * Clearing the current model and the holder map means later play, pause and follow calls reach
     * only holders attached after this call.
     */
    public void setData(List<RecommendDataModel> recommendDataModels) {
        recommendDataModel = null;
        videoUrls.clear();
        holderMap.clear();
        videoUrls.addAll(recommendDataModels);
        Timber.d("addData: size = %s", videoUrls.size());
    }
    public RecommendDataModel getRecommendDataModel() {
        return recommendDataModel;
    }

    public List<RecommendDataModel> getData() {
        return videoUrls;
    }

    public void addData(List<RecommendDataModel> recommendDataModels) {
        int size = recommendDataModels.size();
        videoUrls.addAll(recommendDataModels);
        Timber.d("addData: size = %s", videoUrls.size());
    }
    /**
     * Does nothing unless the list is longer than count. For example, size 25 and count 10 removes
     * indexes 0 to 9, leaves 15 items and notifies the range (0, 10); size 10 and count 10 removes
     * nothing.
     */
    public void removeEarlyItems(int count) {
        if (videoUrls.size()>count) {
            Timber.d("holder.player: size before = %s", videoUrls.size());
            for (int i=0;i<count;i++){
                videoUrls.remove(0);
            }
            Timber.d("holder.player: size after = %s", videoUrls.size());
            // 通知更新 UI
            notifyItemRangeRemoved(0, count);
        }
    }
    public VideoPagerAdapter(Context context, List<RecommendDataModel> videoUrls) {
        this.mContext = context;
        this.videoUrls = videoUrls != null ? videoUrls : new ArrayList<>();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Timber.d("onCreateViewHolder: %s",viewType);
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_tuijian_item, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Binding only fills views and listeners; the player is set up later in
     * onViewAttachedToWindow.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        RecommendDataModel recommendDataModel = videoUrls.get(position);
        Timber.d("onBindViewHolder: %s", recommendDataModel.getTitle());
        holder.bindData(recommendDataModel, position);
    }

    /**
     * initPlayer must run before preparePlay, because preparePlay needs the player. The URL
     * autoplays when no page is selected yet or when this model's hash matches the current model;
     * otherwise it loads without starting, ready for when the pager reaches it.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull VideoPagerAdapter.VideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.recommendDataModel != null) {
            holder.initPlayer();
            Timber.d("holder.player onViewAttachedToWindow:  %s   %s", holder.getAdapterPosition(), holder.recommendDataModel.getTitle());
            if (recommendDataModel==null){
                holder.preparePlay(true);
            }else {
                holder.preparePlay(recommendDataModel.hashCode() == holder.recommendDataModel.hashCode());
            }
            holderMap.put(holder.recommendDataModel.hashCode(), holder);
        }
    }

    /**
     * Returning the player and dropping the map entry keeps an off-screen page from being played
     * or paused by later calls. A holder that was never bound is only logged.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull VideoPagerAdapter.VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.recommendDataModel != null) {
            Timber.d("holder.player onViewDetachedFromWindow: %s   %s", holder.getAdapterPosition(), holder.recommendDataModel.getTitle());
            holder.release();
            if (holder.txCloudVideoView!=null){
                holder.txCloudVideoView.onDestroy();
            }
            holderMap.remove(holder.recommendDataModel.hashCode());
        }else {
            Timber.d("holder.player onViewDetachedFromWindow: %s", JSON.toJSONString(holder.recommendDataModel));
        }
    }

    /**
     * Repeats the detach cleanup. release returns no player if detach already cleared it, but it
     * still removes and destroys the video view again.
     */
    @Override
    public void onViewRecycled(@NonNull VideoPagerAdapter.VideoViewHolder holder) {
        holder.release();
        if (holder.txCloudVideoView!=null){
            holder.txCloudVideoView.onDestroy();
        }
        holderMap.remove(holder.recommendDataModel.hashCode());
    }



    @Override
    public boolean onFailedToRecycleView(@NonNull VideoViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    /**
     * position must be a valid index into the list. If the chosen model's holder is not attached,
     * nothing is played or paused, but the model is still recorded, so its holder autoplays when
     * it attaches. For example, with holders for A, B and C attached, choosing B plays B and
     * pauses A and C.
     */
    public void setCurrentPlayingPosition(int position) {
        recommendDataModel = videoUrls.get(position);
        if (recommendDataModel == null) {
            Timber.d("holder.player setCurrentPlayingPosition: recommendDataModel is NullPointerException");
            return;
        }
        Timber.d("holder.player setCurrentPlayingPosition: true  %s   %s",position,recommendDataModel.getTitle());
        VideoViewHolder holder = holderMap.get(recommendDataModel.hashCode());
        holderMap.forEach((k, v) -> {
            if (holder == null) {
                return;
            }
            if (holder.hashCode() == v.hashCode()) {
                v.playVideo();
            } else {
                v.pauseVideo();
            }
        });
    }

    /**
     * Applies to every attached holder, not just the current one, and writes the value into each
     * one's model. 0 shows the plain icon and any other value shows the followed icon.
     */
    public void updateDataFollow(int is_follow){
        holderMap.forEach((k,v)->{
            if (is_follow==0) {
                v.icBinge.setImageResource(R.mipmap.ic_video_binge);
                v.recommendDataModel.setIs_follow(is_follow);
            }else {
                v.icBinge.setImageResource(R.mipmap.ic_video_binge_p);
                v.recommendDataModel.setIs_follow(is_follow);
            }
        });
    }
    /**
     * Resumes only when a page is selected, its holder is attached and setShow(true) was called
     * last.
     */
    public void resumeCurrentVideo() {
        if (recommendDataModel != null) {
            VideoViewHolder holder = holderMap.get(recommendDataModel.hashCode());
            if (holder != null&&isPlay) {
                holder.playVideo();
            }
        }
    }

    /**
     * Pauses every attached holder; detached pages have no player to pause.
     */
    public void pauseCurrentVideo() {
        holderMap.forEach((k, v) -> {
            if (v != null) {
                v.pauseVideo();
            }
        });
    }


    @Override
    public int getItemCount() {
        return videoUrls.size();
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    /**
     * Owns one pooled player between attach and detach; the bound model stays after release.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TxxPlayer player;
        private Context mContext;
        public RecommendDataModel recommendDataModel;
        public TXCloudVideoView txCloudVideoView;
        public ImageView ic_player, ivLike, icBinge, icShare;
        public LinearLayout reLayout_share;//分享布局
        public ExpandableTextView theater_info;//剧集简介动态展开view
        public TextView tv_title;//标题
        public TextView tv_seeAll;//查看全部剧集
        public TextView tv_free;//付费类型
        /**
         * Per-page failure flag. It routes this page's next tap to the URL refresh and is reset by
         * release.
         */
        private boolean hasError = false;//本页视频播放是否出错

        /**
         * Views are looked up once per holder. A tap anywhere on the item pauses a playing video
         * and shows the play icon, otherwise it calls playVideo, which also handles the retry
         * after a failure.
         */
        public VideoViewHolder(@NonNull View view) {
            super(view);
            mContext = view.getContext();
            txCloudVideoView = view.findViewById(R.id.video_view);
            ic_player = view.findViewById(R.id.ic_player);
            ivLike = view.findViewById(R.id.ivLike);
            icBinge = view.findViewById(R.id.icBinge);
            icShare = view.findViewById(R.id.icShare);

            reLayout_share = view.findViewById(R.id.layout_share);

            theater_info = view.findViewById(R.id.theater_info);
            tv_title = view.findViewById(R.id.tv_title);
            tv_seeAll = view.findViewById(R.id.tv_seeAll);

            tv_free = view.findViewById(R.id.tv_free);
            view.setOnClickListener(v -> {
                if (player.isPlaying()){
                    pauseVideo();
                    ic_player.setVisibility(View.VISIBLE);
                }else {
                    playVideo();
                }
            });
        }

        /**
         * A detached holder has no player, so pausing it only logs.
         */
        public void pauseVideo() {
            if (player == null) {
                Timber.d("pauseVideo: player is NullPointerException");
                return;
            }
            player.pause();
        }

        public void playVideo() {
            // After a load failure (event -2301), a tap does not resume. It clears the flag and
            // asks the listener for a new URL through "updateUrl". The flag checked here belongs
            // to this holder, so only the page that failed is routed this way.
            if (hasError){
                hasError=false;
                // Clears the adapter-wide flag too, although another page may have set it.
                isError=false;
                if (onVideoClickListener!=null){
                    onVideoClickListener.onVideoClick(null,"updateUrl",recommendDataModel,getAdapterPosition());
                }
            }else {
                ic_player.setVisibility(View.GONE);
                Timber.d("playVideo: player.resume()" + recommendDataModel.getTitle());
                // The view is set again before resuming, so the player draws into this page's
                // view.
                player.setPlayerView(txCloudVideoView);
                player.resume();
            }
        }

        /**
         * A null model leaves the earlier model and views in place. The position passed here is
         * the one captured by the click listeners, so it reflects the list as it was at bind time.
         */
        public void bindData(RecommendDataModel recommendDataModel, int position) {
            if (recommendDataModel == null) {
                Timber.d("initEvent: recommendDataModel is NullPointerException");
                return;
            }
            this.recommendDataModel = recommendDataModel;
            updateUI(recommendDataModel, position);
            initListerEvent(recommendDataModel, position);
        }




        /**
         * Reuses a player the holder already has, otherwise takes one from PlayManager and
         * initialises it. The episode is read once here, so the listener reports to the episode
         * that was current at attach time.
         */
        public void initPlayer() {
            if (this.recommendDataModel == null) {
                Timber.d("initPlayer: recommendDataModel is NullPointerException");
                return;
            }
            Timber.d("initPlayer: recommendDataModel %s", this.recommendDataModel.getTitle());
            if (this.player == null) {
                this.player = PlayManager.getInstance().getPlayer();
                player.init();
            }
            this.player.setPlayerView(this.txCloudVideoView);
            VideoEpisode videoEpisode = this.recommendDataModel.getVideo_episode();
            this.player.addPlayListener(new TxPlayListener() {
                @Override
                public void onProgress(TXVodPlayer player) {
                    // Saves the playback position into the episode model, so the feed item carries
                    // where the user stopped.
                    float playbackTime = player.getCurrentPlaybackTime();
                    if (videoEpisode != null) {
                        videoEpisode.setCurrentTime(playbackTime);
                    }
                }

                // Opens the full player at the next episode with the same id and type, for example
                // sequence 3 becomes 4. Without an episode, no sequence is set.
                @Override
                public void onNext(TXVodPlayer player) {
                    VideoConfig videoConfig = new VideoConfig();
                    videoConfig.setId(recommendDataModel.getId());
                    videoConfig.setType(recommendDataModel.getType());
                    if (videoEpisode != null) {
                        videoConfig.setCurrentSequence(videoEpisode.getSequence()+1);
                    }
                    videoConfig.setChecked(true);
                    SystemTools.jumpPlayerVideo(mContext, videoConfig);

                }

                @Override
                public void onRcvFirstFrame(TXVodPlayer player) {

                }

                @Override
                public void onEvent(int eventCode, TXVodPlayer player) {
                    // Preload completion is only logged.
                    if (eventCode==2013) { //预加载完成
                        Timber.d("预加载完成 " + recommendDataModel.getTitle());
                    } else if (eventCode == -2301) { //失败
                        // Sets both flags, so this page's next tap asks for a new URL instead of
                        // resuming.
                        isError = true;
                        hasError = true;
                    }
                }
            });

        }

        /**
         * With isplay false, the URL is loaded but not started. The auth key is appended straight
         * onto the play URL with no separator added here. With no episode, nothing is loaded.
         */
        public void preparePlay(boolean isplay) {
            VideoEpisode videoEpisode = recommendDataModel.getVideo_episode();
            if (videoEpisode == null) {
                Timber.e("preparePlay: videoEpisode is NullPointerException ");
                Timber.e("preparePlay: RecommendDataModel is %s ", JSON.toJSONString(recommendDataModel));
                return;
            }

            String url = videoEpisode.getPlayurls_sd() + videoEpisode.getSd_auth_key();
            if (this.player != null) {
                this.player.setAutoPlay(isplay);
                this.player.play(url);
            } else {
                Timber.d("preparePlay: player is NullPointerException");
            }
        }


        /**
         * Without an episode no view is updated, so views keep whatever an earlier binding set.
         * Like state comes from the episode and follow state from the model, with 1 meaning set.
         */
        public void updateUI(RecommendDataModel recommendDataModel, int position) {
            VideoEpisode videoEpisode = recommendDataModel.getVideo_episode();
            if (videoEpisode == null) {
                Timber.e("onBindViewHolder: videoEpisode is NullPointerException ");
                Timber.e("onBindViewHolder: RecommendDataModel is %s ", JSON.toJSONString(recommendDataModel));
                return;
            }
            tv_free.setText(recommendDataModel.getSale_type_show());
            tv_title.setText(recommendDataModel.getTitle());
            theater_info.setExpandableText(formatString(videoEpisode.getDescription()),formatString(recommendDataModel.getDescription()));
            if (videoEpisode.getIs_like() == 1) {
                ivLike.setImageResource(R.mipmap.ic_video_like_p);
            } else {
                ivLike.setImageResource(R.mipmap.ic_video_like);
            }
            if (recommendDataModel.getIs_follow() == 1) {
                icBinge.setImageResource(R.mipmap.ic_video_binge_p);
            } else {
                icBinge.setImageResource(R.mipmap.ic_video_binge);
            }
        }

        /**
         * Each bind replaces the earlier listeners, so taps report the latest model and position.
         * "seeAll" pauses first, so the feed video stops before the listener acts; the other
         * actions are guarded against fast repeat taps.
         */
        public void initListerEvent(RecommendDataModel recommendDataModel, int position) {
            tv_seeAll.setOnClickListener(v -> {
                pauseVideo();
                onVideoClickListener.onVideoClick(v, "seeAll", recommendDataModel, position);
            });
            ivLike.setOnClickListener(v -> {
                if (ViewClickUtils.isFastClick(v) || recommendDataModel.getVideo_episode() == null) {
                    return;
                }
                // The like state is flipped locally before the listener is told, so the icon
                // changes at once. Without an episode the tap is ignored, because bindData does
                // not require one.
                if (recommendDataModel.getVideo_episode().getIs_like() == 1) {
                    ivLike.setImageResource(R.mipmap.ic_video_like);
                    recommendDataModel.getVideo_episode().setIs_like(0);
                } else {
                    ivLike.setImageResource(R.mipmap.ic_video_like_p);
                    recommendDataModel.getVideo_episode().setIs_like(1);
                }
                onVideoClickListener.onVideoClick(ivLike, "like", recommendDataModel, position);
            });
            // Follow is not changed locally; updateDataFollow sets the icons once the listener has
            // a result.
            icBinge.setOnClickListener(v -> {
                if (!ViewClickUtils.isFastClick(v)) {
                    onVideoClickListener.onVideoClick(icBinge, "follow", recommendDataModel, position);
                }
            });
            icShare.setOnClickListener(v -> {
                if (!ViewClickUtils.isFastClick(v)) {
                    onVideoClickListener.onVideoClick(icShare, "share", recommendDataModel, position);
                }
            });
            tv_title.setOnClickListener(v -> {
                if (!ViewClickUtils.isFastClick(v)) {
                    onVideoClickListener.onVideoClick(tv_title, "title", recommendDataModel, position);
                }
            });
        }


        /**
         * Returns the player to the pool before the view is removed and destroyed. The model is
         * kept, so detach and recycle can still use its hash to remove the map entry.
         */
        public void release() {
            if (player != null) {
                PlayManager.getInstance().releasePlayer(player);
                player = null;
            }
            hasError = false;
            if (txCloudVideoView!=null){
                txCloudVideoView.removeVideoView();
                txCloudVideoView.onDestroy();
            }
        }

        /**
         * Turns any string that TextUtils.isEmpty reports as empty into "", and passes other
         * strings through unchanged.
         */
        private String formatString(String str1) {
            return TextUtils.isEmpty(str1) ? "" : str1;
        }
    }
}
