/*
 * A button that ignores clicks arriving within a set interval of the last accepted click. The
 * interval comes from the first GButton styleable attribute, defaulting to 1000 ms, and
 * performClick consults isDoubleClick before delegating.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;

import com.eldanex.finance.R;

public class GButton extends AppCompatButton {

    private int intervalMillis = 0;

    private long lastClickTime;

    public GButton(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public GButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public GButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GButton);
            // Index 0 of the GButton styleable; 1000 ms applies when the attribute is absent.
            intervalMillis = a.getInt(0, 1000);
            a.recycle();
        }else{
            intervalMillis = 1000;
        }
    }

    @Override
    public boolean performClick() {
        if (isDoubleClick()) {
            // A swallowed click still reports that it was handled.
            return true;
        } else {
            return super.performClick();
        }
    }

    public boolean isDoubleClick() {
        long currTime = System.currentTimeMillis();
        long diff = currTime - lastClickTime;
        // Only accepted clicks update lastClickTime: with 1000 ms, clicks at 0, 400 and 1100 ms
        // accept the first and third; a difference of 0, within the same millisecond, is not
        // treated as a repeat.
        if (0 < diff && diff < intervalMillis) {
            /** 处理抖动 */
            return true;
        } else {
            lastClickTime = currTime;
        }
        return false;
    }
}
