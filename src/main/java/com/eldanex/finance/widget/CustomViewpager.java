/*
 * A ViewPager whose swiping is controlled by the enabled flag, which starts false. While it is
 * off, the pager neither intercepts nor handles touches, so children still receive them but the
 * pages cannot be dragged.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewpager extends ViewPager {

	public CustomViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomViewpager(Context context) {
		super(context);
	}

	/**
	 * Used as the paging switch: setEnabled stores the value here and does not change the view's
	 * real enabled state.
	 */
	private boolean pagingEnabled = false;

	@Override
	public boolean isEnabled() {
		return this.pagingEnabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return this.pagingEnabled ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.pagingEnabled ? super.onTouchEvent(event) : false;
	}

}
