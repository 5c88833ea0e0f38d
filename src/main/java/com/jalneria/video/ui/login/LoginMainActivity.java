/*
 * Login screen that offers WeChat login, carrier one-key login and phone-code login, and reports
 * success back to whoever started it. On creation it has LoginManager prepare the OneKeySDK, then
 * registers a result launcher for the phone-code screen. When a path succeeds, the screen sets
 * RESULT_OK and finishes; the WeChat and one-key paths also post a LoginEvent carrying the current
 * user info. The agreement checkbox gates WeChat login here and is handed to the SDK for one-key
 * login, while the three text links open WebViewActivity with a type code and a title.
 */
package com.jalneria.video.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.LoginEvent;
import com.jalneria.video.databinding.ActivityLoginMainBinding;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.sdk.OneKeySDK;
import com.jalneria.video.ui.activity.WebViewActivity;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.weight.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LoginMainActivity extends BaseActivity {
    ActivityLoginMainBinding binding;

    OneKeySDK oneKeySDK;

    private CountDownTimer countDownTimer;

    String registerType;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding = ActivityLoginMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Configures the SDK with LoginManager's quiet callback (no loading dialog, no redirect on
        // error) and starts its environment check; oneKeyLogin later sets a callback of its own on
        // the object returned by OneKeySDK.getInstance().
        LoginManager.getInstance().initLogin(this);
        oneKeySDK = OneKeySDK.getInstance();

        // Must be registered here during creation, because the Activity Result API rejects
        // registration once the activity is started. Only RESULT_OK from the phone-code screen
        // closes this screen and passes RESULT_OK upward; a cancel leaves the user here to pick
        // another method.
        someActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Timber.d("ActivityResultLauncher : 回调成功");
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                });
    }

    private ActivityResultLauncher<Intent> someActivityResult;
    /**
     * Goes through the launcher rather than startActivity so that the phone-code screen's result
     * reaches the callback registered in initCreate.
     */
    private void phoneLogin() {
        someActivityResult.launch(new Intent(mContext, LoginActivity.class));
    }

    private void oneKeyLogin() {
        // Hands the agreement checkbox state to the SDK before a token is requested, so the SDK
        // knows whether the user already agreed.
        oneKeySDK.setChecked(binding.radioBtn.isChecked());
        oneKeySDK.setOneKeyLogin(this, new OneKeySDK.OneKeyCallBack() {
            @Override
            public void onSucceed(String token) {
                ToastUtil.showToast(BaseApplication.getContext(), "登录成功");
                UserInfoData infoData = AppModel.getInstance().getUserInfoData();
                // Posted as a plain, non-sticky event, so only subscribers registered at this
                // moment receive it, unlike LoginManager.loginSuccess, which posts sticky.
                EventBus.getDefault().post(new LoginEvent(true, infoData));
                setResult(Activity.RESULT_OK);
                finish();
            }
            @Override
            public void onError(String error) {
                ToastUtil.showToast(LoginMainActivity.this, error);
            }
            @Override
            public void toLogin() {
                // The user chose another method from the SDK flow: open the phone-code screen
                // through the launcher, then close the one-key page.
                phoneLogin();
                oneKeySDK.closeOneKeyLogin();
            }
        });
        // Starts the actual one-key request; its outcome arrives in the callback set just above,
        // so that callback has to be set first.
        oneKeySDK.getLoginToken();

    }

    private void wxLogin() {
        // The dialog is dismissed in both onSucceed and onError, so either outcome of the WeChat
        // attempt clears it.
        showLoading();
        oneKeySDK.wxLogin(this, new OneKeySDK.OneKeyCallBack() {
            @Override
            public void onSucceed(String token) {
                ToastUtil.showToast(BaseApplication.getContext(), "登录成功");
                UserInfoData infoData = AppModel.getInstance().getUserInfoData();
                EventBus.getDefault().post(new LoginEvent(true, infoData));
                setResult(Activity.RESULT_OK);
                finish();
                closeLoading();
            }
            @Override
            public void onError(String error) {
                ToastUtil.showToast(LoginMainActivity.this, error);
                closeLoading();
            }
        });

    }

    @Override
    protected void initView() {
        binding.layoutLogin.returnBtn.setOnClickListener(v -> finish());
        binding.otherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is told whether one-key login is available and reports id 1 for
                // phone-code login and 2 for one-key login; any other id is ignored.
                DialogUtils.getDialogUtils().initBottomDialogOtherLogin(mContext, oneKeySDK.isOneKeyLogin(), (view, id, obj) -> {
                    if (id == 1) {
                        phoneLogin();
                    }else if (id == 2) {
                        oneKeyLogin();
                    }
                });
            }
        });
        binding.layoutWxLogin.setOnClickListener(v -> {
            // WeChat login requires the agreement checkbox; without it only a toast appears and no
            // request starts.
            if (!binding.radioBtn.isChecked()) {
                ToastUtil.showToast(LoginMainActivity.this, "请先阅读并同意协议");
                return;
            }
            wxLogin();
        });

        binding.yonghuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginMainActivity.this, WebViewActivity.class);
                // The type value tells WebViewActivity which page to show (9, 8 and 11 for the
                // three links), and titleStr is the page title.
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





    private void showLoading() {
        loadingDialog.show();
    }

    private void closeLoading() {
        loadingDialog.dismiss();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view binding once the view hierarchy is destroyed, so callbacks that arrive
        // later must not touch binding.
        binding = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


}
