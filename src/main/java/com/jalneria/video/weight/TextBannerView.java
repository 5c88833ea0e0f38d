/*
 * A ViewFlipper that turns a list of strings into single-line grey TextViews and cycles through
 * them. Each new line enters from below as the old one leaves upward, over 500 ms.
 */
package com.jalneria.video.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** One line of text at a time; every three seconds the next line slides up into place. */
public class TextBannerView extends ViewFlipper {
    public TextBannerView(Context context) {
        super(context);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<String> datas) {
        // Flipping stops before the views are replaced, so a second call starts again from the
        // first line.
        stopFlipping();
        removeAllViews();
        for (String data : datas) {
            TextView line = new TextView(getContext());
            line.setText(data);
            line.setTextColor(Color.GRAY);
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            addView(line);
        }
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setFlipInterval(3000);
        // With one line or none there is nothing to rotate, so the flipper stays still.
        if (datas.size() > 1) {
            startFlipping();
        }
    }

    private Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height: the incoming line moves from 1 (one
        // height below) to 0, the outgoing one from 0 to -1.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
