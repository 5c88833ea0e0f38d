// Stand-in for the carrier number-auth one-key login SDK (com.mobile.auth.gatewayauth), which no
// registry here serves. It shows no login page: a token request answers at once, on the main
// thread, with the token the run or a test set through setCarrierToken; with none set, or no SDK
// key given, every request fails.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    private static final String VENDOR = "stand-in";
    private static PhoneNumberAuthHelper instance;
    private static String carrierToken;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** The token the carrier gateway gives for this device's number; null when there is none. */
    public static synchronized void setCarrierToken(String token) {
        carrierToken = token;
    }

    private static synchronized String token() {
        return carrierToken;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    /** The failure answer for a request now, or null when it can succeed. */
    private String failure() {
        if (sdkInfo == null || sdkInfo.isEmpty()) {
            return TokenRet.toJson("600017", "未设置认证密钥", null);
        }
        return token() == null ? TokenRet.toJson("600008", "本机号码不可用", null) : null;
    }

    private void answer(String... successes) {
        TokenResultListener l = listener;
        String failed = failure();
        handler.post(() -> {
            if (failed != null) {
                l.onTokenFailed(failed);
                return;
            }
            for (String success : successes) {
                l.onTokenSuccess(success);
            }
        });
    }

    public void checkEnvAvailable(int serviceType) {
        answer(TokenRet.toJson("600024", "终端支持认证", null));
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preListener) {
        String failed = failure();
        handler.post(() -> {
            if (failed == null) {
                preListener.onTokenSuccess(VENDOR);
            } else {
                preListener.onTokenFailed(VENDOR, failed);
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        answer(TokenRet.toJson("600001", "唤起授权页成功", null), TokenRet.toJson("600000", "获取token成功", token()));
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /**
     * Gives the privacy state set in the config, as no page is shown; the SDK reads the login
     * page's checkbox.
     */
    public boolean queryCheckBoxIsChecked() {
        return uiConfig != null && uiConfig.privacyState;
    }

    // With no login page, these page calls have nothing to act on.
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener clickListener) {
    }

    public void userControlAuthPageCancel() {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void quitPrivacyPage() {
    }

    public void clearPreInfo() {
    }
}
