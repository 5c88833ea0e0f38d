/*
 * Runs phone-number one-key login and WeChat login through one shared object, and turns either
 * into a stored sign plus a cached user profile. setOneKeyLogin creates the auth helper with a
 * token listener, sets its secret and configures the authorization page. A token result with the
 * success code goes to the server login, whose reply passes through handleLoginResult. WeChat
 * login starts from a custom button on that page, fetches the profile through the share library,
 * posts it to the server and reuses handleLoginResult. handleLoginResult saves the sign, closes
 * the page and calls refreshData, which caches the profile in AppModel before reporting success to
 * the caller's OneKeyCallBack.
 */
package com.jalneria.video.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.jalneria.video.R;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.config.Config;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ViewLoginTypeBinding;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.FormBody;

import timber.log.Timber;

/**
* 功能描述：一键登录
*/
public class OneKeySDK {
    /**
     * Singleton slot filled lazily by getInstance and cleared by onDestroy, so the next
     * getInstance after onDestroy builds a fresh object with a new context.
     */
    private static OneKeySDK instance;
    /**
     * Set by setOneKeyLogin and cleared by onDestroy; checkEnvAvailable, getLoginToken,
     * closeOneKeyLogin and handleLoginResult skip it when null, but accelerateLoginPage does not
     * check it, so it needs setOneKeyLogin to have run first.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    public static final String TAG = "OneKeySDK";
    /**
     * Passed to setAuthSDKInfo right after the helper is obtained, before any page configuration.
     */
    private final String secretInfo = "YOUR_AUTH_SDK_SECRET";
    /**
     * Last token result parsed by either listener path; getErrorMsg prefers its message over
     * errorMsg.
     */
    private TokenRet tokenRet;
    /**
     * Set true on the three handled success codes and false on token failure or a parse error;
     * callers read it through isOneKeyLogin.
     */
    private boolean isOneKeyLogin = false;
    /**
     * Default text returned by getErrorMsg until a token result has been parsed; onTokenFailed
     * overwrites it with the parsed result's message.
     */
    private String errorMsg = "一键登录失败";
    private Context mContext;
    /**
     * Read only while the page config is built, as the initial state of the privacy checkbox, so
     * setChecked must run before setOneKeyLogin for the change to show.
     */
    private boolean isChecked = false;
    /**
     * Records which login path ran last; oneKeyLogin and wxLogine each set it.
     */
    private String registerType;

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isOneKeyLogin() {
        return isOneKeyLogin;
    }


    private OneKeySDK() {
        // Keeps the application context rather than an Activity, so the singleton holds no screen;
        // onDestroy sets it to null.
        mContext = BaseApplication.getContext();
    }


