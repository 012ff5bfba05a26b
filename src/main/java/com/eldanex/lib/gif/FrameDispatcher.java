/*
 * Process-wide ticker that calls onFrame on each registered FrameListener from a single background
 * thread, at most once every 20 ms. Adding the first new listener starts the thread. When the
 * thread finds the list empty it clears itself and exits, so the next addCallback starts a fresh
 * thread. The listener list and the thread fields are changed only while holding the instance
 * lock, and each pass iterates over a copy of the list.
 */
package com.eldanex.lib.gif;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * 应用的动画派发接口.
 */

public class FrameDispatcher implements Runnable {
    // Minimum frame interval, i.e. at most 50fps
    public static final int MIN_FRAME_INTERVAL_MS = 20;

    /**
     * Created eagerly, so every caller shares one list and at most one running thread.
     */
    private static FrameDispatcher instance = new FrameDispatcher();

    private Thread thread = null;
    private ArrayList<FrameListener> frameCallbacks = null;
    private boolean running = false;

    private FrameDispatcher() {
    }

    public static FrameDispatcher getInstance() {
        return instance;
    }

    private void startThread() {
        synchronized (this) {
            // Checking both fields under the lock keeps concurrent addCallback calls from starting
            // a second thread.
            if (running == false && thread == null) {
                running = true;
                thread = new Thread(this);
                thread.start();
            }
        }
    }

    /**
     * This is called only from run while the lock is held. Clearing thread here is what lets
     * startThread create a new one later.
     */
    private void stopThread() {
        running = false;
        thread = null;
    }

    public void addCallback(FrameListener cb) {
        synchronized (this) {
            if (frameCallbacks == null)
                frameCallbacks = new ArrayList<FrameListener>();

            // A listener that is already registered is not added a second time.
            if (frameCallbacks.contains(cb) == false) {
                frameCallbacks.add(cb);
                startThread();
            }
        }
    }

    public void removeCallback(FrameListener cb) {
        synchronized (this) {
            if (frameCallbacks == null)
                return;

            // Removing a listener does not stop the thread at once. run sees the empty list on its
            // next pass and exits.
            frameCallbacks.remove(cb);
        }
    }

    public void run() {
        while (running) {
            try {
                ArrayList<FrameListener> snapshot;
                synchronized (this) {
                    if (frameCallbacks == null
                            || frameCallbacks.size() == 0) {
                        stopThread();
                        return;
                    }
                    // Listeners are called outside the lock on this copy, so they can add or
                    // remove callbacks during onFrame without a concurrent modification.
                    snapshot = new ArrayList<FrameListener>(frameCallbacks);
                }

                long ts = System.currentTimeMillis();
                for (int i = 0; i < snapshot.size(); i++) {
                    snapshot.get(i).onFrame();
                }
                // The pass sleeps for whatever remains of the 20 ms interval. For example, if the
                // callbacks take 7 ms, the thread sleeps 13 ms, and if they take 20 ms or more it
                // does not sleep.
                if ((ts = (System.currentTimeMillis() - ts)) < MIN_FRAME_INTERVAL_MS)
                    SystemClock.sleep(MIN_FRAME_INTERVAL_MS - ts);
            } catch (Throwable t) {
                // A throwing listener skips the listeners after it for this pass only, and the
                // loop continues with the next pass.
                t.printStackTrace();
            }
        }
    }
}
