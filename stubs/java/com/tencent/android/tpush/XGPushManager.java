/*
 * Stand-in for TPNS / XGPush (com.tencent.android.tpush), written from the app's callers. The push
 * service is not available on this machine: registerPush does nothing, so no token and no message ever arrives.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {

    public static void registerPush(Context context) {
        Log.i("XGPush", "push service not available here: not registered");
    }
}
