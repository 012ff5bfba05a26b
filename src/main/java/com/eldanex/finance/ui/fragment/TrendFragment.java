/*
 * Shows two NewTrendsFragment pages, created with 1 and 2, in a ViewPager linked to a tab layout;
 * a tag icon opens the search screen, and icon taps and page changes log route events.
 */
package com.eldanex.finance.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.databinding.FragmentTrendBinding;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.HomeSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class TrendFragment extends FinanceBaseFragment<FragmentTrendBinding> implements ViewPager.OnPageChangeListener {

    private final String[] titles = {"", ""};

    /**
     * Both pages are built once with this fragment and handed to the pager adapter, which returns
     * them by position.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>() {{
        add(NewTrendsFragment.newInstance(1));
        add(NewTrendsFragment.newInstance(2));
    }};

    @Override
    protected void initView() {
        super.initView();
        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        final TrendPagerAdapter pagerAdapter = new TrendPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.vpTrend.setAdapter(pagerAdapter);
        binding.vpTrend.setCurrentItem(0);
        binding.vpTrend.addOnPageChangeListener(this);
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so it has
        // to run after setAdapter.
        binding.tabLayout.setupWithViewPager(binding.vpTrend);
        // onClick calls the base handler first, then opens search only for the tag icon.
        binding.ivTag.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.iv_tag == v.getId()) {
            HomeSearchActivity.start(context);
            ReportLogger.logRouteEvent("");
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            ReportLogger.logRouteEvent("");
        } else {
            ReportLogger.logRouteEvent("");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * getCount comes from the fragment list, and titles are read at the same position, so the
     * titles array must be at least as long as that list.
     */
    private static class TrendPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;
        private final String[] titles;

        public TrendPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
