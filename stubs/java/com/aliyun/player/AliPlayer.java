/*
 * Stand-in for the Aliyun video player SDK (com.aliyun.player), written from the app's callers.
 * A player that plays an Aliyun VOD video given by its id and play auth.
 */
package com.aliyun.player;

import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {
    void setDataSource(VidAuth vidAuth);
}
