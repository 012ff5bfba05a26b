/*
 * TextureView that measures itself to the largest box that fits the parent's measure specs while
 * keeping the video's aspect ratio. adaptVideoSize records the video size and requests layout when
 * it changes. onMeasure fits that size to the specs, swapping width and height specs when rotated
 * by 90 or 270 degrees. setRotation requests layout so the swap takes effect.
 */
package com.eldanex.finance.component.video.player

import android.content.Context
import android.view.TextureView
import android.view.View

class GGTextureView(context: Context) : TextureView(context) {
    private var videoWidth = 0
    private var videoHeight = 0

    fun adaptVideoSize(videoW: Int, videoH: Int) {
        // Relayout happens when either width or height differs from the stored values.
        if (videoWidth != videoW || videoHeight != videoH) {
            videoWidth = videoW
            videoHeight = videoH
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        val rotate = rotation
        if (rotate == 90f || rotate == 270f) {
            val temp = widthMeasureSpec
            widthMeasureSpec = heightMeasureSpec
            heightMeasureSpec = temp
        }
        // Fallback while the video size is unknown: getDefaultSize gives the spec size for AT_MOST
        // or EXACTLY and the zero video size for UNSPECIFIED.
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            var widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
            var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
            var heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
            var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
            // Both sides fixed: shrink one side to keep the ratio. For example, 1080x1080 with a
            // 1920x1080 video compares 2073600 with 1166400 and sets height to 1080*1080/1920 =
            // 607 by integer division.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize
                height = heightSpecSize
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize
                height = width * videoHeight / videoWidth
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize
                    width = height * videoWidth / videoHeight
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                height = heightSpecSize
                width = height * videoWidth / videoHeight
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize
                    height = width * videoHeight / videoWidth
                }
            } else {
                width = videoWidth
                height = videoHeight
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize
                    width = height * videoWidth / videoHeight
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize
                    height = width * videoHeight / videoWidth
                }
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun setRotation(rotation: Float) {
        if (rotation != getRotation()) {
            super.setRotation(rotation)
            requestLayout()
        }
    }
}
