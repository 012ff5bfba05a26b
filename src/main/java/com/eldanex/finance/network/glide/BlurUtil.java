/*
 * Blurs a Bitmap in place with RenderScript's ScriptIntrinsicBlur. The pixels are copied into an
 * input Allocation, blurred into an output Allocation of the same type, and copied back. The
 * returned object is therefore the same Bitmap that was passed in.
 */
package com.eldanex.finance.network.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 高斯模糊
 */
public class BlurUtil {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;

        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());// 创建和input相同的类型,但无bitmap数据

            // The intrinsic is created for 4-channel 8-bit pixels, so the bitmap should be
            // ARGB_8888. setRadius accepts values above 0 and up to 25 and throws otherwise.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);

            output.copyTo(bitmap);

            return bitmap;
        } finally {
            // Runs on success and on failure, so the context, both allocations and the script are
            // released even when an RSRuntimeException escapes.
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
    }
}
