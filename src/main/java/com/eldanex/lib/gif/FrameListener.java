package com.eldanex.lib.gif;

/**
 * Called on the FrameDispatcher's thread once per frame interval.
 */
public interface FrameListener {
    void onFrame();
}
