/*
 * Lets a WebView take part in nested scrolling as a child, so a scrolling parent can take a share
 * of vertical drags. On each move the drag is first offered to the parent as a pre-scroll; when
 * dragging toward the top, whatever the page cannot scroll above position zero is offered as well.
 * Offsets the parent reports for this view's shift in the window are summed in totalOffset since
 * the last down and applied to a copy of the event, which the WebView receives instead of the raw
 * event. All nested-scrolling calls go through one NestedScrollingChildHelper.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebView extends WebView implements NestedScrollingChild {

    /**
     * lastMotionY holds the previous finger y, corrected by window offsets; scrollOffset and
     * scrollConsumed are output arrays reused across the helper calls.
     */
    private int totalOffset;
    private int lastMotionY;
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private NestedScrollingChildHelper nestedHelper;


    public NestedWebView(Context context) {
        super(context);
        initNestedHelper();
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNestedHelper();

    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNestedHelper();
    }

    /**
     * The helper must exist before setNestedScrollingEnabled runs, because that method delegates
     * to it.
     */
    private void initNestedHelper() {
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The copy carries the accumulated window offsets and is what the WebView receives after
        // DOWN.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        boolean result = false;
        final int action = MotionEventCompat.getActionMasked(event);

        // Resetting on down keeps offsets from an earlier gesture out of the new one.
        if (action == MotionEvent.ACTION_DOWN) {
            totalOffset = 0;
        }

        int y = (int) event.getY();
        trackedEvent.offsetLocation(0, totalOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                // The down event goes to the WebView uncorrected, since no offset has built up
                // yet.
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            // A second finger going down ends the nested scroll, just as up or cancel does.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                result = super.onTouchEvent(trackedEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up; for example, lastMotionY 500 and y 480 give
                // 20, and if the parent consumes 15, only 5 remain.
                int deltaY = lastMotionY - y;

                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    totalOffset += scrollOffset[1];
                }

                int oldY = getScrollY();
                // Subtracting the window shift keeps the next delta from counting the view's own
                // movement as finger movement.
                lastMotionY = y - scrollOffset[1];

                int newScrollY = oldY + deltaY;
                int dyConsumed = 0;
                int dyUnconsumed = deltaY;
                // Only upward scrolling is clamped at the top: scrollY 10 and deltaY -30, for
                // example, give a new position of 0, with 10 consumed here and -20 left unconsumed
                // and offered to the parent.
                if (deltaY < 0) {
                    newScrollY = Math.max(0, newScrollY);
                    dyConsumed = newScrollY - oldY;
                    dyUnconsumed -= dyConsumed;

                    if (dispatchNestedScroll(0, newScrollY - dyUnconsumed, 0, dyUnconsumed, scrollOffset)) {
                        lastMotionY -= scrollOffset[1];
                        trackedEvent.offsetLocation(0, scrollOffset[1]);
                        totalOffset += scrollOffset[1];
                    }
                }
                // The WebView still scrolls its own content from the corrected event; the values
                // computed above only decide what the parent is offered.
                result = super.onTouchEvent(trackedEvent);
                trackedEvent.recycle();
                return result;
        }
        return result;
    }

    // Nested Scroll implements
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
