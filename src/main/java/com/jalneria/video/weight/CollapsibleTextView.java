/*
 * A LinearLayout wrapping an inflated TextView that collapses long text to a set number of lines
 * and expands it when tapped. setText stores the text and sets layoutPending, and the real work
 * happens on the next layout pass. onLayout either cuts the text at the end of the last allowed
 * line and adds "...展开", or shows the full text plus " 隐藏". Taps on the text call flagSetting,
 * which works out the next state from the current line count and asks for another layout. The
 * fields expanded, ellipsized and layoutPending carry this state between those calls.
 */
package com.jalneria.video.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalneria.video.R;

/**
 * 可折叠的的TextView实现。
 */
public class CollapsibleTextView extends LinearLayout {
    /**
     * Once setText has run this is at least 1, so onLayout can safely ask for line index maxLines
     * - 1.
     */
    private int maxLines = 2;

    /**
     * Length of the raw text, which is also the offset where " 隐藏" starts in the expanded state.
     */
    private int length;
    private TextView mCollapsibleTextView;// 内容
    private ForegroundColorSpan expandAndHideColorSpan = new ForegroundColorSpan(Color.parseColor("#000000")); // 默认颜色是#000000
    private ForegroundColorSpan textColorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff")); // 默认颜色是#ffffff

    private String text;//text文本
    private boolean expanded;//展开或者关闭状态 true则为展开状态 false为关闭状态
    //标志是否加载完毕，主要作用在布局加载完毕前，点击这个展开和关闭文案不触发展开或者关闭的动作处理
    private boolean layoutPending;
    /**
     * Set to true after the first collapse or expansion and never set back to false, so later
     * setText calls stop resetting the TextView's max lines.
     */
    private boolean ellipsized;//是否显示了省略号


