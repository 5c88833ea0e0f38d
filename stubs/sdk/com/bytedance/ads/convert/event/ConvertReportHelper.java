// Stand-in for the Ocean Engine conversion SDK (com.bytedance.ads.convert), which no registry here
// serves: event reports. Each is kept in memory, with the device ids the start settings give, and
// sent nowhere.
package com.bytedance.ads.convert.event;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConvertReportHelper {
    private static final List<Map<String, Object>> EVENTS = new ArrayList<>();

    private ConvertReportHelper() {
    }

    private static synchronized void keep(String event, Object... params) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("event", event);
        for (int i = 0; i + 1 < params.length; i += 2) {
            record.put((String) params[i], params[i + 1]);
        }
        BDConvertConfig config = BDConvert.INSTANCE.getConfig();
        if (config != null) {
            record.put("oaid", config.getOaid());
            record.put("android_id", config.getAndroidId());
        }
        EVENTS.add(record);
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        keep("register", "method", method, "is_success", isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentId, String currency, int amount,
                                       String orderId, String payMethod, boolean isSuccess, int num) {
        keep("purchase", "content_type", contentType, "content_id", contentId, "currency", currency,
                "amount", amount, "order_id", orderId, "pay_method", payMethod, "is_success", isSuccess, "num", num);
    }

    public static void onEventV3(String event, JSONObject params) {
        keep(event, "params", params == null ? null : params.toString());
    }
}
