/*
 * Exposes three methods to JavaScript in a web view. Each one ignores its argument: one reads a
 * stored preference string, and the other two return fixed strings.
 */
package com.jalneria.video.weight.dsbridge;

import android.webkit.JavascriptInterface;

import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.config.Constants;
import com.jalneria.video.utils.PreferenceUtils;

public class JsApi {
    @JavascriptInterface
    public String getSignEvent(Object data) {


        // Returns an empty string when nothing is stored under this key.
        return PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.SIGIN,"");
    }

    @JavascriptInterface
    public String getGoodsIdEvent(Object data) {


        return "putDataAsync";
    }

    @JavascriptInterface
    public String orderSuccessAsync(Object data) {


        return "typeAsync";
    }

}
