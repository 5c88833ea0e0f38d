package com.jalneria.video.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Cover image view; the corner radius or circle comes from the Glide request that fills it
 * (GlideUtils / SystemTools.setBitmapToImg with the caller's radius).
 */
public class RoundCircleImageView extends AppCompatImageView {
    public RoundCircleImageView(Context context) {
        super(context);
    }

    /**
     * XML inflation uses this constructor. The view adds no drawing of its own, so any rounding
     * comes from the loaded image.
     */
    public RoundCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
