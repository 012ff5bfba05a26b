/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), written from the app's callers: the API that
 * it makes hands each intent on to the served WeChat OpenSDK (com.tencent.mm.opensdk), and hands
 * OpenSDK's requests and answers back to the old handler.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId);
        return (intent, handler) -> api.handleIntent(intent, new com.tencent.mm.opensdk.openapi.IWXAPIEventHandler() {
            @Override
            public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
                handler.onReq(new BaseReq());
            }

            @Override
            public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
                BaseResp answer = new BaseResp();
                answer.errCode = resp.errCode;
                handler.onResp(answer);
            }
        });
    }
}
