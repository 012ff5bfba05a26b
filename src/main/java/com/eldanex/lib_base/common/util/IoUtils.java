package com.eldanex.lib_base.common.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing of streams in finally blocks.
 */
public class IoUtils {

    private IoUtils() {
    }

    /** Closes the stream; null is ignored and a failure to close is only printed. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
