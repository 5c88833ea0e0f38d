/*
 * Hosts a view-bound screen that can post a phone number to request a verification code, or a
 * phone number plus that code to log in, with itself as the callback for both requests. Responses
 * are told apart by the request code given to doPost: 30010 for sending the code and 30011 for the
 * code login. Only a non-empty 30010 success shows a toast. Failures and errors from either
 * request show a toast built from the returned code and message.
 */
package com.jalneria.video.ui.activity;

import android.os.Bundle;

import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.databinding.TextActivityBinding;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import okhttp3.FormBody;

public class TestActivity extends BaseActivity implements ResponseCallBack {
    TextActivityBinding binding;

    private int witeNum = 0;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The binding is inflated with this activity's layout inflater and its root becomes the
        // content view, so views are reached through binding instead of id lookups.
        binding = TextActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onSucceed(String data, int code) {
        if (data!=null&&!Utility.isEmpty(data)) {
            if (code==30010) {
                ToastUtil.showToast(getBaseContext(),"验证码发送成功");
            }
        }
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(),"FailCode="+code+" "+msg);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(),"ErrorCode="+code+" "+msg);
    }

    private void httpSendCode(String phone){
        FormBody body = new FormBody.Builder()
                .add("phone",phone)
                .build();
        // 30010 is the code onSucceed matches on; the activity is passed both as context and as
        // the response callback.
        OkHttpManager.getInstance().doPost(HttpApi.USER_SEND,30010,body,this,this);
    }

    private void httpLoginByCode(String phone,String code){
        FormBody body = new FormBody.Builder()
                .add("phone",phone)
                .add("code",code)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.USER_CODE_LOGIN,30011,body,this,this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
