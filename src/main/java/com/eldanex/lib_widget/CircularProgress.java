/*
 * A ProgressBar with just the two platform constructors, so its look and behaviour come from
 * ProgressBar and whatever style or attributes the layout gives it.
 */
package com.eldanex.lib_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A round, indeterminate loading indicator. */
public class CircularProgress extends ProgressBar {

    public CircularProgress(Context context) {
        super(context);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
