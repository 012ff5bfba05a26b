/*
 * A horizontal progress bar that draws its own track with the percentage text riding at the
 * progress point: a reached segment before the text and an unreached segment after it. Colours,
 * heights, text size, offset and text visibility start from field defaults and are overridden from
 * styleable attributes in the constructor. onMeasure takes the full given width, derives the
 * height from the bars and text, and stores the drawable width. onDraw then uses that width to
 * place everything along the vertical centre.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.eldanex.finance.R;

/**
 * 水平进度条控件
 */

public class HorizontalProgressBarWithNumber extends ProgressBar {

    /**
     * 绘制绘制区域宽
     */
    protected int drawWidth;
    /**
     * One paint is shared by all drawing steps; its text size is set once, while its colour and
     * stroke change per segment.
     */
    protected Paint paint = new Paint();
    /**
     * 字体颜色
     */
    protected int textColor = 0xFFFC00D1;
    /**
     * 字体大小
     */
    protected int textSize = sp2px(10);
    /**
     * 字体到两边两不可见区域的间距
     */
    protected int textOffset = dp2px(10);
    /**
     * 已达到部分的进度条高度
     */
    protected int reachedBarHeight = dp2px(2);
    /**
     * 已到达颜色
     */
    protected int reachedColor = 0xFFFC00D1;
    /**
     * 未到达颜色
     */
    protected int unreachedColor = 0xFFD3D6DA;
    /**
     * 未到达部分进度条高度
     */
    protected int unreachedBarHeight = dp2px(2);

    /**
     * 是否绘制进度文字
     */
    protected boolean textVisible = true;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers have already run, so the dp and sp defaults exist as fallbacks when
        // initAttrs reads.
        initAttrs(attrs);
        // Applied after the attributes are read, so measureHeight and measureText use the
        // attribute text size.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 读取属性
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgressBarWithNumber);
        textColor = ta.getColor(
                5,
                0xFFFC00D1);
        textSize = (int) ta.getDimension(
                4,
                textSize);

        // The reached colour falls back to the text colour rather than a fixed value.
        reachedColor = ta
                .getColor(
                        1,
                        textColor);
        unreachedColor = ta
                .getColor(
                        0,
                        0xFFD3D6DA);
        reachedBarHeight = (int) ta
                .getDimension(
                        2,
                        reachedBarHeight);
        unreachedBarHeight = (int) ta
                .getDimension(
                        3,
                        unreachedBarHeight);
        textOffset = (int) ta
                .getDimension(
                        6,
                        textOffset);
        // Any non-zero value at index 7 hides the text; zero or an absent attribute keeps it
        // shown.
        int textVisible = ta
                .getInt(7,
                        0);
        if (textVisible != 0) {
            this.textVisible = false;
        }

        ta.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Content width between the paddings; onDraw positions everything from this value.
        drawWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    /**
     * 计算控件的高度
     */
    private int measureHeight(int measureSpec) {
        int height = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            // 精确模式，那么高度就是设置的高度
            height = size;
        } else {
            float textHeight = (paint.descent() - paint
                    .ascent());
            // 非精确模式，取最大值
            int result = (int) (getPaddingTop() + getPaddingBottom()
                    + Math.max(
                    Math.max(reachedBarHeight, unreachedBarHeight),
                    Math.abs(textHeight)));
            // AT_MOST caps the wanted height: padding 0, bars 4 and text height 30 want 30, so an
            // AT_MOST of 20 yields 20.
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(result, size);
            } else {
                height = result;
            }
        }
        return height;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin so that x 0 is the content start and y 0 is the vertical centre.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        // draw logic
        boolean noNeedUnReach = false;
        // 进度条需绘制的宽度
        float radio = getProgress() * 1.0f / getMax();
        // Progress 40 of max 100 with a draw width of 500 gives x = 200.
        float progressX = (int) (drawWidth * radio);
        // 要显示的文本
        String text = getProgress() + "%";
        // 下面做居中处理
        float textWidth = paint.measureText(text);
        // Half of descent plus ascent is negative, so drawing at -textHeight centres the text
        // vertically on the line.
        float textHeight = (paint.descent() + paint.ascent()) / 2;
        // progressX就取值到这
        if (progressX + textWidth > drawWidth) {
            progressX = drawWidth - textWidth;
            noNeedUnReach = true;
        }

        // The reached bar stops half the offset before the text, and is skipped when that end is
        // at or below 0.
        float endX = progressX - textOffset / 2;
        if (endX > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }
        // 绘制文字
        if (textVisible) {
            paint.setColor(textColor);
            canvas.drawText(text, progressX, -textHeight, paint);
        }
        //绘制 unReachBar
        if (!noNeedUnReach) {
            // The unreached bar starts half the offset after the text.
            float start = progressX + textWidth + textOffset / 2;
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(start, 0, drawWidth, 0, paint);
        }
        canvas.restore();
    }

    /**
     * The result is truncated to whole pixels.
     */
    protected int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    protected int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }
}
