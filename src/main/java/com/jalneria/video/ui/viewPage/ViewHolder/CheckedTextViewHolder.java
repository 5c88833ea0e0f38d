/*
 * Row holder that caches the item view's context and its tv_text TextView, so the adapter can set
 * the text without looking the view up again.
 */
package com.jalneria.video.ui.viewPage.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;

public class CheckedTextViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public Context context;

    public CheckedTextViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        textView = itemView.findViewById(R.id.tv_text);
    }


}
