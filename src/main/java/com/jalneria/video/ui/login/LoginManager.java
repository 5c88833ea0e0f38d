/*
 * Process-wide helper that chooses a login route and configures the OneKeySDK callbacks. toLogin
 * opens LoginMainActivity when WeChat is installed. Otherwise it builds a loading dialog, installs
 * a callback that falls back to phone-code login on error, and requests a one-key token. A
 * successful one-key login posts a sticky LoginEvent with the current user info, and logOut posts
 * a sticky logged-out event. The loadingDialog field is shared across calls and is replaced only
 * when initOneKeyLogin runs with isShow true.
 */
package com.jalneria.video.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.LoginEvent;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.sdk.OneKeySDK;
import com.jalneria.video.ui.dialog.LoadingDialog;
import com.jalneria.video.utils.SystemTools;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LoginManager {

    private static LoginManager loginManager = null;

    OneKeySDK oneKeySDK;
    private LoginManager() {}

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating a manager.
     */
    public static LoginManager getInstance() {
        if (loginManager == null) {
            synchronized (LoginManager.class) {
                if (loginManager == null) {
                    loginManager = new LoginManager();
                }
            }
        }
        return loginManager;
    }

    /**
     * Installs the quiet callback (isShow false) before asking the SDK to check whether one-key
     * login is available, so any callback during that check goes to a configured handler.
     */
    public void initLogin(AppCompatActivity activity) {
        oneKeySDK = OneKeySDK.getInstance();
        initOneKeyLogin(activity, false);
        oneKeySDK.checkEnvAvailable();

    }

    public void closeOneKeyLogin() {
        if (oneKeySDK != null) {
            oneKeySDK.closeOneKeyLogin();
        }

    }

    /**
     * With isShow false, a loadingDialog created by an earlier isShow-true call is kept and is
     * still shown and dismissed by these callbacks.
     */
    public void initOneKeyLogin(Activity activity, boolean isShow) {
        if (isShow) {
            loadingDialog = new LoadingDialog(activity);
        }

        oneKeySDK.setOneKeyLogin(activity, new OneKeySDK.OneKeyCallBack() {

            @Override
            protected void onStart() {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            @Override
            protected void onSucceed(String token) {
                Timber.d("一键登录成功");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                loginSuccess();
            }

            @Override
            protected void onError(String error) {
                Timber.d("一键登录异常，切换其他方式登录");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // Only the interactive path (isShow true) redirects to phone-code login on error;
                // the startup check from initLogin stays silent.
                if (isShow) {
                    toPhoneCodeLogin(activity);
                }

            }

            @Override
            protected void onResult(boolean support) {
                Timber.d("是否支持一键登录 : " + support);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            protected void toLogin() {
                toPhoneCodeLogin(activity);
            }
        });
    }

    LoadingDialog loadingDialog;

    /**
     * Example: with WeChat installed the user lands on LoginMainActivity; otherwise the dialog and
     * callback are set up first and only then is the token requested, so the result reaches the
     * new callback.
     */
    public void toLogin(Activity activity) {
        if (SystemTools.isWeixinAvilible(activity)) {
            toWXLogin(activity);
        }else {
            initOneKeyLogin(activity, true);
            toOneKeyLogin();
        }

    }

    public void toWXLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginMainActivity.class);
        activity.startActivity(intent);
    }

    public void toPhoneCodeLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);

    }
    public void toOneKeyLogin() {
        oneKeySDK.getLoginToken();
    }

    public void loginSuccess() {
        UserInfoData infoData = AppModel.getInstance().getUserInfoData();
        // Sticky, so screens that register with EventBus after this call still receive the latest
        // login state.
        EventBus.getDefault().postSticky(new LoginEvent(true, infoData));
    }

    public void logOut() {
        EventBus.getDefault().postSticky(new LoginEvent(false, null));
    }

}
