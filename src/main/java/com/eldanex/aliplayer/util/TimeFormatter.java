package com.eldanex.aliplayer.util;

import java.util.Locale;

/**
 * Milliseconds as a clock time: mm:ss, or h:mm:ss from an hour on.
 */
public class TimeFormatter {
    public static String format(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
