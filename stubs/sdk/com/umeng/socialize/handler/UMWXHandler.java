// Stand-in for Umeng social's WeChat handler (com.umeng.umsdk:share-wx), which no registry here
// serves: the WeChat API for the callback screens, and the handler of WeChat's answers. Sign-in and
// share in these stand-ins never wait on WeChat, so an answer is only logged.
package com.umeng.socialize.handler;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SLog;

public class UMWXHandler {
    private final IWXAPIEventHandler eventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {
            SLog.I("WeChat request " + req.getType());
        }

        @Override
        public void onResp(BaseResp resp) {
            SLog.I("WeChat answer " + resp.getType() + " errCode=" + resp.errCode);
        }
    };

    public IWXAPI getWXApi(Context context) {
        return WXAPIFactory.createWXAPI(context, PlatformConfig.getAppId(SHARE_MEDIA.WEIXIN));
    }

    public IWXAPIEventHandler getWXEventHandler() {
        return eventHandler;
    }
}
