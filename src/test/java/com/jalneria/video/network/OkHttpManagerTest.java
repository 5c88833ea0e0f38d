/*
 * Sends real GET requests through OkHttpManager to the shared backend server, then inspects the
 * headers that server recorded for the last request. The get helper turns the callback API into a
 * blocking call by running the main looper until one of the three callbacks fills the result slot.
 * The test walks the login flow. It stores a device id and logs in for a sign. A user-info call
 * without the sign is refused, and the same call succeeds once the sign is stored.
 */
package com.jalneria.video.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.TestApp;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.config.Constants;
import com.jalneria.video.server.BackendServer;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SHA256Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OkHttpManager's signed headers reach the backend, which accepts them. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest {
    /**
     * Its lastHeaders field holds the headers of the most recent request the server received.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.shared();
    }

    /** One GET through OkHttpManager; returns "ok:data" or "error:msg" from its callback. */
    private static String get(String url, int code) {
        // A one-element array lets the anonymous callback write a value that this method then
        // reads, since captured locals must be effectively final.
        String[] result = new String[1];
        OkHttpManager.getInstance().doGet(url, code, "", BaseApplication.getContext(), new ResponseCallBack() {
            public void onSucceed(String data, int requestCode) { result[0] = "ok:" + data; }
            public void onError(int requestCode, String msg) { result[0] = "error:" + msg; }
            public void onFail(int requestCode, String msg) { result[0] = "fail:" + msg; }
        });
        // Answers are delivered on the main looper, so the looper must run before any callback
        // fires.
        TestApp.until(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void signedHeadersIdentifyDeviceAndSession() throws Exception {
        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.ANDROID, "device-42");
        String login = get(HttpApi.GET_USER_LOGIN, 10001);
        String ts = server.lastHeaders.getFirst("Timestamp");
        // The Authorization header must equal the signature recomputed from the request's own
        // Timestamp header, so the test reads that timestamp back instead of fixing one.
        assertEquals(SHA256Utils.generateSignature(ts), server.lastHeaders.getFirst("Authorization"));
        assertEquals("10001", server.lastHeaders.getFirst("X-Request-ID"));
        assertEquals("Android", JSON.parseObject(server.lastHeaders.getFirst("X-Common-Params")).getString("PlatForm"));
        // substring(3) strips the "ok:" prefix that get puts before a successful body.
        String sign = JSON.parseObject(login.substring(3)).getString("sign");
        assertNotNull(sign);
        // The same device gets the same account back; the sign header then names it.
        assertEquals(sign, JSON.parseObject(get(HttpApi.GET_USER_LOGIN, 10001).substring(3)).getString("sign"));
        // No sign is stored yet, so the backend refuses with the login-expired message.
        assertEquals("error:登录已失效，请重新登录", get(HttpApi.GET_USER_INFO, 10002));
        // With the sign stored under Constants.SIGIN, the next request carries it and the user
        // info comes back.
        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, sign);
        JSONObject user = JSON.parseObject(get(HttpApi.GET_USER_INFO, 10002).substring(3));
        assertEquals(0, user.getIntValue("is_vip"));
    }
}
