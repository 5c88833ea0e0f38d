/*
 * Shows a text that, when longer than the trim length, is cut to its first characters plus an
 * ellipsis and a tappable expand label, or else shown in full with a tappable collapse label.
 * setExpandableText stores the text, and each change of text, state or trim length goes through
 * displayText. That method rebuilds the spannable from originalText every time. Tapping either
 * label calls toggle, which flips isExpanded and redraws.
 */
package com.jalneria.video.weight;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class ExpandablesTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "... ";
    private static final String EXPAND_TEXT = "展开";
    private static final String COLLAPSE_TEXT = "收起";
    private static final int DEFAULT_TRIM_LENGTH = 25; // 默认截断长度

    /**
     * This is not reset by setExpandableText, so a new text appears in whatever state the previous
     * one was left in.
     */
    private boolean isExpanded = false; // 初始为收起状态
    private int trimLength = DEFAULT_TRIM_LENGTH;
    private CharSequence originalText;

    public ExpandablesTextView(Context context) {
        super(context);
    }

    public ExpandablesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpandableText(CharSequence text) {
        this.originalText = text;
        Log.d("setExpandableText", "originalText: " + text);
        displayText();
    }

    private void displayText() {
        // Texts of at most trimLength characters get no label; with the default 25, a 25-character
        // text is shown as is and a 26-character one is cut.
        if (originalText == null || originalText.length() <= trimLength) {
            setText(originalText);
        } else {
            if (isExpanded) {
                SpannableString spannableString = new SpannableString(originalText + " " + COLLAPSE_TEXT);
                setCollapseSpan(spannableString);
                setText(spannableString);
            } else {
                // With trim length 25, this gives 25 characters plus the 4-character ellipsis, and
                // the 2-character label then brings the total to 31.
                String displayText = originalText.subSequence(0, trimLength) + ELLIPSIS;
                SpannableString spannableString = new SpannableString(displayText + EXPAND_TEXT);
                setExpandSpan(spannableString);
                setText(spannableString);
            }
            // Without a link movement method, taps on the ClickableSpan would never reach onClick.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void setExpandSpan(SpannableString spannableString) {
        // The span covers only the trailing label: for the 31-character example, it runs from 29
        // to 31.
        int start = spannableString.length() - EXPAND_TEXT.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFF03A9F4); // 设置链接颜色
                ds.setUnderlineText(false); // 不显示下划线
            }
        }, start, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setCollapseSpan(SpannableString spannableString) {
        // 点击区域包含“收起”前的空格
        int start = spannableString.length() - COLLAPSE_TEXT.length() - 1;
        int end = spannableString.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFF03A9F4); // 设置链接颜色
                ds.setUnderlineText(false); // 不显示下划线
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void toggle() {
        isExpanded = !isExpanded;
        displayText();
    }

    /**
     * Re-renders at once; a value at or above the text length shows the whole text without a
     * label.
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        displayText();
    }
}
