/*
 * Shows the user's orders in two tabs of a ViewPager linked to a tab strip. The adapter takes its
 * page count from the title array and creates a MyOrderFragment for each position through
 * newInstance, so each tab gets a fragment configured by its index.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityMyOrderBinding;
import com.eldanex.finance.ui.fragment.MyOrderFragment;

/**
 * @describe 我的订单
 */
public class MyOrderActivity extends FinanceBaseActivity<ActivityMyOrderBinding> {
    /**标题*/
    private final String[] tabTitles = new String[]{"",""};

    /**
     * 打开订单页
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
        // A limit of 2 covers both pages, so both order lists stay alive after they are first
        // created.
        binding.viewPager.setOffscreenPageLimit(2);
    }

    /**
     * 订单页的分页适配器
     */
    private static class OrderPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles;

        public OrderPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager does not already
            // hold a fragment for that position, so a new instance is not created on every swipe.
            return MyOrderFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

}
