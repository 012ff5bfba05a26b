/*
 * Shows the user's course subscriptions in two tabs, video and audio, inside a ViewPager linked to
 * a tab layout. The pager adapter is an inner class that reads this activity's titles and prebuilt
 * fragments directly. backToMain switches the main screen to its live page with a title and then
 * closes this page.
 */
package com.eldanex.finance.ui.activity;

import com.eldanex.finance.component.main.MainActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityMySubscribtionsBinding;
import com.eldanex.finance.ui.fragment.MySubscriptionAudioFragment;
import com.eldanex.finance.ui.fragment.MySubscriptionVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 课程预约
 */
public class MySubscriptionActivity extends FinanceBaseActivity<ActivityMySubscribtionsBinding> {
    /**标题*/
    private final String[] tabTitles = new String[]{"", ""};
    /** 视频或者音频的fragment*/
    private final List<Fragment> fragments = new ArrayList<Fragment>() {{
        // Index 0 is the video tab and index 1 the audio tab, matching the order of the titles.
        add(new MySubscriptionVideoFragment());
        add(new MySubscriptionAudioFragment());
    }};

    /**
     * 打开预约页
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MySubscriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        SubscriptionPagerAdapter pagerAdapter = new SubscriptionPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        // No offscreen limit is set here, so the ViewPager's default applies.
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * 处理我的预约的点击事件：切换到首页的对应标签并关闭当前页
     * @param title
     */
    public void backToMain(String title) {
        // Only the first MainActivity found in the stack is switched; if none is present, this
        // page still closes.
        List<Activity> activityStack = ActivityStackManager.getInstance().getActivityStack();
        for (Activity tmp : activityStack) {
            if (tmp instanceof MainActivity) {
                ((MainActivity)tmp).switchToLivePage(1,title);
                break;
            }
        }
        finish();
    }

    /**
     * A non-static inner class, so it reads tabTitles and fragments straight from the activity and
     * keeps a reference to it.
     */
    private class SubscriptionPagerAdapter extends FragmentPagerAdapter {

        public SubscriptionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from tabTitles while getItem indexes fragments, so both must have
            // the same number of entries.
            return tabTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
