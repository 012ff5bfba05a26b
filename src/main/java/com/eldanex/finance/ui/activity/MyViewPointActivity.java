/*
 * Shows two fragment pages in a ViewPager with a tab strip, and refreshes the visible page on
 * request. initView builds the adapter from the activity's fragment list and title array. The
 * adapter writes the instance the FragmentManager returns back into that same list, so
 * resetRefresh reaches the fragment actually on screen. onPageSelected maps a page index to a
 * tracking event.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseActivity;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.stats.EventTracker;
import com.eldanex.finance.ui.fragment.InvestmentReportFragment;
import com.eldanex.finance.ui.fragment.MyViewPointVipFragment;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyViewPointActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tab)
    PagerSlidingTabStrip mTab;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * The length of this array sets the page count through getCount, so it must match the size of
     * fragments.
     */
    private String[] titles = {"尊享", "投顾报告"};

    /**
     * Double-brace initialisation builds an anonymous ArrayList subclass holding one fragment per
     * title, in title order.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>() {{
        add(new MyViewPointVipFragment());
        add(new InvestmentReportFragment());
    }};
    private ViewPointPagerAdapter pagerAdapter;

    @Override
    protected boolean supportsPush() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_view_point;
    }

    @Override
    protected void initView() {
        super.initView();
        pagerAdapter = new ViewPointPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mVp.setAdapter(pagerAdapter);
        mTab.setViewPager(mVp);
        // With two pages, a limit of 2 keeps both fragments attached, so switching tabs does not
        // tear either one down.
        mVp.setOffscreenPageLimit(2);
        // Records the same event as selecting page 0, because that page is the one shown first.
        EventTracker.trackEvent(this, "点击_我的_图文观点_VIP");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Indexes that match no case record nothing.
        switch (i) {
            case 0:
                EventTracker.trackEvent(this, "点击_我的_图文观点_VIP");
                break;
            case 1:
                EventTracker.trackEvent(this, "点击_我的_图文观点_订单");
                break;
            case 2:
                EventTracker.trackEvent(this, "点击_我的_图文观点_投顾报告");
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyViewPointActivity.class));
    }

    @Override
    public void resetRefresh() {
        super.resetRefresh();
        // getFragment returns whatever instantiateItem stored. Once the pager has built this page,
        // the refresh therefore goes to the attached fragment and not to the one created at field
        // initialisation.
        int currentItem = mVp.getCurrentItem();
        pagerAdapter.getFragment(currentItem).refresh();
    }

    private  class ViewPointPagerAdapter extends FragmentPagerAdapter {
        private String[] titles = null;
        private List<BaseFragment> fragments = null;

        @Override
        public Fragment getItem(int i) {
            return getFragment(i);
        }

        public ViewPointPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        public BaseFragment getFragment(int i) {
            return fragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem may return a fragment the FragmentManager already holds
            // instead of calling getItem. Storing it at position keeps the shared list pointing at
            // the attached instance.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
