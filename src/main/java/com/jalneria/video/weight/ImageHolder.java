package com.jalneria.video.weight;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Holder of one banner page, which is a single ImageView. */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    /**
     * The item view is the image itself, so imageView and itemView are the same object.
     */
    public ImageHolder(@NonNull ImageView view) {
        super(view);
        this.imageView = view;
    }
}
