/*
 * A TextView that draws its text so the glyphs' ink touches the view's top-left corner and, when
 * removeDefaultPadding is set, sizes itself to exactly the ink bounds. measureTrimmedText fills
 * textBounds from the current text; onMeasure uses it for size and drawUnpadded for position, and
 * onDraw takes that path whatever the flag.
 */
package com.eldanex.lib_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {

    /**
     * getPaint returns the TextView's own paint, so the color and anti-alias set while drawing
     * apply to the whole view.
     */
    private Paint paint = getPaint();
    private Rect textBounds = new Rect();
    private Boolean removeDefaultPadding = false;

    /**
     * This constructor reads no attributes, so padding removal stays off.
     */
    public NoPaddingTextView(Context context) {
        super(context);
    }

    private String measureTrimmedText() {
        final String trimmableText = getText().toString();
        final int length = trimmableText.length();
        paint.getTextBounds(trimmableText, 0, length, textBounds);

        // Empty text gets zero width.
        if (trimmableText.length() == 0) {
            textBounds.right = textBounds.left;
        }

        return trimmableText;
    }

    private void drawUnpadded(Canvas canvas) {
        final String trimmedText = measureTrimmedText();
        final int offsetX = textBounds.left;
        final int offsetY = textBounds.bottom;

        // With bounds left 2, top -30 and bottom 8 this draws at x -2 and baseline y 30, so the
        // ink spans y 0 to 38.
        textBounds.offset(-offsetX, -textBounds.top);

        paint.setAntiAlias(true);
        paint.setColor(getCurrentTextColor());
        canvas.drawText(trimmedText, -offsetX, textBounds.bottom - offsetY, paint);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray customAttrs = context.obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView);
        removeDefaultPadding = customAttrs.getBoolean(R.styleable.NoPaddingTextView_removeDefaultPadding, false);
        customAttrs.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawUnpadded(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (removeDefaultPadding) {
            measureTrimmedText();
            // Height becomes the ink height, 38 in the drawUnpadded example, replacing the size
            // TextView computed.
            setMeasuredDimension(textBounds.right - textBounds.left, -textBounds.top + textBounds.bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
