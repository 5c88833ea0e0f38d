package com.jalneria.video.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager the home and binge tabs page in. */
public class SuperViewPager extends ViewPager {
    public SuperViewPager(Context context) {
        super(context);
    }

    /**
     * A plain ViewPager, and this constructor serves XML inflation.
     */
    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
