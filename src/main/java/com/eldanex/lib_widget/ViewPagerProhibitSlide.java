/*
 * ViewPager that ignores swipe gestures: it never intercepts touches, so child views still receive
 * them, and its own touch listener consumes every event so swiping never changes the page.
 */
package com.eldanex.lib_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

//禁止滑动
public class ViewPagerProhibitSlide extends ViewPager implements View.OnTouchListener {


    public ViewPagerProhibitSlide(Context context) {
        super(context);
        this.setOnTouchListener(this);
    }

    public ViewPagerProhibitSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the pager's own touch handling never runs and
        // paging happens only through code.
        return true;
    }
}
