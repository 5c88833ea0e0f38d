// Stand-in for the com.zh.base library, which no registry here serves: the server's answer
// envelope (status 0 with msg "success" is a success, as the app's OkHttpManager reads it).
package com.zh.base.net;

public class BaseResponse<T> {
    private int status;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return status == 0 && "success".equals(msg);
    }

    public T getData() {
        return data;
    }
}
