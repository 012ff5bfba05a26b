package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh over a ScrollView. OverScrollView passes each overscroll, along with its
 * computed scroll range, to OverScrollHelper. The pull-start and pull-end checks compare the
 * current scrollY with the top and the bottom of the single child.
 */
public class UPPullToRefreshScrollView extends UPPullToRefreshBase {

    final class OverScrollView extends ScrollView {

        public OverScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                       int maxOverScrollY, boolean isTouchEvent) {

            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                    maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverScrollHelper.onOverScrolled(UPPullToRefreshScrollView.this, deltaX, scrollX, deltaY, scrollY, getScrollRange(), isTouchEvent);

            return returnValue;
        }

        /**
         * The range is the child height minus the inner height, never below 0. For example, a
         * child of 1500, a height of 1000 and paddings of 20 and 30 give 1500 - 950 = 550. A child
         * of 800 gives 0, and with no child the range is also 0.
         */
        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createScrollView(context, attrs);
    }

    public UPPullToRefreshScrollView(Context context) {
        super(context);
    }

    public UPPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPPullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    protected ScrollView createScrollView(Context context, AttributeSet attrs) {
        return new OverScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the start is allowed only when the view is scrolled exactly to the top.
        return ((ScrollView) mRefreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = ((ScrollView) mRefreshableView).getChildAt(0);
        if (null != scrollViewChild) {
            // Uses the outer height without padding. For example, a child of 1500 and a height of
            // 1000 make the view ready once scrollY is at least 500. With no child this is always
            // false.
            return ((ScrollView) mRefreshableView).getScrollY() >= scrollViewChild.getHeight() - getHeight();
        }
        return false;
    }
}
