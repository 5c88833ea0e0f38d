/*
 * Payment service for VIP purchases through Alipay or WeChat app payment. createOrder posts the
 * plan id and pay type and keeps the callback and the returned order_num in fields. It then hands
 * the reply to Alipay's PayTask on a worker thread or to the WeChat API. Alipay's result comes
 * back through mHandler and WeChat's through an EventBus event with action "wxBuy". A success from
 * either path leads to queryOrderStatus, which reports to the callback. mOrderNum and mCallback
 * are fields, so each new call replaces the values from an earlier one.
 */
package com.jalneria.video.ui.vip;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipPaymentServiceImpl implements PaymentService {
    /**
     * The message code that tags Alipay results so handleMessage can recognise them.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Activity mActivity;
    private PaymentCallback mCallback;
    private String  mOrderNum;

    public VipPaymentServiceImpl(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 创建订单
     */
    @Override
    public void createOrder(String productId,String payType, PaymentCallback callback) {
        // Stored so the Alipay and WeChat paths, which finish later, can still reach the caller.
        this.mCallback = callback;
        FormBody formBody = new FormBody.Builder()
                .add("id", productId)
                .add("pay_type", payType)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.POST_VIP_BUY, 10027, formBody, mActivity, new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int mType) {
                if (result != null) {
                    // order_num is kept for the status query after payment. A payType other than
                    // these two starts no payment, and the callback is not told anything.
                    JSONObject json = JSONObject.parseObject(result);
                    mOrderNum = json.getString("order_num");
                    if ("alipay_app".equals(payType)) {
                        processAlipay(result);
                    }else if ("wechat_app".equals(payType)) {
                        processWechatPay(result);
                    }
                }
            }

            @Override
            public void onFail(int m, String s) {
                if (VipPaymentServiceImpl.this.mCallback != null) {
                    VipPaymentServiceImpl.this.mCallback.onPaymentFailed(m, s);
                }
            }

            @Override
            public void onError(int m, String s) {
                if (VipPaymentServiceImpl.this.mCallback != null) {
                    VipPaymentServiceImpl.this.mCallback.onPaymentFailed(m, s);
                }
            }
        });
    }

    /**
     * 查询订单状态
     */
    @Override
    public void queryOrderStatus(String orderNum, PaymentCallback callback) {
        // Replaces the stored order and callback, which later events use.
        this.mCallback = callback;
        this.mOrderNum = orderNum;
        FormBody formBody = new FormBody.Builder()
                .add("order_num", orderNum)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.POST_BUY_STATUS, 10030, formBody, mActivity, new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int mType) {
                // Every successful reply is reported as success, with the raw body passed as
                // orderInfo; the body is not examined here.
                if (VipPaymentServiceImpl.this.mCallback != null) {
                    VipPaymentServiceImpl.this.mCallback.onPaymentSuccess(orderNum, result);
                }
            }

            @Override
            public void onFail(int m, String s) {
                if (VipPaymentServiceImpl.this.mCallback != null) {
                    VipPaymentServiceImpl.this.mCallback.onPaymentFailed(m, s);
                }
            }

            @Override
            public void onError(int m, String s) {
                if (VipPaymentServiceImpl.this.mCallback != null) {
                    VipPaymentServiceImpl.this.mCallback.onPaymentFailed(m, s);
                }
            }
        });
    }

    @Override
    public void handlePaymentResult(int resultCode, String orderNum, PaymentCallback callback) {
        // Code 0 goes through the server status query, which then reports success or failure. Any
        // other code is reported directly. A null callback means nothing is reported.
        this.mCallback = callback;
        if (resultCode == 0) {
            // 支付成功
            queryOrderStatus(orderNum, callback);
        } else {
            // 支付失败
            if (callback != null) {
                // -2: 用户取消
                if (resultCode == -2) {
                    callback.onPaymentCancelled();
                } else {
                    callback.onPaymentFailed(resultCode, "支付失败");
                }
            }
        }
    }


    // 支付宝支付结果：9000 成功后查询订单，6001 用户取消
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler is bound to the Looper of the thread that built this
            // service, so this runs there and not on the Alipay worker thread.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if ("9000".equals(resultStatus)) {
                        queryOrderStatus(mOrderNum, mCallback);
                    } else if ("6001".equals(resultStatus)) {
                        if (mCallback != null) {
                            mCallback.onPaymentCancelled();
                        }
                    } else if (mCallback != null) {
                        // Any other status string is parsed and passed on as the numeric error
                        // code.
                        mCallback.onPaymentFailed(Integer.parseInt(resultStatus), "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    private void processAlipay(String orderInfo) {
        JSONObject json = JSONObject.parseObject(orderInfo);
        // The "data" field of the create-order reply is the order string handed to PayTask.
        final String orderInfoStr = json.getString("data");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread.
                // true asks Alipay to show its loading indicator.
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> mapResult = alipay.payV2(orderInfoStr, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = mapResult;
                // Hands the result map to mHandler so it is handled on the service's thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /** WXPayEntryActivity's answer to the WeChat payment sent in processWechatPay. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventBean event) {
        // Unregisters first so a single event ends this payment. The event's type is the WeChat
        // result code, which handlePaymentResult reads as 0 for success and -2 for cancel.
        if ("wxBuy".equals(event.getActon())) {
            EventBus.getDefault().unregister(this);
            handlePaymentResult(event.getType(), mOrderNum, mCallback);
        }
    }

    private void processWechatPay(String result) {
        // Copies the signing fields from the create-order reply into the WeChat pay request.
        JSONObject json = JSONObject.parseObject(result);
        PayReq req = new PayReq();
        req.appId = json.getString("appId");
        req.partnerId = json.getString("mchid");
        req.prepayId = json.getString("prepay_id");
        // The fixed package value that WeChat app payment requests use.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = json.getString("nonceStr");
        req.timeStamp = json.getString("timeStamp");
        req.sign = json.getString("paySign");
        // Registers before sending so the result event cannot arrive before the subscription
        // exists. The check avoids registering twice on a repeat purchase.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // If sendReq returns false, the request never reached WeChat. The subscription is undone
        // and failure -1 is reported, asking the user to check that WeChat is installed and logged
        // in.
        if (!BaseApplication.getInstance().wxApi.sendReq(req)) {
            EventBus.getDefault().unregister(this);
            if (mCallback != null) {
                mCallback.onPaymentFailed(-1, "请确认您是否安装微信并登录！");
            }
        }
    }
}
