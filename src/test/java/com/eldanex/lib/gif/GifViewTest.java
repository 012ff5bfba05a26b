/*
 * A Robolectric test that plays a two-frame GIF in ONCE mode and draws the view repeatedly onto an
 * off-screen canvas until the end listener fires or five seconds pass. Drawing is what moves
 * playback forward here, so the loop keeps calling draw. It then measures the view without
 * constraints and expects a width of 1, the GIF's own width.
 */
package com.eldanex.lib.gif;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * GifView plays a GIF: decoded on its own thread, drawn frame by frame, and, played once, it slides
 * out and tells its end listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GifViewTest {
    /** A 1x1 GIF of two frames (black, then white), 100 ms each. */
    private static final byte[] TWO_FRAMES = bytes(
            0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0x80, 0, 0, 0, 0, 0, 0xFF, 0xFF, 0xFF,
            0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
            0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4C, 1, 0,
            0x3B);

    /**
     * Java int literals such as 0xFF exceed the byte range, so each value is narrowed with a cast
     * that keeps its low eight bits.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    @Test
    public void aGifPlayedOnceRunsThroughItsFramesAndEnds() throws Exception {
        GifView view = new GifView(RuntimeEnvironment.getApplication());
        // The latch gives the end callback, which may come from another thread, a visible way to
        // signal the test thread.
        CountDownLatch ended = new CountDownLatch(1);
        view.setOnGifPlayEndListener(ended::countDown);
        view.playFromBytes(TWO_FRAMES, PlayMode.ONCE);

        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        long deadline = System.currentTimeMillis() + 5000;
        // Draws every 20 ms so that frames keep advancing; the deadline bounds the wait, and the
        // assertion below fails if the end never came.
        while (ended.getCount() > 0 && System.currentTimeMillis() < deadline) {
            view.draw(canvas);
            Thread.sleep(20);
        }
        assertEquals(0, ended.getCount());
        // UNSPECIFIED specs let the view report the size it wants rather than a size imposed on
        // it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(1, view.getMeasuredWidth());
    }
}
