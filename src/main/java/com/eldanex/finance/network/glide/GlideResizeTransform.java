/*
 * A Glide BitmapTransformation that shrinks a bitmap whose longer side reaches a screen-derived
 * bound, keeping its aspect ratio, and otherwise returns the bitmap untouched. The bounds are
 * fixed when an instance is created. All instances are equal and share one cache key.
 */
package com.eldanex.finance.network.glide;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;

import java.security.MessageDigest;

/**
 * 图片尺寸限制
 */
public class GlideResizeTransform extends BitmapTransformation {

    private static final String ID = "com.eldanex.finance.network.glide.GlideResizeTransform";
    private static final byte[] idBytes = ID.getBytes(CHARSET);

    /**
     * Integer math: on a 1080 x 2340 screen, minWidth is 1080*2/3 = 720 and minHeight is 2340/3 =
     * 780.
     */
    private int minWidth = ScreenUtils.getScreenWidth(AppContext.getContext()) * 2 / 3;
    private int minHeight = ScreenUtils.getScreenHeight(AppContext.getContext()) / 3;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // 宽、高
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        float scale = 1.0f;
        // Only the longer side is checked, and outWidth and outHeight are not read. A 1440 x 900
        // image with minWidth 720 gets scale 720/1440 = 0.5 and becomes 720 x 450. A 600 x 1600
        // image with minHeight 780 gets 0.4875, about 292 x 780. An image exactly at the bound
        // also gets scale 1.
        if (width >= height) {// 宽>=高

            // 1. 宽比最小宽还要小;,scale=1
            // 2. 宽比最小宽大时,使用最小宽度/width
            scale = width < minWidth ? 1.0f : Float.valueOf(minWidth / (float) width);
        } else {// 高>宽

            // 1. 高比最小高还小,scale=1
            // 2. 高比最小高大时,使用使用最小高度/height
            scale = height < minHeight ? 1.0f: Float.valueOf(minHeight / (float) height);
        }
        // 比例为1时直接返回原图
        if (scale == 1.0f) {
            return toTransform;
        }

        Matrix matrix = new Matrix();

        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(toTransform, 0, 0, width, height, matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideResizeTransform;
    }

    @Override
    public int hashCode() {
        return 1266435121;
    }
}
