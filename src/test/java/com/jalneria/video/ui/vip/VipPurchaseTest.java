/*
 * Tests VIP purchases against the test backend with a signed session. setUp fetches a sign from
 * the login endpoint, stores it under Constants.SIGIN and resets the user info. buyWithAlipay
 * opens MineVipOpenActivity and places an Alipay order; when asked, it has PayTask report success
 * and the server mark that order paid. The tests then wait for toasts and user fields to change.
 * The WeChat test swaps the application's IWXAPI for a proxy that records sendReq, then delivers a
 * PayResp through WXPayEntryActivity.
 */
package com.jalneria.video.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.model.VIPMenuData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.server.BackendServer;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/** VIP: buying a plan (on the VIP screen and in the player's pay dialog), redeeming a code and the purchase history. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    /**
     * Shared backend whose lastOrder and markPaid let the tests find and settle the order the app
     * created.
     */
    private BackendServer server;
    /**
     * The VIP screen opened by openVip, read by the tests after each purchase.
     */
    private MineVipOpenActivity vip;

    @Before
    public void setUp() {
        // The backend must be running before the login request below is sent.
        server = TestApp.server();
        String[] sign = new String[1];
        // The callback keeps only the sign field from the response; any failure leaves sign[0]
        // null, so the wait below never passes.
        OkHttpManager.getInstance().doGet(HttpApi.GET_USER_LOGIN, 10001, "", BaseApplication.getContext(), new ResponseCallBack() {
            public void onSucceed(String r, int c) { sign[0] = JSON.parseObject(r).getString("sign"); }
            public void onFail(int c, String m) { }
            public void onError(int c, String m) { }
        });
        TestApp.until(() -> sign[0] != null);
        // The sign is stored in preferences before any VIP screen starts.
        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, sign[0]);
        // A fresh UserInfoData starts is_vip and buy from their defaults, which the unpaid test
        // expects to read as 0.
        AppModel.getInstance().setUserInfoData(new UserInfoData());
    }

    /**
     * The tip text is used as the sign that the screen has finished loading, before any button is
     * clicked.
     */
    private void openVip() {
        vip = Robolectric.buildActivity(MineVipOpenActivity.class).setup().get();
        TestApp.until(() -> text(vip, R.id.tipText).equals("开通即表示同意《会员服务协议》"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns an empty string when no toast has been shown, so callers can compare without a null
     * check. The text is read from the custom toast layout's message view.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_msg_tv)).getText().toString();
    }

    /**
     * The paid flag controls two steps: PayTask's next answer and the server marking the order
     * paid.
     */
    private void buyWithAlipay(boolean paid) {
        openVip();
        if (paid) PayTask.answerNextPaid();
        // The previous last order is kept so that a new order can be told apart from one left by
        // an earlier step.
        String before = server.lastOrder();
        // The clicks follow a user's order: accept the terms, choose Alipay, then buy.
        vip.findViewById(R.id.agreeBtn).performClick();
        vip.findViewById(R.id.aliLayout).performClick();
        vip.findViewById(R.id.buyBtn).performClick();
        // The null check comes first because no order may exist yet, and calling equals on a null
        // order would throw.
        TestApp.until(() -> server.lastOrder() != null && !server.lastOrder().equals(before));
        // The order is marked paid only after it exists, so the app's later check against the
        // server sees it as paid.
        if (paid) server.markPaid(server.lastOrder());
    }

    @Test
    public void unpaidPaymentLeavesUserWithoutVip() {
        // With no paid answer and no markPaid, the purchase should fail: a failure toast, is_vip
        // still 0, and the no-membership text.
        buyWithAlipay(false);
        TestApp.until(() -> toast().equals("VIP购买失败"));
        assertEquals(0, AppModel.getInstance().getUserInfoData().getIs_vip());
        assertEquals("您还未开通会员", text(vip, R.id.timeText));
    }

    @Test
    public void orderMarkedPaidMakesUserVip() {
        buyWithAlipay(true);
        // Polls is_vip rather than the toast, because the toast and the expiry text are only
        // checked once the user is VIP.
        TestApp.until(() -> AppModel.getInstance().getUserInfoData().getIs_vip() == 1);
        assertEquals("会员购买成功！", toast());
        assertTrue(text(vip, R.id.timeText).endsWith("到期"));
    }

    @Test
    public void historyListsPaidOrders() {
        buyWithAlipay(true);
        // The buy flag must reach 1 before the history screen opens, or its list could still be
        // empty.
        TestApp.until(() -> AppModel.getInstance().getUserInfoData().getBuy() == 1);
        vip.findViewById(R.id.recordBtn).performClick();
        // The record screen is built from the intent that recordBtn started, so it gets the same
        // extras the app passes.
        Activity record = Robolectric.buildActivity(VIPRecordActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        RecyclerView list = record.findViewById(R.id.recyview);
        // Exactly one row means one paid order, made by buyWithAlipay above.
        TestApp.until(() -> list.getChildCount() == 1);
        assertEquals("支付宝充值8元", ((TextView) list.getChildAt(0).findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void codeRedeemsOnceThenIsRefused() {
        openVip();
        vip.findViewById(R.id.vipCodeLayout).performClick();
        Activity code = Robolectric.buildActivity(VIPCodeOpenActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        ((EditText) code.findViewById(R.id.codeEdit)).setText("JALN30DAY");
        // The first redemption should make the user VIP, and polling waits for the server's
        // answer.
        code.findViewById(R.id.openBtn).performClick();
        TestApp.until(() -> AppModel.getInstance().getUserInfoData().getIs_vip() == 1);
        // The same code is submitted a second time on the same screen, and the server should
        // refuse it.
        code.findViewById(R.id.openBtn).performClick();
        TestApp.until(() -> toast().equals("兑换码已被使用"));
    }

    @Test
    public void weChatPaymentFromPayDialogIsVerifiedWithServer() {
        // The pay dialog is used here as a logged-in user.
        AppModel.getInstance().getUserInfoData().setLogin(true);
        boolean[] sent = new boolean[1];
        // The proxy answers every call with the boolean result of its check, which is true only
        // for sendReq, and that call also sets sent[0].
        BaseApplication.getInstance().wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && (sent[0] = true)); // a WeChat app that takes the request
        // A plain activity is enough to host the dialog.
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        String[] result = new String[1];
        PayDialog pay = new PayDialog(player);
        // Each outcome writes a distinct string, so the final assertion tells success from failure
        // or cancel and checks the order number.
        pay.setPaymentCallback(new PaymentCallback() {
            public void onPaymentSuccess(String orderNum, String info) { result[0] = "paid " + orderNum; }
            public void onPaymentFailed(int code, String msg) { result[0] = "failed"; }
            public void onPaymentCancelled() { result[0] = "cancelled"; }
        });
        // The plans come from the same seed the backend serves.
        pay.setData(JSON.parseArray(server.seed.getString("vip_plans"), VIPMenuData.class), player);
        pay.show();
        pay.findViewById(R.id.agreeBtn).performClick();
        pay.findViewById(R.id.wxLayout).performClick();
        pay.findViewById(R.id.buyBtn).performClick();
        // sendReq is called only after the app has created the order, so lastOrder below names it.
        TestApp.until(() -> sent[0]);
        // Marking the order paid before WeChat's answer arrives lets the app's server check find
        // it paid.
        server.markPaid(server.lastOrder());
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new PayResp()); // WeChat's answer: paid (errCode 0)
        TestApp.until(() -> result[0] != null);
        // The order number passed to the success callback must match the order the server
        // recorded.
        assertEquals("paid " + server.lastOrder(), result[0]);
    }
}
