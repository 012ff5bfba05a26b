/*
 * A ViewPager that can ignore swipes. Both touch handlers return false without calling the
 * superclass when scrolling is off, or when on item 0 with no child views.
 */
package com.eldanex.finance.widget.banner;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {

	private boolean scrollable = true;// 是否支持滑动切换

	public BannerViewPager(Context context) {
		super(context);
	}

	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The same test is repeated in onInterceptTouchEvent so the pager neither intercepts nor
		// consumes the gesture.
		boolean isStop = !scrollable || (getCurrentItem() == 0
				&& getChildCount() == 0);
		return isStop ? false : super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isStop = !scrollable || (getCurrentItem() == 0
				&& getChildCount() == 0);
		return isStop ? false : super.onInterceptTouchEvent(ev);
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

}
