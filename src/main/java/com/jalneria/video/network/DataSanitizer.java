package com.jalneria.video.network;

import android.content.Context;
import android.content.Intent;

import com.jalneria.video.ui.login.LoginMainActivity;

public class DataSanitizer {


    /**
     * 处理错误
     * @param url 网络请求链接
     * @param requestCode 请求id
     * @param code 异常码
     * @param msg 错误消息
     * @param errorTip 错误显示的文案
     * @param context 上下文
     * @return true 拦截页面不处理
     */
    public boolean handlerError(String url, int requestCode, int code, String msg, String errorTip, Context context) {
        // A zero code with message "success" is never intercepted; msg must be non-null here, or
        // equals throws.
        if(code == 0 && msg.equals("success")) return false;
        boolean isInterrupt = false;
        // Only code 604 is intercepted: it opens the login screen and returns true so the caller
        // skips its own handling.
        if (code == 604) {
             toLogin(context);
            isInterrupt = true;
        }
        return isInterrupt;
    }

    private void toLogin(Context context) {
        // Started from whatever context is passed; a non-activity context would need a new-task
        // flag to start an activity.
        Intent intent = new Intent(context, LoginMainActivity.class);
        context.startActivity(intent);
    }
}
