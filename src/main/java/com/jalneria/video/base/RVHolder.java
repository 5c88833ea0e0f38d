package com.jalneria.video.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView holder that hands the row to adapters as a base.ViewHolder. */
public class RVHolder extends RecyclerView.ViewHolder {
    private final ViewHolder viewHolder;

    public RVHolder(View itemView) {
        super(itemView);
        // Built once when the holder is made; every bind of this row gets the same object.
        viewHolder = ViewHolder.getViewHolder(itemView);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
