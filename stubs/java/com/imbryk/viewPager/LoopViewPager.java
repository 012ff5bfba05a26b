/*
 * Stand-in for LoopViewPager (com.imbryk.viewPager), written from the app's callers: a ViewPager
 * whose pages go round. With two or more pages the adapter is wrapped with a copy of the last page
 * before the first and of the first after the last; settling on a copy jumps to the page it
 * copies. Callers see only the real pages: getAdapter, getCurrentItem and the page listener's
 * positions are those of the adapter given.
 */
package com.imbryk.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopViewPager extends ViewPager {
    private PagerAdapter mAdapter;
    private OnPageChangeListener mListener;

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private boolean looping() {
        return mAdapter != null && mAdapter.getCount() > 1;
    }

    private int toReal(int position) {
        if (!looping()) return position;
        int count = mAdapter.getCount();
        return ((position - 1) % count + count) % count;
    }

    private void init() {
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mListener != null) mListener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (mListener != null) mListener.onPageSelected(toReal(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE && looping()) {
                    int position = LoopViewPager.super.getCurrentItem();
                    if (position == 0 || position == mAdapter.getCount() + 1) {
                        LoopViewPager.super.setCurrentItem(toReal(position) + 1, false);
                    }
                }
                if (mListener != null) mListener.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopAdapter());
        if (looping()) super.setCurrentItem(1, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getCurrentItem() {
        return toReal(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(looping() ? item + 1 : item, smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /** The given adapter's pages with a copy of the last in front and of the first at the end. */
    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? mAdapter.getCount() + 2 : mAdapter.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return mAdapter.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mAdapter.destroyItem(container, toReal(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mAdapter.finishUpdate(container);
        }
    }
}
