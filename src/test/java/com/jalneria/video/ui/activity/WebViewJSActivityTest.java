/*
 * Opens WebViewJSActivity at a given URL and finds the object registered on its WebView under the
 * name _dsbridge. The test calls that object's call method reflectively, as page script would, and
 * reads the data field of the JSON answer. With a sign stored, a page on Config.getWebURl() gets
 * the sign, while a page on another host gets an empty string.
 */
package com.jalneria.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.config.Config;
import com.jalneria.video.config.Constants;
import com.jalneria.video.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The JS bridge hands the login sign to pages of the app's own web host only. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJSActivityTest {

    /** What the page at url gets for dsBridge.call("getSignEvent"). */
    private static String signFor(String url) throws Exception {
        WebViewJSActivity page = Robolectric.buildActivity(WebViewJSActivity.class, new Intent().putExtra("url", url)).setup().get();
        // Robolectric's WebView shadow keeps the interfaces added with addJavascriptInterface, so
        // the bridge can be fetched by its name.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets the reflective call go through even when the bridge class is not
        // public.
        call.setAccessible(true);
        // The argument mirrors what a page passes: a JSON object whose data is null.
        return JSON.parseObject((String) call.invoke(bridge, "getSignEvent", "{\"data\":null}")).getString("data");
    }

    @Test
    public void signOnlyForTheAppsOwnHost() throws Exception {
        TestApp.server();
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), Constants.SIGIN, "sign-h17");
        assertEquals("sign-h17", signFor(Config.getWebURl() + "/mobile/#/invite"));
        assertEquals("", signFor("https://invite.other.example/mobile/#/invite"));
    }
}
