/*
 * Stand-in for the Aliyun video player SDK (com.aliyun.player), written from the app's callers.
 * What an info event from the player is about.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    BufferedPosition, CurrentPosition, AutoPlayStart
}
