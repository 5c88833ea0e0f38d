/*
 * Displays one set of episodes as selectable cells and keeps one selected index. Each bind copies
 * that selection into the episode's own selected flag, and the holder styles the cell from that
 * flag and from the access value. A tap moves the selection, refreshes the old and new cells, and
 * passes the episode to a listener typed with EpisodeGridPagerAdapter's interface. That typing
 * lets the pager hand its own listener straight through.
 */
package com.jalneria.video.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.api_common.mode.VideoEpisode;
import com.jalneria.video.R;

import java.util.List;

public class EpisodeGridAdapter extends RecyclerView.Adapter<EpisodeGridAdapter.TextViewHolder> {


    /**
     * Keeps the caller's list; inside EpisodeGridPagerAdapter this is a single page's subList.
     */
    public EpisodeGridAdapter(List<VideoEpisode> images) {
        this.images = images;

    }

    /**
     * Rebinds exactly the old and the new row so each redraws from selectedPosition; moving from 3
     * to 7 refreshes rows 3 and 7 only.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPosition); // Unselect old
        notifyItemChanged(selectedPosition); // Select new
    }
    private final List<VideoEpisode> images;
    /**
     * -1 matches no row, so all cells bind unselected until a selection is made.
     */
    private int selectedPosition = -1; // To track the selected position

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_episode_item, parent, false);
        return new TextViewHolder(view);
    }

    /**
     * 绑定view
     *
     * @param holder    holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {

        VideoEpisode videoEpisodeDTO = images.get(position);
        // Every bound episode has its flag rewritten, so only the row at selectedPosition ends up
        // marked as selected.
        if (selectedPosition == position) {
            videoEpisodeDTO.setSelected(true);
        } else {
            videoEpisodeDTO.setSelected(false);
        }

        holder.bind(videoEpisodeDTO);


        holder.itemView.setOnClickListener(v -> {
            int previousSelectedPosition = selectedPosition;
            // getAdapterPosition gives the holder's current place, while the listener below still
            // receives the position captured at bind time.
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(previousSelectedPosition); // Unselect old
            notifyItemChanged(selectedPosition); // Select new
            if (onVideoClickListener != null) {
                onVideoClickListener.onVideoClick(v,videoEpisodeDTO,position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_111;
        public ImageView iv_111, iv_222;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_111 = itemView.findViewById(R.id.tv_111);
            iv_111 = itemView.findViewById(R.id.iv_111);
            iv_222 = itemView.findViewById(R.id.iv_222);

        }

        /**
         * Every styled property is set in both branches so a recycled holder never keeps another
         * cell's look.
         */
        void bind(VideoEpisode episode) {

            tv_111.setText(episode.getSequence() + "");
            if (episode.isSelected()) {
                tv_111.setTextColor(Color.parseColor("#B22B18"));
                iv_111.setVisibility(View.VISIBLE);
            } else {
                tv_111.setTextColor(Color.parseColor("#000000"));
                iv_111.setVisibility(View.INVISIBLE);
            }
            // An access value of 1 hides the badge; any other value shows it.
            if (episode.getAccess() == 1){
                //VIP标识
                iv_222.setVisibility(View.INVISIBLE);
            }else {
                iv_222.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Typed with the pager's interface so EpisodeGridPagerAdapter can pass its own listener in
     * unchanged.
     */
    public EpisodeGridPagerAdapter.OnVideoClickListener onVideoClickListener;

    public void setOnVideoClickListener(EpisodeGridPagerAdapter.OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public interface OnVideoClickListener {
        void onVideoClick(View view, VideoEpisode videoEpisodeDTO,int position);
    }

}
