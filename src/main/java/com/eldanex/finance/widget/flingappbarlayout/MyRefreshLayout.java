/*
 * Subclasses SmartRefreshLayout with only the two-argument constructor, so it is created by
 * inflating an XML layout.
 */
package com.eldanex.finance.widget.flingappbarlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh layout.
 */
public class MyRefreshLayout extends SmartRefreshLayout {

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
