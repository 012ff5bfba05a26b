package com.eldanex.lib_base.common.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;

/**
 * An icon drawn in place of the characters it covers: a drawable resource, a drawable or a bitmap.
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    public IconSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public IconSpan(Drawable drawable) {
        super(drawable);
    }

    public IconSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
