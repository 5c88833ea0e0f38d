/*
 * A ViewGroup that turns strings, or drama titles, into TextView tags and flows them into rows.
 * onMeasure and onLayout both run the same place pass: the first measures children and sums the
 * row heights, the second positions them with those sizes. The two agree while the width does not
 * change between passes. A tap reports the tag's index and view through the listener set.
 */
package com.jalneria.video.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/** Tags laid out left to right, wrapping to a new line when the next tag does not fit. */
public class FlowLayoutTag extends ViewGroup {
    /**
     * A gap of 8 dp, used between tags, between rows and, scaled, for the tags' padding.
     */
    private final int space = Utility.dp2px(getContext(), 8);
    private IOnTabClickListener listener;

    public FlowLayoutTag(Context context) {
        super(context);
    }

    public FlowLayoutTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabClickListener(IOnTabClickListener listener) {
        this.listener = listener;
    }

    /** Search history words. */
    public void initData(List<String> tags) {
        // Old tags are removed first, so a second call replaces the tags rather than appending to
        // them.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            // The loop index is copied into a final local so the click lambda can capture it.
            final int index = i;
            final TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setSingleLine(true);
            tag.setBackgroundResource(R.drawable.view_radius_gray_shape);
            // The sides get one and a half gaps and the top and bottom half a gap. If the gap is
            // 16 px, that is 24 px and 8 px.
            tag.setPadding(space * 3 / 2, space / 2, space * 3 / 2, space / 2);
            tag.setOnClickListener(v -> {
                // The listener is read at click time, so one set after initData still receives
                // clicks.
                if (listener != null) {
                    listener.onTabClick(index, tag);
                }
            });
            addView(tag);
        }
    }

    /** Hot words: the titles of the given dramas. */
    public void initData2(List<PlayletModel> models) {
        List<String> titles = new ArrayList<>();
        for (PlayletModel model : models) {
            titles.add(model.getTitle());
        }
        initData(titles);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit from the parent, the line width becomes a large finite value that
        // still fits a MeasureSpec's size field.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE >> 2 : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = place(maxWidth, false);
        // The width is whatever the parent's spec allows. The height is the flowed content height
        // plus vertical padding, clamped by resolveSize to the parent's spec.
        setMeasuredDimension(resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions the tags within the final inner width, using the sizes from onMeasure without
        // measuring again.
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Measures (or lays out) the tags in lines of at most maxWidth; returns the total height. */
    private int place(int maxWidth, boolean layout) {
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!layout) {
                // Children are measured only in the measure pass: at most the line width wide,
                // with unbounded height.
                child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A tag wraps only when it is not first on its row, so a tag wider than the line still
            // gets a row to itself. With maxWidth 300, space 16 and three 120 px tags, x goes 0,
            // then 136, then 272; 272 + 120 > 300, so the third tag starts a new row.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
        // The total height is the last row's offset plus its tallest tag, or 0 when there are no
        // tags.
        return y + lineHeight;
    }

    public interface IOnTabClickListener {
        void onTabClick(int index, TextView textView);
    }
}
