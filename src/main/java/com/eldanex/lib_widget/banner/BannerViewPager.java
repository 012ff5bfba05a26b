/*
 * ViewPager whose touch handling can be switched off with setScrollable. When it is off, the pager
 * neither intercepts nor handles touches, and the short-circuit means the superclass is never
 * consulted.
 */
package com.eldanex.lib_widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {

    private boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An empty pager still sitting on item 0 ignores touches as well, because the middle test
        // fails when both values are zero.
        return scrollable && (getCurrentItem() != 0 || getChildCount() != 0) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && (getCurrentItem() != 0 || getChildCount() != 0) && super.onTouchEvent(ev);
    }


    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
