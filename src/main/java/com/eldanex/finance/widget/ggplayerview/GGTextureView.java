/*
 * Shows video in a TextureView that measures itself to the video's aspect ratio within the
 * parent's constraints. setVideoSize and setRotation each request a new layout only when their
 * value really changes, and onMeasure swaps the width and height specs when the view is turned by
 * 90 or 270 degrees.
 */
package com.eldanex.finance.widget.ggplayerview;

import android.content.Context;
import android.view.TextureView;

public class GGTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public GGTextureView(Context context) {
        super(context);
    }

    /**
     * Skipping the layout request when the size is unchanged avoids a relayout on every repeated
     * size callback.
     */
    public void setVideoSize(int width, int height) {
        if (this.videoWidth != width || this.videoHeight != height) {
            this.videoWidth = width;
            this.videoHeight = height;
            this.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float viewRotation = this.getRotation();
        // At 90 or 270 degrees the drawn content's width lies along the parent's height, so the
        // specs are swapped before fitting.
        if (viewRotation == 90.0F || viewRotation == 270.0F) {
            int tempMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempMeasureSpec;
        }

        // With no known video size, both sizes come straight from the measure specs with 0 as the
        // suggested size.
        int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            int minWidth;
            // Both dimensions fixed: the side that would overflow is shrunk to keep the ratio. For
            // a 1080x1920 spec and 1920x1080 video, 1920*1920 exceeds 1080*1080, so height becomes
            // 1080*1080/1920 = 607 and the result is 1080x607.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                height = heightSpecSize;
                minWidth = this.videoWidth * heightSpecSize;
                int minHeight = widthSpecSize * this.videoHeight;
                if (minWidth < minHeight) {
                    width = this.videoWidth * heightSpecSize / this.videoHeight;
                } else if (minWidth > minHeight) {
                    height = this.videoHeight * widthSpecSize / this.videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                height = widthSpecSize * this.videoHeight / this.videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = this.videoWidth * heightSpecSize / this.videoHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                height = heightSpecSize;
                width = heightSpecSize * this.videoWidth / this.videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    height = this.videoHeight * widthSpecSize / this.videoWidth;
                    width = widthSpecSize;
                }
            } else {
                // Neither side fixed: start from the video's own size and shrink, first against an
                // AT_MOST height and then against an AT_MOST width, keeping the ratio each time.
                minWidth = this.videoWidth;
                int minHeight = this.videoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && minHeight > heightSpecSize) {
                    minWidth = this.videoWidth * heightSpecSize / this.videoHeight;
                    height = heightSpecSize;
                } else {
                    height = minHeight;
                    width = minWidth;
                }

                if (widthSpecMode == MeasureSpec.AT_MOST && minWidth > widthSpecSize) {
                    height = this.videoHeight * widthSpecSize / this.videoWidth;
                    width = widthSpecSize;
                } else {
                    width = minWidth;
                }
            }
        }

        this.setMeasuredDimension(width, height);
    }

    /**
     * Measurement depends on rotation, so a real change needs a new layout pass.
     */
    @Override
    public void setRotation(float rotation) {
        if (rotation != this.getRotation()) {
            super.setRotation(rotation);
            this.requestLayout();
        }
    }
}
