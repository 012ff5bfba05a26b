/*
 * A divider view whose whole area is filled with a background color from the line_color attribute,
 * or from the viewLineColor resource when that attribute is unset.
 */
package com.eldanex.lib_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class Line extends View {
    public Line(Context context) {
        this(context, null);
    }

    public Line(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Line(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int colorValue = getResources().getColor(R.color.viewLineColor);// 默认颜色

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Line);
        int lineColor = colorValue;
        // The hasValue check keeps the resource color when the attribute is absent.
        if (ta.hasValue(R.styleable.Line_line_color))
            lineColor = ta.getColor(R.styleable.Line_line_color, colorValue);
        ta.recycle();
        setBackgroundColor(lineColor);
    }

}
