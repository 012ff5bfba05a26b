/*
 * Activity that receives WeChat Pay results. onCreate builds the API object, passes it the
 * launching intent with this activity as handler, and shows a loading dialog that onDestroy
 * dismisses. onNewIntent re-dispatches later intents to the same handler. onResp logs each
 * response's code and message.
 */
package com.eldanex.finance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldanex.finance.utils.DialogUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    private IWXAPI api;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);

        DialogUtils.showLoading(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        DialogUtils.dismissLoading();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this new one rather than
        // the intent the activity was started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    public void onReq(BaseReq req) {
    }

    public void onResp(BaseResp resp) {
        LogUtils.logInfoTagged("WXTag", "微信返回:result = " + resp.errCode+","+resp.errStr);
        // Only responses of the pay command type reach this branch.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int result = resp.errCode;
        }
    }
}