    public CollapsibleTextView(Context context) {
        super(context);

    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout to this view, so the text view is
        // looked up under it.
        View rootView = inflate(context, R.layout.view_theater_information, this);
        mCollapsibleTextView = rootView.findViewById(R.id.text);

        //设置可以点击
        mCollapsibleTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置内容文本
     *
     * @param text 文本
     * @param max  最大行数
     * @param textColor 文本色值
     * @param expandColor 展开或者关闭色值
     */
    public void setText(String text, int max,int textColor, int expandColor) {
        this.text = text;
        // The stored limit is clamped to at least 1, while the TextView gets the raw value below.
        maxLines = Math.max(max, 1);
        length = text.length();
        layoutPending = true;
        // Before any collapse or expansion the TextView must measure with the limit. After that,
        // onLayout sets the limit itself.
        if (!ellipsized) {
            mCollapsibleTextView.setMaxLines(max);
        }
        mCollapsibleTextView.setText(text);
        // textColor and expandColor are color resource ids, resolved through
        // ContextCompat.getColor, not ARGB values.
        textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), textColor));
        expandAndHideColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), expandColor));
        // Triggers onLayout, where the pending flag makes it rebuild the spans against the new
        // text.
        requestLayout();
    }

    /**
     * 使文字具有点击效果
     *
     * @param showText 展开或隐藏文案所在的位置，0 表示无需该文案
     * @param text     总的文本内容
     * @return SpannableString
     */
    private SpannableString getClickableSpan(int showText, String text) {
        // showText has two meanings. In the collapsed case it is the end of the "...展开" suffix; in
        // the expanded case it is where " 隐藏" begins. The collapsed case is detected by comparing
        // the TextView's current limit with maxLines, which onLayout sets before it calls this.
        // For example, a collapsed cut at 40 passes 45: the body is 0..40 and the clickable suffix
        // is 40..45. An expanded text "abc" passes 3, so " 隐藏" is 3..6.
        SpannableString s;
        if (showText == 0) {//全部内容不超过默认显示的行数
            s = new SpannableString(text);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.0f);
            s.setSpan(sizeSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The body text also gets a clickable span, so a tap anywhere in the text toggles, not
            // only a tap on the suffix.
            s.setSpan(new TextListener(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(textColorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (mCollapsibleTextView.getMaxLines() == maxLines) {//折叠状态，末尾的最后5个字符为“...展开”
                s = new SpannableString(text);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.0f);
                s.setSpan(sizeSpan, 0, showText - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new TextListener(), 0, showText - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s.setSpan(textColorSpan, 0, showText - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //展开文案
                RelativeSizeSpan expandSpan = new RelativeSizeSpan(1.1f);
                s.setSpan(expandSpan, showText - 5, showText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new ExpandAndHideListener(), showText - 5, showText, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s.setSpan(expandAndHideColorSpan, showText - 5, showText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //展开状态，原文之后的3个字符为“ 隐藏”
                s = new SpannableString(text);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.0f);
                s.setSpan(sizeSpan, 0, showText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new TextListener(), 0, showText, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s.setSpan(textColorSpan, 0, showText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //隐藏文案
                RelativeSizeSpan expandSpan = new RelativeSizeSpan(1.1f);
                s.setSpan(expandSpan, showText, showText + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new ExpandAndHideListener(), showText, showText + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s.setSpan(expandAndHideColorSpan, showText, showText + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    /**
     * flag设置
     */
    private void flagSetting() {
        // Before the first collapse or expansion, this only sets the flag and asks for no layout.
        // After that, the next state comes from the current line count: with maxLines 2, a
        // collapsed text that fits in 2 lines sets expanded to true, and an expanded text of 5
        // lines sets it to false.
        layoutPending = true;
        if (ellipsized) {
            expanded = mCollapsibleTextView.getLineCount() > maxLines ? false : true;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super runs first so the TextView has a current layout and line count before they are
        // read.
        super.onLayout(changed, l, t, r, b);
        if (!layoutPending) {
            return;
        }
        // Clearing the flag here stops a loop: the setText calls below cause another layout pass,
        // and that pass returns early.
        layoutPending = false;
        if (expanded) {
            // Lifting the limit lets the full text and the " 隐藏" suffix show.
            mCollapsibleTextView.setMaxLines(Integer.MAX_VALUE);
            String showText = text + " 隐藏";
            SpannableString ellipsizeText = getClickableSpan(length, showText);
            mCollapsibleTextView.setText(ellipsizeText);
            ellipsized = true;
        } else {
            if (mCollapsibleTextView.getLineCount() > maxLines) {
                mCollapsibleTextView.setMaxLines(maxLines);
                int expandPosition = mCollapsibleTextView.getLayout().getLineEnd(maxLines - 1);
                // Cutting 5 characters keeps the suffix roughly in the space of the original last
                // line; the cut never goes below the start of the text.
                int cutPosition = Math.max(expandPosition - 5, 0);
                String showText = text.substring(0, cutPosition) + "...展开";
                SpannableString ellipsizeText = getClickableSpan(cutPosition + 5, showText);
                mCollapsibleTextView.setText(ellipsizeText);
                ellipsized = true;
            } else {
                // The text fits within the limit, so it is shown whole with no suffix.
                SpannableString ellipsizeText = getClickableSpan(0, text);
                mCollapsibleTextView.setText(ellipsizeText);
            }
        }

    }

    /**
     * Span over the body text. A tap runs flagSetting, and the underline a link would normally get
     * is turned off.
     */
    private class TextListener extends ClickableSpan implements View.OnClickListener {
        @Override
        public void onClick(final View widget) {
            flagSetting();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Span over the "...展开" or " 隐藏" suffix. It acts the same as TextListener and differs only in
     * the range and styling it gets in getClickableSpan.
     */
    private class ExpandAndHideListener extends ClickableSpan implements View.OnClickListener {
        @Override
        public void onClick(final View widget) {
            flagSetting();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

}
