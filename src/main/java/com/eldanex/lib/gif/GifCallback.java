/*
 * Callbacks a GIF decoder uses to report decode progress and pause requests to its view.
 */
package com.eldanex.lib.gif;

/**
 * GIF播放回调接口.
 */

public interface GifCallback {
    void onPauseRequested();

    void onDecodeResult(boolean success, int frames);
}
