/*
 * Runs the launch sequence: on first start it shows an agreement dialog, then stores device
 * identifiers and requests the remote app config. Network replies arrive in onSucceed keyed by
 * request code, and each success issues the next request: 91000 config, then 10001 login when no
 * sign is stored, then 10002 user info, then 91001 theater config. A one-second Handler poll waits
 * until AppModel's login flag is set and witeNum reaches 2. Then jumaMain either offers an update
 * or opens MainActivity, sometimes after a splash ad.
 */
package com.jalneria.video.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.jalneria.video.R;
import com.jalneria.video.ad.AdManager;
import com.jalneria.video.ad.AdSDK;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.TeenageInfo;
import com.jalneria.video.bean.VersionBean;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ActivityGuideBinding;
import com.jalneria.video.model.CSJADBeans;
import com.jalneria.video.model.TopConfigData;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.network.UpdateAppVersionService;
import com.jalneria.video.sdk.ConvertSDK;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.dialog.AgreementDialog;
import com.jalneria.video.ui.dialog.PromptDialog;
import com.jalneria.video.ui.dialog.UpdateDialog;
import com.jalneria.video.utils.OaIdSdkHelp;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class GuideActivity extends BaseActivity implements ResponseCallBack {

    /**
     * Filled from the "app" section of the 91000 config reply. jumaMain treats null as "config
     * never arrived" and shows an error toast instead of continuing.
     */
    private VersionBean versionBean;
    /**
     * Kept as a field so the download progress listener in updateService can push percentages into
     * the open dialog.
     */
    private UpdateDialog updateDialog;

    /**
     * Holds the result of bindService in startUdate, so the progress listener unbinds only once
     * and only when the bind succeeded.
     */
    private boolean isBindService;
    /**
     * Server build ID from the 91000 reply. It is persisted immediately only when no ID was stored
     * before; otherwise it is written when launch proceeds past the version check or the user taps
     * update.
     */
    private int buildID;
    ActivityGuideBinding binding;
    private OaIdSdkHelp oaIdhelp;
    /**
     * Counts poll ticks in startTime. It starts at 0, so two ticks (about 2 s) are needed. Showing
     * the agreement dialog presets it to 2, so after the dialog a single tick is enough.
     */
    private int witeNum = 0;

    /**
     * Inflates the view binding before anything else, because initView and showSplashAd use
     * binding. It also shows the installed version name in the version label.
     */
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // An intent extra set on crash restart only adds a log entry; the launch flow is
        // unchanged.
        if (getIntent().getBooleanExtra("crash_restart", false)) {
            Timber.e("应用崩溃后重启APP");
        }
        binding.versionText.setText("V " + SystemTools.getAppVersion(BaseApplication.getContext()));
    }

    private void reStartApp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        int witeTime = PreferenceUtils.getPrefInt(GuideActivity.this, sdf.format(new Date()), 0);
        if (witeTime >= 3) {
            PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.MAC, "");
            PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ANDROID, "");
        }
    }

    @Override
    protected void initView() {
        // 状态栏透明，布局延伸到状态栏下
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Together with the transparent status bar colour below, this lets the guide layout draw
        // underneath the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Every path through the dialogs, except the exit path in showSecendDialog, ends in
        // getOtherID, which starts the network chain.
        showFirstDialog();
    }

    /**
     * Decides whether the agreement dialog is needed. The FIRST preference defaults to true and is
     * cleared only inside getOtherID, so the dialog keeps appearing until identifiers have been
     * collected once.
     */
    private void showFirstDialog() {
        boolean isFirst = PreferenceUtils.getPrefBoolean(BaseApplication.getContext(), Constants.FIRST, true);
        if (isFirst) {
            // Guards against creating a dialog on an activity that is already finishing or
            // destroyed, which would fail to attach a window.
            if (!GuideActivity.this.isFinishing() && !GuideActivity.this.isDestroyed()) {
                new AgreementDialog(GuideActivity.this, new AgreementDialog.AgreementDialogListener() {
                    @Override
                    public void agree() {
                        getOtherID();
                    }

                    @Override
                    public void cancel() {
                        // Operation mode 1 turns a refusal into a second prompt whose refusal
                        // exits the app. In any other mode a refusal continues the launch the same
                        // way as agreeing.
                        if (AppModel.getInstance().getOperationMode() == 1) {
                            showSecendDialog();
                        } else {
                            getOtherID();
                        }
                    }
                });
                // Presets the poll counter so the time spent reading the dialog counts toward the
                // minimum wait in startTime.
                witeNum = 2;
            }
        } else {
            getOtherID();
        }
    }


    /**
     * Second chance after the agreement is declined: agreeing continues the launch, declining
     * terminates the process through OnEventExit.
     */
    private void showSecendDialog() {
        new PromptDialog(GuideActivity.this, new PromptDialog.PromptDialogListener() {
            @Override
            public void agree() {
                getOtherID();
            }

            @Override
            public void cancel() {
                OnEventExit();
            }
        });
    }


    /**
     * Sends the task to the background, finishes the activity and then kills the process, so no
     * other screen of the app survives. The catch branch repeats the shutdown without
     * moveTaskToBack in case that call throws.
     */
    public void OnEventExit() {
        try {
            moveTaskToBack(false);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            GuideActivity.this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * Reached only from a successful 91000 reply. An empty stored sign means no earlier login, so
     * it logs in (10001); otherwise it fetches the user directly (10002). It then starts the poll
     * whatever the outcome of those requests.
     */
    private void query() {
        String oldSign = PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.SIGIN, "");
        if (oldSign.equals("")) {
            userLogin();
        } else {
            queryUser();
        }
        startTime();
    }

    /**
     * Writes the Android ID, MAC, model, brand and advertising ID to preferences under their
     * Constants keys, and clears the first-run flag.
     */
    private void getOtherID() {
        String model = "";
        String androidId = "";
        model = Build.MODEL;
        // A failure at any step, for example when the advertising ID lookup throws, skips the
        // remaining writes. The finally block and the config request still run.
        try {
            androidId = SystemTools.getAndroidId(BaseApplication.getContext());
            PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.ANDROID, androidId);
            // Cleared only if reading the Android ID succeeded, so the agreement dialog appears
            // again on the next launch if it failed.
            PreferenceUtils.setPrefBoolean(BaseApplication.getContext(), Constants.FIRST, false);
            String mac = SystemTools.getMAcAddress(BaseApplication.getContext());
            PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.MAC, mac);
            PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.MODEL, model);
            PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.BRAND, Build.BRAND);

            //获取华为广告标识
            PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.IDFA, AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId());
        } catch (Exception ex) {
            ex.printStackTrace();
            Timber.d(ex, "获取设备信息失败");
        } finally {
            // Runs even after an exception, so the crash reporter gets the model and whatever
            // Android ID was read, possibly empty.
            CrashReport.setDeviceModel(BaseApplication.getContext(), model);
            CrashReport.setDeviceId(BaseApplication.getContext(), androidId);// 设置设备状态监控的唯一标识(自定义device_id)
            CrashReport.setAppChannel(GuideActivity.this, "yingyongbao");
            CrashReport.setAppVersion(GuideActivity.this, "1.1.6");
            CrashReport.setAppPackage(GuideActivity.this, "com.jalneria.video");
        }

        // The OAID arrives through a callback, possibly after the config request below. It is
        // stored only when non-empty, so an existing stored value is never overwritten with an
        // empty one.
        oaIdhelp = new OaIdSdkHelp(new OaIdSdkHelp.AppIdsUpdater() {
            @Override
            public void OnIdsOAID(String oaid) {
                if (!oaid.equals("")) {
                    PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.OAID, oaid);
                    Timber.d("OnIdsAvalid=" + oaid);
                }
            }

            @Override
            public void OnIdsAvalid(String ids) {
            }
        });
        oaIdhelp.getDeviceIds(GuideActivity.this);
        // Starts the request chain; its reply is handled under code 91000 in onSucceed.
        queryAPPConfigNew();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Polls once per second on the main thread. Example: with witeNum at 0 and login already set,
     * tick 1 gives witeNum 1 and reposts, tick 2 gives 2 and calls jumaMain. Once jumaMain is
     * called the runnable stops reposting, so there is no further tick, even on the error-toast
     * path.
     */
    private void startTime() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                witeNum++;
                // getLogin becomes true only when the 91001 theater config reply is handled. If
                // any request in the chain fails, the poll keeps rescheduling itself.
                if (AppModel.getInstance().getLogin() && witeNum >= 2) {
                    jumaMain();
                } else {
                    handler.postDelayed(this, 1000L);
                }
            }
        }, 1000L);
    }

    /**
     * Copies the "app" section into versionBean: "content" becomes the update text, and the
     * "value" sub-object supplies type, version, update mode and download URL.
     */
    private void updateAppConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONObject values = jsonObject.getJSONObject("value");
        if (versionBean == null) {
            versionBean = new VersionBean();
        }
        versionBean.setDevice(jsonObject.getString("content"));
        versionBean.setType(values.getIntValue("type"));
        versionBean.setVersion(values.getString("version"));
        versionBean.setUpdateMode(values.getIntValue("update_mode"));
        versionBean.setUpdateUrl(values.getString("update_url"));
        // getIntValue returns 0 for a missing key, so logging is on only when the server sends
        // exactly 1.
        if (jsonObject.getIntValue("log_is_show") == 1) {
            Constants.isShowLog = true;
        } else {
            Constants.isShowLog = false;
        }
    }


    /**
     * 弹窗广告
     */

    private void noticePop(String jsonObject) {
        // Parses the notice_pop JSON text into AppModel.NoticePop and stores it on the shared
        // model; null is only logged.
        if (jsonObject != null) {
            AppModel.NoticePop noticePop = JSON.parseObject(jsonObject, AppModel.NoticePop.class);
            AppModel.getInstance().setNotice_pop(noticePop);
        } else {
            Timber.e("noticePop: is " + jsonObject);
        }
    }


    //首页配置
    private void pageConfig(JSONObject jsonObject) {
        // Stores the raw JSON text for each bottom tab (index, theater, follow, user) on AppModel.
        // Parsing is left to whoever reads it.
        if (jsonObject != null) {
            AppModel.getInstance().setFirstCondig(jsonObject.getString("index"));
            AppModel.getInstance().setVideoConfig(jsonObject.getString("theater"));
            AppModel.getInstance().setBingeConfig(jsonObject.getString("follow"));
            AppModel.getInstance().setMineConfig(jsonObject.getString("user"));
        } else {
            Timber.e("pageConfig: is " + jsonObject);
        }
    }

    //穿山甲  注册数据设置
    private void csjRegisterConfig(String jsonObject) {
        // Stores the raw string without parsing; null is passed through as is.
        AppModel.getInstance().setCsjRegisterConfig(jsonObject);
    }

    //视频广告配置
    private void videoAdConfig(JSONObject jsonObject) {
        if (jsonObject != null) {
            Timber.d("videoAdConfig: " + jsonObject.toJSONString());
            // Serializes the object back to text and reparses it, to bind the fields to the
            // AppModel.VideoConfig class.
            AppModel.VideoConfig configData = JSON.parseObject(jsonObject.toJSONString(), AppModel.VideoConfig.class);
            AppModel.getInstance().setVideo(configData);
        } else {
            Timber.e("videoAdConfig: is " + jsonObject);
        }
    }


    /**
     * The ad SDK is initialized only after its config has been stored on AppModel, because
     * initialize runs right after setCsj.
     */
    private void csjAdConfig(String jsonObject) {
        Timber.d("csjAdConfig: " + jsonObject);
        try {
            CSJADBeans beans = JSON.parseObject(jsonObject, CSJADBeans.class);
            AppModel.getInstance().setCsj(beans);
            //穿山甲SDK
            AdSDK.getInstance().initialize();
        } catch (Exception e) {
            // A parse or initialize failure is only logged, so launch continues without an
            // initialized ad SDK.
            Timber.e("穿山甲广告配置获取失败: is " + jsonObject);
        }
    }


    /**
     * Reads the player license URL and key from the "value" sub-object into AppModel.
     */
    private void playerConfig(JSONObject jsonObject) {
        JSONObject values = jsonObject.getJSONObject("value");
        String urL = values.getString("LicenseURL");
        String key = values.getString("License_Key");
        AppModel.getInstance().setLicenseKey(key);
        AppModel.getInstance().setLicenseURL(urL);
    }


    /**
     * Reads two VIP image URLs from the "value" sub-object of the "default" section into AppModel.
     */
    private void imageConfig(JSONObject jsonObject) {
        JSONObject values = jsonObject.getJSONObject("value");
        String vipUserImg = values.getString("vip_user_image");
        String vipActiveImg = values.getString("vip_active_image");
        AppModel.getInstance().setVipActivityImage(vipUserImg);
        AppModel.getInstance().setVipCodeActivityImage(vipActiveImg);
    }


    /**
     * Final gate before the main screen. It needs versionBean from the config reply and compares
     * the installed version with the server version through SystemTools.compareVersion.
     */
    private void jumaMain() {
        if (versionBean != null) {
            int compare = SystemTools.compareVersion(SystemTools.getAppVersion(this), versionBean.getVersion());
            // Only a result of -1 shows the update dialog; any other result continues the launch.
            if (compare == -1) {
                showUpdateDialog();
            } else {
                // Records the server build ID as seen once launch goes ahead without an update.
                PreferenceUtils.setPrefInt(BaseApplication.getContext(), Constants.BUILDID, buildID);
                //穿山甲SDK
                if (AppModel.getInstance().getOperationMode() == 2) {
                    // In operation mode 2, the main screen opens only after the ad SDK start
                    // callback fires. If the SDK started, the splash ad shows first and the main
                    // screen opens when the ad closes, is skipped or fails.
                    AdSDK.getInstance().startCSJSDK(new AdSDK.StartCallback() {
                        @Override
                        public void onComplete(boolean isSuccess, String resultInfo) {
                            Timber.d(resultInfo);
                            if (isSuccess) {
                                showSplashAd();
                            } else {
                                startMain();
                            }
                        }
                    });
                } else {
                    startMain();
                }

            }
        } else {
            // Reached when the config reply had no "app" section or was never parsed; the activity
            // then stays on the guide screen.
            ToastUtil.showLongToast(this, "服务器开小差了！ 请稍后再试！！");
        }
    }


    //开屏广告
    private void showSplashAd() {
        // The splash ad is drawn into the guide layout's container. Both the close and error
        // callbacks lead to startMain, so the user is never left on the splash.
        new AdManager(this).showSplashAd(binding.guideContainer, new AdManager.RewardCallback() {
            @Override
            public void adStart() {
            }

            @Override
            public void adClose(boolean isArrived) {
                startMain();
            }

            @Override
            public void onShow(MediationAdEcpmInfo showEcpm) {
            }

            @Override
            public void onError() {
                startMain();
            }

            @Override
            public void onRewardArrived(boolean isArrived) {
            }
        });
    }

    /**
     * Finishing after starting MainActivity takes the guide screen off the back stack, so back
     * does not return here.
     */
    private void startMain() {
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        // Applies custom enter and exit animations from the app resources.
        overridePendingTransition(R.anim.mian_in, R.anim.mian_out);
        finish();
    }


    /**
     * The dialog shows the server's update text and type. The update-mode field chooses between an
     * in-app download and opening the app store page.
     */
    private void showUpdateDialog() {
        updateDialog = new UpdateDialog();
        updateDialog.showDialog(this, versionBean.getDevice(), versionBean.getType(), new UpdateDialog.UpdateDialogListener() {
            @Override
            public void update() {
                if (versionBean.getUpdateMode() == 1) {
                    // The in-app download writes to storage, so the storage permissions must be
                    // granted first. Otherwise it requests them with code 22222, and
                    // permissinSucceed starts the download later.
                    if (checkPermissions(Constants.writeAndReadParams)) {
                        startUdate();
                    } else {
                        requestPermission(Constants.writeAndReadParams, 22222);
                    }

                } else {
                    SystemTools.shareAppShop(GuideActivity.this, getPackageName());
                }
                // Stores the build ID on either update path, so it is recorded even though the
                // launch does not continue to the main screen here.
                PreferenceUtils.setPrefInt(BaseApplication.getContext(), Constants.BUILDID, buildID);
            }

            @Override
            public void cancel() {
                // Declining the update still opens the main screen.
                startMain();
                updateDialog.dismiss();
            }
        });
    }

    /**
     * Receives progress from the download service as a fraction. Example: 0.456 becomes 45 after
     * truncation; the end marker 2 would give 200 and is clamped to 100.
     */
    private ServiceConnection updateService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            UpdateAppVersionService.DownloadBinder binder = (UpdateAppVersionService.DownloadBinder) iBinder;
            binder.getService().setOnProgressListener(fraction -> {
                if (updateDialog != null) {
                    int interFraction = (int) (fraction * 100);
                    if (interFraction > 100) {
                        interFraction = 100;
                    }
                    updateDialog.setProgressView(interFraction);
                }
                // 进度值为 2 表示下载结束
                if (fraction == 2f) {
                    // The flag makes the unbind happen only once, even if the end marker is
                    // reported more than once.
                    if (isBindService) {
                        unbindService(updateService);
                        isBindService = false;
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            ToastUtil.showToast(GuideActivity.this, "下载服务断开链接 请稍后重试！");
        }
    };

    /**
     * Starts the service before binding so the download keeps running on its own, and binds to
     * receive progress events. BIND_AUTO_CREATE creates the service if startService has not yet
     * done so.
     */
    private void startUdate() {
        Intent startIntent = new Intent(GuideActivity.this, UpdateAppVersionService.class);
        startIntent.putExtra("url", versionBean.getUpdateUrl());
        startService(startIntent);
        isBindService = bindService(startIntent, updateService, BIND_AUTO_CREATE);
        ToastUtil.showLongToast(GuideActivity.this, "开始下载,请在下载完成后确认安装！");
    }

    private void queryAPPConfigNew() {
        // Request code 91000 routes the reply to the config branch of onSucceed; the empty string
        // is the request argument passed to doGet.
        OkHttpManager.getInstance().doGet(HttpApi.GET_APP_CONFIG_NEW, 91000, "", GuideActivity.this, this);
    }

    private void queryUser() {
        OkHttpManager.getInstance().doGet(HttpApi.GET_USER_INFO, 10002, "", GuideActivity.this, this);
    }

    private void userLogin() {
        OkHttpManager.getInstance().doGet(HttpApi.GET_USER_LOGIN, 10001, "", GuideActivity.this, this);
    }

    private void queryConfig() {
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_CONFIG, 91001, "", GuideActivity.this, this);
    }

    /**
     * Dispatches every reply by request code. Null or empty responses are ignored completely,
     * which leaves the poll waiting.
     */
    @Override
    public void onSucceed(String response, int reqCode) {
        if (response != null && !Utility.isEmpty(response)) {
            switch (reqCode) {
                case 91000:
                    JSONObject appConfig = JSONObject.parseObject(response);
                    updateAppConfig(appConfig.getJSONObject("app"));
                    // getIntValue yields 0 when buildID is absent, so a stored value of 0 is
                    // indistinguishable from none.
                    buildID = appConfig.getIntValue("buildID");
                    int oldBuildID = PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.BUILDID, 0);
                    if (oldBuildID == 0) {
                        PreferenceUtils.setPrefInt(BaseApplication.getContext(), Constants.BUILDID, buildID);
                    }
                    // The operation mode is applied only when the key is present; otherwise
                    // AppModel keeps its previous mode.
                    if (appConfig.containsKey("app_mode")) {
                        int appMode = appConfig.getIntValue("app_mode");
                        AppModel.getInstance().setOperationMode(appMode);
                    }
                    //播放广告配置对象
                    if (appConfig.containsKey("video")) {
                        videoAdConfig(appConfig.getJSONObject("video"));
                    }
                    //首页配置
                    if (appConfig.containsKey("bottom")) {
                        pageConfig(appConfig.getJSONObject("bottom"));
                    }
                    if (appConfig.containsKey("csj_delay_register")) {
                        csjRegisterConfig(appConfig.getString("csj_delay_register"));
                    }
                    //穿山甲广告配置
                    if (appConfig.containsKey("csj")) {
                        String JSONObjCsj = appConfig.getString("csj");
                        if (JSONObjCsj != null) {
                            csjAdConfig(JSONObjCsj);
                        }
                    }

                    //播放器

                    if (appConfig.containsKey("player")) {
                        JSONObject JsonObjPlayerConfig = appConfig.getJSONObject("player");
                        if (JsonObjPlayerConfig != null) {
                            playerConfig(JsonObjPlayerConfig);
                        }
                    }

                    //弹窗配置
                    if (appConfig.containsKey("notice_pop")) {
                        String pop = appConfig.getString("notice_pop");
                        if (pop != null) {
                            noticePop(pop);
                        }
                    }
                    //Vip  首页图标设置
                    if (appConfig.containsKey("default")) {
                        imageConfig(appConfig.getJSONObject("default"));
                    }
                    //青少年模式 申诉联系方式
                    if (appConfig.containsKey("teenage")) {
                        // Reads "value" from the teenage section and binds it to TeenageInfo in
                        // one step.
                        AppModel.getInstance().setTeenageInfo(appConfig.getJSONObject("teenage").getObject("value", TeenageInfo.class));
                    }
                    // Continues the chain only after every config section has been applied, so the
                    // user requests see the new AppModel settings.
                    query();
                    break;
                // Login reply: a returned sign is stored and immediately used for the user info
                // request. The register event is reported only when is_new equals 1.
                case 10001:
                    JSONObject login = JSONObject.parseObject(response);
                    if (login.containsKey("sign")) {
                        String sign = login.getString("sign");
                        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, sign);
                        queryUser();
                    }
                    if (login.containsKey("is_new")) {
                        if (login.getInteger("is_new") == 1) {
                            ConvertSDK.onEventRegister("UserRegist", true);
                        }
                    }
                    break;
                case 10002:
                    UserInfoData userModel = JSON.parseObject(response, UserInfoData.class);
                    AppModel.getInstance().setUserInfoData(userModel);
                    // The theater config request follows only a successful user info reply.
                    queryConfig();
                    break;

                case 91001:
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // Each missing key leaves its earlier stored value untouched, except the login
                    // flag, which is set whenever a 91001 reply arrives.
                    if (jsonObject.containsKey("flags")) {
                        JSONObject flags = jsonObject.getJSONObject("flags");
                        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.HOT, flags.getString(Constants.HOT));
                        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.NEW, flags.getString(Constants.NEW));
                        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.ONLY, flags.getString(Constants.ONLY));
                    }
                    if (jsonObject.containsKey("hotList")) {
                        String toplist = jsonObject.getString("hotList");
                        List<TopConfigData> list = JSONArray.parseArray(toplist, TopConfigData.class);
                        AppModel.getInstance().setRankTabs(list);
                    }

                    if (jsonObject.containsKey("top")) {
                        String toplist = jsonObject.getString("top");
                        List<TopConfigData> list = JSONArray.parseArray(toplist, TopConfigData.class);
                        AppModel.getInstance().setTopList(list);
                    }
                    // This is the flag the startTime poll waits for.
                    AppModel.getInstance().setLogin(true);
                    break;
            }
        }
    }

    /**
     * A failed user info request falls back to a fresh login. A failed login or config request
     * only shows the message, so the poll started by query may keep waiting.
     */
    @Override
    public void onFail(int reqCode, String errMsg) {
        switch (reqCode) {
            case 10001:
                break;
            case 10002:
                userLogin();
                break;
        }
        ToastUtil.showToast(BaseApplication.getContext(), errMsg);
    }

    @Override
    public void onError(int reqCode, String errMsg) {
        switch (reqCode) {
            case 10001:
                break;
            // On a user info error the stored sign is cleared, so the next query call goes through
            // login instead of reusing it.
            case 10002:
                PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, "");
                break;
        }
        ToastUtil.showToast(BaseApplication.getContext(), errMsg);
    }

    /**
     * Code 22222 is the storage permission request made from the update dialog; granting it starts
     * the download.
     */
    @Override
    public void permissinSucceed(int reqCode) {
        switch (reqCode) {
            case 22222:
                startUdate();
                break;
        }
    }

    @Override
    public void permissionFailing(int reqCode) {
        switch (reqCode) {
            case 22222:
                // Refusal of the storage permission only warns when the update type is 1; the
                // update dialog stays as it was and launch does not continue.
                if (versionBean.getType() == 1) {
                    ToastUtil.showLongToast(this, "当前版本改动较大！ 为保障您使用效果！请同意并更新！");
                }
                break;
        }
    }
}
