/*
 * Holds the one text view of a RecyclerView item row, found by id once when the holder is built so
 * binding code can set it directly; the item's context is kept too.
 */
package com.jalneria.video.ui.episodedialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;

public class CheckedTextViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    public TextView tv_text;

    public CheckedTextViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        tv_text = itemView.findViewById(R.id.tv_text);
    }
}
