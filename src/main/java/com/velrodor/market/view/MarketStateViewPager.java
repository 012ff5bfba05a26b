/*
 * ViewPager that, when its adapter is a StockFragmentAdapter, marks the fragment at the selected
 * position active, the previous one inactive, and asks it to refresh. Each new adapter resets
 * selection to page 0 and clears pageReady; later selections come from a MarketPageChangeListener
 * built with this pager and registered after XML inflation.
 */
package com.velrodor.market.view;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;

import com.velrodor.market.view.adapter.StockFragmentAdapter;

/**
 * 通知Fragment选中状态的ViewPager，当其adapter是{@link StockFragmentAdapter}时，
 * 会把当前页面的Fragment设置为被选中并刷新数据
 *
 */
public class MarketStateViewPager extends ViewPager {
    private final OnPageChangeListener pageChangeListener = new MarketPageChangeListener(this); // ViewPager页面改变监听器

    private int currentFragmentIndex; // 当前被选中的位置
    /**
     * 数据是否被准备好
     */
    boolean pageReady;

    public MarketStateViewPager(Context context) {
        this(context, null);
    }

    public MarketStateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registered only on XML inflation, so a pager built in code gets no page-change handling
        // here.
        addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Index is reset before selecting page 0, so the old adapter's fragment is never touched.
        currentFragmentIndex = 0;
        pageReady = false;
        setFragmentSelected(0);
    }

    // 设置该位置的Fragment是被选中
    final void setFragmentSelected(int position) {
        if (getAdapter() instanceof StockFragmentAdapter) {
            StockFragmentAdapter stateAdapter = (StockFragmentAdapter) getAdapter();
            // Reselecting the same position skips the deactivate step but still refreshes.
            if (currentFragmentIndex != position) {
                stateAdapter.getFragment(currentFragmentIndex).setActive(false); // 该位置的Fragment需要设置不被选中
            }
            currentFragmentIndex = position;
            stateAdapter.getFragment(position).setActive(true); // 该位置的Fragment需要设置被选中
            stateAdapter.getFragment(position).refreshData();
        }
    }
}
