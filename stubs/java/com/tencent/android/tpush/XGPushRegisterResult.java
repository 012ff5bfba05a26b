/*
 * Stand-in for TPNS / XGPush (com.tencent.android.tpush), written from the app's callers. The push
 * service is not available on this machine: a registration result, which no one makes here.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    String token;

    public String getToken() {
        return token;
    }
}
