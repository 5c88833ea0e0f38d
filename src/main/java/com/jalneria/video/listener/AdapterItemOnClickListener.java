package com.jalneria.video.listener;

import android.view.View;

/**
 * 适配器item条目点击事件
 */
public interface AdapterItemOnClickListener<T> {
    /**
     * @param view The view that was clicked.
     * @param tag  A string tag that distinguishes the kind of click.
     * @param obj  Data object of the clicked view.
     * @param pos  Position of the clicked item.
     */
    void onItemClick(View view,String tag, T obj, int pos);
}
