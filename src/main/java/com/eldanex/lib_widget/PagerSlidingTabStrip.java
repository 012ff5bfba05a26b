/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager hooks a page-change listener and
 * builds one equal-width tab per adapter page. Each scroll stores the page and the fraction moved
 * and redraws the underline in onDraw, and each selection recolours the tabs and centres the
 * chosen one. A listener set with setOnPageChangeListener gets every pager event after the strip
 * has handled it. setViewPager must come before notifyDataSetChanged, which reads the pager.
 */
package com.eldanex.lib_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tabs of a ViewPager: one title a page (the adapter's page titles), the current one in red
 * with a line under it that follows the paging; a tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int SELECTED = Color.parseColor("#F15353");
    private static final int NORMAL = Color.parseColor("#333333");

    private final LinearLayout tabs;
    private final Paint indicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;
    /**
     * The page the underline starts at and how far, 0 to 1, it has moved toward the next one:
     * onPageScrolled writes them and onDraw reads them.
     */
    private int position;
    private float offset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the inner LinearLayout stretch to the strip's width, so the weighted tabs share it
        // when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this the underline would never be drawn.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator.setColor(SELECTED);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int p, float positionOffset, int positionOffsetPixels) {
                position = p;
                offset = positionOffset;
                invalidate();
                if (delegate != null) delegate.onPageScrolled(p, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int p) {
                select(p);
                if (delegate != null) delegate.onPageSelected(p);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) delegate.onPageScrollStateChanged(state);
            }
        });
        // Builds the tabs now from the pager's adapter; with no adapter the count is 0 and the
        // strip stays empty.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds from scratch, so the tabs match the adapter again after its titles or page
        // count change.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12dp in pixels, e.g. 36px at density 3, truncated to int for the padding.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) padding, 0, (int) padding, 0);
            // page is a final copy of i, so each tab's lambda keeps its own page number.
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            // Width 0 with weight 1 splits the row equally, e.g. 4 tabs in 1080px get 270px each.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts the underline and the colours at the pager's current page before any scroll event
        // arrives.
        position = pager.getCurrentItem();
        select(position);
    }

    private void select(int selected) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == selected ? SELECTED : NORMAL);
            tab.setSelected(i == selected);
        }
        View tab = tabs.getChildAt(selected);
        // Centres the tab: with its left edge at 600, a width of 200 and a strip 1000 wide, the
        // target is 600 - 400 = 200; the scroll view clamps targets past either end.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(position);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabs.getChildAt(position + 1);
        // Moves toward the next tab by the fraction: tabs at 0–270 and 270–540 with offset 0.5
        // give 135–405.
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // A 2dp bar drawn along the bottom edge of the strip.
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // Cuts a quarter off each side, so the bar covers the middle half: 135–405 becomes
        // 202.5–337.5.
        float inset = (right - left) / 4;
        canvas.drawRect(left + inset, getHeight() - height, right - inset, getHeight(), indicator);
    }
}
