/*
 * Stand-in for Getui (com.igexin.sdk.message), written from the app's callers: the fields common to Getui's messages, which no push
 * service sends on this machine.
 */
package com.igexin.sdk.message;

public class GTPushMessage {

    String appid;
    String clientId;
    String pkgName;

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPkgName() {
        return pkgName;
    }
}
