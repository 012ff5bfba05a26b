/*
 * Stand-in for TPNS / XGPush (com.tencent.android.tpush), written from the app's callers. The push
 * service is not available on this machine: a pass-through message, which no one sends here.
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {

    String content;

    public String getContent() {
        return content;
    }
}
