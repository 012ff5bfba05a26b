package com.meituan.android.walle;

import android.content.Context;

/**
 * Stand-in for Walle's channel reader (not served by any registry), written from the app's callers.
 * The real one reads the channel written into the installed APK's signing block at packaging time;
 * this build is not packaged that way, so there is no channel: getChannel answers null, or the
 * caller's default.
 */
public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }

    public static String getChannel(Context context, String defaultChannel) {
        String channel = getChannel(context);
        return channel == null ? defaultChannel : channel;
    }
}
