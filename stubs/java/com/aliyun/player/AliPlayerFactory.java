/*
 * Stand-in for the Aliyun video player SDK (com.aliyun.player), written from the app's callers.
 * Makes the players: here SilentAliPlayer, which decodes nothing.
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new SilentAliPlayer();
    }
}
