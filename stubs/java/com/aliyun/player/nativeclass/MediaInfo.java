/*
 * Stand-in for the Aliyun video player SDK (com.aliyun.player), written from the app's callers.
 * What the player knows of the prepared video: its id and its length in ms.
 */
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final String mVideoId;
    private int mDuration;

    public MediaInfo(String videoId, int duration) {
        mVideoId = videoId;
        mDuration = duration;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }
}
