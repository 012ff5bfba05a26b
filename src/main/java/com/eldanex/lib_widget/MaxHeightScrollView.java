/*
 * A ScrollView whose height can be capped: a nonzero maxH attribute or setMaxHeight value replaces
 * the parent's height constraint while measuring.
 */
package com.eldanex.lib_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {


	private int maxHeight;

	public MaxHeightScrollView(Context context) {
		this(context, null);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs,
							   int defStyleAttr) {
		super(context, attrs, defStyleAttr);


		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MaxHeightScrollView);
		maxHeight = a
				.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxH,
						0);
		a.recycle();

	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Zero means no cap; otherwise the parent's spec is discarded, so the view may be measured
		// up to maxHeight even where the parent offered less.
		int heightSpec = maxHeight != 0 ? MeasureSpec.makeMeasureSpec(
				maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
		invalidate();
	}
}
