/*
 * Shows one page of episodes as a grid of numbered cells, with a selected mark and a lock icon on
 * each episode whose access value is not 1. Selection is kept as an index in selectedPosition.
 * onBindViewHolder copies that index into each episode's selected flag, and the holder's bind then
 * reads the flag to paint the cell. A tap moves the index, rebinds the old and new cells, and
 * forwards the episode to an optional PagerItemClickListener supplied by the pager adapter.
 */
package com.jalneria.video.ui.viewPage.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.example.api_common.mode.VideoEpisode;

import java.util.List;

public class EpisodeGridAdapter extends RecyclerView.Adapter<EpisodeGridAdapter.TextViewHolder> {
    /**
     * Used as passed in; the pager gives a subList of its full list, so positions here count from
     * the start of the page.
     */
    public final List<VideoEpisode> episodes;
    public EpisodeGridPagerAdapter.PagerItemClickListener listener;
    /**
     * -1 means no cell on this page is selected.
     */
    public  int selectedPosition = -1;

    public EpisodeGridAdapter(List<VideoEpisode> episodes) {
        this.episodes = episodes;
    }

    // 设置监听器
    public void setOnItemClickListener(EpisodeGridPagerAdapter.PagerItemClickListener listener) {
        this.listener = listener;
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {


        public TextView sequenceText;
        public ImageView selectedIcon;
        public ImageView lockIcon;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);

            sequenceText = itemView.findViewById(R.id.tv_111);
            selectedIcon = itemView.findViewById(R.id.iv_111);
            lockIcon = itemView.findViewById(R.id.iv_222);


        }

        /**
         * Reads the episode's selected flag rather than an index, so it must run after
         * onBindViewHolder has set that flag.
         */
        public void bind(VideoEpisode item) {
            // 绑定数据
            sequenceText.setText(""+item.getSequence());
            // 更新视图显示
            if (item.isSelected()) {
                sequenceText.setTextColor(Color.parseColor("#B22B18"));
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                sequenceText.setTextColor(Color.parseColor("#000000"));
                selectedIcon.setVisibility(View.INVISIBLE);
            }
            // 1 已解锁
            if (item.getAccess() == 1){
                lockIcon.setVisibility(View.INVISIBLE);
            }else {
                lockIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bottom_sheet_episode_item, parent, false);
        return new TextViewHolder(view);
    }

    public  interface ItemClickCallback{
        void onItemClick(View view ,VideoEpisode episode, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        VideoEpisode episode = episodes.get(position);

        // 设置选中状态
        if (selectedPosition == position) {
            // Writes the selection into the model object itself, overwriting what an earlier bind
            // left, so only the episode at selectedPosition ends up flagged true.
            episode.setSelected(true);
        } else {
            episode.setSelected(false);
        }
        // 绑定数据
        holder.bind(episode);

        // 设置点击事件
        holder.itemView.setOnClickListener(view -> {
            // 更新选中的位置
            int oldSelectedPosition = selectedPosition;
            // Reads the holder's current adapter position instead of the captured one, so the
            // stored index matches the row even if it moved after binding.
            selectedPosition = holder.getBindingAdapterPosition();

            notifyItemChanged(oldSelectedPosition);
            notifyItemChanged(selectedPosition);

            // 回调点击事件
            if (listener != null) {
                // The listener gets the position captured at bind time, which is an index within
                // this page.
                listener.onItemClick(view, episode, position);
            }
        });
    }



    /**
     * Rebinds the previously and newly selected cells; the pager calls this before attaching the
     * adapter, so the first layout already shows the mark.
     */
    public void setSelectedPosition(int selectedPosition){
        int oldSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(this.selectedPosition);
    }



    @Override
    public int getItemCount() {
        return episodes.size();
    }






}
