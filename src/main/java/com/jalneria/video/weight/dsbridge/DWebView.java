/*
 * A WebView that lets page scripts call annotated Java methods and lets Java call handlers in the
 * page. Page calls arrive through the _dsbridge object. call finds the object registered for the
 * namespace and picks a one-argument or callback-taking method of that name. It then returns a
 * JSON reply holding a code and, for synchronous calls, the data. Every script sent to the page is
 * posted to the main thread first.
 */
package com.jalneria.video.weight.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * WebView speaking the DSBridge protocol. A page's dsBridge.call("ns.name", arg[, callback]) reaches
 * window._dsbridge.call(method, '{"data":arg,"_dscbstub":callbackName}') and runs the
 * {@link JavascriptInterface} method "name" of the object added under "ns": name(Object) answers at
 * once, name(Object, CompletionHandler) answers through the page's callback. callHandler runs a
 * handler the page registered with dsBridge.register.
 */
public class DWebView extends WebView {
    /**
     * Registered objects keyed by namespace; the empty string is the default namespace.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counter that gives each callHandler message its own callbackId.
     */
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // The anonymous object is exposed as window._dsbridge. Its call runs on the WebView's
        // JavaScript thread rather than the main thread, which is why replies go through evaluate.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String method, String argStr) {
                return DWebView.this.call(method, argStr);
            }
        }, "_dsbridge");
    }

    /** A null namespace is the default one: the page calls the methods by their bare names. */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, Object[] args) {
        JSONObject info = new JSONObject();
        info.put("method", method);
        info.put("callbackId", ++callID);
        // The argument list is serialised to a JSON string and stored as a string value, so the
        // page receives it still encoded.
        info.put("data", JSON.toJSONString(Arrays.asList(args)));
        evaluate("window._handleMessageFromNative(" + info.toJSONString() + ")");
    }

    private String call(String method, String argStr) {
        JSONObject ret = new JSONObject();
        ret.put("code", -1);
        // The namespace is everything before the last dot. "user.info.get" looks up method "get"
        // in namespace "user.info", and a bare "get" looks in the default namespace.
        int dot = method.lastIndexOf('.');
        Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : method.substring(0, dot));
        // argStr is a JSON object whose data field is the argument and whose _dscbstub field names
        // the page's callback; with no argStr both are null.
        JSONObject args = argStr == null ? null : JSON.parseObject(argStr);
        Object arg = args == null ? null : args.get("data");
        final String callback = args == null ? null : args.getString("_dscbstub");
        Method sync = null, async = null;
        for (Method m : target == null ? new Method[0] : target.getClass().getMethods()) {
            if (!m.getName().equals(method.substring(dot + 1)) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            // Parameter types must match exactly: only (Object) counts as synchronous and only
            // (Object, CompletionHandler) as asynchronous. If several methods match, the last one
            // seen wins.
            if (types.length == 1 && types[0] == Object.class) {
                sync = m;
            }
            if (types.length == 2 && types[0] == Object.class && types[1] == CompletionHandler.class) {
                async = m;
            }
        }
        try {
            // The async form is used only when the page sent a callback name; otherwise the sync
            // method, if there is one, runs.
            if (callback != null && async != null) {
                async.invoke(target, arg, new CompletionHandler<Object>() {
                    @Override
                    public void complete() {
                        answer(null, true);
                    }

                    @Override
                    public void complete(Object retValue) {
                        answer(retValue, true);
                    }

                    @Override
                    public void setProgressData(Object progress) {
                        answer(progress, false);
                    }

                    private void answer(Object value, boolean done) {
                        JSONObject result = new JSONObject();
                        result.put("code", 0);
                        result.put("data", value);
                        // The value is wrapped in an object and its data read back, so any JSON
                        // value passes through. try/catch keeps a missing callback from throwing
                        // in the page.
                        evaluate("try{" + callback + "(" + result.toJSONString() + ".data);"
                                + (done ? "delete window." + callback + ";" : "") + "}catch(e){}");
                    }
                });
                // Code 0 here only means the call was dispatched; the value reaches the page later
                // through its callback.
                ret.put("code", 0);
            } else if (sync != null) {
                ret.put("data", sync.invoke(target, arg));
                ret.put("code", 0);
            } else {
                // A missing namespace or method, or an invoke that throws, leaves code -1 in the
                // reply.
                Timber.d("dsbridge: no method %s", method);
            }
        } catch (Exception e) {
            Timber.e(e, "dsbridge: %s failed", method);
        }
        return ret.toJSONString();
    }

    private void evaluate(final String script) {
        // evaluateJavascript has to run on the main thread, so the script is posted there.
        mainHandler.post(() -> evaluateJavascript(script, null));
    }
}
