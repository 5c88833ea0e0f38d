/*
 * Gates conversion-event reporting behind a static ready flag. initBDSDK sets the flag only for
 * the "juliang" channel, then configures and starts the conversion SDK. Each reporting method
 * returns silently until that has happened. OAID and Android ID come from stored preferences
 * through callbacks rather than being collected by the SDK.
 */
package com.jalneria.video.sdk;

import android.app.Activity;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.config.Constants;
import com.jalneria.video.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ConvertSDK {
    /**
     * Shared by all methods and never reset to false, so after one "juliang" call, later calls
     * with any channel initialize again.
     */
    private static Boolean isReady = false;
    public static void initBDSDK(Activity activity,String channel){
        // channel must be non-null, since equals is called on it.
        if(channel.equals("juliang")){
            isReady = true;
        }
        if(!isReady){
            return;
        }
        BDConvertConfig config = new BDConvertConfig();
        config.setAutoSendLaunchEvent(true); //SDK是否自动上报吊起事件
        config.setEnableLog(true);  //开启日志
        config.setPlaySessionEnable(true);  //短剧上报场景
        // With OAID collection off, the callback on the next line supplies the value, returning an
        // empty string when none was stored.
        config.setEnableOAID(false);
        config.setCustomOaidCallback(() -> PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.OAID,""));
        config.setCustomAndroidIDCallback(() -> PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ANDROID,""));
        BDConvert.INSTANCE.init(
                activity,
                config,
                activity
        ); //初始化转化组件
    }

    public static void onEventRegister(String method,boolean isSuccess){

        if(!isReady){
            return;
        }
        ConvertReportHelper.onEventRegister(method,isSuccess); //上报注册事件
    }
    public static void onEventPurchase(String contentType,String contentId,String currency,int amount,String orderId,String payMethod,boolean isSuccess,int num){
        if(!isReady){
            return;
        }
        ConvertReportHelper.onEventPurchase(
                contentType,
                contentId,
                currency,
                amount,
                orderId,
                payMethod,
                isSuccess,
                num
        ); //上报购买事件
    }
    public static void onEventV3(String eventName,String logExtraJson){
        if(!isReady){
            return;
        }
        try {
            // Malformed JSON text throws JSONException, which is logged, and the event is dropped
            // without reporting.
            JSONObject logJsonObj = new JSONObject(logExtraJson);
            ConvertReportHelper.onEventV3(eventName, logJsonObj);  //上报自定义事件
        } catch (JSONException e) {
            Timber.e(e,"onEventV3 JSONException");
        }
    }
}
