/*
 * Receives WeChat SDK callbacks, forwards the error code of each response as a
 * UPPay.ACTION_PAY_FINISHED broadcast limited to this app's own package, and then closes itself.
 */
package com.velrodor.threeparty.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页面
 */
public final class UPPayWeiXinActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No app id is given here; handleIntent parses the launching intent and calls onReq or
        // onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles callbacks delivered to an already running instance, which arrive here rather
        // than through onCreate.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp != null) {
            Intent resultIntent = new Intent("UPPay.ACTION_PAY_FINISHED");
            // Limiting the broadcast to this package keeps other apps from receiving the payment
            // result.
            resultIntent.setPackage(getPackageName());
            resultIntent.putExtra("UPPay.EXTRA_RESULT", baseResp.errCode);
            sendBroadcast(resultIntent);
        }
        // Closes the activity even when the response is null, in which case no broadcast is sent.
        finish();
    }

}
