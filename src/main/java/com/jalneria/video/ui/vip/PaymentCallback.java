/*
 * Receives a payment's outcome: success, failure with code, or cancellation.
 */
package com.jalneria.video.ui.vip;

/**
 * 自定义支付回调类
 */
public interface PaymentCallback {
    void onPaymentSuccess(String orderNum, String orderInfo);
    void onPaymentFailed(int errorCode, String errorMessage);
    void onPaymentCancelled();
}
