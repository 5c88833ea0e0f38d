package com.jalneria.video.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view used for icon buttons such as the close icon of the bottom sheets. */
public class IconFontTextView extends AppCompatTextView {
    public IconFontTextView(Context context) {
        super(context);
    }

    /**
     * The constructor XML inflation calls.
     */
    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
