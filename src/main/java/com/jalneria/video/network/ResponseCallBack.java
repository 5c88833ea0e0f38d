/*
 * Receives one request's result: data on success, a server error message, or a failure message.
 */
package com.jalneria.video.network;

public interface ResponseCallBack {
    void onSucceed(String data,int requestCode);
    void onError(int requestCode,String msg);
    void onFail(int requestCode,String msg);
}
