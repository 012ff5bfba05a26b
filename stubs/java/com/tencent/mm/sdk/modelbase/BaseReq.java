/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), written from the app's callers: a request
 * from WeChat, handed on from the served WeChat OpenSDK.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
