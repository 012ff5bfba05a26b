/*
 * Stand-in for Getui (com.igexin.sdk.message), written from the app's callers: a command's result, which no push
 * service sends on this machine.
 */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

    int action;

    public int getAction() {
        return action;
    }
}
