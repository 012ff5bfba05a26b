package com.velrodor.base.ui.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh over a ListView. createRefreshableView builds the list through
 * createPlatformListView and gives it the id android.R.id.list. On API 9 and later it uses
 * OverScrollListView, which passes overscroll deltas to OverScrollHelper; both list classes catch
 * IndexOutOfBoundsException thrown while drawing or dispatching touch.
 */
public class UPPullToRefreshListView extends UPPullToRefreshAdapterViewBase {

    /**
     * ListView that catches IndexOutOfBoundsException from drawing and touch dispatch and only
     * prints the stack trace, so the exception does not propagate further.
     */
    protected class SafeListView extends ListView {

        public SafeListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            try {
                super.dispatchDraw(canvas);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            try {
                return super.dispatchTouchEvent(ev);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // When the exception was caught, the touch event is reported as not handled.
            return false;
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            super.setAdapter(adapter);
        }
    }

    @TargetApi(9)
    final class OverScrollListView extends SafeListView {

        public OverScrollListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                       int maxOverScrollY, boolean isTouchEvent) {

            // The platform overscroll runs first and its result is returned unchanged; the helper
            // only observes the same deltas against this pull-to-refresh view.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                    maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverScrollHelper.onOverScrolled(UPPullToRefreshListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

            return returnValue;
        }
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    public UPPullToRefreshListView(Context context) {
        super(context);
    }

    public UPPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPPullToRefreshListView(Context context, UPPullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    protected ListView createPlatformListView(Context context, AttributeSet attrs) {
        // View.overScrollBy exists from API 9, so older devices get the plain SafeListView without
        // overscroll forwarding.
        if (Build.VERSION.SDK_INT >= 9) {
            return new OverScrollListView(context, attrs);
        } else {
            return new SafeListView(context, attrs);
        }
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        ListView lv = createPlatformListView(context, attrs);
        // The fixed id lets code that looks up android.R.id.list find this list.
        lv.setId(android.R.id.list);
        return lv;
    }
}
