/*
 * Generic callback delivering a type string with a value of type T.
 */
package com.jalneria.video.ui.listener;

public interface MyCallBack<T> {
    public void onCallBack(String type, T mData);
}
