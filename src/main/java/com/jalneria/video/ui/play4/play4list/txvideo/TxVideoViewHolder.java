/*
 * Builds one full-screen feed page: a TxVideoView playback layer with an inflated overlay of
 * title, description, like, follow, share and see-all controls on top. A full bind takes the
 * VideoInfo at its position, feeds it to the video view, rewires the click listeners for that
 * position and reads the RecommendDataModel from the item's TYPE_DATA_VIDEO extra. upDataToUI then
 * paints the overlay from that model and its VideoEpisode. Clicks and the video view's
 * next-episode and update-URL events are forwarded to the VideoEventListener set through
 * setListeners, which changes the model and calls upDataToUI again.
 */
package com.jalneria.video.ui.play4.play4list.txvideo;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.api_common.mode.VideoEpisode;
import com.jalneria.video.R;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.ui.play4.playview.TxVideoView;
import com.jalneria.video.ui.play4.playview.VideoInfo;
import com.jalneria.video.ui.play4.playview.VideoViewHolder;
import com.jalneria.video.ui.play4.playview.pageview.AdapterItem;
import com.jalneria.video.utils.ViewClickUtils;
import com.jalneria.video.weight.ExpandableTextView;

import java.util.List;

public class TxVideoViewHolder extends VideoViewHolder {

    private View layView;
    private TxVideoView txVideoView;
    /**
     * The item and model from the last full bind. A payload-only bind reuses them rather than
     * reading the list again.
     */
    private VideoInfo mBindingItem;
    private RecommendDataModel dataModel;


    TextView tvSn;           // 标签
    TextView tv_free;        // 免费
    ImageView ivLike;        // 点赞
    TextView tvLike;         // 点赞数
    ImageView icBinge;       // 想看
    TextView tvBinge;        // 想看数
    ImageView icShare;       // 分享

    TextView tv_title;       // 标题
    ExpandableTextView theater_info; // 简介
    TextView tv_seeAll;      // 全部剧集
    View layoutSeekAll;

    public TxVideoViewHolder(FrameLayout parentView) {
        super(parentView);
        // Each page fills the whole pager.
        parentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //添加视频播放界面  txVideoView
        txVideoView = createVideoView(parentView);

        //添加自定义界面  layView
        layView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.view_player_video_recomend, parentView, false);
        // The overlay is added after the video view, so within the FrameLayout it is drawn on top
        // of the video.
        parentView.addView(layView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(layView);
    }

    private void initView(View view) {
        tvSn = view.findViewById(R.id.tvSn);
        tv_free = view.findViewById(R.id.tv_free);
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

    private TxVideoView createVideoView(FrameLayout parentView) {
        TxVideoView txVideoView = new TxVideoView(itemView.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parentView.addView(txVideoView, layoutParams);
        // The null checks cover events that arrive before setListeners is called. The factory
        // calls it right after construction.
        txVideoView.setVideoEventListener(new TxVideoView.VideoEventListener() {
            @Override
            public void onNext(VideoInfo videoInfo) {
                if (listeners != null) {
                    listeners.onNextClick(TxVideoViewHolder.this, videoInfo);
                }
            }

            @Override
            public void updateUrl(VideoInfo videoInfo) {
                if (listeners != null) {
                    listeners.updateUrl(TxVideoViewHolder.this, videoInfo);
                }
            }

        });
        return txVideoView;
    }

    @Override
    public TxVideoView videoView() {
        return txVideoView;
    }

    @Override
    public AdapterItem getBindingItem() {
        return mBindingItem;
    }

    public RecommendDataModel getDataModel() {
        return dataModel;
    }

    @Override
    public void bind(List<AdapterItem> data, int position, List<Object> payloads) {
        super.bind(data, position, payloads);
        // When payloads are present, only "upDateUrl" is handled: the video view is rebound with
        // mBindingItem, whose URL the fragment has just replaced. The overlay and listeners are
        // left as they are.
        if (!payloads.isEmpty()) {
            if (payloads.contains("upDateUrl")) {
                txVideoView.bindData(mBindingItem);
            }
        }
    }

    @Override
    public void bind(List<AdapterItem> data, int position) {
        AdapterItem adapterItem = data.get(position);
        // Every item bound here is cast to VideoInfo, so any other AdapterItem type throws
        // ClassCastException.
        mBindingItem =  (VideoInfo) adapterItem;
        txVideoView.bindData(mBindingItem);
        // The click listeners capture this position and are recreated on every full bind.
        setEventListener(position);

        dataModel = mBindingItem.getExtra("TYPE_DATA_VIDEO", RecommendDataModel.class);
        upDataToUI();
    }

    public void upDataToUI() {
        // Returns early until a full bind has read a model.
        if (dataModel == null) return;
        tvSn.setText(dataModel.getIspn());
        tv_free.setText(dataModel.getSale_type_show());

        tv_title.setText(dataModel.getTitle());
        VideoEpisode video_episode = dataModel.getVideo_episode();

        String detailInfo = "" + dataModel.getDescription();
        theater_info.setExpandableText(video_episode.getDescription() + "", detailInfo);

        // Example: a theater with 80 episodes shows the format text with 80 in place of %d.
        tv_seeAll.setText(String.format("观看完整短剧 全 %d 集", dataModel.getEpisodes()));

        // The like icon and count come from the episode's is_like and likes. The follow icon and
        // count below come from the theater model's is_follow and fake_follows.
        if (video_episode.getIs_like() == 1) {
            ivLike.setImageResource(R.mipmap.ic_video_like_p);
        } else {
            ivLike.setImageResource(R.mipmap.ic_video_like);
        }
        int likes = video_episode.getLikes();
        tvLike.setText(likes + "");


        if (dataModel != null && dataModel.getIs_follow() == 1) {
            icBinge.setImageResource(R.mipmap.ic_video_binge_p);
        } else {
            icBinge.setImageResource(R.mipmap.ic_video_binge);
        }
        int fake_follows = dataModel.getFake_follows();
        tvBinge.setText(fake_follows + "");

    }

    /**
     * Each call replaces the previous listeners on the four controls. A click is dropped when
     * ViewClickUtils.isFastClick reports a fast click, and it is forwarded only once listeners are
     * set.
     */
    public void setEventListener(int position) {
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickUtils.isFastClick(ivLike)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onLikeClick(TxVideoViewHolder.this, position);
                }
            }
        });

        icBinge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickUtils.isFastClick(ivLike)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onFollowClick(TxVideoViewHolder.this, position);
                }
            }
        });

        icShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickUtils.isFastClick(ivLike)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onShareClick(TxVideoViewHolder.this, position);
                }
            }
        });

        layoutSeekAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickUtils.isFastClick(ivLike)) {
                    return;
                }
                if (listeners != null) {
                    listeners.onSeekAllClick(TxVideoViewHolder.this, position);
                }
            }
        });
    }


    /**
     * Null until the factory calls setListeners, which is why every forward checks it first.
     */
    private VideoEventListener listeners;

    public void setListeners(VideoEventListener listeners) {
        this.listeners = listeners;
    }
}
