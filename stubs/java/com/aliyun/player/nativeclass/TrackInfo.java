/*
 * Stand-in for the Aliyun video player SDK (com.aliyun.player), written from the app's callers.
 * A stream (track) of the video, with the definition of a VOD track.
 */
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type {
        TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD
    }

    private String mVodDefinition;

    public String getVodDefinition() {
        return mVodDefinition;
    }
}
