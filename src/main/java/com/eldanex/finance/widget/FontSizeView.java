/*
 * A view that draws a font-size scale: a small and a large letter A at the two ends, a horizontal
 * slider line between them, and tick marks with text labels above it, taken from the label list
 * built in initResources. Sizes and colours are read from dimension and colour resources once, at
 * construction. Width and height are cached in onSizeChanged and drive every x and y on each draw.
 * onDraw paints the letters first and then the slider, sharing one Paint whose size and colour
 * each step resets.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.eldanex.finance.R;

import java.util.ArrayList;
import java.util.List;

public class FontSizeView extends View {
    private Paint paint;
    /**
     * Sizes of the small and large end letters, also used as horizontal offsets when placing the
     * line and ticks.
     */
    private float smallTextSize;
    private float largeTextSize;
    private float edgeMargin;
    private float endMargin;
    private float lineGap;
    private float labelTextSize;
    private int titleColor;
    private int normalColor;
    private int viewWidth, viewHeight;
    /**
     * The first and last labels are drawn at the line ends; the rest are spread evenly between
     * them.
     */
    private List<TickLabel> sizeLabels;

    /**
     * Colour, size and text for one tick label.
     */
    public class TickLabel {
        public int color;
        public float textSize;
        public String text;

        public TickLabel(int color, float textSize, String text) {
            this.color = color;
            this.textSize = textSize;
            this.text = text;
        }
    }

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    private void initResources(Context context) {
        smallTextSize = context.getResources().getDimension(R.dimen.sp_11);
        largeTextSize = context.getResources().getDimension(R.dimen.sp_18);
        edgeMargin = context.getResources().getDimension(R.dimen.dp_10);
        endMargin = context.getResources().getDimension(R.dimen.dp_15);
        lineGap = context.getResources().getDimension(R.dimen.dp_8);
        labelTextSize = context.getResources().getDimension(R.dimen.sp_17);

        titleColor = context.getResources().getColor(R.color.text_title_color);
        normalColor = context.getResources().getColor(R.color.color_AAAAAA);

        sizeLabels = new ArrayList<>();
        sizeLabels.add(new TickLabel(titleColor, labelTextSize, "小"));
        // The second label uses the grey colour, while the others use the title colour.
        sizeLabels.add(new TickLabel(normalColor, labelTextSize, "标准"));
        sizeLabels.add(new TickLabel(titleColor, labelTextSize, "大"));
        sizeLabels.add(new TickLabel(titleColor, labelTextSize, "超大"));

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2.0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTextIcons(canvas);
        drawSlider(canvas);
    }

    private void drawSlider(Canvas canvas) {
        // The line starts one small-letter size past the left margin and ends early enough to fit
        // the large letter and the right margin after it.
        float sliderLeftX = edgeMargin + smallTextSize;
        float sliderRightX = viewWidth - endMargin - smallTextSize - largeTextSize;
        // Centres a block of one label height plus the gap, then puts the line at its bottom;
        // height 100, label 40 and gap 8 give (100 - 48) / 2 + 48 = 74.
        float sliderTopY = (viewHeight - (labelTextSize + lineGap)) / 2 + labelTextSize + lineGap;
        canvas.drawLine(sliderLeftX, sliderTopY, sliderRightX, sliderTopY, paint);

        // The first tick x is twice the small text size, independent of edgeMargin.
        float tickStartX = smallTextSize + smallTextSize;
        // At least two labels are needed, one for each end of the line.
        if (sizeLabels.size() > 0 && sizeLabels.size() >= 2) {
            //画第一个刻度
            canvas.drawLine(tickStartX - 2.0f, sliderTopY - 10.0f, tickStartX - 2.0f, sliderTopY + 10.0f, paint);
            TickLabel tickLabel = sizeLabels.get(0);
            paint.setTextSize(tickLabel.textSize);
            paint.setColor(tickLabel.color);
            int textLen = tickLabel.text.length();

            // The label is centred by estimating its width as size times char count; a baseline at
            // -top puts the top of the text at y 0.
            canvas.drawText(tickLabel.text, tickStartX - tickLabel.textSize * textLen / 2.0f, -paint.getFontMetrics().top, paint);
            //画最后一个刻度
            paint.setColor(Color.BLACK);
            canvas.drawLine(sliderRightX, sliderTopY - 10.0f, sliderRightX, sliderTopY + 10.0f, paint);
            tickLabel = sizeLabels.get(sizeLabels.size() - 1);
            paint.setTextSize(tickLabel.textSize);
            paint.setColor(tickLabel.color);
            textLen = tickLabel.text.length();
            canvas.drawText(tickLabel.text, sliderRightX - tickLabel.textSize * textLen / 2.0f, -paint.getFontMetrics().top, paint);
            //画中间刻度
            int tickCount = sizeLabels.size() - 2;
            // The span is split into tickCount + 1 parts: width 400, small 20, end margin 15 and
            // large 30 give (400 - 20 - 15 - 20 - 30) / 3 = 105, so the middle ticks fall at 145
            // and 250.
            float tickGap = (viewWidth - smallTextSize - endMargin - smallTextSize - largeTextSize) / (tickCount + 1);

            for (int i = 0; i < tickCount; i++) {
                tickLabel = sizeLabels.get(i + 1);
                paint.setTextSize(tickLabel.textSize);
                paint.setColor(tickLabel.color);
                textLen = tickLabel.text.length();
                canvas.drawText(tickLabel.text, tickStartX + (i + 1) * tickGap - tickLabel.textSize * textLen / 2.0f, -paint.getFontMetrics().top, paint);
                // Reset to black because the label just drawn changed the colour.
                paint.setColor(Color.BLACK);
                canvas.drawLine(tickStartX + (i + 1) * tickGap, sliderTopY - 10.0f, tickStartX + (i + 1) * tickGap, sliderTopY + 10.0f, paint);

            }
        }
    }

    private void drawTextIcons(Canvas canvas) {
        float sliderTopY = (viewHeight - (labelTextSize + lineGap)) / 2 + labelTextSize + lineGap;

        paint.setTextSize(smallTextSize);
        // The baseline is shifted by half of top plus bottom so the small A is centred vertically
        // on the slider line.
        canvas.drawText("A", 0, (int) (sliderTopY - (paint.getFontMetrics().top + paint.getFontMetrics().bottom) / 2), paint);

        paint.setTextSize(largeTextSize);
        int fontHeight = (int) (sliderTopY - (paint.getFontMetrics().top + paint.getFontMetrics().bottom) / 2);
        // The large A starts at the width minus its text size, using that size as an estimate of
        // its width.
        canvas.drawText("A", viewWidth - largeTextSize, fontHeight, paint);
    }
}
