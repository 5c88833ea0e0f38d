/*
 * Phone-number and SMS-code login screen. Tapping send posts the phone number as request 30010,
 * and a successful reply starts a 60-second countdown that locks the send button. Tapping login
 * checks the agreement box and the number and code formats, then posts them as request 30011. The
 * returned sign is saved to preferences and user info is fetched as request 10001, after which the
 * parsed user is stored, RESULT_OK is set and the screen finishes. Every network reply comes back
 * through the ResponseCallBack methods and is routed by its request code.
 */
package com.jalneria.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.base.ActivityTaskManager;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ActivityLoginBinding;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.sdk.OneKeySDK;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import java.util.Locale;

import okhttp3.FormBody;

import timber.log.Timber;

/**
 * Acts as its own ResponseCallBack, so each request passes this both as the context and as the
 * callback.
 */
public class LoginActivity extends BaseActivity implements ResponseCallBack {

    ActivityLoginBinding binding;
    private Context mContext;
    /**
     * Set to "phone_code_login" by httpLoginByCode just before the code-login request is posted.
     */
    String registerType;
    /**
     * True only while the phone field holds exactly 11 characters. It is updated in
     * afterTextChanged, where it picks the send button's opacity.
     */
    boolean isPhoneValid = false;
    /**
     * Recreated on each successful send, and cancelled both before it is replaced and in
     * onDestroy.
     */
    private CountDownTimer countDownTimer; // 验证码倒计时

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding =ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered under the literal key "LoginActivity", and onDestroy removes that same key,
        // so the two strings must match.
        ActivityTaskManager.getInstance().putActivity("LoginActivity", this);
        mContext =this;
    }

    @Override
    protected void initView() {
        //返回
        binding.returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.wxlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!binding.radioBtn.isChecked()) {
                    ToastUtil.showToast(LoginActivity.this, "请先阅读并同意协议");
                }
            }
        });
        // The three agreement links open WebViewActivity with a numeric type extra and a title
        // extra, the same pairs that LoginMainActivity uses.
        binding.yonghuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("type", 9);
                intent.putExtra("titleStr", "用户协议");
                startActivity(intent);
            }
        });
        binding.yinsiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("type", 8);
                intent.putExtra("titleStr", "隐私协议");
                startActivity(intent);
            }
        });
        binding.otherText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("type", 11);
                intent.putExtra("titleStr", "三方清单");
                startActivity(intent);
            }
        });
        binding.phoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field has text; a null or empty value
                // hides it.
                if (s != null && s.length() > 0) {
                    binding.phoneClear.setVisibility(View.VISIBLE);
                } else {
                    binding.phoneClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the character count is checked here, not the content. For example,
                // "1380000000" has 10 characters, so the send button drops to 0.5 alpha.
                isPhoneValid = s.length() == 11;
                if (isPhoneValid){
                    binding.codeSend.setAlpha(1.0F);
                }else {
                    binding.codeSend.setAlpha(0.5F);
                }
            }
        });
        binding.codeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Opacity follows a length of exactly 4, while whether a tap submits is decided
                // separately by the login handler's 4 to 6 digit check.
                if (s.length() == 4){
                    binding.login.setAlpha(1.0F);
                }else {
                    binding.login.setAlpha(0.5F);
                }
            }
        });
        // Send posts whatever the field holds. The format regex runs only on login, and the
        // 11-character check above only sets opacity.
        binding.codeSend.setOnClickListener(v-> httpSendCode( binding.phoneText.getText().toString()));
        binding.phoneClear.setOnClickListener(v-> binding.phoneText.setText(""));
        binding.login.setOnClickListener(v -> {
            // The agreement box must be ticked before any validation or request happens.
            if (!binding.radioBtn.isChecked()) {
                ToastUtil.showToast(this, "请先阅读并同意协议");
                return;
            }

            String phone = binding.phoneText.getText().toString();
            String code = binding.codeText.getText().toString();

            // 先校验手机号，再校验验证码
            if (!TextUtils.isEmpty(phone)
                    && phone.length() == 11
                    && phone.matches("^1[3-9]\\d{9}$")) { // 中国大陆手机号正则
                // Java's \d matches ASCII digits by default, so "1234" and "123456" pass, while
                // "123" or "12a4" fall through to the code toast.
                if (!TextUtils.isEmpty(code)
                        && code.length() >= 4
                        && code.length() <= 6
                        && code.matches("\\d+")) {
                    httpLoginByCode(phone, code);
                    return;
                }
                // An empty code and a malformed code get different toasts, and no request is sent
                // in either case.
                ToastUtil.showToast(BaseApplication.getContext(),
                        TextUtils.isEmpty(code) ? "验证码不能为空" : "验证码应为4-6位数字");
                return;
            }
            ToastUtil.showToast(BaseApplication.getContext(),
                    TextUtils.isEmpty(phone) ? "手机号不能为空" : "请输入正确的11位手机号码");
        });
    }

    private void refreshData() {
        // Fetches user info under request code 10001 with an empty third argument, and the reply
        // lands in the 10001 branch of onSucceed.
        OkHttpManager.getInstance().doGet(HttpApi.GET_USER_INFO, 10001, "",this,this);
    }

    @Override
    public void onSucceed(String result , int requestCode) {
        // A null or empty body goes to onError instead of being parsed, so the switch below never
        // sees it.
        if (result == null || Utility.isEmpty(result)) {
            onError(requestCode, "数据错误");
            return;
        }
        Timber.d("onSucceed: %s", result);
        switch (requestCode) {
            case 30010: //验证码
                ToastUtil.showToast(getBaseContext(), "验证码发送成功");

                // Cancelling the old timer keeps two countdowns from writing to the button at once
                // after a repeated send.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(60000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 59999 ms left shows "发送验证码 59s". The
                        // button is disabled on every tick and is enabled again only in onFinish.
                        binding.codeSend.setText(String.format(Locale.getDefault(),"发送验证码 %ds", millisUntilFinished / 1000));
                        binding.codeSend.setEnabled(false);
                    }
                    @Override
                    public void onFinish() {
                        binding.codeSend.setText("发送验证码");
                        binding.codeSend.setEnabled(true);
                    }
                }.start();
                break;
            case 10029:
            // Code login (30011) and 10029 share this path. A missing sign ends in onError;
            // otherwise the sign is saved and user info is requested.
            case 30011: {
                String sign = JSON.parseObject(result).getString("sign");
                if (TextUtils.isEmpty(sign) || sign == null) {
                    onError(requestCode, "sign为空");
                    return;
                }
                stopProgressDialog();
                // The sign is saved under Constants.SIGIN before the user-info fetch is started.
                PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, sign);
                refreshData();
                break;
            }
            case 10001: {//用户信息
                // Parsed user info goes into the AppModel singleton. The RESULT_OK set below lets
                // LoginMainActivity's launcher close that screen as well.
                UserInfoData data = JSON.parseObject(result, UserInfoData.class);
                AppModel.getInstance().setUserInfoData(data);
                ToastUtil.showToast(BaseApplication.getContext(), "登录成功");
                setResult(RESULT_OK);
                finish();
                break;
            }
        }
    }

    /**
     * onFail and onError behave the same way: they log the code and message, then toast the
     * message.
     */
    @Override
    public void onFail(int requestCode, String failMsg) {
        Timber.e("onFail: %d %s", requestCode, failMsg);
        ToastUtil.showToast(BaseApplication.getContext(), failMsg);
    }

    @Override
    public void onError(int requestCode, String failMsg) {
        Timber.e("onFail: %d %s", requestCode, failMsg);
        ToastUtil.showToast(BaseApplication.getContext(), failMsg);
    }

    /**
     * Posts the phone number as a form field under request code 30010, whose success starts the
     * countdown.
     */
    private void httpSendCode(String phone) {
        FormBody body = new FormBody.Builder()
                .add("phone",phone)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.USER_SEND, 30010, body,this,this);
    }

    /**
     * Posts the phone and code as form fields under request code 30011. The sign in the reply
     * drives the rest of the login.
     */
    private void httpLoginByCode(String phone, String code) {
        registerType = "phone_code_login";
        FormBody body = new FormBody.Builder()
                .add("phone",phone)
                .add("code",code).build();
        OkHttpManager.getInstance().doPost(HttpApi.USER_CODE_LOGIN, 30011, body,this,this);
    }

    @Override
    public void onDestroy() {
        // Unregisters with the same key used in initCreate and calls onDestroy on the OneKeySDK
        // singleton.
        ActivityTaskManager.getInstance().removeActivity("LoginActivity");
        OneKeySDK.getInstance().onDestroy();
        super.onDestroy();
        // 清理资源
        binding = null;
        // Cancelling keeps any pending tick from touching binding, which has just been set to
        // null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
