/*
 * Sends signed GET and POST requests through one shared OkHttp client and delivers each result to
 * a ResponseCallBack on the main thread. doGet and doPost build requests with the same headers, a
 * timestamp in seconds and its SHA-256 signature. Both then hand the request to execute, which
 * logs it, enqueues it and routes the reply to onSucceed, onError or onFail. Each JSON reply
 * outside request codes 4001 to 4003 is also checked for a newer buildID, which raises an EventBus
 * event. Callers reach the single instance through getInstance.
 */
package com.jalneria.video.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.config.Constants;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SHA256Utils;
import com.jalneria.video.utils.SystemTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class OkHttpManager {

    public static final String TAG = "OkHttpManager";


    public static final long DEFAULT_TIMEOUT = 60L;

    private OkHttpClient okHttpClient;
    /**
     * Bound to the main looper, so runnables posted from OkHttp worker threads run on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The JVM initialises this class only when getInstance first touches it, and class
     * initialisation creates the instance once even under concurrent calls.
     */
    public static class OkHttpManagerHolder {
        private static OkHttpManager okHttpManager = new OkHttpManager();
    }

    /**
     * Private, so the holder's instance is the only one; every call made through execute gets this
     * interceptor and these 60-second timeouts.
     */
    private OkHttpManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new NetworkInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }

    public static OkHttpManager getInstance() {
        return OkHttpManagerHolder.okHttpManager;
    }

    private OkHttpClient setting() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new NetworkInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Rebuilt for every request, so changed preferences take effect on the next call; a stored
     * field that is absent goes out as an empty string.
     */
    private String getHeader() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Version", SystemTools.getAppVersion(BaseApplication.getContext()));
        jsonObject.put("model", PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.MODEL, ""));
        jsonObject.put("brand", PreferenceUtils.getPrefString(BaseApplication.getContext(),Constants.BRAND, ""));
        jsonObject.put("idfa", PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.IDFA, ""));
        jsonObject.put("DeviceId", PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ANDROID, ""));
        jsonObject.put("PlatForm", "Android");
        jsonObject.put("channel", "yingyongbao");
        return jsonObject.toString();
    }

    /**
     * OkHttp fails each cancelled call with an IOException, so its caller still receives onFail
     * with the connection-failure message.
     */
    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }

    /**
     * str is an already encoded query without the '?': "" leaves url unchanged, while "page=2"
     * turns ".../list" into ".../list?page=2"; str must not be null.
     */
    public void doGet(String url, int requestCode, String str, Context context, ResponseCallBack callback) {
        String string = "";
        if (!str.equals(string)) {
            url += "?";
            url += str;
        }
        string = PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.SIGIN, "");
        // Seconds as text, e.g. 12345678 ms becomes "12345"; the Timestamp header and the
        // Authorization signature share this value, so they must stay together.
        String timeSpan = System.currentTimeMillis() / 1000L + "";
        String sign = SHA256Utils.generateSignature(timeSpan);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("X-Common-Params", getHeader())
                .addHeader("sign", PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.SIGIN, ""))
                .addHeader("Timestamp", timeSpan)
                .addHeader("Authorization", sign)
                .addHeader("X-Request-ID", String.valueOf(requestCode))
                .build();
        execute(request, requestCode, context, callback);
    }

    public void doPost(String url, int requestCode, RequestBody requestBody, Context context, ResponseCallBack callback) {
        String timeSpan = System.currentTimeMillis() / 1000L + "";
        String sign = SHA256Utils.generateSignature(timeSpan);
        Request request = new Request.Builder()
                .tag(url.hashCode())
                .url(url)
                .addHeader("X-Common-Params", getHeader())
                .addHeader("sign", PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.SIGIN, ""))
                .addHeader("Timestamp", timeSpan)
                .addHeader("Authorization", sign)
                .addHeader("X-Request-ID", String.valueOf(requestCode))
                .post(requestBody)
                .build();
        execute(request, requestCode, context, callback);
    }


    /**
     * Log-only view of the body: form fields become JSON with still URL-encoded values, e.g.
     * a=1&b=x%20y gives {"a":"1","b":"x%20y"}. A repeated name keeps its last value, and field
     * order is lost. A missing or non-form body gives "".
     */
    private String getBodyStr(Request request) {
        RequestBody requestBody = request.body();
        if (requestBody == null) return "";
        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < formBody.size(); i++) {
                map.put(formBody.encodedName(i), formBody.encodedValue(i));
            }
            String jsonStr = JSON.toJSONString(map);
            return jsonStr;
        }
        //MultipartBody
        return "";
    }

    /**
     * Transport errors go to onFail, an unreadable body to onFail, and non-JSON text to onError.
     * Every callback goes through postToMainThread, but the buildID check runs on the OkHttp
     * thread.
     */
    private void execute(Request request, int requestCode, Context context, final ResponseCallBack callBack) {
        Timber.d(request.method() + "  " + requestCode + "  URL：" + request.url() + "   HEADER：" + request.header("X-Common-Params") + "  Timestamp：" + request.header("Timestamp"));
        Timber.d(requestCode + "  BODY：" + getBodyStr(request));
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                postToMainThread(() -> {
                    callBack.onFail(requestCode, "网络连接失败");
                    Timber.e(e, "requestId =" + requestCode);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body and closes it; a missing body or a read error
                    // lands in the outer catch.
                    final String resultJson = response.body().string();
                    Timber.d("requestId =" + requestCode + "  " + resultJson);
                    if (JSON.isValid(resultJson)) {
                        JSONObject jsonObject = JSON.parseObject(resultJson);
                        int isSucceed = jsonObject.getIntValue("status");
                        String msg = jsonObject.getString("msg");
                        // data stays the raw JSON text of that field, for the caller to parse.
                        String data = jsonObject.getString("data");
                        postToMainThread(() -> {
                            try {
                                // Success needs both status 0 and msg exactly "success". A missing
                                // msg makes equals throw, and the catch turns that into onError;
                                // an exception thrown by a callback is caught the same way.
                                if (isSucceed == 0 && msg.equals("success")) {
                                    callBack.onSucceed(data, requestCode);
                                } else {
                                    callBack.onError(requestCode, msg);
                                    Timber.d("requestId =" + requestCode + "  " + msg);
                                }
                            } catch (Exception e) {
                                Timber.e(e);
                                callBack.onError(requestCode, "数据错误...");
                            }
                        });
                        // 4001-4003 are skipped for the build check
                        if (requestCode != 4001 && requestCode != 4002 && requestCode != 4003) {
                            // Compares the reply's buildID with the value stored under
                            // Constants.BUILDID, which defaults to 0. With 12 stored, a reply of
                            // 13 posts the event and a reply of 12 posts nothing, whatever the
                            // status.
                            if (jsonObject.getIntValue("buildID") > PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.BUILDID, 0)) {
                                EventBean eventBean = new EventBean();
                                eventBean.setActon("Upadted");
                                EventBus.getDefault().post(eventBean);
                            }
                        }
                    } else {
                        postToMainThread(() -> callBack.onError(requestCode, "数据解析错误"));
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    postToMainThread(() -> callBack.onFail(requestCode, "服务器繁忙..."));
                }
            }
        });
    }


    /**
     * 利用主线程的Looper创建Handler，那么Handler所在的线程就是主线程
     *
     * @param runnable 需要更新或改变UI的工作
     */
    private void postToMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {// 如果在主线程则直接执行
            runnable.run();
        } else {// 如果在子线程则发送到“主线程”处理
            mainHandler.post(runnable);
        }
    }

}
