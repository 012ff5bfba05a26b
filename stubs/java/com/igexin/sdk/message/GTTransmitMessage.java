/*
 * Stand-in for Getui (com.igexin.sdk.message), written from the app's callers: a pass-through message, which no push
 * service sends on this machine.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {

    byte[] payload;

    public byte[] getPayload() {
        return payload;
    }
}
