/*
 * Pages through a list of ready-made views. Each page's view is added to the pager container when
 * the pager asks for it and removed when it pages out, and the view itself is the key for its
 * page.
 */
package com.eldanex.finance.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class QuickPageAdapter<T extends View> extends PagerAdapter {
    private final List<T> views;

    public QuickPageAdapter(List<T> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Removes the view stored at this position, not the passed object; the two are the same
        // view because instantiateItem returns it.
        container.removeView(views.get(position));
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T view = views.get(position);
        // The view must have no parent yet, or Android's addView throws IllegalStateException.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == view;
    }
}
