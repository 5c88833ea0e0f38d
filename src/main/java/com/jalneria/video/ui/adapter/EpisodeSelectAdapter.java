/*
 * Lists episode-range labels such as "1-30" as tappable text, with one label selected at a time.
 * Labels come either from a caller-given list or from an episode count split into groups of 30.
 * The selected label is drawn fully opaque and the others half transparent. The text color depends
 * on type. A tap moves the selection and reports the index and label to OnTextSelectListener.
 */
package com.jalneria.video.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.ui.episodedialog.CheckedTextViewHolder;

import java.util.ArrayList;
import java.util.List;

//	 选集类型适配器
public class EpisodeSelectAdapter extends RecyclerView.Adapter<CheckedTextViewHolder> {

    private OnTextSelectListener onTextSelectListener;
    /**
     * Starts at 0, so the first label shows as selected until a tap or setSelectPosition changes
     * it.
     */
    private int lastPosition = 0;
    private List<String> dataList = new ArrayList<>();

    /**
     * 1 gives dark text; any other value gives white text.
     */
    private int type = 0;

    public void setData(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the new color appears only as rows are next bound.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setData(int episodeCount) {
        dataList.clear();
        // Both branches below add one for a partial group, which gives a ceiling: 65 gives 2 full
        // groups with 5 left over, so 3 labels; 0 gives no labels.
        int size = episodeCount / 30;
        int mm = episodeCount % 30;
        if (mm != 0) {
            if (size == 0){
                size = size +1;
            }else {
                size = size +1;
            }
        }
        for (int i = 0; i < size; i++) {
            // Group i covers i*30+1 to (i+1)*30, clamped to the count; for 65, i = 2 gives
            // "61-65".
            int sate = i * 30 + 1;
            int end = (i + 1) * 30;
            if (end > episodeCount){
                end = episodeCount;
            }
            String item = sate + "-" + end;

            dataList.add(item);

        }
        notifyDataSetChanged();

    }


    @NonNull
    @Override
    public CheckedTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_episode_select_item, parent, false);
        return new CheckedTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckedTextViewHolder holder, int position) {
        String textVIew = dataList.get(position);
        holder.tv_text.setText(textVIew + "");
        // The old row is refreshed, the index is moved, and then the new row is refreshed so both
        // redraw from lastPosition. The listener receives the index and its label.
        holder.tv_text.setOnClickListener(v -> {
            notifyItemChanged(lastPosition);
            if (lastPosition != position) {
                lastPosition = position;
            }
            notifyItemChanged(position);
            onTextSelectListener.onTextSelected(position,textVIew);

        });
        if (type == 1) {
            holder.tv_text.setTextColor(Color.parseColor("#131415"));
        } else {
            holder.tv_text.setTextColor(Color.parseColor("#ffffff"));
        }
        // The selected label is fully opaque; all others are drawn at half alpha.
        if (lastPosition == position) {
            holder.tv_text.setAlpha(1f);
        } else {
            holder.tv_text.setAlpha(0.5f);
        }
    }

    // 设置选择位置
    public void setSelectPosition(int position) {
        // Same order as a tap: the old row is refreshed before the index moves, so it redraws
        // unselected.
        notifyItemChanged(lastPosition);
        lastPosition = position;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnTextSelectListener(OnTextSelectListener onTextSelectListener) {
        this.onTextSelectListener = onTextSelectListener;
    }

    public interface OnTextSelectListener {
        void onTextSelected(int index, String value);
    }
}
