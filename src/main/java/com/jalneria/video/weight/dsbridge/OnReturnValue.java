package com.jalneria.video.weight.dsbridge;

/*
 * JS 接口调用者必须包含的回调接口，用于接收 JS 异步调用的返回值
 */
public interface OnReturnValue<T> {
    /**
     * Called once with the value that the JS side returns for an async call.
     */
    void onValue(T retValue);
}
