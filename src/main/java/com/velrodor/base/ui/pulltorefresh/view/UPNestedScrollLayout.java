package com.velrodor.base.ui.pulltorefresh.view;

import android.content.Context;
import android.graphics.Rect;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.velrodor.market.R;

/**
 * Vertical LinearLayout that scrolls itself between 0 and maxScroll so that its head child
 * collapses above a tab child and a content child, which it finds by id as they are added.
 * Scrolling comes from nested pre-scroll events sent by a scrolling child inside the content, from
 * its own drags (through the GestureDetector) when a gesture starts outside the content, and from
 * OverScroller flings that computeScroll advances frame by frame. maxScroll is the head's measured
 * height minus the minimum head height given by the listener. Every scroll is reported to that
 * listener.
 */
public class UPNestedScrollLayout extends LinearLayout implements NestedScrollingParent, GestureDetector.OnGestureListener {

    private OverScroller scroller;
    private GestureDetector detector;

    private View headView;
    private View tabView;
    private View contentView;

    /**
     * Upper scroll limit, recomputed on each size change; every scrollTo clamps to it.
     */
    private int maxScroll;
    private Rect contentRect = new Rect();
    /**
     * Set on ACTION_DOWN; while true this view does not intercept moves, so the content handles
     * the drag and feeds nested scrolls back.
     */
    private boolean touchInContent;
    private float lastTouchX, lastTouchY;
    private int touchSlop;

    private OnHeadViewListener listener;

    public interface OnHeadViewListener{

        /**
         *
         * @return  顶部View的最小高度
         */
        int getHeadHeight();

        /**
         * 滚动位置变化时回调
         */
        void onScrollChanged(int scrollY, int maxScroll, int headMinHeight);
    }

    /**
     * 设置监听
     */
    public void setOnHeadViewListener(OnHeadViewListener listener) {
        this.listener = listener;
    }

    /**
     * Minimum visible head height, read from the listener on size change; it stays 0 with no
     * listener, so the head can scroll fully away.
     */
    private int headHeight;

    public UPNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        detector = new GestureDetector(context, this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only these three ids are tracked; other children are added but ignored by measuring and
        // scrolling.
        if (child.getId() == R.id.id_top) {
            headView = child;
        } else if (child.getId() == R.id.id_tab) {
            tabView = child;
        } else if (child.getId() == R.id.id_content) {
            contentView = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until all three children are present, the standard LinearLayout measure is kept.
        if(headView == null || tabView == null || contentView == null){
            return;
        }

        // The first child is measured with an unspecified height, so it takes its full content
        // height.
        getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        if(listener != null){
            // The content gets the layout height minus the tab and the minimum head height. For
            // example, 1000 - 100 - 150 = 750, so when fully collapsed the head remainder, the tab
            // and the content fill the view.
            layoutParams.height = getMeasuredHeight() - tabView.getMeasuredHeight() - headHeight;
        }else{
            layoutParams.height = getMeasuredHeight() - tabView.getMeasuredHeight();
        }
        // The measured height is the sum of all three children, taller than the visible area,
        // which is what leaves room to scroll.
        setMeasuredDimension(getMeasuredWidth(), headView.getMeasuredHeight() + tabView.getMeasuredHeight() + contentView.getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if(listener != null){
            headHeight = listener.getHeadHeight();
        }

        if (headView != null) {
            // For example, a head of 600 with a minimum of 150 gives maxScroll 450.
            maxScroll = headView.getMeasuredHeight() - headHeight;
        }

    }


    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {

    }

    @Override
    public void onStopNestedScroll(View child) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // A positive dy is consumed while the head is not yet collapsed. A negative dy is taken
        // only when the target cannot scroll further up, so the head reappears only after the
        // content reaches its top.
        boolean shouldDown = dy > 0 && getScrollY() < maxScroll;
        boolean shouldUp = dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1);

        if (shouldDown || shouldUp) {
            scrollBy(0, dy);
            consumed[1] = dy;

            notifyScrollChanged();
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean hasDown = false;
        if (getScrollY() < maxScroll) {
            // While the head is not collapsed, this view runs the fling itself within 0..maxScroll
            // and returns true so the child does not fling.
            scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, 0, maxScroll);
            invalidate();
            hasDown = true;
        }
        return hasDown;
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch stops any fling still running.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous position minus the new one, so dragging up scrolls toward
        // maxScroll; scrollTo clamps the value.
        scrollBy(0, (int) distanceY);
        notifyScrollChanged();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean hasDown = false;
        if (getScrollY() < maxScroll) {
            // The velocity is negated because a downward finger motion has a positive velocity,
            // while collapsing the head needs an increasing scrollY.
            scroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, 0, maxScroll);
            invalidate();
            hasDown = true;
        }
        return hasDown;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = false;
        // On down, the start point and whether it lies inside the content are recorded, and the
        // event goes to the detector so later scrolls have their start. A later move is
        // intercepted only outside the content, once its vertical distance exceeds the touch slop
        // and is larger than its horizontal distance.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
            contentView.getGlobalVisibleRect(contentRect);
            touchInContent = isTouchInside(event, contentRect);
            onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!touchInContent) {
                float deltaY = Math.abs(event.getY() - lastTouchY);
                float deltaX = Math.abs(event.getX() - lastTouchX);
                if (deltaY > touchSlop && deltaY > deltaX) {
                    intercepted = true;
                }
            }
        }
        return intercepted;
    }

    private boolean isTouchInside(MotionEvent event, Rect rect) {
        // Raw coordinates are compared with the rectangle from getGlobalVisibleRect.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        return rect.contains(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to 0..maxScroll. For example, with maxScroll 450, a y of 500 becomes 450 and a y
        // of -20 becomes 0; an unchanged value skips the super call.
        int newY = Math.max(0, y);
        newY = Math.min(maxScroll, newY);
        if (newY != getScrollY()) {
            super.scrollTo(x, newY);
        }
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame moves to the scroller's position, notifies the listener
        // and invalidates, which triggers the next computeScroll.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            notifyScrollChanged();
            invalidate();
        }
    }

    private void notifyScrollChanged(){
        if(listener != null){
            listener.onScrollChanged(getScrollY(), maxScroll, headHeight);
        }
    }
}
