package com.eldanex.lib.gif;

import android.graphics.Bitmap;

/**
 * One decoded picture of a GIF and how long it stays, in milliseconds.
 */
public class GifFrame {
    public final Bitmap image;
    public final int delay;

    public GifFrame(Bitmap image, int delay) {
        this.image = image;
        this.delay = delay;
    }
}
