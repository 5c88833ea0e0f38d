// Stand-in for the Alipay payment SDK (com.alipay.sdk:alipaysdk-android), which no registry here
// serves. No payment is made: payV2 answers unpaid (resultStatus 4000), unless a test's own call to
// answerNextPaid made the next payment answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For a test only: the next payV2 answers paid. */
    public static synchronized void answerNextPaid() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    /**
     * Unlike Alipay, shows no payment page; both arguments are ignored.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid = takePaid();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("result", "");
        result.put("memo", paid ? "" : "支付服务不可用");
        return result;
    }
}
