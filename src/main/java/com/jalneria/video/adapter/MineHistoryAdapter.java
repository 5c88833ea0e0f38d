/*
 * Shows playlet items as rows with a rounded cover and a title. A tap on a row goes to the
 * listener set with setAdapterItemOnClickListener, with the item and its position. setData
 * replaces the contents and refreshes the list. addData only appends, so the caller must notify
 * the adapter after it.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.listener.AdapterItemOnClickListener;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.weight.RoundCircleImageView;

import java.util.List;

public class MineHistoryAdapter extends AutoRVAdapter<PlayletModel> {
    private static final String TAG = "MineHistoryAdapter_123";
    private AdapterItemOnClickListener adapterItemOnClickListener;

    public void setAdapterItemOnClickListener(AdapterItemOnClickListener adapterItemOnClickListener) {
        this.adapterItemOnClickListener = adapterItemOnClickListener;
    }

    public MineHistoryAdapter(Context context, List<PlayletModel> dataList) {
        super(context, dataList);
    }

    public void setData(List<PlayletModel> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<PlayletModel> data) {
        this.list.addAll(data);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        PlayletModel teaModel = list.get(i);
        View layout = holder.getView(R.id.layout);
        RoundCircleImageView iv_cover = holder.getRoundImageView(R.id.iv_cover);
        TextView tv_names = holder.getTextView(R.id.tv_names);
        SystemTools.setBitmapToImg(context, teaModel.getCover(), R.mipmap.seatimg, iv_cover, 0, teaModel.getTitle() + teaModel.getId());
        tv_names.setText(teaModel.getTitle());
        // The click lambda captures the item and index of this bind. A recycled holder gets a new
        // lambda on each bind, so the captured values always match the row on screen.
        layout.setOnClickListener(v -> {
            if (adapterItemOnClickListener != null) {
                adapterItemOnClickListener.onItemClick(v, "", teaModel, i);
            }
        });
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List payloads) {
        // Calls with a non-empty payload do nothing, so partial updates leave the row as it was.
        if (payloads.isEmpty()) {
            // notifyDataSetChanged
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.fragment_mine_history_item;
    }

}
