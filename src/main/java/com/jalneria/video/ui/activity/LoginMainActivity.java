/*
 * Entry login screen that offers WeChat login, one-key login through OneKeySDK, and phone-code
 * login in LoginActivity. Phone login is started through an activity-result launcher; when
 * LoginActivity returns RESULT_OK, this screen also sets RESULT_OK and finishes. After a WeChat or
 * one-key success, OneKeySDK.refreshData is called, and only its success sets RESULT_OK and
 * finishes. Either SDK flow can fall back to phone login through the callback's toLogin. A WeChat
 * tap needs the agreement box ticked, while one-key login passes the box's state to the SDK
 * instead.
 */
package com.jalneria.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.base.ActivityTaskManager;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ActivityLoginMainBinding;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.sdk.OneKeySDK;
import com.jalneria.video.ui.dialog.LoadingDialog;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.DialogUtils;

import timber.log.Timber;

public class LoginMainActivity extends BaseActivity implements ResponseCallBack {

    ActivityLoginMainBinding binding;
    /**
     * Obtained in initCreate with this activity and shared by the one-key and WeChat flows.
     */
    OneKeySDK oneKeySDK;
    String registerType;
    private CountDownTimer countDownTimer;
    /**
     * Launcher for LoginActivity, whose callback forwards RESULT_OK and closes this screen.
     */
    private ActivityResultLauncher<Intent> someActivityResult;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding = ActivityLoginMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered under its simple class name, and onDestroy removes that same key.
        ActivityTaskManager.getInstance().putActivity(getClass().getSimpleName(), this);
        oneKeySDK = OneKeySDK.getInstance(this);
        // registerForActivityResult has to run before the activity reaches STARTED, which is why
        // the launcher is built here rather than on tap.
        someActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // 处理结果
            Timber.d("ActivityResultLauncher : 回调成功");
            // Any other result code, such as the user backing out of LoginActivity, leaves this
            // screen open.
            if (result.getResultCode() == RESULT_OK) {
                //关闭登录页面
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void phoneLogin() {
        // Goes through the launcher so LoginActivity's result reaches the callback registered in
        // initCreate.
        someActivityResult.launch(new Intent(mContext, LoginActivity.class));
    }

    private void oneKeyLogin() {
        // The agreement state is handed to the SDK rather than checked here, unlike the WeChat
        // path.
        oneKeySDK.setChecked(binding.radioBtn.isChecked());
        oneKeySDK.setOneKeyLogin(new OneKeySDK.OneKeyCallBack() {
            @Override
            public void onSucceed(String msg) {
                ToastUtil.showToast(BaseApplication.getContext(), "登录成功");
                // A login success alone does not close the screen. Only a successful refreshData
                // sets RESULT_OK and finishes, and its error and toLogin replies do nothing.
                oneKeySDK.refreshData(new OneKeySDK.OneKeyCallBack() {
                    @Override
                    public void onSucceed(String msg) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void toLogin(Context context) {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(LoginMainActivity.this, msg);
            }

            @Override
            public void toLogin(Context context) {
                // Switches to phone login first, then closes the SDK's one-key login.
                phoneLogin();
                oneKeySDK.closeOneKeyLogin();
            }

            @Override
            public void onStart() {

            }
        });
        oneKeySDK.getLoginToken();
    }

    /**
     * Shows the loading dialog, then starts the SDK's WeChat login with a callback that decides
     * what happens next.
     */
    private void wxLogin() {
        // The loading dialog closes on the success, error and toLogin replies.
        showLoading();
        oneKeySDK.wxLogin(new OneKeySDK.OneKeyCallBack() {
            @Override
            public void onSucceed(String msg) {
                ToastUtil.showToast(BaseApplication.getContext(), "登录成功");
                // closeLoading runs as soon as refreshData is called, not when its reply arrives.
                // Finishing waits for refreshData's success, and its toLogin falls back to phone
                // login.
                oneKeySDK.refreshData(new OneKeySDK.OneKeyCallBack() {
                    @Override
                    public void onSucceed(String msg) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void toLogin(Context context) {
                        phoneLogin();
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
                closeLoading();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(LoginMainActivity.this, msg);
                closeLoading();
            }

            @Override
            public void toLogin(Context context) {
                // The loading dialog closes before LoginActivity is launched.
                closeLoading();
                phoneLogin();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void initView() {
        // The back button finishes without setting a result.
        binding.layoutLogin.returnBtn.setOnClickListener(v -> finish());
        binding.otherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the bottom sheet, position 1 opens phone login and position 2 starts one-key
                // login; any other position does nothing.
                DialogUtils.getDialogUtils().initBottomDialogOtherLogin(mContext, (dialogView, position, actionId) -> {
                    switch (position) {
                        case 1:
                            phoneLogin();
                            break;
                        case 2:
                            oneKeyLogin();
                            break;
                    }
                });
            }
        });
        binding.layoutWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat login starts only with the agreement box ticked; otherwise a reminder
                // toast is shown.
                if (!binding.radioBtn.isChecked()) {
                    ToastUtil.showToast(LoginMainActivity.this, "请先阅读并同意协议");
                    return;
                }
                wxLogin();
            }
        });
        // The agreement links use the same type and title extras as LoginActivity.
        binding.yonghuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginMainActivity.this, WebViewActivity.class);
                intent.putExtra("type", 9);
                intent.putExtra("titleStr", "用户协议");
                startActivity(intent);
            }
        });
        binding.yinsiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginMainActivity.this, WebViewActivity.class);
                intent.putExtra("type", 8);
                intent.putExtra("titleStr", "隐私协议");
                startActivity(intent);
            }
        });
        binding.otherText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginMainActivity.this, WebViewActivity.class);
                intent.putExtra("type", 11);
                intent.putExtra("titleStr", "三方清单");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSucceed(String result, int requestCode) {
        // The progress dialog is stopped first, so every outcome below, including an empty result,
        // leaves it closed.
        stopProgressDialog();
        if (result == null || Utility.isEmpty(result)) {
            onError(requestCode, "数据错误");
            return;
        }
        Timber.d("onSucceed: %s", result);
        switch (requestCode) {
            // Requests 10029, 30011 and 30015 all carry a sign, which is stored under
            // Constants.SIGIN before the screen finishes without setting a result. Other request
            // codes are ignored.
            case 10029:
            case 30011:
            case 30015: {
                stopProgressDialog();
                String sign = JSON.parseObject(result).getString("sign");
                if (TextUtils.isEmpty(sign) || sign == null) {
                    onError(requestCode, "sign为空");
                    return;
                }
                PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, sign);
                finish();
                break;
            }
        }
    }

    /**
     * onFail and onError both log, toast the message and stop the progress dialog.
     */
    @Override
    public void onFail(int requestCode, String failMsg) {
        Timber.e("onFail: %d %s", requestCode, failMsg);
        ToastUtil.showToast(BaseApplication.getContext(), failMsg);
        stopProgressDialog();
    }

    @Override
    public void onError(int requestCode, String failMsg) {
        Timber.e("onFail: %d %s", requestCode, failMsg);
        ToastUtil.showToast(BaseApplication.getContext(), failMsg);
        stopProgressDialog();
    }

    /**
     * Both loading helpers get the dialog from LoadingDialog.getInstance with mContext, so show
     * and dismiss act on whatever instance that call returns for the context.
     */
    private void showLoading() {
        LoadingDialog dialog = LoadingDialog.getInstance(mContext);
        dialog.show();
    }

    private void closeLoading() {
        LoadingDialog dialog = LoadingDialog.getInstance(mContext);
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        ActivityTaskManager.getInstance().removeActivity(getClass().getSimpleName());
        super.onDestroy();
        // 清理资源
        binding = null;
        // Cancels the timer if one was set, after binding has been cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
