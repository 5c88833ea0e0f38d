/*
 * Chooses the API and web base URLs from the static env switch and stores the playback speed in
 * shared preferences. Each URL getter maps env to one of three constants, then lets a JVM system
 * property (jalneria.api or jalneria.web) override that choice. env is public and not final, so
 * any code can change it at runtime, and later calls to the getters follow the new value.
 */
package com.jalneria.video.config;

import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.utils.PreferenceUtils;

public class Config {

    /*正式服*/
    public final static String PRODUCTION_PUBLIC_SERVER_URL = "https://api.prod.example"; //api

    public final static String PRODUCTION_WEB_SERVER_URL = "https://web.prod.example"; //web

    /*测试服*/
    public final static String TEST_PUBLIC_SERVER_URL = ""; //api

    public final static String TEST_WEB_SERVER_URL = ""; //web


    /*开发服*/
    public final static String DEVELOPMENT_PUBLIC_SERVER_URL = "https://api.dev.example"; //api

    public final static String DEVELOPMENT_WEB_URL = "https://web.dev.example"; //web


    //开发测试环境开关 修改此变量即可
    public static Environment env = Environment.PRODUCTION;


    /**
     * Any env other than DEVELOPMENT or TEST, PRODUCTION included, falls through to the production
     * URL.
     */
    public static String getOpenNewApi() {
        String url;
        if (env == Environment.DEVELOPMENT) {
            url = DEVELOPMENT_PUBLIC_SERVER_URL;
        } else if (env == Environment.TEST) {
            url = TEST_PUBLIC_SERVER_URL;
        } else {
            url = PRODUCTION_PUBLIC_SERVER_URL;
        }
        // The property wins whenever it is set; url is used only when the property is absent.
        return System.getProperty("jalneria.api", url);
    }


    public static void setSpeed(float speed) {
        PreferenceUtils.setPrefFloat(BaseApplication.getContext(), "speed", 2, speed);
    }

    public static float getSpeed() {
        // Returns 1 when no speed has been stored yet, so normal playback is the default.
        return PreferenceUtils.getPrefFloat(BaseApplication.getContext(), "speed", 1);
    }


    public static String getWebURl() {
        String url;
        if (env == Environment.DEVELOPMENT) {
            url = DEVELOPMENT_WEB_URL;
        } else if (env == Environment.TEST) {
            url = TEST_WEB_SERVER_URL;
        } else {
            url = PRODUCTION_WEB_SERVER_URL;
        }
        return System.getProperty("jalneria.web", url);
    }
    /**
     * Package-private, so code outside this package can read env but cannot name its values.
     */
    enum Environment {
        DEVELOPMENT,
        TEST,
        PRODUCTION;
    }

}
