/*
 * A new launch and a new intent to a running instance take the same path. The intent goes to the
 * helper's WeChat API with this activity as the handler, then the activity finishes. onReq ignores
 * requests that come from WeChat; only answers are passed on, through onResp to the helper.
 */
package com.eldanex.lib_social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The activity WeChat answers to (the app's wxapi.WXEntryActivity): hands the answer to the
 * SocialHelper that asked, then closes.
 */
public abstract class WXHelperActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Must return the same SocialHelper that sent the request, since only that one holds the
     * waiting callback.
     */
    protected abstract SocialHelper getSocialHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the helper has no API object yet, getWxApi makes one from this activity's application
        // context.
        getSocialHelper().getWxApi(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the current intent so later getIntent calls see this intent rather than the
        // first one.
        setIntent(intent);
        getSocialHelper().getWxApi(this).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        getSocialHelper().onWXResp(resp);
    }
}
