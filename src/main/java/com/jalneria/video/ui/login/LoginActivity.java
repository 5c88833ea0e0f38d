/*
 * Signs the user in by one of three routes: the wxLogin SDK flow, the one-key SDK flow, or a phone
 * number plus SMS code posted through OkHttpManager. Server replies come back to this activity's
 * ResponseCallBack methods, keyed by request code. 30010 starts a 60-second resend countdown.
 * 30011 and 10029 store the returned sign, then request user info as 10001. 10001 saves the user,
 * posts a LoginEvent and closes with RESULT_OK. The SDK routes call LoginManager.loginSuccess
 * instead. Text watchers only adjust button alpha and the clear icon; the login click does the
 * real validation.
 */
package com.jalneria.video.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.LoginEvent;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ActivityLoginBinding;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.sdk.OneKeySDK;
import com.jalneria.video.ui.activity.WebViewActivity;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import java.util.Locale;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LoginActivity extends BaseActivity implements ResponseCallBack {
    ActivityLoginBinding binding;
    private Context mContext;
    /**
     * Drives the resend-code countdown. At most one runs at a time, since a new one cancels the
     * old, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    String registerType;
    boolean isPhoneValid = false; // 手机号是否合法

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The view binding is created here and nulled in onDestroy, and every listener below
        // reaches its views through it.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
    }

    @Override
    protected void initView() {
        binding.returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.wxlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement checkbox must be ticked before the wxLogin flow starts, and the
                // phone-code login checks the same box. On success this route skips the server
                // code path and finishes with RESULT_OK.
                if (!binding.radioBtn.isChecked()) {
                    ToastUtil.showToast(LoginActivity.this, "请先阅读并同意协议");
                    return;
                }
                OneKeySDK.getInstance().wxLogin(LoginActivity.this, new OneKeySDK.OneKeyCallBack() {
                    @Override
                    public void onSucceed(String result) {
                        LoginManager.getInstance().loginSuccess();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
            }
        });

        binding.phoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is registered with the SDK before getLoginToken is called.
                // onDestroy calls closeOneKeyLogin to end this flow.
                OneKeySDK.getInstance().setOneKeyLogin(LoginActivity.this, new OneKeySDK.OneKeyCallBack() {
                    @Override
                    public void onSucceed(String result) {
                        LoginManager.getInstance().loginSuccess();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
                OneKeySDK.getInstance().getLoginToken();
            }
        });
        binding.yonghuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three text links opens WebViewActivity with a numeric type and the
                // page title.
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("type", 9);
                intent.putExtra("titleStr", "用户协议");
                startActivity(intent);
            }
        });
        binding.yinsiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("type", 8);
                intent.putExtra("titleStr", "隐私协议");
                startActivity(intent);
            }
        });
        binding.otherText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("type", 11);
                intent.putExtra("titleStr", "三方清单");
                startActivity(intent);
            }
        });



        // 监听输入框内容变化
        binding.phoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field has text.
                if (s != null && s.length() > 0) {
                    binding.phoneClear.setVisibility(View.VISIBLE);
                } else {
                    binding.phoneClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 更新手机号合法性标志
                isPhoneValid = s.length() == 11;
                // 更新按钮透明度
                if (isPhoneValid) {
                    binding.codeSend.setAlpha(1f);
                } else {
                    binding.codeSend.setAlpha(0.5f);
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
                // 验证码长度为4位时视为已输入
                boolean isCodeEntered = s.length() == 4;
                // 根据验证码输入状态设置登录按钮透明度
                if (isCodeEntered) {
                    binding.login.setAlpha(1f); // 验证码已输入，按钮不透明
                } else {
                    binding.login.setAlpha(0.5f); // 验证码未输入，按钮半透明
                }
            }
        });

        binding.codeSend.setOnClickListener(view -> {
            // Sends the raw field text as the phone form value. The reply arrives in onSucceed as
            // 30010, or in onFail or onError.
            String phoneNumber = binding.phoneText.getText().toString();
            httpSendCode(phoneNumber);
        });

        // Clearing the text fires the phone watcher, which hides this button and drops codeSend to
        // half alpha.
        binding.phoneClear.setOnClickListener(view -> binding.phoneText.setText(""));

        binding.login.setOnClickListener(view -> {
            // 检查是否同意协议
            if (!binding.radioBtn.isChecked()) {
                ToastUtil.showToast(this, "请先阅读并同意协议");
                return;
            }
            String phone = binding.phoneText.getText().toString();
            String code = binding.codeText.getText().toString();

            // 手机号验证
            if (TextUtils.isEmpty(phone) || phone.length() != 11 || !phone.matches("^1[3-9]\\d{9}$")) {
                ToastUtil.showToast(BaseApplication.getContext(),
                        TextUtils.isEmpty(phone) ? "手机号不能为空" : "请输入正确的11位手机号码");
                return;
            }

            // 验证码验证
            if (TextUtils.isEmpty(code) || code.length() < 4 || code.length() > 6 || !code.matches("\\d+")) {
                ToastUtil.showToast(BaseApplication.getContext(),
                        TextUtils.isEmpty(code) ? "验证码不能为空" : "验证码应为4-6位数字");
                return;
            }
            // 执行登录操作
            httpLoginByCode(phone, code);
        });
    }

    @Override
    public void onError(int requestCode, String resultMsg) {
        // Logs and toasts the message. onSucceed also routes a missing sign or an empty body here.
        Timber.e("onFail: " + requestCode + " " + resultMsg);
        ToastUtil.showToast(BaseApplication.getContext(), resultMsg);
    }

    @Override
    public void onSucceed(String result, int requestCode) {
        // A null or empty body goes to onError with the request code kept.
        if (result != null && !Utility.isEmpty(result)) {
            // 响应中可能含有登录凭证，只记录请求码
            Timber.d("onSucceed: " + requestCode);
            switch (requestCode) {
                case 10001:
                    // Final step of the server login, reached through refreshData after 30011 or
                    // 10029 stored the sign.
                    UserInfoData userInfoData = JSON.parseObject(result, UserInfoData.class);
                    // 保存用户信息
                    AppModel.getInstance().setUserInfoData(userInfoData);
                    // Other screens learn of the login through this event, and the caller receives
                    // RESULT_OK.
                    EventBus.getDefault().post(new LoginEvent(true, userInfoData));
                    ToastUtil.showToast(BaseApplication.getContext(), "登录成功");
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 10029:
                    JSONObject baseJSONObject = JSON.parseObject(result);
                    String signLogin = baseJSONObject.getString("sign");
                    // A missing or empty sign is reported through onError, and nothing is stored.
                    if (TextUtils.isEmpty(signLogin) || signLogin == null) {
                        onError(requestCode, "sign为空");
                        return;
                    }
                    stopProgressDialog();
                    // The sign is saved under Constants.SIGIN before refreshData sends the user
                    // info request.
                    PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, signLogin);
                    refreshData();
                    break;
                case 30010:
                    ToastUtil.showToast(getBaseContext(), "验证码发送成功");
                    // Cancelling first stops an older countdown from overwriting the button text
                    // when a code is re-sent.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(60000, 1000) { // 60秒倒数，每1000ms（1秒）更新一次
                        public void onTick(long millisUntilFinished) {
                            // Shows whole seconds left by integer division, so 45,300 ms shows
                            // "45s". The button stays disabled until onFinish restores its text
                            // and enables it.
                            binding.codeSend.setText(String.format(Locale.getDefault(), "发送验证码 %ds", millisUntilFinished / 1000));
                            binding.codeSend.setEnabled(false);
                        }

                        public void onFinish() {
                            binding.codeSend.setText("发送验证码");
                            binding.codeSend.setEnabled(true);
                        }
                    }.start();
                    break;
                case 30011:
                    JSONObject baseJSONObjectpass = JSON.parseObject(result);
                    String sign = baseJSONObjectpass.getString("sign");
                    if (TextUtils.isEmpty(sign) || sign == null) {
                        onError(requestCode, "sign为空");
                        return;
                    }
                    stopProgressDialog();
                    PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, sign);
                    refreshData();
                    break;
            }
        } else {
            onError(requestCode, "数据错误");
        }
    }

    // 刷新用户信息数据
    private void refreshData() {
        // Request code 10001 routes the reply to the user info branch of onSucceed.
        OkHttpManager.getInstance().doGet(HttpApi.GET_USER_INFO, 10001, "", this, this);
    }

    @Override
    public void onFail(int result, String reason) {
        // onFail and onError both log and toast the message, so a failed request leaves the form
        // as it was.
        Timber.e("onFail: " + result + " " + reason);
        ToastUtil.showToast(BaseApplication.getContext(), reason);
    }

    private void httpSendCode(String phone) {
        FormBody formBody = new FormBody.Builder()
                .add("phone", phone)
                .build();
        // Request code 30010 lets onSucceed start the resend countdown.
        OkHttpManager.getInstance().doPost(HttpApi.USER_SEND, 30010, formBody, this, this);
    }

    private void httpLoginByCode(String phone, String code) {
        registerType = "phone_code_login";
        FormBody formBody = new FormBody.Builder()
                .add("phone", phone)
                .add("code", code)
                .build();
        // Request code 30011 sends the reply to the branch that stores the sign and then fetches
        // user info.
        OkHttpManager.getInstance().doPost(HttpApi.USER_CODE_LOGIN, 30011, formBody, this, this);
    }

    @Override
    public void onDestroy() {
        // The one-key flow is closed before the activity is torn down.
        OneKeySDK.getInstance().closeOneKeyLogin();
        super.onDestroy();
        // The binding is dropped after super. The timer is then cancelled so that no later onTick
        // or onFinish touches the nulled binding.
        binding = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
