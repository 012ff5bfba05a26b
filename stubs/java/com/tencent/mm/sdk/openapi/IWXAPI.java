/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), written from the app's callers: no registry
 * serves this package, so it hands on to the served WeChat OpenSDK (com.tencent.mm.opensdk).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
