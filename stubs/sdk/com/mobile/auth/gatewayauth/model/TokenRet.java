// Stand-in for the carrier number-auth one-key login SDK (com.mobile.auth.gatewayauth), which no
// registry here serves: the JSON answer of a token request (code, msg, token).
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Only code, msg and token are kept here, while the SDK's token answer carries further fields
 * besides these.
 */
public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = o.optString("code");
            ret.msg = o.optString("msg");
            ret.token = o.optString("token", null);
            return ret;
        } catch (JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
    }

    public static String toJson(String code, String msg, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        if (token != null) {
            map.put("token", token);
        }
        return new JSONObject(map).toString();
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