    public static OneKeySDK getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building an object.
        if (instance == null) {
            synchronized (OneKeySDK.class) {
                if (instance == null) {
                    instance = new OneKeySDK();
                }
            }
        }
        return instance;
    }

    /**
     * Caller hooks shared by both login paths; only onSucceed and onError must be overridden, and
     * the other three do nothing by default.
     */
    public abstract static class OneKeyCallBack {
        protected void onStart() {

        }

        protected abstract void onSucceed(String result);

        protected abstract void onError(String error);

        /**
         * Called when the user taps the phone-login button in the custom layout, so the caller can
         * open its own login screen.
         */
        protected void toLogin() {
        }

        /**
         * Receives isOneKeyLogin after the two success codes that do not lead to a server login.
         */
        protected void onResult(boolean value) {
        }

    }

    /**
     * 初始化一键登录
     */

    public void setOneKeyLogin(Activity activity, OneKeyCallBack callBack) {
        // onStart fires before the helper exists, so the caller is notified even if helper
        // creation or setup fails afterward.
        callBack.onStart();
        TokenResultListener listener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String token) {
                Timber.d("onTokenSuccess");
                // The loading indicator is hidden before the code is checked, so it goes away for
                // every code, including ones no branch handles.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    tokenRet = TokenRet.fromJson(token);
                    // Only this code leads to a server login, through oneKeyLogin, whose reply
                    // later reaches handleLoginResult. A code outside the three listed falls
                    // through with no callback at all.
                    if ("600000".equals(tokenRet.getCode())) {
                        isOneKeyLogin = true;
                        String mobileToken = tokenRet.getToken();
                        oneKeyLogin(mobileToken, callBack);
                    } else if ("600001".equals(tokenRet.getCode())) {
                        isOneKeyLogin = true;
                        callBack.onResult(isOneKeyLogin);
                    } else if ("600024".equals(tokenRet.getCode())) {
                        // Starts a prefetch with timeout 2000 before reporting; the prefetch
                        // outcome is only logged.
                        accelerateLoginPage(2000);
                        isOneKeyLogin = true;
                        callBack.onResult(isOneKeyLogin);
                    }
                } catch (Exception e) {
                    Timber.e(e, "onTokenSuccess");
                    isOneKeyLogin = false;
                    callBack.onError(getErrorMsg());
                }
            }

            @Override
            public void onTokenFailed(String msg) {
                Timber.d("onTokenFailed：" + msg);
                isOneKeyLogin = false;
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    // The failure string is parsed as a token result too; if parsing throws, the
                    // exception message goes to onError instead.
                    tokenRet = TokenRet.fromJson(msg);
                    errorMsg = tokenRet.getMsg();
                    callBack.onError(errorMsg);
                } catch (Exception e) {
                    Timber.e(e, "onTokenFailed：" + msg);
                    callBack.onError(e.getMessage());
                }
            }
        };

        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(BaseApplication.getContext(), listener);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
        // setAuthUIConfig only configures the page; nothing in this method opens it or requests a
        // token.
        setAuthUIConfig(activity, mPhoneNumberAuthHelper, callBack);

    }

    /**
     * 检验终端
     */

    public void checkEnvAvailable() {
        // Does nothing until setOneKeyLogin has created the helper.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
        }
    }


    /**
     * 功能描述:提前获取登录令牌，传入超时时间
     */
    public void accelerateLoginPage(int timeOut) {
        // Both outcomes are only logged, so callers learn nothing from this call itself.
        mPhoneNumberAuthHelper.accelerateLoginPage(timeOut, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Timber.d("onTokenSuccess "+"预取号成功："+s);
            }

            @Override
            public void onTokenFailed(String s, String s1) {
                Timber.d("onTokenFailed "+"预取号失败："+s);
            }
        });

    }

    /**
     * 功能描述:返回错误信息
     */

    public String getErrorMsg() {
        // Once any token result has been parsed its message wins; before that the default text is
        // returned.
        if (tokenRet != null) {
            return tokenRet.getMsg();
        }
        return errorMsg;
    }

    /**
     * 功能描述:获取Token
     */

    public void getLoginToken() {
        // Requests a token with timeout 1000; the result arrives at the TokenResultListener
        // registered in setOneKeyLogin.
        if (mPhoneNumberAuthHelper != null)
            mPhoneNumberAuthHelper.getLoginToken(BaseApplication.getContext(), 1000);
    }

    /**
     * 功能描述:关闭一键登录接口
     */
    public void closeOneKeyLogin() {
        // Closes the page but keeps the helper, unlike onDestroy.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
        }
    }


    /**
     * 功能描述:授权页UI配置
     */

    private void setAuthUIConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper, OneKeyCallBack callBack) {

        // The custom layout is added to the auth page; its views exist only once onViewCreated
        // runs, so the listeners are bound there.
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.view_login_type, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        ViewLoginTypeBinding binding = ViewLoginTypeBinding.bind(view);
                        // The WeChat button is hidden when this check returns false at view
                        // creation and shown otherwise.
                        if (!SystemTools.isWeixinAvilible(activity)) {
                            binding.wxlogin.setVisibility(View.GONE);
                        } else {
                            binding.wxlogin.setVisibility(View.VISIBLE);
                        }
                        binding.wxlogin.setOnClickListener(v -> {
                            // The page's own privacy checkbox gates WeChat login; when it is
                            // unchecked the user sees a toast and nothing else happens.
                            if (mAuthHelper.queryCheckBoxIsChecked()) {
                                wxLogin(activity, callBack);
                            } else {
                                ToastUtil.showToast(mContext, "请先阅读并同意协议");
                            }
                        });
                        binding.phoneLogin.setOnClickListener(v -> {
                            callBack.toLogin();
                        });
                    }
                })
                .build());

        // The Y offsets below grow in this order, so the elements stack that way: logo 100, number
        // 270, slogan 305, login button 380, privacy text 440, switch link 550.
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        //设置状态栏的颜色，参考值：Color.parseColor("#3d85e1")
        builder.setStatusBarColor(Color.parseColor("#ffffff"))
                //true 状态栏文件为深色；false 为白色。
                .setLightColor(true)
                .setNavColor(Color.parseColor("#ffffff"));

        //1.导航栏相关配置
        builder.setNavTextColor(Color.parseColor("#000000"))
                .setNavText("一键登录")
                .setNavReturnImgPath("last1")
                .setNavReturnHidden(false)
                .setNavHidden(false);

        //2.logo相关配置
        builder.setLogoHidden(false)
                .setLogoScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLogoImgPath("ic_launcher_foreground")
                .setLogoOffsetY(100)
                .setLogoHeight(75)
                .setLogoWidth(75);

        //3.手机号相关参数配置
        builder.setNumberColor(Color.parseColor("#000000"))
                .setNumFieldOffsetY(270)
                .setNumberSizeDp(28);
        //4.slogan配置，移动授权页专用。
        builder.setSloganHidden(false)
                .setSloganOffsetY(305)
                .setSloganTextSizeDp(14)
                .setSloganTextColor(Color.parseColor("#999999"));
        //5.一键登录按钮配置
        builder.setLogBtnOffsetY(380)
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnBackgroundDrawable(BaseApplication.getContext().getDrawable(R.drawable.view_radius_orange13_shape));
        //其他登录方式
        builder.setSwitchOffsetY(550);

        // The built-in switch link is hidden; the buttons in the custom layout offer the other
        // routes instead.
        builder.setSwitchAccHidden(true);
        //底部协议配置
        String webUrl = Config.getWebURl();
        // Both app agreements use the web base URL with ids 2 and 1, and the checkbox starts from
        // isChecked.
        builder.setPrivacyOperatorIndex(3)
                .setPrivacyState(isChecked)
                .setPrivacyOffsetY(440)
                .setPrivacyOneColor(Color.parseColor("#FB6909"))
                .setPrivacyTwoColor(Color.parseColor("#FB6909"))
                .setPrivacyThreeColor(Color.parseColor("#FB6909"))
                .setPrivacyOperatorColor(Color.parseColor("#FB6909"))
                .setAppPrivacyOne("《用户协议》", webUrl + "/mobile/#/protocol?id=2")
                .setAppPrivacyTwo("《隐私协议》", webUrl + "/mobile/#/protocol?id=1")
                .setProtocolGravity(Gravity.LEFT)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setCheckBoxWidth(14)
                .setCheckBoxHeight(14)
                .setPrivacyTextSizeDp(12)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#83868E"));

        //网页授权协议头部样式
        builder.setWebNavColor(Color.parseColor("#ffffff"))
                .setWebNavTextColor(Color.parseColor("#000000"));

        builder.setPrivacyAlertIsNeedShow(true)
                .setLogBtnToastHidden(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertMaskIsNeedShow(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertOneColor(Color.parseColor("#FB6909"))
                .setPrivacyAlertTwoColor(Color.parseColor("#FB6909"))
                .setPrivacyAlertThreeColor(Color.parseColor("#FB6909"))
                .setPrivacyAlertOperatorColor(Color.parseColor("#FB6909"))
                .setPrivacyAlertWidth(300)
                .setPrivacyAlertHeight(200)
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
                .setPrivacyAlertTitleTextSize(15)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(13)
                .setPrivacyAlertContentHorizontalMargin(10)
                .setPrivacyAlertContentAlignment(Gravity.LEFT)
                .setPrivacyAlertContentVerticalMargin(10)
                .setPrivacyAlertBtnBackgroundImgPath("iv_btn_1")
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnHeigth(34)
                .setPrivacyAlertBtnWidth(200)
                .setPrivacyAlertContentColor(Color.parseColor("#FB6909"))
                .setPrivacyAlertContentBaseColor(Color.parseColor("#131415"))
                .setPrivacyAlertOffsetY(0);

        // isChecked has already been read into the builder, so setChecked calls after this point
        // do not change the config passed here.
        mAuthHelper.setAuthUIConfig(builder.create());

        //设置用户点击授权界面的返回键，是取消当次取号，还是退出授权页面。
        mAuthHelper.userControlAuthPageCancel();

        //添加点击事件监听器
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                Timber.d("onClick: S = " + code + " s1 = " + jsonObj);
                // These two codes quit the page and clear the prefetched info, so a later attempt
                // starts without the earlier prefetch; all other codes are only logged.
                if ("700010".equals(code) || "700011".equals(code)) {
                    //授权页返回事件，退出授权页
                    mAuthHelper.quitLoginPage();
                    mAuthHelper.clearPreInfo();
                }
            }
        });
    }

    //第三方微信登陆
    public void wxLogin(Activity activity, OneKeyCallBack wxLoginCallBack) {
        // The share API gets the application context, while the authorization itself runs against
        // the given Activity.
        UMShareAPI.get(mContext).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                if (wxLoginCallBack != null) {
                    wxLoginCallBack.onStart();
                }
            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Timber.d("授权成功的回调");
                // Null or empty profile data is reported as a failed authorization and is not sent
                // to the server.
                if (data != null && !data.isEmpty()) {
                    String openId = data.get("openid");
                    String name = data.get("name");
                    String unionid = data.get("unionid");
                    String headImage = data.get("iconurl");
                    String sex = data.get("gender");
                    // The five profile fields are posted unchanged, and a server reply takes the
                    // same handleLoginResult path as one-key login.
                    wxLogine(openId, name, unionid, headImage, sex, new ResponseCallBack() {
                        @Override
                        public void onSucceed(String data, int action) {
                            //去登录请求登录
                            handleLoginResult(data, action, wxLoginCallBack);
                        }

                        @Override
                        public void onFail(int status, String msg) {
                            wxLoginCallBack.onError(msg);
                        }

                        @Override
                        public void onError(int code, String message) {
                            wxLoginCallBack.onError(message);
                        }
                    });
                } else {
                    wxLoginCallBack.onError("微信授权失败");
                }
            }

            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Timber.e("授权失败的回调");
                if (wxLoginCallBack != null) {
                    // Throwable.getMessage can return null, in which case onError receives null.
                    String message = t.getMessage();
                    wxLoginCallBack.onError(message);
                }
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Timber.e("授权取消的回调");
                if (wxLoginCallBack != null) {
                    // Cancellation is reported through onError rather than a separate hook, so
                    // callers can tell it from a failure only by the text.
                    wxLoginCallBack.onError("微信授权取消");
                }
            }
        });
    }

    public void refreshData(OneKeyCallBack callBack) {
        // handleLoginResult calls this only after it has saved a non-empty sign.
        OkHttpManager.getInstance().doGet(HttpApi.GET_USER_INFO, 10001, "", mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String data, int action) {
                // The profile is cached in AppModel before onSucceed fires, so the caller can read
                // it inside its success handler.
                UserInfoData userInfoData = JSON.parseObject(data, UserInfoData.class);
                AppModel.getInstance().setUserInfoData(userInfoData);
                callBack.onSucceed("登录成功");
            }

            @Override
            public void onFail(int status, String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onError(int code, String message) {
                callBack.onError(message);
            }
        });

    }

    private void oneKeyLogin(String mobileToken, OneKeyCallBack callBack) {
        registerType = "one_key_phone_login";
        // The token from the SDK result is sent as the only query parameter, "token=" followed by
        // its value.
        OkHttpManager.getInstance().doGet(HttpApi.GET_LOGIN_MOBILE_LOGIN, 30015, "token=" + mobileToken, mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String data, int action) {
                handleLoginResult(data, action, callBack);
            }

            @Override
            public void onFail(int status, String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onError(int code, String message) {
                callBack.onError(message);
            }
        });
    }

    //微信登录
    private void wxLogine(String openId, String nickname, String unionId, String headImage, String sex, ResponseCallBack responseCallBack) {
        registerType = "wx_login";
        // Posted as a form with type fixed to wechat; the other fields come from the share
        // library's profile map.
        FormBody body = new FormBody.Builder()
                .add("type", "wechat")
                .add("openid", openId)
                .add("nickname", nickname)
                .add("unionid", unionId)
                .add("headimg", headImage)
                .add("sex", sex)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.POST_WX_LOGIN, 10029, body, mContext, responseCallBack);
    }

    //处理登录结果
    private void handleLoginResult(String data, int action, OneKeyCallBack callBack) {
        // A reply that parses but has a missing or empty sign still fails the login with a fixed
        // message.
        JSONObject jsonObject = JSON.parseObject(data);
        String sign = jsonObject.getString("sign");
        if (!TextUtils.isEmpty(sign) && sign != null) {
            // The sign is stored under Constants.SIGIN before refreshData runs, so the value is
            // already saved when the profile request starts.
            PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, sign);
            // For WeChat login this is also where the one-key page closes, since the WeChat button
            // sits on that page.
            if (mPhoneNumberAuthHelper != null)
                mPhoneNumberAuthHelper.quitLoginPage();//直接一键登录则需要手动删除授权页
            refreshData(callBack);
        } else {
            callBack.onError("sign为空");
        }
    }


    /**
     * Quits both the login and privacy pages, then drops the helper and the instance, so
     * setOneKeyLogin must run again on the new instance before one-key login works.
     */
    public void onDestroy() {
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
            mPhoneNumberAuthHelper.quitPrivacyPage();
            mPhoneNumberAuthHelper = null;
        }
        mContext = null;
        instance = null;
    }


}
