/*
 * Receives WeChat SDK responses and hands each one to the inherited handler. It logs the code from
 * a successful login and then closes itself.
 */
package com.jalneria.video.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import timber.log.Timber;

public class WXEntryActivity extends WXCallbackActivity {


    @Override
    public void onResp(BaseResp resp) {

        SLog.I("WXCallbackActivity 分发回调");
        if (mWxHandler != null && resp != null) {
            try {
                // An exception from the inherited handler is only logged, so the login check and
                // finish still run.
                mWxHandler.getWXEventHandler().onResp(resp);
            } catch (Exception e) {
                SLog.error(e);
            }

            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    //成功
                    SendAuth.Resp sp = (SendAuth.Resp) resp;
                    Timber.d(sp.code);

                }

            }

        }
        // Runs even when the handler or the response is null.
        finish();

    }

}
