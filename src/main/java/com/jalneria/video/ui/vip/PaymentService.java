package com.jalneria.video.ui.vip;

/**
 * 自定义支付服务类
 */
public interface PaymentService {
    // 创建订单
    void createOrder(String productId, String payType, PaymentCallback callback);

    // 查询订单状态
    void queryOrderStatus(String orderNum, PaymentCallback callback);

    // 处理支付结果
    void handlePaymentResult(int resultCode, String orderNum, PaymentCallback callback);
}
