/*
 * Filters view clicks by time, using static fields that every view shares. isFastClick drops a
 * click on the same view id that comes within a threshold after the last accepted click.
 * isDoubleClick reports a second click on the same view within 300 ms. Both methods read and write
 * lastClickViewId, so calls to one change what the other sees. The two listener setters wrap a
 * callback with one of these checks.
 */
package com.jalneria.video.utils;

import android.view.View;

/**
 * 防抖动点击工具类，去除重复点击事件。
 */
public class ViewClickUtils {
    /**
     * 最近两次点击的间隔时间（单位为ms），默认间隔为500ms。
     */
    private static final long DEFAULT_INTERVAL = 500;

    /**
     * 最近两次点击的间隔时间（单位为ms）
     */
    private static final long DOUBLE_CLICK_INTERVAL = 300;


    /**
     * 记录上一次点击事件的Timestamp
     */
    private static long lastClickTime = 0;

    /**
     * 记录上一次点击事件的view
     */
    private static long lastClickViewId = -1;

    /**
     * 记录双击判断中第一次点击的Timestamp
     */
    private static long firstClickTime = 0;


    /**
     * 判断是否为快速点击事件，点击间隔为默认的{@link #DEFAULT_INTERVAL}。
     *
     * @param v 点击的View
     * @return true 快速点击，false 非快速点击。
     */
    public static boolean isFastClick(View v) {
        return isFastClick(v, DEFAULT_INTERVAL);
    }

    /**
     * 判断是否为快速点击事件。
     *
     * @param v        点击的View
     * @param interval 点击间隔的阈值，小于次阈值记为快速点击。
     * @return true 快速点击，false 非快速点击。
     */
    public static boolean isFastClick(View v, long interval) {
        long currentTime = System.currentTimeMillis();
        // Measured from the last accepted click, because a click that is dropped returns before
        // lastClickTime is updated.
        long distance = currentTime - lastClickTime;
        // With the 500 ms default, clicks on one view at 0, 300 and 600 ms give: accepted,
        // dropped, and accepted again, because 600 − 0 ≥ 500. A click on a different view id is
        // always accepted and becomes the new reference.
        if (v.getId() == lastClickViewId && distance < interval) {
            return true;
        }
        lastClickTime = currentTime;
        lastClickViewId = v.getId();
        return false;
    }


    /**
     * 判断是否为双击连续事件，点击间隔为默认的{@link #DOUBLE_CLICK_INTERVAL}。
     *
     * @param v 点击的View
     * @return true 双击，false 非双击。
     */
    public static boolean isDoubleClick(final View v) {

        long secondClickTime = System.currentTimeMillis();
        // A click on a view other than the last one starts a new pair: its time is stored and it
        // does not count as a double click.
        if(v.getId() != lastClickViewId){
            firstClickTime = secondClickTime;
            lastClickViewId = v.getId();
            return false;
        }
        if (secondClickTime - firstClickTime < DOUBLE_CLICK_INTERVAL) {
            // Resetting to 0 means a third quick click is not a second double click. Clicks at 0,
            // 200 and 400 ms give false, true, then false; the third click becomes the first click
            // of a new pair.
            firstClickTime = 0;
            return true;
        } else{
            firstClickTime = secondClickTime;
            return  false;
        }

    }


    /**
     * 设置带有Timestamp过滤判断的OnClickListener。
     *
     * @param view     被点击的View
     * @param listener Callback
     */
    public static void setOnClickListener(final View view, final View.OnClickListener listener) {
        // The callback runs only when isFastClick accepts the click, so it drops repeat taps
        // within 500 ms of the last accepted click on the same view.
        view.setOnClickListener(v -> {
            if (!ViewClickUtils.isFastClick(v)) {
                listener.onClick(v);
            }
        });
    }

    /**
     * 设置只响应双击的OnClickListener。
     *
     * @param view     被点击的View
     * @param listener Callback
     */
    public static void setOnDoubleClickListener(final View view, final View.OnClickListener listener) {
        // The callback runs only on the second click of a pair, and single taps are dropped.
        view.setOnClickListener(v -> {
            if (ViewClickUtils.isDoubleClick(v)) {
                listener.onClick(v);
            }
        });
    }
}
