/*
 * Gathers start-up diagnostics into four titled sections: SDK versions, license state, data loader
 * state and AppLog identity. The constructor appends every row once, in display order, then calls
 * update, which refills the license, loader and AppLog values and counts failures in mErrorNum.
 * Version rows are read only at construction, through reflection, so a missing or unreadable
 * version field drops that row instead of failing. Values go through updateInfo, and the closing
 * doUpdate refreshes the adapter only when one of them changed.
 */
package com.ss.ttvideoengine.debugtool2.provider;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.pandora.common.env.Env;
import com.pandora.common.utils.AppLogUtils;
import com.pandora.ttlicense2.License;
import com.pandora.ttlicense2.LicenseManager;
import com.ss.ttvideoengine.AppInfo;
import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.debugtool2.R;
import com.ss.ttvideoengine.debugtool2.utils.Utils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 初始化信息提供者，负责整个初始化中要提供的相关调试信息
 */
public class InitInfoProvider extends BasicProvider {

    private DebugInfo mLicenseCheck;
    private DebugInfo mLicenseID;
    private DebugInfo mLicenseVersion;
    private DebugInfo mLicenseType;
    private DebugInfo mLicenseFeatures;
    private DebugInfo mLicenseExpire;

    private DebugInfo mMDLInit;
    private DebugInfo mMDCachePath;
    private DebugInfo mMDLCacheLimit;

    private DebugInfo mUseAppLog;
    private DebugInfo mAppId;
    private DebugInfo mDeviceId;
    private DebugInfo mChannel;
    private DebugInfo mDeviceInfo;

    /**
     * The section builders must run before update, which writes into the row fields they create;
     * their call order fixes the order of sections in mData.
     */
    public InitInfoProvider(Context context) {
        super(context);

        initSdkVersion();
        initLicenseInfo();
        initMDLInfo();
        initAppLogInfo();

        update();
    }

    /**
     * 初始化各SDK版本信息
     */
    private void initSdkVersion() {
        // Title rows carry no value and are never updated; they only separate sections.
        mData.add(new DebugInfo(DebugInfo.TYPE_TITLE, getString(R.string.sdk_version)));

        //TTSDK_VERSION_NAME
        setSDKVersion("com.pandora.common.BuildConfig", "TTSDK_VERSION_NAME",
            getString(R.string.ttsdk_version));
        //VERSION_NAME
        setSDKVersion("com.ss.ttvideoengine.BuildConfig", "VERSION_NAME",
            getString(R.string.engine_version));
        //VERSION_NAME
        setSDKVersion("com.ss.ttm.port.BuildConfig", "VERSION_NAME",
            getString(R.string.player_version));
        //VERSION_NAME
        setSDKVersion("com.ss.mediakit.medialoader.BuildConfig", "VERSION_NAME",
            getString(R.string.mdl_version));

        mData.add(new DebugInfo(getString(R.string.applog_version), AppLog.getSdkVersion()));
    }

