/*
 * Hosts a two-tab pager, red diamond and aristocratic privilege, with a TitleTabBar in the title
 * area kept in step with the ViewPager both ways: tab callbacks move the pager and page changes
 * update the bar. It opens on the second page when the "pc_switch" extra is 2, and exposes roomId
 * and broadId for fragments such as RechargeRedDiamondFragment to read.
 */
package com.eldanex.finance.ui.personal;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.eldanex.finance.R;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.ui.BaseFragmentActivity;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.TabSelectListener;
import com.eldanex.finance.widget.TabSelectionListener;
import com.eldanex.finance.widget.TitleTabBar;

public class RedDiamondWithAristocraticPrivilegeActivity extends
        BaseFragmentActivity implements ViewPager.OnPageChangeListener,
        TabSelectionListener, TabSelectListener {

    private TitleTabBar mTabBar;
    private ViewPager viewPager;
    public String roomId;
    public String broadId;

    /**
     * Jumps without animation, unlike selectTab below, which animates.
     */
    @Override
    public final void selectTabInstant(int index) {
        viewPager.setCurrentItem(index,false);
    }

    @Override
    public final void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void finish() {

        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_diamond_aristocratic_layout);
        mTabBar = new TitleTabBar(this);
        String[] mTabStrings = new String[]{getString(R.string.red_diamond),
                getString(R.string.aristocratic_privilege)};
        mTabBar.setTabs(mTabStrings,this);

        FrameLayout nav_container = ((FrameLayout) findViewById(R.id.title_container));
        nav_container.removeAllViews();
        nav_container.setVisibility(View.VISIBLE);
        // The tab bar is centred at three fifths of the screen width; a 1080 px screen gives 648
        // px.
        int width = ScreenUtils.getScreenWidth() * 3 / 5;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                width, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        nav_container.addView(mTabBar, layoutParams);
        nav_container.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) findViewById(R.id.tab_pager);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new DiamondPagerAdapter(this,getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(this);
        //判断从哪个入口进入
        if(getIntent().getIntExtra("pc_switch",0) == 2){
            viewPager.setCurrentItem(1,false);
        }
        // Read after the adapter is set; the fragment reads roomId only when confirm is clicked,
        // which happens after this method returns.
        roomId = getIntent().getStringExtra("roomid");
        broadId = getIntent().getStringExtra("broadid");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the user swipes between pages.
        mTabBar.setCurrentTab(position);
        //进入贵族特权页面
        if(position ==1){
            StatsTracker.onEvent(this,"enterNobilityPrivilege","进入贵族特权页面");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
