/*
 * Lays out every item in one row from the left, placing each one 70% of the previous item's width
 * past that item's left edge, so each item covers the right 30% of the one before it. Later items
 * are added later and so are drawn over earlier ones. Every item is laid out on every pass, and
 * the shown code adds no scrolling.
 */
package com.eldanex.finance.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class OverlapManager extends RecyclerView.LayoutManager {
    public OverlapManager() {
        // Lets RecyclerView measure itself from the laid-out children when it wraps its content.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // Layout all the items
        int left = 0;
        // The compound assignment to left truncates to int at each step; with widths of 45, for
        // example, the lefts are 0, 31 and 62.
        for (int i = 0; i < getItemCount(); i++) {

            View v = recycler.getViewForPosition(i);
            //将View添加到RecyclerView中
            addView(v);
            //获取item的具体大小，包括decoration
            measureChildWithMargins(v, 0, 0);
            //根据当前左边的距离放置view
            int width = getDecoratedMeasuredWidth(v);
            layoutDecorated(v, left, 0, left + width, getDecoratedMeasuredHeight(v));
            //设置一个偏移位置DX给下一个子view
            left += 0.7 * width;
        }
    }
}
