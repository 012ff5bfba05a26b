/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), written from the app's callers: receives the
 * requests and answers that the served WeChat OpenSDK finds in an intent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
