/*
 * LinearLayout that fixes horizontal orientation in both constructors, so it lays out children in
 * a row whether built in code or from XML.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 水平方向排列子View的LinearLayout
 *
 */
public class MarketHThreeChildView extends LinearLayout {
    public MarketHThreeChildView(Context context) {
        this(context, null);
    }

    public MarketHThreeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }
}
