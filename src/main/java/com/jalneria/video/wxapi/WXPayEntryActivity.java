/*
 * Receives WeChat SDK responses and forwards each one to the inherited handler. A payment result
 * becomes an event-bus message with the action "wxBuy", and its type is set to the WeChat error
 * code. A successful login only has its code logged.
 */
package com.jalneria.video.wxapi;

import com.jalneria.video.R;
import com.jalneria.video.bean.EventBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class WXPayEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {

        SLog.I("WXCallbackActivity 分发回调");
        if (mWxHandler != null && resp != null) {
            try {
                mWxHandler.getWXEventHandler().onResp(resp);
            } catch (Exception e) {
                // The error is logged and swallowed, so the payment event below is still posted.
                SLog.error(e);
            }
            if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                Timber.d("onPayFinish,errCode=" + resp.errCode);
                EventBean eventBean = new EventBean();
                eventBean.setActon("wxBuy");
                // Subscribers get the raw errCode and can compare it with BaseResp.ErrCode values
                // such as ERR_OK.
                eventBean.setType(resp.errCode);
                EventBus.getDefault().post(eventBean);
            }

            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    //成功
                    SendAuth.Resp sp = (SendAuth.Resp) resp;
                    Timber.d(sp.code);

                }

            }


            // Replaces the default exit transition with the wxpay_out animation before the
            // activity finishes.
            overridePendingTransition(0, R.anim.wxpay_out);
            finish();
        }
    }
}
