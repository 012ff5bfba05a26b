/*
 * Runs as a thread: run reads the bytes (from the stream if no array was given), parses the header
 * with GifHeaderParser and decodes frame after frame with StandardGifDecoder. Each frame is stored
 * as its own ARGB_8888 copy with its delay. Playback calls such as next and getCurrentFrame may
 * come from another thread while decoding goes on, so the frames list and the current index are
 * used only under the frames lock. free stops the decode loop at its next check and empties the
 * list.
 */
package com.eldanex.lib.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a GIF on its own thread (the LZW work handed on to Glide's gif decoder) and tells its
 * callback as it goes: onDecodeResult(true, 1) once the first frame (the cover) is there, the
 * running count for each further frame, and -1 when all are done; (false, ...) for data that is
 * no GIF. It then hands out the frames in turn, once or round and round as the play mode says;
 * at the end of a single play it asks the callback to pause.
 */
public class GifDecoder extends Thread {
    /**
     * Zero until run has parsed a valid header; written by the decode thread without a lock.
     */
    public int width;
    public int height;

    private final GifCallback callback;
    private InputStream in;
    private byte[] data;
    private PlayMode playMode = PlayMode.CONTINUOUS;
    private final List<GifFrame> frames = new ArrayList<>();
    /**
     * Index of the frame being shown; only next moves it, and only under the frames lock.
     */
    private int current = 0;
    /**
     * Volatile so that free, called from another thread, is seen by the decode loop's condition.
     */
    private volatile boolean freed = false;

    public GifDecoder(InputStream in, GifCallback callback) {
        this.in = in;
        this.callback = callback;
    }

    public GifDecoder(byte[] data, GifCallback callback) {
        this.data = data;
        this.callback = callback;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    @Override
    public void run() {
        try {
            if (data == null) {
                // Skipped when the byte-array constructor was used.
                data = readAll(in);
            }
        } catch (IOException e) {
            // A read failure is reported the same way as data that is no GIF.
            callback.onDecodeResult(false, -1);
            return;
        }
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        // A bad status or zero frames rejects the data before any decoding, leaving width and
        // height at 0.
        if (header.getStatus() != StandardGifDecoder.STATUS_OK || header.getNumFrames() <= 0) {
            callback.onDecodeResult(false, -1);
            return;
        }
        width = header.getWidth();
        height = header.getHeight();
        StandardGifDecoder decoder = new StandardGifDecoder(new BitmapPool(), header, ByteBuffer.wrap(data));
        for (int i = 0; i < decoder.getFrameCount() && !freed; i++) {
            // advance moves to frame i first, so getDelay(i) and getNextFrame describe the same
            // frame.
            decoder.advance();
            int delay = decoder.getDelay(i);
            Bitmap bitmap = decoder.getNextFrame();
            // A frame that fails to decode ends the loop; frames already stored stay playable and
            // the final -1 is still sent unless freed.
            if (bitmap == null) break;
            synchronized (frames) {
                frames.add(new GifFrame(bitmap.copy(Bitmap.Config.ARGB_8888, false), delay));
            }
            // The count is 1-based: after the first frame the callback receives 1.
            callback.onDecodeResult(true, i + 1);
        }
        // Runs after a normal end, a break or a free, releasing the decoder's working state.
        decoder.clear();
        if (!freed) {
            callback.onDecodeResult(true, -1);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    public int getFrameCount() {
        synchronized (frames) {
            return frames.size();
        }
    }

    public Bitmap getCoverImage() {
        synchronized (frames) {
            return frames.isEmpty() ? null : frames.get(0).image;
        }
    }

    public GifFrame getCurrentFrame() {
        synchronized (frames) {
            // Clamped to the last index, so a valid frame comes back as long as any are stored;
            // null after free or before the first frame.
            return frames.isEmpty() ? null : frames.get(Math.min(current, frames.size() - 1));
        }
    }

    public GifFrame next() {
        synchronized (frames) {
            if (frames.isEmpty()) return null;
            // With 3 frames, current goes 0, 1, 2; at 2, ONCE asks for a pause and returns frame 2
            // again, while CONTINUOUS wraps to 0. Wrapping can happen before decoding has
            // finished.
            if (current + 1 < frames.size()) {
                current++;
            } else if (playMode == PlayMode.ONCE) {
                callback.onPauseRequested();
            } else {
                current = 0;
            }
            return frames.get(current);
        }
    }

    /**
     * The flag is set before the list is cleared; afterwards the getters return null and 0, and
     * current is left as it was.
     */
    public void free() {
        freed = true;
        synchronized (frames) {
            frames.clear();
        }
    }

    /**
     * Gives out a new bitmap or array on every request and keeps nothing on release, leaving reuse
     * to the garbage collector.
     */
    private static class BitmapPool implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
