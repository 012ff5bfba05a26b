/*
 * Stand-in for Getui (com.igexin.sdk.message), written from the app's callers: the result of a UnBindAlias command, which no push
 * service sends on this machine.
 */
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

    String sn;
    String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
