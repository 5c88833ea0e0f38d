/*
 * Shows a row of text labels, usually episode ranges from buildRangeLabels. The selected label is
 * drawn fully opaque and the rest are faded. Tapping a label rebinds the old and new labels,
 * stores the new selectedIndex and calls OnSelectListener with the index and text. setTheme picks
 * one of two text colours for all labels, and setSelectedIndex moves the selection from code.
 */
package com.jalneria.video.ui.viewPage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.ui.viewPage.ViewHolder.CheckedTextViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EpisodeSelectAdapter extends RecyclerView.Adapter<CheckedTextViewHolder> {
    public final Context context;
    public OnSelectListener listener;
    public List<String> labels = new ArrayList<>();
    /**
     * 0 by default, which takes the second colour branch in onBindViewHolder.
     */
    public int theme = 0;
    /**
     * Starts at 0, so the first label shows as selected before any tap.
     */
    public int selectedIndex = 0;

    public EpisodeSelectAdapter(Context context) {
        this.context = context;
    }


    public interface OnSelectListener {
        void onSelect(int index, String label);
    }

    /**
     * Clears the current labels list in place and refills it with one range per 30 items, then
     * rebinds every row.
     */
    public void buildRangeLabels(int total) {
        labels.clear();
        final int CHUNK_SIZE = 30; // 每个范围的大小
        final int INITIAL_RANGE_START = 1; // 初始范围起始值

        // Example: total 65 gives 2 whole chunks plus a remainder, so 3; total 20 gives 0 and is
        // raised to 1; total 60 stays 2; total 0 gives no labels.
        int chunkCount = total / CHUNK_SIZE; // 计算完整的组数

        if (total % CHUNK_SIZE != 0) {
            // 如果总数不能被 CHUNK_SIZE 整除，则有额外的项
            if (chunkCount == 0) {
                // 如果总数小于 CHUNK_SIZE，至少需要一个组
                chunkCount = 1;
            } else {
                // 否则，总是需要额外的组来包含剩余的项
                chunkCount++;
            }
        }

        for (int i = 0; i < chunkCount; i++) {
            // For total 65 the labels are 1-30, 31-60 and 61-65; only the last end is clamped down
            // to total.
            int rangeStart = i * CHUNK_SIZE + INITIAL_RANGE_START; // 范围起始值
            int rangeEnd;
            rangeEnd = (i + 1) * CHUNK_SIZE; // 计算范围的结束值
            if (rangeEnd > total) {
                rangeEnd = total;  // 最后一个范围的结束值不应超过总数
            }

            String label = rangeStart + "-" + rangeEnd; // 构建范围标签
            labels.add(label);

        }
        notifyDataSetChanged();

    }
    public void setLabels(List<String> labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CheckedTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 从XML布局中实例化视图对象
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_episode_select_item, parent, false);
        return new CheckedTextViewHolder(view); // 创建并返回 CheckedTextViewHolder
    }

    @Override
    public void onBindViewHolder(@NonNull CheckedTextViewHolder holder, @SuppressLint("RecyclerView") int position) {
        String label = labels.get(position);
        holder.textView.setText("" + label);

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old row is marked before selectedIndex changes, but its rebind runs later,
                // so it is repainted faded against the new index.
                notifyItemChanged(selectedIndex); // 重置前一个选中项
                if (selectedIndex != position) {
                    selectedIndex = position;
                }
                notifyItemChanged(position); // 刷新当前项
                // Called after the index is stored, so the listener sees the new selection.
                listener.onSelect(position, label);
            }
        });

        // theme 1 uses the first colour; any other value uses the second.
        if (theme ==1){
            holder.textView.setTextColor(Color.parseColor("#131415"));
        }else{
            holder.textView.setTextColor(Color.parseColor("#ffffff"));
        }
        if (selectedIndex == position) {
            // Alpha marks the selection: 1 for the selected label, 0.5 for the others.
            holder.textView.setAlpha(1f);
        } else {
            holder.textView.setAlpha(0.5f);
        }

    }

    /**
     * No notify is sent; the colour applies to rows bound after this call.
     */
    public void setTheme(int theme) {
        this.theme = theme;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the old row before the change and the new row after it; both rebinds run later and
     * read the new value.
     */
    public void setSelectedIndex(int index) {
        notifyItemChanged(selectedIndex);
        this.selectedIndex = index;
        notifyItemChanged(index);

    }

}
