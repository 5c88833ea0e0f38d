/*
 * Feeds a RecyclerView with PlayletModel items, each row showing a cover image and a title. A tap
 * on a row passes the action "play" and that row's item to the registered callback. setData
 * replaces the whole list and redraws every row, while addData appends and reports only the
 * inserted range. The adapter copies items into its own list rather than keeping the caller's
 * list.
 */
package com.jalneria.video.ui.young;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.ui.listener.MyCallBack;
import com.jalneria.video.utils.SystemTools;

import java.util.ArrayList;
import java.util.List;

public class TeenageAdapter extends RecyclerView.Adapter<TeenageAdapter.ViewHolder> {
    private Context mContext;
    /**
     * getItemCount and onBindViewHolder read this list by position, so it should change only
     * through setData or addData, which notify the view.
     */
    List<PlayletModel> list = new ArrayList<>();
    MyCallBack<PlayletModel> myCallBack;

    public TeenageAdapter(Context context) {
        mContext = context;
    }

    public void setMyCallBack(MyCallBack<PlayletModel> myCallBack) {
        this.myCallBack = myCallBack;
    }

    /**
     * Unlike addData there is no null or empty check here, so the caller must pass a list; an
     * empty list simply clears all rows.
     */
    public void setData(List<PlayletModel> bankList) {
        this.list.clear();
        this.list.addAll(bankList);
        notifyDataSetChanged();
    }
    public void addData(List<PlayletModel> items) {
        if (items == null || items.isEmpty()) return;
        // start is the old size, so with 5 rows and 3 new items the view is told that positions 5
        // to 7 were inserted.
        int start = this.list.size();
        this.list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout params are not resolved against
        // the RecyclerView.
        final View view = View.inflate(mContext, R.layout.item_teenage_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeenageAdapter.ViewHolder holder, final int position) {
        final PlayletModel model = list.get(position);
        SystemTools.setBitmapToImg(mContext, model.getCover(), R.mipmap.seatimg, holder.imageView, 0, model.getTitle() + model.getId());
        holder.nameText.setText(model.getTitle());
        // The lambda captures this row's model, and the callback is checked at click time, so a
        // callback set after binding still receives taps.
        holder.itemView.setOnClickListener(view -> {
            if (myCallBack != null) {
                myCallBack.onCallBack("play", model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    TextView nameText;
        public ViewHolder(final View view) {
            super(view);
            imageView=view.findViewById(R.id.imageView);
            nameText=view.findViewById(R.id.nameText);
        }
    }
}
