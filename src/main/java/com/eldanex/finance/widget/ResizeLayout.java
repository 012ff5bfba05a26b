/*
 * Relative layout that reports size changes to a listener. On touch down it fades out a message
 * view when the touch lands outside that view and outside the tab strip. Child views are looked up
 * lazily on the first touch, and the fade animation is built once and reused. Resize callbacks are
 * posted through a handler, so they run later on its thread rather than inside onSizeChanged.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.eldanex.finance.R;
import com.eldanex.lib_base.log.LogUtils;

public class ResizeLayout extends RelativeLayout {

	public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}

	private OnResizeListener resizeListener;
	private MessageView messageView;
	private ViewGroup contentView;
	private AlphaAnimation fadeOutAnimation;

	private Handler handler = new Handler();

	private boolean initialized = false;
	
	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs once, from the first dispatched touch, after the children are inflated. An id not found
	 * then stays null and is never looked up again.
	 */
	private void bindViews() {
		messageView = findViewById(R.id.messageView);
		contentView = findViewById(R.id.contentViewPager);
		initialized = true;
	}

	/**
	 * Returns true unless the pointer is strictly inside the view's box, whose top is the screen y
	 * minus the visible frame's top. Example: a view at screen y 300 with height 100 and frame top
	 * 75 spans 225 to 325, so a pointer at y 250 is inside.
	 */
	private boolean isOutsideView(View view, MotionEvent event) {
		int[] location = new int[] { 0, 0 };
		view.getLocationOnScreen(location);
		Rect rect1 = new Rect();
		getWindowVisibleDisplayFrame(rect1);
		int left = location[0];
		int top = location[1] - rect1.top;
		int bottom = top + view.getHeight();
		int right = left + view.getWidth();

		int index = event.getActionIndex();
		if (event.getX(index) > left && event.getX(index) < right && event.getY(index) > top
				&& event.getY(index) < bottom) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			if (!initialized) {
				bindViews();
			}

			int action = ev.getAction();
			if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
				final TabLayout tabLayout = findViewById(R.id.tab_layout);
				if (messageView != null && messageView.getVisibility() == View.VISIBLE) {
					if (isOutsideView(messageView, ev)) {
						// Only tabs past index 1 allow the fade, and the touch must also miss the
						// tab strip.
						if (tabLayout != null && tabLayout.getSelectedTabPosition() > 1) {
							if (isOutsideView(tabLayout, ev)) {
								if (fadeOutAnimation == null) {
									fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
									fadeOutAnimation.setDuration(500);
									fadeOutAnimation
											.setAnimationListener(new Animation.AnimationListener() {

												@Override
												public void onAnimationStart(Animation animation) {
												}

												@Override
												public void onAnimationRepeat(Animation animation) {
												}

												@Override
												public void onAnimationEnd(Animation animation) {
													// The view becomes GONE only when the 500 ms fade
													// ends; until then it stays VISIBLE.
													messageView.setVisibility(View.GONE);
												}
											});
								}
								messageView.startAnimation(fadeOutAnimation);
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			LogUtils.printThrowable(ex);
		}

		// The event is always passed on, so the fade never consumes the touch.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The listener is read when the post runs, so one set after the resize still receives it.
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (resizeListener != null) {
					resizeListener.onResize(w, h, oldw, oldh);
				}
			}
		});
	}

	public void setOnResizeListener(OnResizeListener listener) {
		this.resizeListener = listener;
	}
}
