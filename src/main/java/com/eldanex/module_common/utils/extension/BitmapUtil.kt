@file:JvmName("BitmapUtil")

package com.eldanex.module_common.utils.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView

/**
 * 内存不足后释放内存再次尝试创建，返回值可能为null
 *
 * @param width  宽度
 * @param height 高度
 * @param retryCount 重试次数
 * @param config 图像质量
 * @return Bitmap
 */
fun createBitmapSafely(width: Int, height: Int, retryCount: Int = 1, config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap? {
    // Returns null once every attempt fails; retryCount counts extra attempts, so the default 1
    // allows at most two.
    var bitmap: Bitmap? = null

    try {
        bitmap = Bitmap.createBitmap(width, height, config)
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        if (retryCount > 0) {
            // Request a collection before the recursive retry, which has one fewer attempt left.
            System.gc()
            bitmap = createBitmapSafely(width, height, retryCount - 1, config)
        }
    }

    return bitmap
}

/**
 * 解析View为Bitmap
 *
 * @param view 当前view
 * @param scale 缩放大小
 * @return Bitmap
 */
fun viewToBitmap(view: View, scale: Float = 1f): Bitmap? {
    val bitmap: Bitmap?
    if (view is ImageView) {
        val drawable = view.drawable
        // On this path scale is not applied and the ImageView's drawable bitmap is returned
        // instead of a rendering.
        bitmap = (drawable as? BitmapDrawable)?.bitmap
    } else {
        view.clearFocus()
        // Size is truncated after scaling: a 200x100 view at scale 0.5 gives a 100x50 bitmap.
        val width = (view.width * scale).toInt()
        val height = (view.height * scale).toInt()
        bitmap = if (width > 0 && height > 0) createBitmapSafely(width, height) else null
        if (bitmap != null) {
            with(Canvas()) {
                synchronized(this) {
                    setBitmap(bitmap)
                    // Clear background
                    save()
                    // Fill with opaque white first, so transparent areas of the view come out
                    // white rather than clear.
                    drawColor(0xFFFFFFFF.toInt())
                    // Render this view (and all of its children) to the given Canvas
                    scale(scale, scale)
                    view.draw(this)
                    restore()
                    // Detach the bitmap so the temporary Canvas no longer draws into it.
                    setBitmap(null)
                }
            }
        }
    }

    return bitmap
}
