/*
 * RecyclerView view holder that finds the tv_text TextView in its item view once, in the
 * constructor, and exposes it publicly while keeping the item's Context.
 */
package com.jalneria.video.ui.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;

public class CheckedTextViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_text;
    private Context mContext;

    public CheckedTextViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        tv_text = (TextView) itemView.findViewById(R.id.tv_text);
    }
}
