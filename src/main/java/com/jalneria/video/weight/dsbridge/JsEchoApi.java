/*
 * Echoes a JavaScript message back, either as the return value or through the handler's complete
 * call.
 */
package com.jalneria.video.weight.dsbridge;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONException;

public class JsEchoApi {
    @JavascriptInterface
    public Object syn(Object msg) throws JSONException {
        return msg;
    }
    @JavascriptInterface
    public void asyn(Object msg,  CompletionHandler<Object> handler) {
        handler.complete(msg);

    }
}
