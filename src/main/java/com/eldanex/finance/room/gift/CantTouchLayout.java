package com.eldanex.finance.room.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A layout laid over the room (the gift and banner rows) that takes no touch: touches pass to the
 * views beneath it.
 */
public class CantTouchLayout extends LinearLayout {

    public CantTouchLayout(Context context) {
        super(context);
    }

    public CantTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
