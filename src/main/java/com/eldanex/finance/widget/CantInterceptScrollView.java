/*
 * A ScrollView that never takes touches away from its children, so events reach them first; the
 * view scrolls itself only with events that no child consumes from the start of the gesture.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CantInterceptScrollView extends ScrollView {
    public CantInterceptScrollView(Context context) {
        super(context);
    }

    public CantInterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CantInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 从不拦截子视图的触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
