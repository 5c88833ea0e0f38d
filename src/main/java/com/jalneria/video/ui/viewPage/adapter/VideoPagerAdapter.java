/*
 * Feeds a RecyclerView of recommended videos: each RecommendDataModel in data is bound to a
 * VideoViewHolder inflated from fragment_home_tuijian_item, and taps on see-all, like, follow,
 * share and title go to the listener with an action key, the model and its position. Window attach
 * and detach start and stop playback on holders, and the last attached holder is kept in
 * currentHolder so that activateCurrent, deactivateCurrent and releaseCurrent act on it. Like and
 * follow taps flip a 0/1 flag and the icon colour before the listener is told, and a recycled
 * holder has its player paused, stopped and destroyed.
 */
package com.jalneria.video.ui.viewPage.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.id.b;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.t;
import com.jalneria.video.R;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.bean.VideoEpisode;
import com.jalneria.video.ui.viewPage.ViewHolder.VideoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    public static final String TAG = "VideoPagerAdapter";
    public final List<RecommendDataModel> data;
    /**
     * Replaced on every window attach and left unchanged on detach and recycle, so it names the
     * item that most recently came on screen.
     */
    public VideoViewHolder currentHolder;
    public int currentIndex = 0;
    public final Context context;

    public b listener;


    /**
     * The final list is cleared and refilled in place. No notify method is called here, so the
     * RecyclerView sees the new items only once the caller notifies it.
     */
    public void setData(List<RecommendDataModel> list) {
        data.clear();
        data.addAll(list);
        Log.d(TAG, "addData: size = " + data.size());
    }

    /**
     * Appends after the existing items, e.g. 10 held plus 5 given makes size 15 with the new items
     * at positions 10 to 14. As with setData, nothing is notified here.
     */
    public void addData(List<RecommendDataModel> list) {
        data.addAll(list);
        Log.d(TAG, "addData: size = " + data.size());
    }

    public void setListener(b listener) {
        this.listener = listener;
    }

    public VideoPagerAdapter(Context context, List<RecommendDataModel> data) {
        this.context = context;
        // A null argument becomes a new empty list. Otherwise the caller's list itself is held, so
        // setData and addData change that same list.
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Returns an empty string when t.c(value) is true and otherwise returns value unchanged. The
     * descriptions shown in onBindViewHolder are built from these results.
     */
    public final String emptyIfBlank(String value) {
        return t.c(value) ? "" : value;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder viewHolder, int position) {
        // position indexes data directly, so it must lie between 0 and data.size() - 1.
        RecommendDataModel currentModel = data.get(position);
        viewHolder.bindData(currentModel);
        // Every listener lambda captures this bind's model and position, and a later rebind of the
        // holder installs new ones.
        viewHolder.seeAllText.setOnClickListener(v -> dispatchSeeAll(currentModel, position, v));

        VideoEpisode episode = currentModel.getVideo_episode();
        if (episode != null) {
            // The episode text comes first and the model text follows it with no separator, e.g.
            // "Ep 3." + "Drama" gives "Ep 3.Drama". Without an episode only the model description
            // is shown, through plain setText.
            String desTv = emptyIfBlank(episode.getDescription()) + emptyIfBlank(currentModel.getDescription());
            viewHolder.infoText.setExpandableText(desTv);
        } else {
            viewHolder.infoText.setText(emptyIfBlank(currentModel.getDescription()));
        }

        viewHolder.likeIcon.setOnClickListener(v -> onLikeClick(viewHolder, currentModel, position, v));
        viewHolder.bingeIcon.setOnClickListener(v -> onFollowClick(currentModel, viewHolder, position, v));
        viewHolder.shareLayout.setOnClickListener(v -> onShareClick(viewHolder, currentModel, position, v));
        viewHolder.titleLayout.setOnClickListener(v -> onTitleClick(viewHolder, currentModel, position, v));
    }

    private void dispatchSeeAll(RecommendDataModel model, int position, View view) {
        // listener must have been set through setListener before any tap reaches this line.
        listener.a(view, "seeAll", model, position);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.fragment_home_tuijian_item, parent, false);
        return new VideoViewHolder(itemView);
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Log.d(TAG, "onAttachedToRecyclerView: ");

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.d(TAG, "onDetachedFromRecyclerView: ");
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // dataModel is read for the log, so the holder is expected to have been bound before it
        // attaches.
        Log.d(TAG, "onViewAttachedToWindow: " + holder.dataModel.getId());
        holder.setPlaying(true);
        // Recording the holder here makes the item that just came on screen the target of
        // activateCurrent, deactivateCurrent and releaseCurrent.
        currentHolder = holder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.d(TAG, "onViewDetachedFromWindow: " + holder.dataModel.getId());
        // Only playback is stopped here. The player is stopped and destroyed later, in
        // onViewRecycled.
        holder.setPlaying(false);
    }

    public void releaseCurrent() {
        // If no holder has attached yet, nothing happens. After the call currentHolder still
        // refers to the released holder.
        if (currentHolder != null) {
            currentHolder.player.stopPlay(true);
            currentHolder.playerView.onDestroy();
        }
    }

    @Override
    public void onViewRecycled(@NonNull VideoViewHolder holder) {
        // The pause, stop(true) and destroy steps run for every holder the RecyclerView recycles,
        // not only for currentHolder.
        holder.player.pause();
        holder.player.stopPlay(true);
        holder.playerView.onDestroy();
    }

    public void deactivateCurrent() {
        if (currentHolder != null) {
            currentHolder.setPlaying(false);
        }
    }

    public void activateCurrent() {
        if (currentHolder != null) {
            currentHolder.setPlaying(true);
        }
    }

    private void onLikeClick(VideoViewHolder holder, RecommendDataModel currentModel, int position, View v) {
        holder.likeView.triggerExplosion();
        // onBindViewHolder allows a null episode; a like tap on such an item changes nothing.
        if (currentModel.getVideo_episode() == null) {
            return;
        }
        // A value of 1 counts as liked, so the icon turns white and 0 is stored. Any other value,
        // e.g. 0 or 2, turns the icon color_FF0041 and stores 1.
        if (currentModel.getVideo_episode().getIs_like() == 1) {
            holder.likeIcon.setTextColor(context.getColor(R.color.colorWhite));
            currentModel.getVideo_episode().setIs_like(0);
        } else {
            holder.likeIcon.setTextColor(context.getColor(R.color.color_FF0041));
            currentModel.getVideo_episode().setIs_like(1);
        }

        // The listener is called after the flag changes, so it receives the new value.
        listener.a(holder.likeIcon, "like", currentModel, position);
    }

    private void onFollowClick(RecommendDataModel currentModel, VideoViewHolder holder, int position, View v) {
        // The follow flag lives on the model, not on the episode, so this works even when the
        // episode is null. A value of 1 turns the icon white and stores 0; any other value turns
        // it color_FFBD10 and stores 1.
        if (currentModel.getIs_follow() == 1) {
            holder.bingeIcon.setTextColor(context.getColor(R.color.colorWhite));
            currentModel.setIs_follow(0);
        } else {
            holder.bingeIcon.setTextColor(context.getColor(R.color.color_FFBD10));
            currentModel.setIs_follow(1);
        }
        listener.a(holder.bingeIcon, "follow", currentModel, position);
    }

    private void onShareClick(VideoViewHolder holder, RecommendDataModel currentModel, int position, View v) {
        // The view reported is shareIcon, not the shareLayout that was tapped.
        listener.a(holder.shareIcon, "share", currentModel, position);
    }

    private void onTitleClick(VideoViewHolder holder, RecommendDataModel currentModel, int position, View v) {
        listener.a(holder.titleLayout, "title", currentModel, position);
    }
}
