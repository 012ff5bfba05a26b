package com.velrodor.market.view;

import androidx.viewpager.widget.ViewPager;

/** Tells the pager which page became selected, so its stock page turns active and refreshes. */
class MarketPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MarketStateViewPager pager;

    MarketPageChangeListener(MarketStateViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        pager.setFragmentSelected(position);
    }
}
