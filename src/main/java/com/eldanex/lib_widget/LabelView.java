/*
 * Draws a corner ribbon: a triangle holding two centered lines of text, a caption over a number,
 * rotated 45 degrees either way. The constructor reads styled attributes, builds three paints and
 * measures both strings. onMeasure turns those text heights and paddings into the triangle's size,
 * kept in width and height, and onDraw reads those fields, so drawing relies on a measure pass
 * having run. The setters re-measure the changed string and request layout because the triangle's
 * height follows the text height.
 */
package com.eldanex.lib_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class LabelView extends View {

    /**
     * onDraw compares direction against these exactly, so any other attribute value draws the
     * triangle unrotated.
     */
    public static final int ANGLE_LEFT = -45;
    public static final int ANGLE_RIGHT = 45;

    Paint topPaint;

    Paint numPaint;
    /**
     * 矩形背景画笔
     */
    Paint backgroundPaint;

    /**
     * Triangle base and height in pixels, set only by onMeasure; the measured view height is
     * height times the square root of 2, leaving room for the rotation.
     */
    int width;
    int height;
    String topText = "Top";
    String numText = "01";
    float topTextWidth;
    float topTextHeight;

    float numTextWidth;
    float numTextHeight;

    /**
     * topPadding是顶部文字顶部到矩形顶部距离
     * centerPadding是顶部文字底部到中部文字顶部距离
     * bottomPadding是中部文字到底部的距离
     */
    float topPadding;
    float centerPadding;
    float bottomPadding;

    int backgroundColor;
    int textColor;
    int numColor;

    float textSize;
    float numSize;

    int textStyle;// 三种，正常、sans-serif、加粗
    int numStyle;

    float direction;

    public LabelView(Context context) {
        this(context, null);
    }

    /**
     * Style 1 picks sans-serif, 2 bold, and any other value keeps the default typeface; center
     * alignment makes the x passed to drawText the middle of the string.
     */
    private void initNumPaint() {
        numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numPaint.setColor(numColor);
        numPaint.setTextAlign(Paint.Align.CENTER);
        numPaint.setTextSize(numSize);
        if (numStyle == 1) {
            numPaint.setTypeface(Typeface.SANS_SERIF);
        }else if (numStyle == 2) {
            numPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    private void initTextPaint() {
        topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topPaint.setColor(textColor);
        topPaint.setTextAlign(Paint.Align.CENTER);
        topPaint.setTextSize(textSize);
        if (textStyle == 1) {
            topPaint.setTypeface(Typeface.SANS_SERIF);
        }else if (textStyle == 2) {
            topPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    private void initBackgroundPaint() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
    }

    /**
     * Bounds come from the actual glyphs, so the triangle height varies with content; a null
     * numText throws at length().
     */
    private void measureNumText() {
        Rect numTextBound = new Rect();
        numPaint.getTextBounds(numText, 0, numText.length(), numTextBound);
        numTextWidth = numTextBound.width();
        numTextHeight = numTextBound.height();
    }

    private void measureTopText() {
        Rect topTextBound = new Rect();
        topPaint.getTextBounds(topText, 0, topText.length(), topTextBound);
        topTextWidth = topTextBound.width();
        topTextHeight = topTextBound.height();
    }


    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LabelTextView);

        // Defaults are paddings of 7, 3 and 3 dp, a translucent black background, white text, an 8
        // sp caption and an 11 sp number.
        topPadding = attributes.getDimension(R.styleable.LabelTextView_labelTopPadding, dp2px(7));
        centerPadding = attributes.getDimension(R.styleable.LabelTextView_labelCenterPadding, dp2px(3));
        bottomPadding = attributes.getDimension(R.styleable.LabelTextView_labelBottomPadding, dp2px(3));

        backgroundColor = attributes.getColor(R.styleable.LabelTextView_backgroundColor, Color.parseColor("#66000000"));
        textColor = attributes.getColor(R.styleable.LabelTextView_textColor, Color.WHITE);
        numColor = attributes.getColor(R.styleable.LabelTextView_numColor, Color.WHITE);

        textSize = attributes.getDimension(R.styleable.LabelTextView_textSize3, sp2px(8));
        numSize = attributes.getDimension(R.styleable.LabelTextView_numSize, sp2px(11));

        // 未设置属性时保留默认文字
        String text = attributes.getString(R.styleable.LabelTextView_text);
        if (text != null) {
            topText = text;
        }
        String num = attributes.getString(R.styleable.LabelTextView_num);
        if (num != null) {
            numText = num;
        }

        textStyle = attributes.getInt(R.styleable.LabelTextView_textStyle,0);
        // The number defaults to bold (2), the caption to the default typeface (0), and direction
        // to 45 degrees.
        numStyle = attributes.getInt(R.styleable.LabelTextView_numStyle,2);
        direction = attributes.getInt(R.styleable.LabelTextView_direction, ANGLE_RIGHT);


        attributes.recycle();

        // Paints must exist before measuring, since getTextBounds uses their size and typeface.
        initTextPaint();
        initNumPaint();
        initBackgroundPaint();
        measureTopText();
        measureNumText();
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 7 dp at density 3 gives 21.
     */
    public int dp2px(float dpVal) {
        return (int) (dpVal * (getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * scaledDensity makes text follow the user's font scale; the result is not rounded.
     */
    public float sp2px(float spVal) {
        return spVal * getContext().getResources().getDisplayMetrics().scaledDensity;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Shifts down by the extra room onMeasure added, height*(sqrt2-1), e.g. 36 px for height
        // 87, then rotates about a bottom corner of the triangle.
        canvas.translate(0, (float) (height * Math.sqrt(2) - height));
        if (direction == ANGLE_LEFT) {
            canvas.rotate(direction, 0, height);
        } else if (direction == ANGLE_RIGHT) {
            canvas.rotate(direction, width, height);
        }

        Path path = new Path();
        path.moveTo(0, height);
        path.lineTo(width / 2, 0);
        path.lineTo(width, height);
        path.close();


        canvas.drawPath(path, backgroundPaint);
        // Each y is a baseline: the caption sits topPadding plus its bound height below the apex,
        // the number centerPadding plus its height below that.
        canvas.drawText(topText, width / 2, topPadding + topTextHeight, topPaint);
        canvas.drawText(numText, width / 2, topPadding + topTextHeight + centerPadding + numTextHeight, numPaint);

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // E.g. paddings 21, 9 and 9 with text heights 20 and 28 give height 87, width 174 and
        // measured height 123; width twice the height makes both sides slope at 45 degrees.
        height = (int) (topPadding + centerPadding + bottomPadding+topTextHeight +numTextHeight);
        width = 2 * height;
        setMeasuredDimension(width, (int) (height * Math.sqrt(2)));
    }


    /**
     * Only the paint changes, not backgroundColor, and size is unaffected, so a redraw suffices.
     */
    public void setBackGroundColor(int color){
        backgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * Text height feeds the triangle size, so layout is requested as well as a redraw; a null
     * value throws in measureNumText.
     */
    public void setNum(String num){
        this.numText = num;
        measureNumText();
        requestLayout();
        invalidate();
    }


    public void setText(String text){
        this.topText = text;
        measureTopText();
        requestLayout();
        invalidate();
    }
}
