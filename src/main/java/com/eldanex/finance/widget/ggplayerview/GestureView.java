/*
 * Forwards touch gestures from a GestureHelper to an outside listener and blocks most of them
 * while the screen is locked. Gestures are enabled only in Full screen mode. Hiding with End is
 * sticky: show does nothing and later hides set GONE until reset clears the stored mode. Hiding in
 * any other mode locks the screen but leaves the view visible.
 */
package com.eldanex.finance.widget.ggplayerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GestureView extends View implements PlayerOverlay {

    public interface OnGestureListener {
        void onSingleTap();

        void onScrollStart(float totalX, float totalY);

        void onScroll(float totalX, float totalY);

        void onScrollEnd(float totalX, float totalY);

        void onDoubleTap();

        /**
         * 长按
         */
        void onLongPress();


    }

    private OnGestureListener gestureListener = null;

    private HideMode hideType = null;
    public GestureView(Context context) {
        super(context);
        initGesture();
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture();
    }

    public GestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGesture();
    }

    /**
     * Created in initGesture and called by every constructor, so it is non-null for any
     * constructed instance.
     */
    protected GestureHelper gestureHelper;
    private void initGesture() {
        gestureHelper = new GestureHelper(this);
        // Gestures start disabled; only setScreenModeStatus with Full turns them on.
        setGestureEnabled(false);
        gestureHelper.setOnGestureListener(new OnGestureListener() {
            // Single taps pass through even while the screen is locked, unlike every other
            // gesture.
            @Override
            public void onSingleTap() {
                if (gestureListener != null) {
                    gestureListener.onSingleTap();
                }
            }

            @Override
            public void onScrollStart(float totalX, float totalY) {
                if (screenLocked)
                    return;
                if (gestureListener != null) {
                    gestureListener.onScrollStart(totalX, totalY);
                }
            }

            @Override
            public void onScroll(float totalX, float totalY) {
                if (screenLocked)
                    return;
                if (gestureListener != null) {
                    gestureListener.onScroll(totalX, totalY);
                }
            }

            @Override
            public void onScrollEnd(float totalX, float totalY) {
                if (screenLocked)
                    return;
                if (gestureListener != null) {
                    gestureListener.onScrollEnd(totalX, totalY);
                }
            }

            @Override
            public void onDoubleTap() {
                if(screenLocked) return;
                if (gestureListener != null) {
                    gestureListener.onDoubleTap();
                }
            }

            @Override
            public void onLongPress() {
                if(screenLocked)
                    return;
                if (gestureListener != null) {
                    gestureListener.onLongPress();
                }
            }
        });
    }

    /**
     * With no End stored, it records the type and locks scrolling, double tap and long press, yet
     * keeps the view VISIBLE; once End is stored, it sets the view to GONE.
     */
    @Override
    public void hide(HideMode type) {
        if (hideType != HideMode.End) {
            hideType = type;
            //锁屏 隐藏后不能滑动
            screenLocked = true;
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }
    public void setGestureEnabled(boolean isGestureEnabled) {
        if (gestureHelper != null) {
            gestureHelper.setGestureEnabled(isGestureEnabled); //手势是否可用
        }
    }

    /**
     * Trace: with no End stored, hide(End) stores End and locks the screen, reset then clears the
     * stored mode, and the helper is released, so later gesture setters only reach a released
     * helper.
     */
    public void dismiss() {
        hide(HideMode.End);
        reset();
        gestureHelper.release();
    }

    /**
     * Only clears the stored hide mode; the lock flag stays as it was until show or
     * setScreenLockStatus changes it.
     */
    @Override
    public void reset() {
        hideType = null;
    }


    public void setOnGestureListener(OnGestureListener listener) {
        this.gestureListener = listener;
    }
    /**
     * Read by every forwarded callback except single tap.
     */
    private boolean screenLocked = false;

    public void setScreenLockStatus(boolean locked) {
        this.screenLocked = locked;
    }

    @Override
    public void setScreenModeStatus(ScreenMode screenMode) {
        if (screenMode == ScreenMode.Full) {
            setGestureEnabled(true);
            show();
        } else {
            setGestureEnabled(false);
            hide(HideMode.Normal);
        }
    }

    /**
     * Does nothing once End is stored; otherwise it unlocks gestures and makes the view visible.
     */
    @Override
    public void show() {
        if (hideType != HideMode.End) {
            screenLocked = false;
            this.setVisibility(VISIBLE);
        }
    }
}
