/*
 * Only the two-argument constructor exists, so this view can be inflated from XML but not built in
 * code from a context alone.
 */
package com.jalneria.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinning circle of base_progress_dialog. */
public class CircleProgressBar extends ProgressBar {
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
