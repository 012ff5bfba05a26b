/*
 * Stand-in for TPNS / XGPush (com.tencent.android.tpush), written from the app's callers. The push
 * service is not available on this machine: a notification click, which no one reports here.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {

    public static final long NOTIFACTION_CLICKED_TYPE = 0;

    long actionType;
    String customContent;

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
