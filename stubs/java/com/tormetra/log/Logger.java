package com.tormetra.log;

import android.content.Context;
import android.util.Log;

/** Stand-in for the market SDK's logger: writes to the Android log. */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance(Context context) {
        return INSTANCE;
    }

    public void debug(String format, Object... args) {
        Log.d("TAF", String.format(format, args));
    }
}
