/*
 * Shows one dot per page of a ViewPager and keeps the highlight on the shown page. bindViewPager
 * reads the page count once and builds the dots, so pages added later show no dot until it is
 * called again. It then highlights the current item and registers a page-change listener that
 * repaints on each swipe.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;

/**
 * A row of dots, one for each page of the ViewPager given to bindViewPager; the dot of the
 * shown page is highlighted.
 */
public class IndicatorView extends LinearLayout {

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bindViewPager(ViewPager viewPager) {
        removeAllViews();
        // A pager without an adapter gets no dots.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        int width = getResources().getDimensionPixelSize(R.dimen.face_select_index_width);
        int margin = getResources().getDimensionPixelSize(R.dimen.face_select_index_margin);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(width, width);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
        }
        // The listener fires only on later page changes, so the page shown at bind time is painted
        // here.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * Repaints every dot; only the one at position gets the selected drawable, and an out-of-range
     * position leaves all unselected.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == position ? R.drawable.room_index_selected : R.drawable.room_index_no_selected);
        }
    }
}
