package com.jalneria.video.weight.dsbridge;

/**
 * The async JS-exposed methods take this as their last argument and report their result through it
 * instead of returning.
 */
public interface CompletionHandler<T> {

    /*
     * 通知 JS 异步调用成功、结束
     */
    void complete();

    /*
     * 通知 JS 异步调用成功、结束并携带返回值
     * @param retValue 返回值
     */
    void complete(T retValue);

    /*
     * 通知 JS 异步调用中间状态
     * @param progress 中间状态值
     */
    void setProgressData(T progress);
}