    /**
     * Reads a public static String field by reflection; the argument to get is ignored for a
     * static field. Any failure, such as a class not on the classpath, a missing field or a
     * non-String value, is caught and printed, and no row is added.
     */
    private void setSDKVersion(String sdkClass, String fieldName, String sdkName) {
        try {
            Class aClass = Class.forName(sdkClass);
            Field mEdition = aClass.getField(fieldName);
            mData.add(new DebugInfo(sdkName, (String) mEdition.get(aClass)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化License信息
     */
    private void initLicenseInfo() {
        mData.add(new DebugInfo(DebugInfo.TYPE_TITLE, getString(R.string.license_info)));

        mLicenseCheck = new DebugInfo(getString(R.string.license_check));
        mLicenseID = new DebugInfo(getString(R.string.license_id));
        mLicenseVersion = new DebugInfo(getString(R.string.license_version));
        mLicenseType = new DebugInfo(getString(R.string.license_type));
        mLicenseFeatures = new DebugInfo(getString(R.string.license_features));
        mLicenseExpire = new DebugInfo(getString(R.string.license_expire));

        mData.add(mLicenseCheck);
        mData.add(mLicenseID);
        mData.add(mLicenseVersion);
        mData.add(mLicenseType);
        mData.add(mLicenseFeatures);
        mData.add(mLicenseExpire);
    }

    private void initMDLInfo() {
        mData.add(new DebugInfo(DebugInfo.TYPE_TITLE, getString(R.string.mdl_info)));

        mMDLInit = new DebugInfo(getString(R.string.mdl_init));
        mMDCachePath = new DebugInfo(getString(R.string.cache_path));
        mMDLCacheLimit = new DebugInfo(getString(R.string.cache_size_limit));

        mData.add(mMDLInit);
        mData.add(mMDCachePath);
        mData.add(mMDLCacheLimit);

    }

    private void initAppLogInfo() {
        mData.add(new DebugInfo(DebugInfo.TYPE_TITLE, getString(R.string.applog_info)));

        mUseAppLog = new DebugInfo(getString(R.string.use_applog));
        mAppId = new DebugInfo(getString(R.string.app_id));
        mDeviceId = new DebugInfo(getString(R.string.device_id));
        mChannel = new DebugInfo(getString(R.string.channel));
        mDeviceInfo = new DebugInfo(getString(R.string.device_info));

        mData.add(mUseAppLog);
        mData.add(mAppId);
        mData.add(mDeviceId);
        mData.add(mChannel);
        mData.add(mDeviceInfo);
    }

    @Override
    public void update() {
        // Resetting to 0 first keeps the count per refresh; only the license check and the loader
        // state add to it, so it ranges from 0 to 2.
        mErrorNum = 0;
        updateLicenseInfo();
        updateMDLInfo();
        updateAppLogInfo();
        doUpdate();
    }

    /**
     * 获取并更新License相关信息展示到界面上
     */
    private void updateLicenseInfo() {
        //最后结果，1为校验通过
        int result = LicenseManager.getInstance().checkSDKAuth("vod_play");
        updateInfo(mLicenseCheck, Utils.getLicenseResult(mContext, result));
        mLicenseCheck.setError(result != 1);
        if (result != 1) {
            mErrorNum++;
        }

        //版本
        String version = LicenseManager.getInstance().getSDKEdition("vod_play");
        updateInfo(mLicenseVersion, version);

        //License ID
        List<String> licenseIds = LicenseManager.getInstance().getLoadedLicenseIds();
        // Only the first loaded license id is shown; with no loaded licenses the id, type,
        // features and expiry rows keep whatever values they already had.
        if (licenseIds.size() > 0) {
            String id = licenseIds.get(0);
            updateInfo(mLicenseID, id);

            License license = LicenseManager.getInstance().getLicense(id);
            // Returning here leaves type, features and expiry unchanged for this refresh.
            if (license == null) return;

            //类型
            updateInfo(mLicenseType, Utils.getLicenseType(mContext, license.getType()));
            //features、expire
            License.Module[] modules = license.getModules();
            License.Module targetModule = null;
            // The loop has no break, so if several modules are named "vod_play" the last one wins;
            // with none, features and expiry are not updated.
            for (License.Module module : modules) {
                if (TextUtils.equals(module.getName(), "vod_play")) {
                    targetModule = module;
                }
            }
            if (targetModule != null) {
                License.Module[] features = targetModule.getFeatures();
                StringBuilder sb = new StringBuilder();
                // Names are joined with "、" only between items: features A, B and C give "A、B、C",
                // one feature gives just its name, and none gives "".
                for (int i = 0; i < features.length; i++) {
                    sb.append(features[i].getName());
                    if (features.length - 1 > i) {
                        sb.append("、");
                    }
                }
                updateInfo(mLicenseFeatures, sb.toString());
                long expire = targetModule.getExpireTime();
                updateInfo(mLicenseExpire, Utils.timestamp2Date(expire));
            }
        }
    }

    private void updateMDLInfo() {
        //mdl初始化状态
        boolean isMDLInitSuccess = DataLoaderHelper.getDataLoader().isRunning();
        updateInfo(mMDLInit,
            getString(isMDLInitSuccess ? R.string.success : R.string.fail));
        // The error flag is set again on each refresh, so a loader that later starts running
        // clears it.
        mMDLInit.setError(!isMDLInitSuccess);
        if (!isMDLInitSuccess) {
            mErrorNum++;
        }
        //缓存路径
        updateInfo(mMDCachePath, DataLoaderHelper.getDataLoader().getStringValue(0));

        //大小限制
        String cacheSizeLimitStr = Utils.getSizeString(DataLoaderHelper.getDataLoader().getIntValue(1));
        updateInfo(mMDLCacheLimit, cacheSizeLimitStr);
    }

    /**
     * AppLog fields are display-only and never raise the error flag or the count.
     */
    private void updateAppLogInfo() {
        //是否使用AppLog
        updateInfo(mUseAppLog, String.valueOf(AppLogUtils.isAppLogExist()));

        //AppID
        updateInfo(mAppId, Env.getAppID());

        //设备ID
        updateInfo(mDeviceId, TTVideoEngine.getDeviceID());

        //渠道
        updateInfo(mChannel, AppInfo.mAppChannel);

        //设备信息
        updateInfo(mDeviceInfo, Build.MODEL);
    }

    /**
     * Label of this provider's page, loaded from resources; it is "" after release.
     */
    @Override
    public String geTitle() {
        return getString(R.string.title_init);
    }
}
