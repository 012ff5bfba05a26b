/*
 * Shows the user's collected items in three tabs (live, video, audio) inside a ViewPager linked to
 * a tab strip. The pager adapter hands out the fragment instances built once in this activity and
 * takes its page count from the title array, so the two arrays must stay the same length.
 * Selecting a page logs a route event for that tab. backToMain switches the main screen to a tab
 * and closes this page.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityMyCollectionBinding;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.fragment.MyAudioFragment;
import com.eldanex.finance.ui.fragment.MyLiveFragment;
import com.eldanex.finance.ui.fragment.MyVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 【我的】-收藏
 */
public class MyCollectionActivity extends FinanceBaseActivity<ActivityMyCollectionBinding> implements ViewPager.OnPageChangeListener {
    /**标题*/
    private final String[] tabTitles = new String[]{"", "", ""};
    /** 各标签页对应的fragment*/
    private final List<Fragment> fragments = new ArrayList<Fragment>() {{
        // Built once when the activity is created; list order is tab order, and the adapter
        // returns these same instances rather than creating new ones.
        add(new MyLiveFragment());
        add(new MyVideoFragment());
        add(new MyAudioFragment());
    }};

    /**
     * 打开收藏页
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        CollectionPagerAdapter pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
        // A limit of 5 is above the three pages, so once created, every tab stays alive while the
        // user swipes between them.
        binding.viewPager.setOffscreenPageLimit(5);
        // The listener is added after setCurrentItem(0), so the starting page 0 is not reported
        // through onPageSelected.
        binding.viewPager.addOnPageChangeListener(this);
    }

    /**
     * 切换到首页的对应标签并关闭当前页
     * @param title
     */
    public void backToMain(String title) {
        // Only the first MainActivity found in the stack is switched; if none is present, this
        // page still closes.
        List<Activity> activityStack = ActivityStackManager.getInstance().getActivityStack();
        for (Activity tmp : activityStack) {
            if (tmp instanceof MainActivity) {
                ((MainActivity)tmp).showClassRoomTab(1,title);
                break;
            }
        }
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions follow the order of the fragments list, so position 0 is the live tab, 1 video
        // and 2 audio.
        switch(position){
            case 0:
                ReportLogger.logRouteEvent("");
                break;
            case 1:
                ReportLogger.logRouteEvent("");
                break;
            case 2:
                ReportLogger.logRouteEvent("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 收藏页的分页适配器
     */
    private static class CollectionPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles;
        private final List<Fragment> fragments;

        public CollectionPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // The count comes from the titles while getItem reads the fragments list, so a title
            // without a matching fragment would throw IndexOutOfBoundsException.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

}
