/*
 * Clips the image to a rounded rectangle the size of the view when the corner radius is above
 * zero; at zero or below it draws as a plain AppCompatImageView. The path and the rect are fields,
 * reused on each draw.
 */
package com.eldanex.lib_widget.circleimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to a rounded rectangle of the given corner radius (0: square corners).
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    /**
     * Widens to float, so both forms go through one setter and one invalidate.
     */
    public void setCornerRadius(int radius) {
        setCornerRadius((float) radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clip.reset();
            // Rebuilt on each draw from the current size, so a resize needs no hook. Only what
            // super.onDraw paints is clipped: the background is drawn before onDraw and keeps
            // square corners.
            clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
