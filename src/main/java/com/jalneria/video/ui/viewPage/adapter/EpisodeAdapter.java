/*
 * Shows a flat list of episodes as numbered cells. One cell is marked as selected, and a lock icon
 * appears on each episode whose access value is not 1. The host supplies data through setEpisodes
 * and a callback through setOnEpisodeClickListener. Tapping a number repaints that cell at once,
 * asks RecyclerView to rebind the old and new selected rows, stores the new selectedPosition, and
 * then calls the listener. Every bind reads selectedPosition, so the highlight always follows
 * whichever row that field names.
 */
package com.jalneria.video.ui.viewPage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.TextViewHolder> {
    public static final String TAG = "EpisodeAdapter";
    public final Context context;
    /**
     * setEpisodes replaces this reference with the caller's list without copying it, so
     * getItemCount and onBindViewHolder read the caller's list directly.
     */
    public List<VideoEpisode> episodes = new ArrayList<>();
    public OnEpisodeClickListener itemClickListener;
    /**
     * onBindViewHolder compares every position against this value, and the click handler skips
     * refreshing an old row while it is still negative.
     */
    public int selectedPosition = -1; // 选中项的初始值为无效值

    // 构造函数，传入上下文
    public EpisodeAdapter( Context context) {
        this.context = context;
    }

    /**
     * Looks up the three child views once per inflated row, so later binds reuse them instead of
     * searching the row again.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView sequenceText;
        public ImageView selectedIcon;
        public ImageView lockIcon;
        public Context context;

        public TextViewHolder( @NonNull View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            sequenceText = itemView.findViewById(R.id.tv_111);
            selectedIcon = itemView.findViewById(R.id.iv_111);
            lockIcon = itemView.findViewById(R.id.iv_222);
        }
    }


    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the adapter, not the parent's; attachToRoot is false
        // because RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.bottom_sheet_episode_item, parent, false);
        return new TextViewHolder(view);
    }



    /** 
     * 绑定数据到 ViewHolder
     * 在列表滚动时被调用，用来更新视图显示的数据。
     **/
    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder,@SuppressLint("RecyclerView") int position) {
        // 获取当前位置的数据
        VideoEpisode episode = episodes.get(position);
        // Concatenating with an empty string makes the value a String whatever its type, so
        // setText shows it as text.
        holder.sequenceText.setText("" + episode.getSequence());
        // A new listener is installed on every bind and captures this bind's episode and position,
        // so a recycled holder reports the row it currently shows.
        holder.sequenceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Painting the tapped cell here gives instant feedback; the notifyItemChanged
                // calls below then rebind both rows, so the final look still comes from
                // selectedPosition.
                holder.sequenceText.setTextColor(Color.parseColor("#B22B18"));
                holder.selectedIcon.setVisibility(View.VISIBLE);
                // 获取当前选中项的位置并重置
                if (selectedPosition >= 0) {
                    // The rebind runs later, after selectedPosition has been updated, so the old
                    // row no longer matches and is repainted plain. Example: row 3 selected, tap
                    // row 7; rows 3 and 7 are rebound and only 7 shows the mark.
                    notifyItemChanged(selectedPosition); // 重置前一个选中项
                }
                notifyItemChanged(position); // 刷新当前项
                // 设置当前点击的项为选中项
                selectedPosition = position;
                // Called last, after the selection state is updated, so the listener already sees
                // the tapped row as selected.
                itemClickListener.onEpisodeClick(holder.sequenceText, episode, position);
            }
        });
        // 更新视图显示
        // 1 已解锁
        if (episode.getAccess() == 1){
            // INVISIBLE rather than GONE keeps the icon's space, so locked and unlocked cells lay
            // out the same.
            holder.lockIcon.setVisibility(View.INVISIBLE);
        }else {
            holder.lockIcon.setVisibility(View.VISIBLE);
        }

        // Both branches set colour and icon explicitly because a recycled holder may still carry
        // the selected look from another row.
        if (selectedPosition == position) {
            holder.sequenceText.setTextColor(Color.parseColor("#B22B18"));
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.sequenceText.setTextColor(Color.parseColor("#000000"));
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override 
    public int getItemCount() {
        // 返回集数的总数
        return episodes.size();
    }

    public interface  OnEpisodeClickListener {
        void onEpisodeClick(View view ,VideoEpisode episode, int position);
    }

    public void setOnEpisodeClickListener(OnEpisodeClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    /**
     * Stores the index without notifying, so the highlight moves only when rows are next bound,
     * for example by setEpisodes.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    /**
     * Rebinds every row, which also applies a selectedPosition set just before this call.
     */
    public void setEpisodes(List<VideoEpisode> episodes) {
        this.episodes = episodes;
        notifyDataSetChanged();
    }


}
