package com.eldanex.lib_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar (0 to 100).
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
