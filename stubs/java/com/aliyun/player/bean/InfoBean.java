/*
 * Stand-in for the Aliyun video player SDK (com.aliyun.player), written from the app's callers.
 * An info event from the player: its code and its value (a position in ms).
 */
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode mCode;
    private final long mExtraValue;

    public InfoBean(InfoCode code, long extraValue) {
        mCode = code;
        mExtraValue = extraValue;
    }

    public InfoCode getCode() {
        return mCode;
    }

    public long getExtraValue() {
        return mExtraValue;
    }
}
