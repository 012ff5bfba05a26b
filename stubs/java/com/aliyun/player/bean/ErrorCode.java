/*
 * Stand-in for the Aliyun video player SDK (com.aliyun.player), written from the app's callers.
 * The code of an error the player reports; the stand-in has one error of its own, a source it
 * cannot play.
 */
package com.aliyun.player.bean;

public enum ErrorCode {
    /** The source gives no video id or no play auth (a value of the stand-in's own). */
    ERROR_INVALID_SOURCE(0x20000001);

    private final int mValue;

    ErrorCode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
