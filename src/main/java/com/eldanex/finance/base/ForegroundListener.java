/*
 * Callback pair fired by ActivityForegroundTracker; EmptyForegroundListener gives no-op bodies so
 * subclasses override only what they need.
 */
package com.eldanex.finance.base;

public interface ForegroundListener {
    void onForeground();
    void onBackground();

    class EmptyForegroundListener implements ForegroundListener {
        @Override
        public void onForeground() {

        }

        @Override
        public void onBackground() {

        }
    }
}
