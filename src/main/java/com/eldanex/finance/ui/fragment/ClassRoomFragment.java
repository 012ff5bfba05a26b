/*
 * Hosts three pages (live, video and audio fragments) in a ViewPager driven by a tab strip, and a
 * search icon opens the home search screen. Selecting a page logs a route event and stops the
 * shared player unless the video page at index 1 is chosen. With the event bus enabled, code 19
 * events carrying a ChangeTab switch pages by tab name.
 */
package com.eldanex.finance.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.ChangeTab;
import com.eldanex.finance.databinding.FragmentClassRoomBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.HomeSearchActivity;
import com.eldanex.finance.widget.ggplayerview.PlayerManager;
import com.eldanex.lib_base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Functional description:课堂fragment
 */
public class ClassRoomFragment extends FinanceBaseFragment<FragmentClassRoomBinding>{

    /**
     * One title per page. Titles and fragments are matched by index, so both must keep three
     * entries.
     */
    private final String[] titles = {"", "", ""};
    /**
     * Page instances are created together with this fragment and handed to the adapter as they
     * are. Their order sets the page index used in onPageSelected and handleEvent.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>() {
        {
            add(new LiveFragment());
            add(new VideoFragment());
            add(new AudioFragment());
        }
    };

    @Override
    protected void initView() {
        super.initView();
        ClassRoomPagerAdapter adapter = new ClassRoomPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three pages alive while switching.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        binding.viewPager.setCurrentItem(0);
        binding.tabStrip.setViewPager(binding.viewPager);

        //搜索
        binding.searchIcon.setOnClickListener(this::onSearchClick);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 0 or 2 stops whatever PlayerManager is playing, while selecting
                // page 1 leaves playback running.
                if (position != 1) {
                    PlayerManager.getInstance().stop();
                }
                switch (position) {
                    case 0:
                        ReportLogger.logRouteEvent("");
                        break;
                    case 1:
                        ReportLogger.logRouteEvent("");
                        break;
                    case 2:
                        ReportLogger.logRouteEvent("");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onSearchClick(View view) {
        HomeSearchActivity.start(context);
    }


    /**
     * Static, so it holds no reference to the fragment. getItem returns the given instances
     * instead of creating new ones.
     */
    static class ClassRoomPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;
        private final String[] titles;

        public ClassRoomPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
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


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 应用内跳转处理[监听]
     *
     * @param code 事件Code
     * @see CodedValue#code
     */
    @Override
    protected void handleEvent(CodedValue code) {
        super.handleEvent(code);
        // Values of code 19 events are cast to ChangeTab. A null or blank tab name is ignored, and
        // a name matching one of the three pages selects page 0, 1 or 2.
        switch (code.code) {
            case 19:
                ChangeTab changeTab = (ChangeTab) code.value;
                if (!StringUtils.isNullOrBlankString(changeTab.tabName)) {
                    if ("".equals(changeTab.tabName)) {
                        binding.viewPager.setCurrentItem(0);
                    } else if ("".equals(changeTab.tabName)) {
                        binding.viewPager.setCurrentItem(1);
                    } else if ("".equals(changeTab.tabName)) {
                        binding.viewPager.setCurrentItem(2);
                    }
                }
                break;
        }
    }


}
