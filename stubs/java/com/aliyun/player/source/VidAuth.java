/*
 * Stand-in for the Aliyun video player SDK (com.aliyun.player), written from the app's callers.
 * A VOD source: the video id and the play auth the app's server hands out for it.
 */
package com.aliyun.player.source;

public class VidAuth {
    private String mVid;
    private String mPlayAuth;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getPlayAuth() {
        return mPlayAuth;
    }

    public void setPlayAuth(String playAuth) {
        mPlayAuth = playAuth;
    }
}
