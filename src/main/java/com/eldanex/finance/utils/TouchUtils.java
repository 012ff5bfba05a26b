/*
 * Turns raw touch events on a View into drag callbacks carrying a start direction, per-move
 * deltas, total offsets and release velocity. A press without a drag becomes a click or a long
 * click. onTouch is the entry point: it lazily reads slop and fling limits from ViewConfiguration
 * and feeds every event to one VelocityTracker. It then dispatches DOWN, MOVE and UP/CANCEL to
 * onActionDown, onActionMove and onActionUp. Those three share the tracking fields, which
 * resetTracking sets at each DOWN and returns to -1 after each UP or CANCEL, while a subclass
 * supplies onPressStart, onDragMove and onDragEnd.
 */
package com.eldanex.finance.utils;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 触摸相关的工具类
 */
public class TouchUtils {

    /**
     * Don't let anyone instantiate this class.
     */
    private TouchUtils() {
        // Throws, so even a reflective call to this constructor cannot produce an instance.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 绑定触摸事件接口
     */
    public static void bindTouchListener(View view, DragTouchListener listener) {
        // A null view or listener is ignored rather than clearing the view's existing touch
        // listener.
        if (view != null && listener != null) {
            view.setOnTouchListener(listener);
        }
    }


    /**
     * The direction values are distinct bits, but the listener only ever stores one of them or
     * DIRECTION_NONE.
     */
    public static final int DIRECTION_NONE = 0x00;
    /**
     * 左方向标志位
     */
    public static final int DIRECTION_LEFT = 0x01;
    /**
     * 上方向标志位
     */
    public static final int DIRECTION_UP = 0x02;
    /**
     * 右方向标志位
     */
    public static final int DIRECTION_RIGHT = 0x04;
    /**
     * 下方向标志位
     */
    public static final int DIRECTION_DOWN = 0x08;

    /**
     * 方向标志
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DirectionDef{}

    /**
     * 触摸事件状态：初始状态
     */
    private static final int STATE_NONE = 0;

    /**
     * 触摸事件状态：移动状态
     */
    private static final int STATE_MOVING = 1;

    /**
     * 触摸事件状态：手指抬起/取消
     */
    private static final int STATE_LOCKED = 2;

    /**
     * {@link VelocityTracker#computeCurrentVelocity(int)}方法中被除数
     */
    private static final int VELOCITY_UNITS = 1000;

    /**
     * Holds the state of one gesture in plain fields, so one instance bound to several views
     * touched together would mix their gestures.
     */
    public static abstract class DragTouchListener implements View.OnTouchListener {

        /**
         * 移动距离小于该值，不认为是Move事件
         */
        private int touchSlop;

        /**
         * 按下时，X坐标
         */
        private int downRawX;
        /**
         * 按下时，Y坐标
         */
        private int downRawY;

        /**
         * 上次移动到了哪个X坐标
         */
        private int lastRawX;
        /**
         * 上次移动到了哪个Y坐标
         */
        private int lastRawY;

        /**
         * Move事件是否最小移动距离，默认为否
         */
        private int hasMoved = STATE_NONE;

        /**
         * Set once per drag, from the first move that passes the slop, and kept until the reset at
         * UP or CANCEL. It is still DIRECTION_NONE in onDragEnd for a plain tap.
         */
        @DirectionDef
        private int direction;

        /**
         * Obtained lazily in onTouch, then recycled and nulled in onActionUp, so each gesture gets
         * its own tracker.
         */
        private VelocityTracker velocityTracker;

        /**
         * 最大滑动速度值
         */
        private int maxFlingVelocity;//(>0)

        /**
         * 最小滑动速度值
         */
        private int minFlingVelocity;//(>0)

        /**
         * Starts with -1 coordinates, the marker onActionMove uses to spot a gesture that arrived
         * without ACTION_DOWN.
         */
        public DragTouchListener() {
            // 重置
            resetTracking(-1, -1);
        }

        /**
         * 重置触摸追踪
         *
         * @param rawX initialize value
         * @param rawY initialize value
         */
        private void resetTracking(int rawX, int rawY) {

            // Setting the down and last points to the same place makes the first deltas relative
            // to where tracking began.
            downRawX = rawX;
            downRawY = rawY;
            lastRawX = rawX;
            lastRawY = rawY;
            hasMoved = STATE_NONE;
            direction = DIRECTION_NONE;
            // onTouch adds each event before dispatching, so on ACTION_DOWN this clear also drops
            // the DOWN sample itself; velocity comes from later samples only.
            if (velocityTracker != null) {
                // 恢复VelocityTracker到初始状态
                velocityTracker.clear();
            }
        }

        /**
         * 按下开始
         */
        public abstract boolean onPressStart(View v, int rawX, int rawY, MotionEvent event);

        /**
         * 拖动中
         */
        public abstract boolean onDragMove(View v, @DirectionDef int direction, int rawX, int rawY, int dx, int dy, int endX, int endY, MotionEvent event);

        /**
         * 拖动结束
         */
        public abstract boolean onDragEnd(View v, @DirectionDef int direction, int rawX, int rawY, int endX, int endY, int vx, int vy, MotionEvent event);

        /**
         * MotionEvent.ACTION_DOWN
         */
        public boolean onActionDown(View v, MotionEvent event) {

            // 重置，避免事件跳过ActionDown时，没有重置
            final int rawX = (int) event.getRawX();
            final int rawY = (int) event.getRawY();
            // Resetting at the down point also recovers from an earlier gesture whose UP or CANCEL
            // never arrived.
            resetTracking(rawX, rawY);
            v.setPressed(true);
            // The subclass's result becomes onTouch's result for the DOWN, which decides whether
            // View.onTouchEvent also runs for it.
            return onPressStart(v, rawX, rawY, event);
        }

        /**
         * MotionEvent.ACTION_MOVE
         */
        public boolean onActionMove(View v, MotionEvent event) {

            final int rawX = (int) event.getRawX();
            final int rawY = (int) event.getRawY();

            // 没有经过ACTION_DOWN时，在此重置
            if (downRawX == -1) {
                // A MOVE with no recorded DOWN becomes the down point itself, so its deltas are
                // zero and pressed state is set as a DOWN would.
                resetTracking(rawX, rawY);
                v.setPressed(true);
            }

            // Until the slop is passed, the early return skips updating lastRawX and lastRawY, so
            // the distance is measured from the down point and builds up over small moves.
            if (hasMoved != STATE_MOVING) {// 第一次move的时候判断
                int xDistance = Math.abs(rawX - lastRawX);
                int yDistance = Math.abs(rawY - lastRawY);
                // 移动距离太小，移动和点击都不发出
                if (xDistance < touchSlop && yDistance < touchSlop) {
                    // Example: with touchSlop 8, a move to (5, 7) from the down point returns true
                    // with no callback; a later move to (9, 3) passes, because 9 reaches the slop.
                    return true;
                }
                hasMoved = STATE_MOVING;

                // 计算方向
                if (xDistance >= yDistance) {
                    if (rawX - lastRawX < 0) {// left
                        direction = DIRECTION_LEFT;
                    } else {// right
                        direction = DIRECTION_RIGHT;
                    }
                } else {
                    if (rawY - lastRawY < 0) {// up
                        direction = DIRECTION_UP;
                    } else {// down
                        direction = DIRECTION_DOWN;
                    }
                }

            }

            // 移动
            boolean isConsumed = onDragMove(v,direction,rawX,rawY,rawX - lastRawX,rawY - lastRawY,rawX - downRawX,rawY - downRawY,event);

            // onDragMove receives dx and dy measured from the previous point and endX and endY
            // measured from the down point. Updating the last point afterwards keeps dx and dy per
            // step, so the first reported step includes all movement held back by the slop.
            lastRawX = rawX;
            lastRawY = rawY;
            return isConsumed;
        }

        /**
         * MotionEvent.ACTION_UP
         * MotionEvent.ACTION_CANCEL
         */
        public boolean onActionUp(View v, MotionEvent event) {

            final int rawX = (int) event.getRawX();
            final int rawY = (int) event.getRawY();

            // 计算手指抬起时的，速度值
            int vx = 0,vy = 0;
            // Null when onActionUp is called without onTouch having obtained a tracker; vx and vy
            // then stay 0.
            if (velocityTracker != null) {
                //计算当前速度,单位为每1000毫秒内运动的像素距离,上限为maxFlingVelocity
                velocityTracker.computeCurrentVelocity(VELOCITY_UNITS, maxFlingVelocity); 
                //获取水平方向的速度
                 vx = (int) (velocityTracker.getXVelocity());
                //获取垂直方向的速度
                 vy = (int) (velocityTracker.getYVelocity());

                // 用于在不使用此对象时'回收'该对象,再次调用VelocityTracker.obtain()即重新使用这个对象
                velocityTracker.recycle();

                // 速度值小于最小速度
                if (Math.abs(vx) < minFlingVelocity) {
                    // Speeds below minFlingVelocity count as no fling: with minFlingVelocity 50, a
                    // vx of -30 px/s becomes 0 while a vy of 400 is kept.
                    vx = 0;
                }
                if (Math.abs(vy) < minFlingVelocity){
                    vy = 0;
                }

                // Nulling after recycle makes the next onTouch obtain a new tracker instead of
                // reusing the recycled one.
                velocityTracker = null;
            }

            // Clears the pressed state set at DOWN or at the first untracked MOVE.
            v.setPressed(false);
            // 手指拖动停止
            boolean isConsumed = onDragEnd(v, direction, rawX, rawY, rawX - downRawX, rawY - downRawY, vx, vy, event);
            // CANCEL still reaches onDragEnd, but never produces a click.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // hasMoved stays STATE_NONE only if no move passed the slop, so any drag
                // suppresses the click.
                if (hasMoved == STATE_NONE) {// 手指压下抬起，产生点击事件（短按，长按）
                    // 触摸事件持续时间（如果大于1秒，当做长按动作）
                    if (event.getEventTime() - event.getDownTime() <= 1000) {
                        v.performClick();
                    } else {
                        v.performLongClick();
                    }
                }
            }
            // -1 marks that no gesture is active, so a following MOVE without a DOWN starts
            // tracking again.
            resetTracking(-1, -1);
            return isConsumed;
        }

        /**
         * 事件处理
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // The constructor has no Context, so the ViewConfiguration values are read on the
            // first event; a value still 0 is read again on the next event.
            if (touchSlop == 0) {
                touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            }
            if (maxFlingVelocity == 0){
                maxFlingVelocity = ViewConfiguration.get(v.getContext()).getScaledMaximumFlingVelocity();
            }
            if (minFlingVelocity == 0){
                minFlingVelocity = ViewConfiguration.get(v.getContext()).getScaledMinimumFlingVelocity();
            }
            // A tracker recycled at the previous UP or CANCEL is replaced here, so each gesture
            // starts with a new one.
            if (velocityTracker == null){
                // 产生对象
                velocityTracker = VelocityTracker.obtain();
            }

            //将触摸事件加入速度追踪
            velocityTracker.addMovement(event);

            // getAction is compared whole, so multi-pointer actions such as ACTION_POINTER_DOWN
            // fall to default and return false.
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:                                            // down
                    return onActionDown(v,event);
                case MotionEvent.ACTION_MOVE:                                            // move
                    return onActionMove(v,event);
                case MotionEvent.ACTION_UP:                                              // up
                case MotionEvent.ACTION_CANCEL:                                          // cancel
                    return onActionUp(v,event);
                default:                                                                 // 其他事件不处理
                    break;
            }

            return false;
        }

    }
}
