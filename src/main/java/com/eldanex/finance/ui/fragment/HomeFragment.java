/*
 * Hosts a home screen with a four-page tab pager of child list fragments, an optional advert
 * banner, message and search entry points, and unread-message badges. onAttach creates the four
 * child fragments before initView hands that same list to the pager adapter. loadData shows a
 * stored advert, and a tap on it goes to a WebCmdParser that initView sets up with a
 * NavActionHandler. Scrolling the app bar toggles a container that shows only when the bar is
 * fully collapsed, and coded events 1 or 3 toggle both badge dots.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.databinding.FragmentHomeBinding;
import com.eldanex.finance.db.AdConfig;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.WebCmdParser;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.HomeSearchActivity;
import com.eldanex.finance.ui.activity.MyMessageActivity;
import com.eldanex.module_common.utils.extension.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HomeFragment extends FinanceBaseFragment<FragmentHomeBinding> {
    /**
     * The pager's page count comes from this array's length, so it must match the number of
     * fragments added in onAttach.
     */
    private final String[] pageTitles = new String[]{"", "", "", ""};
    private WebCmdParser presenter;
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * The advert's jump protocol is routed through the presenter created in initView, and the tap
     * is then logged.
     */
    private void onAdClick(AdConfig adConfig, View v) {
        presenter.handleCommand(adConfig.jumpProtocol);
        ReportLogger.logRouteEvent("");
    }

    /**
     * Reads every AdConfig row from the local LitePal database and returns quietly when there are
     * none. It shows only the first config whose displayPosition passes the check, then stops.
     */
    private void showAd() {
        List<AdConfig> list = LitePal.findAll(AdConfig.class);
        if (list == null || list.isEmpty()) {
            return;
        }
        for (AdConfig config : list) {
            if (!"".equals(config.displayPosition)) {
                continue;
            }
            ImageLoader.loadWithPlaceholderNoAnimation(
                    context,
                    config.showpic,
                    binding.adImage,
                    R.drawable.img_loading_album
            );
            // The close tap is handled in onClick, which hides the whole advert container.
            binding.closeIcon.setOnClickListener(this);
            binding.adImage.setOnClickListener(v -> onAdClick(config, v));
            ViewUtil.visible(binding.adContainer);
            break;
        }
    }

    /**
     * verticalOffset is 0 when the bar is expanded and grows negative while it collapses. Example:
     * with a range of 300, an offset of -300 shows the container, while -120 makes it invisible,
     * so it keeps its layout space.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // fully collapsed app bar
        if (Math.abs(verticalOffset) == totalScrollRange) {
            ViewUtil.visible(binding.container);
        } else {
            ViewUtil.invisible(binding.container);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        PagerAdapter2 adapter = new PagerAdapter2(getChildFragmentManager(), fragments, pageTitles);
        binding.viewPager.setAdapter(adapter);
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
        // With four pages, a limit of 4 keeps every child fragment alive, so switching tabs does
        // not recreate them.
        binding.viewPager.setOffscreenPageLimit(4);

        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Logs a route event whenever page 0 to 3 is selected.
            @Override
            public void onPageSelected(int position) {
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
                    case 3:
                        ReportLogger.logRouteEvent("");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both showAd's click listener and onAdClick rely on this presenter.
        presenter = new WebCmdParser();
        presenter.setActions(new NavActionHandler(getHostActivity()));

        binding.messageIcon.setOnClickListener(this);
        binding.messageIcon01.setOnClickListener(this);

        binding.searchBar.setOnClickListener(this);
        binding.searchIcon.setOnClickListener(this);
        binding.searchIcon01.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();

        showAd();
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Clearing keeps the list at four fragments if the fragment is attached again, because the
        // field outlives a detach.
        fragments.clear();
        fragments.add(new RecommendFragment());
        fragments.add(new StockFragment());
        fragments.add(new FuturesFragment());
        fragments.add(new FinancialManagementFragment());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Two message icons share one handler, and the search bar and two search icons share
        // another.
        if (R.id.img_message_01 == id || R.id.img_message == id) {
            MyMessageActivity.start(context);
        } else if (R.id.iv_search_icon_01 == id ||
                R.id.iv_search_icon == id || R.id.rl_search == id) {
            HomeSearchActivity.start(context);
        } else if (R.id.iv_close == id) {
            ViewUtil.gone(binding.adContainer);
        }
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        int code = event.code;
        // unread message count events
        if (code == 3 || code == 1) {
            // The value must be an Integer. A count above 0 shows both dots; 0 or less removes
            // both from layout with gone.
            int count = (Integer) event.value;
            if (count > 0) {
                ViewUtil.visible(binding.newView);
                ViewUtil.visible(binding.newView01);
            } else {
                ViewUtil.gone(binding.newView);
                ViewUtil.gone(binding.newView01);
            }
        }
    }

    /**
     * Backed directly by the caller's lists. getCount comes from the titles, so the fragments list
     * needs at least that many entries or getItem throws.
     */
    private static class PagerAdapter2 extends FragmentPagerAdapter {
        private final List<Fragment> fragments;
        private final String[] pageTitles;

        public PagerAdapter2(FragmentManager fragmentManager, List<Fragment> fragments, String[] pageTitles) {
            super(fragmentManager);
            this.fragments = fragments;
            this.pageTitles = pageTitles;
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}
