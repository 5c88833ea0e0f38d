// Stand-in for the Volcengine VOD scene kit (com.bytedance.volc.vod.scenekit), which no registry here serves:
// a vertical pager of items whose pages come from the app's ViewHolder.Factory. The current page's
// video is started when it is selected or shown and when the lifecycle resumes.
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.volc.vod.scenekit.ui.video.viewholder.VideoViewHolder;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.Item;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoPageView extends FrameLayout {
    private final ViewPager2 viewPager;
    private final List<Item> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private ViewHolder.Factory factory;
    private VideoView playing;

    public ShortVideoPageView(Context context) {
        super(context);
        viewPager = new ViewPager2(context);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                post(ShortVideoPageView.this::play);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 viewPager() { return viewPager; }
    public void setViewHolderFactory(ViewHolder.Factory factory) { this.factory = factory; }
    public int getItemCount() { return items.size(); }
    public Item getItem(int position) { return items.get(position); }
    public int getCurrentItem() { return viewPager.getCurrentItem(); }
    public void setCurrentItem(int position, boolean smoothScroll) { viewPager.setCurrentItem(position, smoothScroll); }

    public Item getCurrentItemModel() {
        return items.isEmpty() ? null : items.get(getCurrentItem());
    }

    public ViewHolder getCurrentViewHolder() {
        RecyclerView list = (RecyclerView) viewPager.getChildAt(0);
        return (ViewHolder) list.findViewHolderForAdapterPosition(getCurrentItem());
    }

    /** Replaces the items and goes back to the first. */
    public void setItems(List<Item> newItems, boolean smoothScroll) {
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, smoothScroll);
    }

    public void appendItems(List<Item> more) {
        items.addAll(more);
        adapter.notifyItemRangeInserted(items.size() - more.size(), more.size());
    }

    public void insertItem(int position, Item item) {
        items.add(position, item);
        adapter.notifyItemInserted(position);
    }

    public void deleteItem(int position) {
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }

    public void setLifeCycle(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) play();
        });
    }

    /** Starts the current page's video and stops the one started before. */
    public void play() {
        start(getCurrentViewHolder());
    }

    private void start(ViewHolder holder) {
        if (!(holder instanceof VideoViewHolder)) return;
        VideoView view = ((VideoViewHolder) holder).videoView();
        if (playing != null && playing != view) playing.stopPlayback();
        playing = view;
        view.startPlayback();
    }

    /** Nothing plays while the kit's licence is refused (see VolcPlayerInit), so there is nothing to pause. */
    public void pause() {
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return factory.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(items, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).itemType();
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            holder.onViewAttachedToWindow();
            if (holder.getAdapterPosition() == getCurrentItem()) start(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            holder.onViewDetachedFromWindow();
        }
    }
}
