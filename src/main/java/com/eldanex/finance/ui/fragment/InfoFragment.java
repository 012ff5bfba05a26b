/*
 * Hosts five news tabs in a ViewPager with a TabLayout, backed by the parallel titles and pages
 * lists that the inner adapter indexes by position. onAttach reads the starting tab from the
 * position argument, and initViews builds the adapter and registers this fragment as the page
 * listener. loadData then attaches the adapter, the tabs and the start page. Each page selection
 * is logged to analytics, and reloadCurrentPage forwards to whichever page is showing.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.view.ViewGroup;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.stat.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tab_layout)
    TabLayout mInformationTableLayout;
    @BindView(R.id.view_pager)
    ViewPager mInformationViewpager;

    private InfoPagerAdapter pagerAdapter;
    /**
     * Start tab index, 0 unless the arguments carry a position.
     */
    private int currentPosition = 0;
    /**
     * Tab labels in page order. getCount uses this list's size, so it must keep the same length
     * and order as pages.
     */
    private ArrayList<String> titles = new ArrayList<String>() {
        {
            add("要闻");
            add("快讯");
            add("宏观");
            add("公司");
            add("机会");
        }
    };

    /**
     * Pages are created with this fragment and held here; instances the pager restores replace
     * them as each page is instantiated. reloadCurrentPage reaches them by
     * the pager's current index.
     */
    private List<BaseFragment> pages = new ArrayList<BaseFragment>() {
        {
            add(InformationFragment.newInstance("030008"));
            add(new NewsletterFragment());
            add(InformationFragment.newInstance("030006"));
            add(InformationFragment.newInstance("030005"));
            add(InformationFragment.newInstance("030001"));
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            // A missing position key yields 0 from getInt.
            currentPosition = getArguments().getInt("position");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter uses the child fragment manager, so the pages belong to this fragment rather
        // than to the activity.
        pagerAdapter = new InfoPagerAdapter(getChildFragmentManager());
        mInformationViewpager.addOnPageChangeListener(this);
    }

    @Override
    public void loadData() {
        mInformationViewpager.setAdapter(pagerAdapter);
        mInformationTableLayout.setupWithViewPager(mInformationViewpager);
        // A limit of 5 with five pages keeps every page alive once created, so switching tabs does
        // not recreate them.
        mInformationViewpager.setOffscreenPageLimit(5);
        // Jumps to the start tab; the block below then logs an opening visit for positions 0 and 1
        // only.
        mInformationViewpager.setCurrentItem(currentPosition);

        /**
         * 进入行情统计
         */
        if (currentPosition == 0) {
            AnalyticsHelper.trackEvent(getActivity(),"点击_行情_资讯_要闻");
        } else {
            if (currentPosition == 1) {
                AnalyticsHelper.trackEvent(getActivity(), "点击_行情_资讯_快讯");
            }
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each index logs the event for its tab title; positions outside 0 to 4 log nothing.
        switch (position) {
            case 0:
                AnalyticsHelper.trackEvent(getActivity(), "点击_行情_资讯_要闻");
                break;

            case 1:
                AnalyticsHelper.trackEvent(getActivity(), "点击_行情_资讯_快讯");
                break;

            case 2:
                AnalyticsHelper.trackEvent(getActivity(), "点击_行情_资讯_宏观");
                break;

            case 3:
                AnalyticsHelper.trackEvent(getActivity(), "点击_行情_资讯_公司");
                break;

            case 4:
                AnalyticsHelper.trackEvent(getActivity(), "点击_行情_资讯_机会");
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void reloadCurrentPage() {
        super.reloadCurrentPage();
        // The pager index doubles as the pages index, which holds because instantiateItem stores
        // each shown fragment back at its position.
        int currentItem = mInformationViewpager.getCurrentItem();
        pages.get(currentItem).reloadCurrentPage();
    }

    private class InfoPagerAdapter extends FragmentPagerAdapter {

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the manager already holds for this position, if any, and
            // otherwise the one from getItem; writing it back keeps pages pointing at the live
            // instance.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            pages.set(position, fragment);
            return fragment;
        }

        // 这个方法不在 FragmentPagerAdapter 中
        public BaseFragment getFragment(int position) {
            return pages.get(position);
        }


        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


    }

}
