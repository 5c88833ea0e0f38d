/*
 * Shows a list of episode numbers in which the most recently tapped episode is highlighted and an
 * extra badge depends on each episode's access value. Tapping a row moves the highlight there and
 * then reports that row's episode and position to the registered OnVideoClickListener. The
 * highlighted row is kept only as the index lastPosition, which every bind reads to style its row.
 * setCheckedPosition can preset that index from outside.
 */
package com.jalneria.video.ui.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

//    选集适配器
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.TextViewHolder> {

    private final Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 before setData is called; setData keeps the caller's
     * list reference rather than a copy.
     */
    private List<VideoEpisode> videoEpisodeList = new ArrayList<>();


    public EpisodeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Index of the highlighted row; -1 matches no row, so every row binds in the default style
     * until a tap or setCheckedPosition.
     */
    private int lastPosition = -1;


    public void setData(List<VideoEpisode> videoEpisodeList) {
        this.videoEpisodeList = videoEpisodeList;
        // A full refresh, because the new list may differ in size and content from the old one.
        notifyDataSetChanged();
    }

    /**
     * 加载view
     *
     * @param parent  parent
     * @param viewType viewType
     * @return TextViewHolder
     */
    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.bottom_sheet_episode_item, parent, false);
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
        // Adapter positions map one to one onto list indexes.
        VideoEpisode videoEpisodeDTO = videoEpisodeList.get(position);
        holder.tv_111.setText(videoEpisodeDTO.getSequence()+ "");
        holder.tv_111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row is styled at once. Both the previous and the new row are then
                // rebound so onBindViewHolder settles their final look from lastPosition.
                holder.tv_111.setTextColor(Color.parseColor("#B22B18"));
                holder.iv_111.setVisibility(View.VISIBLE);
                // Skipped while nothing is highlighted yet, since -1 is not a row.
                if (lastPosition >= 0) {
                    notifyItemChanged(lastPosition);
                }
                notifyItemChanged(position);
                lastPosition = position;
                // Reports the position captured when this row was bound, not a position looked up
                // at tap time.
                onVideoClickListener.onVideoClick(holder.tv_111,videoEpisodeDTO,position);

            }
        });



        // An access value of 1 hides the badge; any other value shows it.
        if (videoEpisodeDTO.getAccess() == 1){
            //VIP标识
            holder.iv_222.setVisibility(View.INVISIBLE);
        }else {
            holder.iv_222.setVisibility(View.VISIBLE);
        }


        // Both branches set color and icon because holders are recycled and may still carry
        // another row's highlight.
        if (lastPosition == position) {
            holder.tv_111.setTextColor(Color.parseColor("#B22B18"));
            holder.iv_111.setVisibility(View.VISIBLE);
        } else {
            holder.tv_111.setTextColor(Color.parseColor("#000000"));
            holder.iv_111.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Only stores the index without notifying, so the highlight appears when rows are next bound,
     * for example by a following setData.
     */
    public void setCheckedPosition(int lastPosition){
        this.lastPosition = lastPosition;
    }

    @Override
    public int getItemCount() {
        return videoEpisodeList.size();
    }


    /**
     * viewHolder
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_111;
        public ImageView iv_111,iv_222;
        private Context mContext;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mContext = itemView.getContext();
            tv_111 = itemView.findViewById(R.id.tv_111);
            iv_111 = itemView.findViewById(R.id.iv_111);
            iv_222 = itemView.findViewById(R.id.iv_222);

        }
    }

    public interface OnVideoClickListener {
        /**
         * Receives the tapped number view, its episode and its adapter position.
         */
        void onVideoClick(View view, VideoEpisode videoEpisodeDTO,int position);
    }
    private static final String TAG = "EpisodeAdapter";

    public OnVideoClickListener onVideoClickListener;

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

}
