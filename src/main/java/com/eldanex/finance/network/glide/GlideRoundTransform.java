/*
 * A Glide transformation that center-crops a bitmap to the requested size through CenterCrop, then
 * redraws it with rounded corners into a bitmap of the same size. The corner radius is fixed in
 * pixels at construction. The radius feeds both the disk cache key and equals/hashCode, so
 * transformations with different radii never share cached results.
 */
package com.eldanex.finance.network.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角图片变换
 */
public class GlideRoundTransform extends CenterCrop {

    private static final String ID = "com.eldanex.finance.network.glide.GlideRoundTransform";
    private static final byte[] idBytes = ID.getBytes(CHARSET);

    private float radius = 0f;

    public GlideRoundTransform(Context context, int dp) {
        // dp is converted with the system display density, so 8 dp at density 3.0 gives 24 px. The
        // context argument is not read.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    /**
     * 绘制圆角图片,优先复用 BitmapPool 中的 bitmap
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap In) {
        Bitmap roundBitmap = null;

        if (In == null)
            return null;

        // ARGB_8888 keeps an alpha channel, which lets the area outside the rounded rectangle stay
        // transparent. A pooled bitmap of matching size is used when one is returned.
        roundBitmap = pool.get(In.getWidth(), In.getHeight(), Bitmap.Config.ARGB_8888);

        if (roundBitmap == null) {
            roundBitmap = Bitmap.createBitmap(In.getWidth(), In.getHeight(), Bitmap.Config.ARGB_8888);
        }

        // The result bitmap
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint();

        // create BitmapShader shader
        Shader shader = new BitmapShader(In, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, In.getWidth(), In.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return roundBitmap;

    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // Appends the radius as 4 float bytes, so a 24 px and a 12 px radius produce different
        // keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping runs first, so the corners are cut on the final outWidth x outHeight bitmap; a
        // null result from cropping yields null.
        return roundBitmap(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same radius are equal and share one cache key.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return -1619974331 + Float.floatToIntBits(radius) * 31;
    }
}
