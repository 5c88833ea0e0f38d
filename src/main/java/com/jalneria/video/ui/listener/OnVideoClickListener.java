/*
 * Click callback passing the view, a type string, a T item and its position.
 */
package com.jalneria.video.ui.listener;

import android.view.View;

public interface OnVideoClickListener<T> {
    public void onVideoClick(View v,String type,T bean,int position);
}
