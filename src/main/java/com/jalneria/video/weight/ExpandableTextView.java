/*
 * A TextView that shows a title followed by content. When the combined text is longer than
 * trimLength, it shows either the first trimLength characters plus "... 展开", or the full text plus
 * " 收起". setExpandableText stores the text, and displayText rebuilds the styled string whenever
 * the text, trimLength or expanded state changes. A tap anywhere on toggleable text calls toggle,
 * which flips the state, redraws and then notifies the listener.
 */
package com.jalneria.video.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalneria.video.R;

public class ExpandableTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Four characters long, which is why the collapsed "展开" color span starts at trimLength + 4.
     */
    private static final String ELLIPSIS = "... ";
    private static final String SHOW_MORE = "展开";
    private static final String SHOW_LESS = "收起";

    private static final int DEFAULT_TRIM_LENGTH = 25;

    private CharSequence originalText;
    private CharSequence titleText = "";
    private CharSequence contentText = "";
    private int trimLength;
    private boolean isExpanded = false;
    /**
     * Not assigned in this class; it is passed unchanged to every super.setText call.
     */
    private BufferType bufferType;

    private OnExpandListener expandListener;

    public interface OnExpandListener {
        void onExpandStateChanged(boolean isExpanded);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 自定义trim length
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Index 0 reads the first attribute of the ExpandableTextView styleable, and 25 is used
        // when the attribute is absent. recycle returns the array to the framework.
        trimLength = ta.getInt(0, DEFAULT_TRIM_LENGTH);
        ta.recycle();
    }

    /**
     * 设置展开文本title和text
     *
     * @param title    标题
     * @param content  内容
     */
    public void setExpandableText(CharSequence title, CharSequence content) {

        // Empty values and the literal "null" become "", so the word "null" is not shown and the
        // title span has length 0.
        if (TextUtils.isEmpty(title) || "null".equals(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(content) || "null".equals(content)) {
            content = "";
        }
        // Building a String from the parts drops any spans the title or content carried.
        this.originalText = "" + title + content;
        this.titleText = title;
        this.contentText = content;
        Log.d("setExpandableText", "originalText: " + originalText);
        displayText();
    }

    /**
     * 展示文本
     */
    private void displayText() {


        // Still null before setExpandableText, so setTrimLength or setExpanded called earlier
        // changes no text.
        if (originalText == null) {
            return;
        }
        // Short text only has its title enlarged and colored. It gets no click span and no suffix,
        // so it can't be toggled.
        if (originalText.length() <= trimLength) {
            SpannableString spannable = new SpannableString(originalText);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.1f);
            spannable.setSpan(sizeSpan, 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Log.d("setExpandableText", "titleText: " + titleText);
            super.setText(spannable, bufferType);
            return;
        }

        if (isExpanded) {
            SpannableString spannable = new SpannableString(originalText + " " + SHOW_LESS);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.1f);
            spannable.setSpan(sizeSpan, 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Starts one past the original text to skip the space: "标题abc" (5 chars) plus " 收起"
            // makes 8 chars, and the span colors 6..8.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), originalText.length() + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span covers the whole string, so a tap anywhere toggles. updateDrawState does
            // not call super, so the link color is not applied and the color spans above still
            // show.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    toggle();
                    Log.d("spannable1", "onClick: ");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            super.setText(spannable, bufferType);
            // 设置点击事件
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Cuts at trimLength characters, which may fall inside the title; title span ends are
            // limited to the cut text.
            SpannableString spannable = new SpannableString(originalText.subSequence(0, trimLength) + ELLIPSIS + SHOW_MORE);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
            // Math.min keeps the title spans inside the cut text when the title is longer than
            // trimLength.
            spannable.setSpan(sizeSpan, 0, Math.min(titleText.length(), trimLength), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, Math.min(titleText.length(), trimLength), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With trimLength 25 the string is 25 + 4 + 2 = 31 chars, so only "展开" at 29..31 is
            // colored.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), trimLength + 4, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    toggle();
                    Log.d("spannable2", "onClick: ");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            super.setText(spannable, bufferType);
            // 设置点击事件
            setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * 切换展开/收起状态
     */
    public void toggle() {
        // The state flips before redrawing, so the listener is told the new state after the text
        // already shows it.
        isExpanded = !isExpanded;
        displayText();
        if (expandListener != null) {
            expandListener.onExpandStateChanged(isExpanded);
        }
    }

    /**
     * 设置展开/收起监听器
     */
    public void setOnExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * 设置 text 文本最大展示长度
     */
    public void setTrimLength(int trimLength) {
        // Redraws at once. The collapsed cut is only reached when the text is longer than this
        // value, so subSequence stays in range for a non-negative value.
        this.trimLength = trimLength;
        displayText();
    }

    /**
     * 设置 text 文本当前显示状态
     */
    public void setExpanded(boolean isExpanded) {
        // Redraws with the given state but, unlike toggle, does not notify the expand listener.
        this.isExpanded = isExpanded;
        displayText();
    }

    /**
     * 获取当前 text 文本显示状态
     */
    public boolean isExpanded() {
        return isExpanded;
    }

}
