/*
 * Binds a pager of episodes. Each VideoEpisode in episodes gets a VideoDesViewHolder inflated from
 * act_player_item, with its speed taken from config and its follow state from the one shared
 * model. Attached holders are tracked in holders as weak references keyed by layout position.
 * setVideoConfig, setCurrentIndex, deactivateAll, activateCurrent, notifyOthersChanged and
 * releaseAll walk that map to change speed, playback or binding. Taps go to the listener with an
 * action key, and player events from holders are passed on to a PlayerViewActivity context.
 * setModel and setVideoConfig must be called before the first bind, because onBindViewHolder reads
 * both.
 */
package com.jalneria.video.ui.viewPage.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.id.b;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.t;
import com.bytedance.sdk.commonsdk.biz.proguard.n0.a;
import com.jalneria.video.R;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.bean.VideoEpisode;
import com.jalneria.video.bean.VideoModel;
import com.jalneria.video.ui.activity.PlayerViewActivity;
import com.jalneria.video.ui.viewPage.ViewHolder.VideoDesViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoPagerDesAdapter extends RecyclerView.Adapter<VideoDesViewHolder> {
    public static final String TAG = "VideoPagerAdapter";
    /**
     * setEpisodes replaces this with the caller's own list, and addEpisodes appends to whichever
     * list is currently held.
     */
    public List<VideoEpisode> episodes = new ArrayList<>();
    /**
     * Each key is the layout position when the holder attached. The values are weak, so every
     * lookup checks get() for null before using the holder.
     */
    public Map<Integer, WeakReference<VideoDesViewHolder>> holders = new HashMap<>();
    /**
     * This is the position that activateCurrent resumes and that notifyOthersChanged skips. It is
     * set only through setCurrentIndex.
     */
    public int currentIndex = 0;
    /**
     * Stays null until setVideoConfig gets a non-null config, and every bind reads its speed.
     */
    public VideoConfig config;
    public VideoConfig currentConfig = new VideoConfig();
    public VideoModel model;
    /**
     * A weak reference, so this adapter does not keep the Activity alive. releaseAll clears it.
     */
    public final WeakReference<Context> contextRef;

    public b listener;

    public void setListener(b listener) {
        this.listener = listener;
    }

    public VideoPagerDesAdapter(Activity activity) {
        contextRef = new WeakReference<>(activity);
    }

    public void setVideoConfig(VideoConfig videoConfig) {
        // A null config is logged and ignored, and the previous config is kept.
        if (videoConfig == null) {
            Log.e(TAG, "setVideoConfig: videoConfig is null ");
            return;
        }
        Log.d(TAG, "setVideoConfig:  " + a.k0(videoConfig));
        this.config = videoConfig;
        Iterator<Map.Entry<Integer, WeakReference<VideoDesViewHolder>>> iterator =
                holders.entrySet().iterator();
        // The new speed is pushed to each tracked holder that is still reachable. Holders bound
        // later get it in onBindViewHolder.
        while (iterator.hasNext()) {
            Map.Entry<Integer, WeakReference<VideoDesViewHolder>> entry = iterator.next();
            int index = entry.getKey();
            VideoDesViewHolder holder = entry.getValue().get();
            if (holder != null) {
                holder.setPlaybackRate(this.config.getSpeed());
            }
        }
    }


    public void setCurrentConfig(VideoConfig videoConfig) {
        if (videoConfig == null) {
            Log.e(TAG, "setVideoConfigThis: videoConfig is null ");
            return;
        }
        Log.d(TAG, "setVideoConfigThis:  " + a.k0(videoConfig));
        this.currentConfig.setCurrentTime(videoConfig.getCurrentTime());
        this.currentConfig.setCurrentSequence(videoConfig.getCurrentSequence());
        this.currentConfig = videoConfig;
    }

    public void setModel(VideoModel model) {
        this.model = model;
    }

    @Override
    public int getItemCount() {
        return this.episodes.size();
    }

    public void addEpisodes(List<VideoEpisode> list) {
        episodes.addAll(list);
    }

    public void setEpisodes(List<VideoEpisode> episodes) {
        this.episodes = episodes;
    }

    public final String emptyIfBlank(String value) {
        return t.c(value) ? "" : value;
    }

    public VideoEpisode getEpisode(int currentIndex) {
        VideoEpisode episode = null;
        // Returns null for an empty list. For a non-empty list the index must be in range, e.g.
        // size 5 accepts 0 to 4.
        if (episodes.size() > 0) {
            episode = episodes.get(currentIndex);
        }
        return episode;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoDesViewHolder viewHolder, int position) {
        VideoEpisode episode = episodes.get(position);
        viewHolder.setPlaybackRate(config.getSpeed());
        viewHolder.bindEpisode(episode);
        viewHolder.controlLayout.setVisibility(View.VISIBLE);
        // The episode and model descriptions are passed separately to the two-argument expandable
        // setter, each first mapped through emptyIfBlank.
        viewHolder.infoText.setExpandableText(emptyIfBlank(episode.getDescription()), emptyIfBlank(model.getDescription()));
        viewHolder.likeIcon.setOnClickListener(v -> onLikeClick(viewHolder, episode, position, v));
        // Follow state comes from the shared model, so every page shows the same colour: 1 gives
        // color_FFBD10 and any other value gives white.
        if (model.getIs_follow() == 1) {
            viewHolder.bingeIcon.setTextColor(contextRef.get().getColor(R.color.color_FFBD10));
        } else {
            viewHolder.bingeIcon.setTextColor(contextRef.get().getColor(R.color.colorWhite));
        }
        viewHolder.bingeIcon.setOnClickListener(v -> onFollowClick(viewHolder, episode, position, v));
        viewHolder.shareLayout.setOnClickListener(v -> onShareClick(viewHolder, episode, position, v));
        viewHolder.seeAllText.setOnClickListener(v -> onSeeAllClick(episode, position, v));
        viewHolder.titleLayout.setOnClickListener(v -> onTitleClick(episode, position, v));
        // Events this holder raises come back through onPlayerEvent.
        viewHolder.setListener(this::onPlayerEvent);

    }

    @NonNull
    @Override
    public VideoDesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(contextRef.get())
                .inflate(R.layout.act_player_item, parent, false);
        return new VideoDesViewHolder(itemView);
    }


    /**
     * Holders are released while the map still exists, and only then are the map and the list
     * cleared and set to null. After this call, episodes, holders and model are null, so the
     * adapter must not be bound, counted or walked again.
     */
    public void releaseAll() {
        Iterator<Map.Entry<Integer, WeakReference<VideoDesViewHolder>>> iterator =
                holders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WeakReference<VideoDesViewHolder>> entry = iterator.next();
            int index = entry.getKey();
            VideoDesViewHolder holder = entry.getValue().get();
            if (holder != null) {
                holder.release();
            }
        }

        if (episodes != null) {
            episodes.clear();
            episodes = null;
        }
        if (holders != null) {
            holders.clear();
            holders = null;
        }
        if (contextRef != null) {
            contextRef.clear();
        }
        if (listener != null) {
            listener = null;
        }
        if (model != null) {
            model = null;
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull VideoDesViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The layout position at attach becomes the key. Re-attaching at the same position
        // overwrites the older entry, so each position keeps one holder.
        int currentIndex = holder.getLayoutPosition();
        Log.d(TAG, "onViewAttached: indexCurrent " + currentIndex);
        holders.put(currentIndex, new WeakReference<>(holder));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VideoDesViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The map entry stays when the view detaches and is removed only in onViewRecycled.
        Log.d(TAG, "onViewDetached: indexCurrent  " + holder.getLayoutPosition());
    }


    @Override
    public void onViewRecycled(@NonNull VideoDesViewHolder holder) {
        // The key removed is the holder's position at recycle time, which matches the attach key
        // only if the item has not moved since then.
        int layoutPosition = holder.getLayoutPosition();
        Log.d(TAG, "onViewRecycled: " + layoutPosition);
        holder.pausePlayer();
        holders.remove(layoutPosition);
    }

    /**
     * Pauses every reachable tracked holder without touching currentIndex, so activateCurrent can
     * later resume the same page.
     */
    public void deactivateAll() {
        Iterator<Map.Entry<Integer, WeakReference<VideoDesViewHolder>>> iterator =
                holders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WeakReference<VideoDesViewHolder>> entry = iterator.next();
            int index = entry.getKey();
            WeakReference<VideoDesViewHolder> viewHolderWeakReference = entry.getValue();
            if (viewHolderWeakReference != null) {
                VideoDesViewHolder holder = viewHolderWeakReference.get();
                if (holder != null) {
                    holder.setPlaybackState(false);
                }
            }
        }
    }

    /**
     * Every tracked holder is stopped first, then the holder at indexCurrent is started unless
     * isFirst is true. For example, with holders at 2, 3 and 4 and indexCurrent 3, all three stop
     * and then 3 starts. With isFirst true, none start, yet currentIndex still becomes 3.
     */
    public void setCurrentIndex(int indexCurrent, boolean isFirst) {
        Log.d(TAG, "setIndexCurrent: indexCurrent = " + indexCurrent);
        this.currentIndex = indexCurrent;
        Iterator<Map.Entry<Integer, WeakReference<VideoDesViewHolder>>> iterator =
                holders.entrySet().iterator();
        Log.e(TAG, "setIndexCurrent: size = " + holders.entrySet().size());
        while (iterator.hasNext()) {
            Map.Entry<Integer, WeakReference<VideoDesViewHolder>> entry = iterator.next();
            int index = entry.getKey();
            VideoDesViewHolder holder = entry.getValue().get();
            if (holder != null) {
                holder.setPlaybackState(false);
            }
        }
        //第一次不要选中
        if (isFirst) {
            return;
        }
        WeakReference<VideoDesViewHolder> deactivate = holders.get(indexCurrent);
        if (deactivate != null) {
            VideoDesViewHolder holder = deactivate.get();
            if (holder != null) {
                holder.setPlaybackState(true);
            }
        }
    }

    public void activateCurrent() {
        // Nothing happens if the position is not in the map or its holder has been collected.
        WeakReference<VideoDesViewHolder> deactivate = holders.get(currentIndex);
        if (deactivate != null) {
            VideoDesViewHolder holder = deactivate.get();
            if (holder != null) {
                holder.setPlaybackState(true);
            }
        }
    }

    private void onLikeClick(VideoDesViewHolder holder, VideoEpisode currentModel, int position, View v) {
        holder.likeView.triggerExplosion();
        // The like flag is per episode. A value of 1 turns the icon white and stores 0; any other
        // value turns it color_FF0041 and stores 1.
        if (currentModel.getIs_like() == 1) {
            holder.likeIcon.setTextColor(contextRef.get().getColor(R.color.colorWhite));
            currentModel.setIs_like(0);
        } else {
            holder.likeIcon.setTextColor(contextRef.get().getColor(R.color.color_FF0041));
            currentModel.setIs_like(1);
        }

        listener.a(holder.likeIcon, "like", currentModel, position);
    }

    /**
     * Calls notifyItemChanged for each tracked position except currentIndex. The other pages are
     * rebound with the shared follow colour, while the page on screen, already recoloured
     * directly, is not rebound.
     */
    public final void notifyOthersChanged() {
        Iterator<Map.Entry<Integer, WeakReference<VideoDesViewHolder>>> iterator =
                holders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WeakReference<VideoDesViewHolder>> entry = iterator.next();
            int position = entry.getKey();
            if (position != currentIndex) {
                notifyItemChanged(position);
                Log.d(TAG, "notifyDataSetChangedByViewHolder: position = " + position);
            }
        }
    }


    private void onFollowClick(VideoDesViewHolder holder, VideoEpisode currentModel, int position, View v) {

        // The flag toggled here is the shared model's, not the tapped episode's.
        if (model.getIs_follow() == 1) {
            holder.bingeIcon.setTextColor(contextRef.get().getColor(R.color.colorWhite));
            model.setIs_follow(0);
        } else {
            holder.bingeIcon.setTextColor(contextRef.get().getColor(R.color.color_FFBD10));
            model.setIs_follow(1);
        }
        notifyOthersChanged();
        // The listener receives the episode, although the flag that changed is on model.
        listener.a(holder.bingeIcon, "follow", currentModel, position);
    }

    private void onShareClick(VideoDesViewHolder holder, VideoEpisode currentModel, int position, View v) {
        listener.a(holder.shareLayout, "share", currentModel, position);
    }

    private void onSeeAllClick(VideoEpisode currentModel, int position, View v) {
        listener.a(v, "seeAll", currentModel, position);
    }

    private void onTitleClick(VideoEpisode currentModel, int position, View v) {
        listener.a(v, "title", currentModel, position);
    }

    /**
     * An event is passed on only when the context is still present and is a PlayerViewActivity,
     * and event strings other than the three listed are ignored. "time" parses object.toString()
     * as a float, e.g. "12.5" becomes 12.5f. "hide" uses Boolean.parseBoolean, which gives true
     * only for "true" in any letter case.
     */
    private void onPlayerEvent(String event, Object object) {
        Context activity;
        switch (event) {
            case "time":
                activity = contextRef.get();
                if (activity instanceof PlayerViewActivity) {
                    ((PlayerViewActivity) activity).updateViewingTime(Float.parseFloat(object.toString()));
                }
                break;
            case "next":
                Log.d(TAG, "onBindViewHolder: next");
                activity = contextRef.get();
                if (activity instanceof PlayerViewActivity) {
                    ((PlayerViewActivity) activity).playNextEpisode();
                }
                break;
            case "hide":
                activity = contextRef.get();
                if (activity instanceof PlayerViewActivity) {
                    ((PlayerViewActivity) activity).setTitleVisible(Boolean.parseBoolean(object.toString()));
                }
                break;
        }
    }

}
