/*
 * Stand-in for GestureImageView (com.polites.android), written from the app's callers: an
 * ImageView that zooms and pans with the fingers; a tap is its click. The gestures are handed on
 * to the served PhotoView 1.2.4 (uk.co.senab.photoview.PhotoViewAttacher).
 */
package com.polites.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GestureImageView extends ImageView {
    private final PhotoViewAttacher mAttacher;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // the attacher takes the touches, so a click comes from its tap callback
        mAttacher.setOnViewTapListener(listener == null ? null : (view, x, y) -> listener.onClick(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) mAttacher.update();
    }
}
