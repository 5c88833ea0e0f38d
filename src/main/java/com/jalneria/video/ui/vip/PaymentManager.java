package com.jalneria.video.ui.vip;

import android.app.Activity;

/**
 * Hands out the payment service for a screen; each call builds a new one bound to that activity.
 */
public class PaymentManager {

    private static PaymentManager paymentManager = null;

    private PaymentManager() {}

    /**
     * One manager for the process, created on first use under the class lock.
     */
    public static PaymentManager getInstance() {
        if (paymentManager == null) {
            synchronized (PaymentManager.class) {
                if (paymentManager == null) {
                    paymentManager = new PaymentManager();
                }
            }
        }
        return paymentManager;
    }

    /**
     * Builds a new service on every call, so each activity gets its own, and the manager keeps
     * none.
     */
    public PaymentService createVipPaymentService(Activity activity) {
        return new VipPaymentServiceImpl(activity);
    }
}
