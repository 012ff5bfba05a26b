/*
 * Attention screen with two pages, following and fans, in a ViewPager controlled by a tab bar in
 * the title area. A tab tap sets the pager page and a page change selects the tab, keeping both in
 * step. onResume refreshes only the visible page, and only when more than 20 minutes have passed
 * since creation or the last such refresh.
 */
package com.eldanex.finance.ui.personal;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.eldanex.finance.R;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.TabSelectListener;
import com.eldanex.finance.widget.TitleTabBar;

public class AttentionActivity extends PersonBaseActivity implements
		OnPageChangeListener, TabSelectListener {

	private FrameLayout tabContainer;
	private ViewPager viewPager;
	private TitleTabBar tabBar;
	FollowingPage followingPage;
	FansPage fansPage;
	private long lastRefreshTime;
	@Override
	public final void onTabSelected(int index) {
		viewPager.setCurrentItem(index);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attention_activity);
		setTitle("");

		tabBar = new TitleTabBar(this);
		tabBar.setTabs(new String[] { getString(R.string.subscription_following),
				getString(R.string.subscription_fans) }, this);

		tabContainer = (FrameLayout) findViewById(R.id.tab_container);
		tabContainer.removeAllViews();
		// The tab bar is three fifths of the screen width, centred in the container; for example a
		// 1080 px screen gives 648 px.
		int w = 3 * ScreenUtils.getScreenWidth() / 5;
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w,
				LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		tabContainer.addView(tabBar, layoutParams);
		tabContainer.setVisibility(View.VISIBLE);

		followingPage = new FollowingPage(this);
		fansPage = new FansPage(this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// A limit of 2 keeps both pages alive while switching, so neither is rebuilt on each
		// swipe.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(new TabPagerAdapter(this));
		// Starting the clock at creation means the first onResume does not trigger a refresh.
		lastRefreshTime = System.currentTimeMillis();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		tabBar.selectTab(index);
	}

	@Override
	protected void onResume() {
		super.onResume();
		long nowTime = System.currentTimeMillis();
		// 20*60*1000 is 1,200,000 ms, so a resume 25 minutes later refreshes the current page and
		// one at 15 minutes does nothing.
		if(nowTime-lastRefreshTime>20*60*1000){
			if(viewPager.getCurrentItem() == 0){
				followingPage.refresh();
				
			}else if(viewPager.getCurrentItem() == 1){
				fansPage.refresh();
			}
			// The timestamp moves only when the interval has passed, so several short pauses still
			// add up to a refresh.
			lastRefreshTime = nowTime;
		}
	}
}
