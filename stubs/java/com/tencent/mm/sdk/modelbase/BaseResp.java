/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), written from the app's callers: WeChat's
 * answer, handed on from the served WeChat OpenSDK; errCode is OpenSDK's.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
}
