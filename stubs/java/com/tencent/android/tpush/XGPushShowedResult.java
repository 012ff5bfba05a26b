/*
 * Stand-in for TPNS / XGPush (com.tencent.android.tpush), written from the app's callers. The push
 * service is not available on this machine: a shown notification, which no one reports here.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
