/*
 * A GridView that measures tall enough to show every row instead of limiting its height and
 * scrolling.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FullExpandedGridView extends GridView {

    public FullExpandedGridView(Context context) {
        super(context);
    }

    public FullExpandedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullExpandedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 lets the grid take the height its rows need; the
        // shift keeps the size within the 30 bits a MeasureSpec holds, since the top two bits
        // store the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
