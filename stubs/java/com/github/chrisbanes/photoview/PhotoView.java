/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), written from the app's callers:
 * a zoomable ImageView. The zooming, panning and tap handling are handed on to the served
 * PhotoView 1.2.4 (uk.co.senab.photoview.PhotoViewAttacher).
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Extends the platform ImageView, whereas PhotoView 2.x's class extends AppCompatImageView, so the
 * AppCompat tint support of that base class is absent here.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher mAttacher;
    private ScaleType mPendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mAttacher = new PhotoViewAttacher(this);
        if (mPendingScaleType != null) {
            mAttacher.setScaleType(mPendingScaleType);
            mPendingScaleType = null;
        }
    }

    public void setMaximumScale(float maximumScale) {
        mAttacher.setMaximumScale(maximumScale);
    }

    public float getMaximumScale() {
        return mAttacher.getMaximumScale();
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener == null ? null
                : (view, x, y) -> listener.onPhotoTap(PhotoView.this, x, y));
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // ImageView's constructor sets a scale type before the attacher exists
        if (mAttacher == null) {
            mPendingScaleType = scaleType;
        } else {
            mAttacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) mAttacher.update();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) mAttacher.update();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) mAttacher.update();
    }
}
