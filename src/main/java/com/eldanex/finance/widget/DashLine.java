/*
 * A view that draws one gray dashed horizontal line along its top edge, across its full measured
 * width.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DashLine extends View {

    private Paint paint = new Paint();
    
    public DashLine(Context context) {
        this(context, null);
    }

    public DashLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setStyle(Paint.Style.STROKE);
        // Intervals of 10 on and 10 off, with the four-entry array repeating that pair, and a
        // phase of 1 that shifts where the pattern starts.
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10, 10, 10}, 1));
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path=new Path();
        // Drawn at y 0 with the paint's default hairline stroke, so the line sits on the view's
        // top edge.
        path.moveTo(0, 0);
        // The length follows the measured width, so it is zero until the view has been measured.
        path.lineTo(getMeasuredWidth(), 0);

        canvas.drawPath(path, paint);
    }
}
