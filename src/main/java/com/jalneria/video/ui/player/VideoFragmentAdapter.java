/*
 * Pages video episodes for a ViewPager2, one VideoFragment per position, and keeps live fragments
 * in a position-keyed cache so that config, model and playback updates can reach pages already on
 * screen. Fragments are built in createFragment, which stores them in the cache, and are dropped
 * from it when their view leaves the window or when the list is replaced. The episode list is held
 * by reference, so setData and clearAll act on the caller's list. Item ids come from episode hash
 * codes, and getItemId and containsItem use the same rule so that restored fragments can be
 * matched to current items.
 */
package com.jalneria.video.ui.player;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.bean.VideoConfig;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VideoFragmentAdapter extends FragmentStateAdapter {
    private List<VideoEpisode> videoList = new ArrayList<>();
    /**
     * Maps adapter position to the fragment created for it, so the bulk update methods can reach
     * only fragments that still exist; entries whose fragment is no longer added are pruned as
     * they are met.
     */
    private final SparseArray<VideoFragment> registeredFragments = new SparseArray();
    private VideoConfig videoConfig;
    private VideoModel videoModel;

    FragmentManager fragmentManager;

    public VideoFragmentAdapter(@NonNull FragmentManager fm, @NonNull Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.fragmentManager = fm;
        // A default config exists from the start, so createFragment never hands a fragment a null
        // config even if setVideoConfig is never called.
        videoConfig = new VideoConfig();
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    /**
     * Stores the config for later pages and pushes it into each cached fragment that is still
     * added; cached entries that are not added are removed instead.
     */
    public void setVideoConfig(VideoConfig videoConfig) {
        this.videoConfig = videoConfig;
        for (int i = 0; i < registeredFragments.size(); ++i) {
            int key = registeredFragments.keyAt(i);
            VideoFragment videoFragment = registeredFragments.get(key);
            if (videoFragment != null && videoFragment.isAdded()) {
                videoFragment.setVideoConfigs(videoConfig);
            } else {
                registeredFragments.remove(key);
            }
        }
    }

    /**
     * Expects setVideoModel to have been called first, because the log line reads videoModel
     * before any fragment is touched.
     */
    public void updateUIStata() {
        Timber.d("updateFollowStata is follow = " + videoModel.getIs_follow());
        for (int i = 0; i < registeredFragments.size(); ++i) {
            int key = registeredFragments.keyAt(i);
            VideoFragment videoFragment = registeredFragments.get(key);
            if (videoFragment != null && videoFragment.isAdded()) {
                videoFragment.setVideoModel(videoModel);
                videoFragment.updateUI();
            } else {
                registeredFragments.remove(key);
            }
        }
    }

    /**
     * Refreshes the UI of each added cached fragment and restarts playback only on the one whose
     * isResume flag is set, so pages off screen stay paused.
     */
    public void updateVideoStata() {
        for (int i = 0; i < registeredFragments.size(); ++i) {
            int key = registeredFragments.keyAt(i);
            VideoFragment videoFragment = registeredFragments.get(key);
            if (videoFragment != null && videoFragment.isAdded()) {
                Timber.d("updateVideoStata 更新视频页数据和展示 key = %d isDetached = %b isResume = %b", key, videoFragment.isDetached(), videoFragment.isResume);
                videoFragment.updateUI();
                if (videoFragment.isResume) {
                    videoFragment.playVideo();
                }
            } else {
                registeredFragments.remove(key);
            }
        }
    }

    public void setData(List<VideoEpisode> list) {
        videoList = list;
        // The cache is keyed by position, and after a list swap those positions point at other
        // episodes, so every entry must be dropped before the pager asks for fragments again.
        registeredFragments.clear();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Timber.d("createFragment position = %d", position);

        VideoFragment videoFragment = registeredFragments.get(position);
        if (videoFragment != null) {
            // A cached fragment is returned only while it is neither being removed nor detached;
            // otherwise its entry is discarded and a new fragment is built below.
            if (!videoFragment.isRemoving() && !videoFragment.isDetached()) {
                Timber.d("复用已存在的Fragment position = %d", position);
                return videoFragment;
            } else {
                Timber.d("复用已存在的Fragment is null = %d", position);
                registeredFragments.remove(position);
            }
        }
        VideoEpisode videoEpisode = videoList.get(position);
        // A null list entry becomes an empty VideoEpisode, so the fragment always gets an episode
        // object.
        videoFragment = VideoFragment.newInstance(videoEpisode == null ? new VideoEpisode() : videoEpisode, position);

        // The fragment is registered before it is configured, so later bulk updates can find it;
        // it gets the adapter's current config and model at creation time.
        registeredFragments.put(position, videoFragment);
        videoFragment.setVideoConfigs(videoConfig);
        videoFragment.setVideoModel(videoModel);
        return videoFragment;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FragmentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        int position = holder.getAdapterPosition();
        Timber.d("onViewDetachedFromWindow: position = %d", position);
        // Drops the cache entry for the page whose view left the window, so bulk updates no longer
        // reach it.
        registeredFragments.remove(position);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        Timber.d("onBindViewHolder: position = %d" + payloads, position);

        VideoFragment videoFragment = registeredFragments.get(position);
        if (videoFragment == null) {
            return;
        }
        // A full bind with no payload needs no extra work here; only a partial bind carrying
        // "updateUrl" rebuilds the player, and playback restarts only if that page is resumed.
        if (payloads.size() == 0) {
            return;
        }
        if (payloads.get(0).equals("updateUrl")) {
            videoFragment.initPlayer();
            if (videoFragment.isResume) {
                videoFragment.playVideo();
            }
        }
    }

    public VideoEpisode getData(int position) {
        return videoList.get(position);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public long getItemId(int position) {
        VideoEpisode episode = videoList.get(position);
        // Ids are episode hash codes, with 0 for a null entry; containsItem must apply exactly the
        // same rule, or FragmentStateAdapter would treat live fragments as stale.
        return episode == null ? 0 : episode.hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (VideoEpisode item : videoList) {
            // Linear scan over the list using the same hash rule as getItemId; a null entry counts
            // as id 0.
            if ((item == null ? 0 : item.hashCode()) == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the held list in place, which is also the list passed to setData, then clears the
     * cache and redraws.
     */
    public void clearAll() {
        videoList.clear();
        registeredFragments.clear();
        notifyDataSetChanged();
    }

}
