/*
 * A home-page fragment that shows a paged list of category sections with item rows and, at pager
 * position 0, a header with a looping banner carousel and dot indicators. onCreateView reads the
 * arguments set by newInstance, registers the refresh, event-bus and broadcast listeners, creates
 * the list and banner caches, and then calls loadCategory. Pages are requested through loadPage,
 * and results arrive in onDataLoaded, which builds a new adapter on page 1 and otherwise appends
 * sections, advancing currentPage until it reaches the page count. The auto-scroll handler and
 * task are static, so every instance shares them, and cancelAutoScroll clears them when a view or
 * fragment is destroyed.
 */
package com.eldanex.finance.ui.home;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.BannerPagerAdapter;
import com.eldanex.finance.adapter.BannerPagerAdapterEvent;
import com.eldanex.finance.adapter.HomeGridAdapter;
import com.eldanex.finance.adapter.HomeGridListener;
import com.eldanex.finance.data.listener.DataListener;
import com.eldanex.finance.data.request.AccountRequest;
import com.eldanex.finance.data.request.BannerCache;
import com.eldanex.finance.data.request.ListCache;
import com.eldanex.finance.model.BannerInfo;
import com.eldanex.finance.model.Category;
import com.eldanex.finance.model.CategoryItem;
import com.eldanex.finance.model.NewsItem;
import com.eldanex.finance.stats.Analytics;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.EnableChildSlideFrameLayout;
import com.eldanex.finance.widget.FixedScroller;
import com.eldanex.finance.widget.GPullToRefreshListView;
import com.eldanex.modules.event.bus.EventManager;
import com.eldanex.modules.util.DeviceInfoUtils;
import com.eldanex.modules.widget.CommonDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.imbryk.viewPager.LoopViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 首页更多
 */
public class HomeFragmentGrid extends HomeBaseFragment implements HomeGridListener, OnRefreshListener<ListView> {
    /**
     * Shared by all instances and created in showBanners only when null, so an existing task is
     * reused until cancelAutoScroll sets it back to null.
     */
    static AutoScrollTask autoScrollTask;
    /**
     * Replaced by a DelayedHandler in onCreateView before loadCategory posts to it, and set to
     * null by cancelAutoScroll.
     */
    static Handler autoScrollHandler;
    EnableChildSlideFrameLayout slideLayout;
    GPullToRefreshListView listView;
    ListView innerListView;
    View emptyView;
    /**
     * One-based. refresh and reloadFirstPage reset it to 1, and onDataLoaded increments it while
     * more pages remain.
     */
    int currentPage = 1;// 当前分页
    int pageOffset = 0;
    /**
     * The default of 1 is overwritten in onCreateView with the pager item's pageSize.
     */
    int pageSize = 1;// 每页行数
    /**
     * Holds the value returned by listCache.loadHomePage.
     */
    int totalPages;// 总分页数
    String pagerName;//当前页名称
    CategoryItem pagerInfo;// 当前业务数据
    int categoryId;// 当前选中分类
    Category category;// 当前选中分类
    HomeGridAdapter gridAdapter;
    ListCache listCache;// 数据缓存
    /**
     * Taken from the pager item's code and appended to the list cache key and the home-page
     * request.
     */
    String cacheKeySuffix;// 缓存key后缀
    BannerCache bannerCache;
    AccountRequest viewTracker;
    private CategoryCallback listener;// 点击分类item回调
    RefreshListener dataListener;// 登录登出回调接口
    DataListener dataEventListener;
    boolean hasBanner = false;
    BusListener bannerListener;
    /**
     * Keyed by category id. loadCategory compares the stored time with
     * HomeFragmentList.refreshInterval to choose between refreshing and doing a first load.
     */
    public static SparseArray<Long> lastRefreshTimes=new SparseArray<Long>();
    /**
     * Base time for the 20-minute staleness check in onResume.
     */
    private long lastResumeTime;
    private boolean loading;
    /**
     * Holds the value returned by bannerCache.request in reloadFirstPage.
     */
    int bannerCount;
    /**
     * One-shot flag: when true, the next reloadFirstPage skips the banner request and then sets
     * the flag back to false.
     */
    public boolean keepBanner;
    private AuthReceiver authReceiver;
    public static NewsItem[] items;
    LoopViewPager bannerPager;
    LinearLayout indicatorLayout;
    public Handler uiHandler = new Handler();

    /**
     * Stores the category under "cate", the pager item under "pager" and the position.
     * onCreateView reads these keys back, and only position 0 gets the banner header.
     */
    public static final HomeFragmentGrid newInstance(int position, CategoryItem item, Category category) {
        HomeFragmentGrid freagment = new HomeFragmentGrid();
        Bundle data = new Bundle();
        data.putSerializable("cate", category);
        data.putSerializable("pager", item);
        data.putInt("position", position);
        freagment.setArguments(data);
        return freagment;
    }

    // 根据当前 banner 页更新指示点
    static void updateIndicators(HomeFragmentGrid grid) {
        // Marks the dot whose index equals the pager's current item and gives every other dot the
        // second drawable. When indicatorLayout is null (no header was built), nothing happens.
        if (grid.indicatorLayout != null) {
            int currentItem = grid.bannerPager.getCurrentItem();
            for (int i = 0; i < grid.indicatorLayout.getChildCount(); i++) {
                ImageView dot = (ImageView) grid.indicatorLayout.getChildAt(i);
                if (dot != null) {
                    if (i == currentItem) {
                        dot.setImageResource(2130837689);
                    } else {
                        dot.setImageResource(2130837688);
                    }
                }
            }
        }
    }

    // 每天首次使用时弹出提示框
    static void showDailyDialog(HomeFragmentGrid grid, BannerInfo info) {
        try {
            // The current time is saved before the comparison, so only the first call after the
            // stored day changes shows the dialog. Later calls on the same day compare against a
            // timestamp from that day. If no value has been stored yet, 0L is compared with now.
            SharedPreferences preferences = grid.getActivity().getSharedPreferences("the_day_first_use", 0);
            long lastUseTime = preferences.getLong("last_use_time", 0L);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("last_use_time", System.currentTimeMillis());
            editor.commit();
            if (!ScreenUtils.isSameDay(lastUseTime, System.currentTimeMillis())) {
                String id = info.id;
                // The type string passed to the click listener is the number 12 converted to text.
                String type = String.valueOf(12);
                CommonDialog dialog = new CommonDialog(grid.getActivity());
                LinearLayout layout = (LinearLayout) View.inflate(grid.getActivity(), 2130903097, null);
                ImageView imageView = (ImageView) layout.findViewById(2131296609);
                TextView textView = (TextView) layout.findViewById(2131296610);
                dialog.setTitle(info.title);
                ImageLoader.a().a(info.imageUrl, imageView);
                textView.setText(info.content);
                dialog.setContentView(layout);
                dialog.setPositiveButton(2131165536, new DailyDialogClickListener(grid, id, type, info));
                dialog.setOnCloseListener(new DailyDialogCloseListener(grid));
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示 banner、指示点并启动自动轮播
    static void showBanners(HomeFragmentGrid grid, ArrayList list) {
        List banners = BannerInfo.parseList(list);
        // A null or empty parse result hides the pager, and size is then forced to 0, so
        // banners.size() is read only when the pager is visible.
        if (banners != null && banners.size() > 0) {
            grid.bannerPager.setVisibility(View.VISIBLE);
            // The activity is attached as the adapter's event handler only when it implements
            // BannerPagerAdapterEvent.
            if (grid.getActivity() instanceof BannerPagerAdapterEvent) {
                BannerPagerAdapter adapter = new BannerPagerAdapter(banners, grid.getActivity());
                adapter.setBannerPagerAdapterEvent((BannerPagerAdapterEvent) grid.getActivity());
                grid.bannerPager.setAdapter(adapter);
            } else {
                grid.bannerPager.setAdapter(new BannerPagerAdapter(banners, grid.getActivity()));
            }
        } else {
            grid.bannerPager.setVisibility(View.GONE);
        }
        int size;
        if (grid.bannerPager.getVisibility() == View.VISIBLE) {
            size = banners.size();
        } else {
            size = 0;
        }
        // Indicators appear only for more than one banner. For example, with 3 banners and current
        // item 0, dot 0 gets the first drawable and dots 1 and 2 get the second. Each dot has 10
        // dp of left margin and weight 1, inside 10 dp of padding.
        if (grid.bannerPager.getVisibility() == View.VISIBLE && size > 1) {
            grid.indicatorLayout.setVisibility(View.VISIBLE);
            int currentItem = grid.bannerPager.getCurrentItem();
            grid.indicatorLayout.removeAllViews();
            int padding = DeviceInfoUtils.dipToPx(grid.getActivity(), 10.0F);
            grid.indicatorLayout.setPadding(padding, padding, padding, padding);
            for (int i = 0; i < size; i++) {
                ImageView dot = new ImageView(grid.getActivity());
                if (i == currentItem) {
                    dot.setImageResource(2130837689);
                } else {
                    dot.setImageResource(2130837688);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.weight = 1.0F;
                params.setMargins(padding, 0, 0, 0);
                grid.indicatorLayout.addView(dot, params);
            }
        } else {
            grid.indicatorLayout.removeAllViews();
            grid.indicatorLayout.setVisibility(View.GONE);
        }
        // A single banner or none stops any pending auto-scroll. Otherwise the shared task is
        // removed before it is posted again, so at most one advance is queued, and the first one
        // fires after 5000 ms. An existing task keeps the size it was created with.
        if (grid.bannerPager.getVisibility() == View.VISIBLE && size > 1) {
            if (autoScrollHandler == null) {
                autoScrollHandler = new Handler();
            }
            if (autoScrollTask == null) {
                autoScrollTask = new AutoScrollTask(grid, size);
            }
            autoScrollHandler.removeCallbacks(autoScrollTask);
            autoScrollHandler.postDelayed(autoScrollTask, 5000L);
            // Gives the slide layout the same handler, which is the one that holds the queued
            // auto-scroll task.
            grid.slideLayout.setHandle(autoScrollHandler);
        } else if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacks(autoScrollTask);
        }
    }

    static boolean setHasBanner(HomeFragmentGrid grid) {
        // Always returns true after setting the flag.
        grid.hasBanner = true;
        return true;
    }

    public final HomeFragmentGrid setListener(CategoryCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public final void refresh() {
        // Does nothing before the list view exists. Otherwise it switches to pull-from-start mode
        // and rewinds paging to page 1 before calling listView.s().
        if (listView != null) {
            listView.setMode(Mode.PULL_FROM_START);
            currentPage = 1;
            pageOffset = 0;
            listView.s();
        }
    }

    /**
     * pages is the total page count. On page 1, a new adapter replaces whatever the list showed
     * before. On later pages, sections are appended to the existing adapter.
     */
    public final void onDataLoaded(int pages, Map<Category, ArrayList<NewsItem>> data) {
        listView.setMode(Mode.BOTH);
        listView.q();

        if (this.currentPage == 1) {
            gridAdapter = new HomeGridAdapter(getActivity());
            gridAdapter.setHomeGridAdapterEvent(this);
            innerListView.setAdapter(gridAdapter);
        }

        // Adds one header per category followed by that category's items, in the map's iteration
        // order.
        for (Entry<Category, ArrayList<NewsItem>> entry : data.entrySet()) {
            gridAdapter.addCategory(entry.getKey());// 添加header
            gridAdapter.addItems(entry.getValue());// 添加item
        }
        gridAdapter.notifyDataSetChanged();

        // Assumes the parent fragment is a HomeFragment. Any other parent throws a
        // ClassCastException.
        HomeFragment mParentFragment = (HomeFragment) getParentFragment();
        mParentFragment.hideLoading();

        // With pages=3: at currentPage 1 and 2, listView.a receives false and currentPage
        // advances. At 3, listView.a receives true and currentPage stays at 3.
        if (currentPage >= pages) {
            listView.a(true);
            ScreenUtils.dismissLoading();
        } else {
            listView.a(false);
            this.currentPage++;
            ScreenUtils.dismissLoading();
        }
    }

    @Override
    public final void onCategorySelected(Category category) {
        if (listener != null) {
            listener.onCategoryClick(category);
        }
    }

    @Override
    public final void onItemClick(NewsItem item, int position) {
        // Relies on pagerInfo and category having been set from the arguments in onCreateView.
        Analytics.trackItemClick(String.valueOf(pagerInfo.id), item.id, item.type, category.getId());
        StatsTracker.onEvent(getActivity(), "homeItemClick", String.valueOf(position));

        ScreenUtils.openItem(this.getActivity(), item.id, item.title, item.url, item.type, "首页－" +pagerInfo.name);
    }

    public final void loadCategory(Category category) {
        this.category = category;

        // If the category has a recorded refresh time, a pull refresh starts only when that time
        // is more than refreshInterval old (60,000 ms in HomeFragmentList). For example, 90 s ago
        // triggers a refresh and 30 s ago does nothing. With no recorded time, this is treated as
        // the first load.
        if (lastRefreshTimes.get(category.getId()) != null){
            long lastRefreshTime = lastRefreshTimes.get(category.getId());
            if (System.currentTimeMillis() - lastRefreshTime > HomeFragmentList.refreshInterval) {
                listView.setMode(Mode.PULL_FROM_START);
                listView.s();
            }
        }else {
            // The first load forces the page request, loads the banner cache, and posts
            // DelayedLoadTask after 200 ms on autoScrollHandler. That handler must already be
            // non-null, which onCreateView ensures before calling this method.
            ScreenUtils.showLoading(getActivity(), false);
            loadPage(pageSize, true);
            loading = true;
            bannerCache.loadCache();
            autoScrollHandler.postDelayed(new DelayedLoadTask(this), 200);
        }
    }

    public final void showError(String msg) {
        ScreenUtils.dismissLoading();
        HomeFragment mParentFragment = (HomeFragment) getParentFragment();
        mParentFragment.hideLoading();

        showToast(msg);
        listView.q();
        // Restores both pull directions, like onDataLoaded. listView.a receives true only when the
        // failure happened on page 1.
        listView.setMode(Mode.BOTH);
        if (currentPage == 1) {
            listView.a(true);
        } else {
            listView.a(false);
        }
    }

    private void loadPage(int pageSize, boolean force) {
        // force is passed to the cache, and loadCategory's first load is the only caller that sets
        // it to true.
        totalPages = listCache.loadHomePage(currentPage, pageSize, cacheKeySuffix, force);
    }

    @Override
    public final void reloadFirstPage() {
        // Rewinds to page 1 without forcing. The banner is requested again unless keepBanner was
        // set, and the flag is cleared either way.
        currentPage = 1;
        pageOffset = 0;
        loadPage(pageSize, false);

        if (!keepBanner){
            bannerCount = bannerCache.request();
        }
        keepBanner = false;
    }

    @Override
    public final void onLoadMore() {
        // Requests currentPage, which onDataLoaded has already advanced past the last page it
        // loaded.
        loadPage(pageSize, false);
    }

    private void unregisterAuthReceiver() {
        // Setting the field to null makes the second call, from onDestroy after onDestroyView,
        // skip the unregister. Exceptions such as a missing activity are printed and ignored.
        try {
            if (authReceiver != null) {
                getActivity().unregisterReceiver(authReceiver);
                authReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void cancelAutoScroll() {
        // Static, so calling it from any instance stops the shared task and clears both fields.
        // The next showBanners or onCreateView then creates them again.
        if (autoScrollHandler != null && autoScrollTask != null) {
            autoScrollHandler.removeCallbacks(autoScrollTask);
            autoScrollTask = null;
            autoScrollHandler = null;
        }
    }

    public final void openFirstItem() {
        // Casts adapter row 1 to a NewsItem array, opens its first element with the pager name as
        // source label, and records the click.
        NewsItem[] firstList = (NewsItem[]) gridAdapter.getItem(1);
        if (firstList != null && firstList.length > 0) {
            NewsItem item = firstList[0];
            if (firstList != null) {
                ScreenUtils.openItem(this.getActivity(), item.id, item.title,item.url, item.type, "首页－" +pagerName);
                Analytics.trackItemClick(String.valueOf(pagerInfo.id), item.id, item.type, category.getId());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_market, null);

        Bundle data = getArguments();
        // The arguments from newInstance must be present, because category and pagerInfo are
        // dereferenced at once.
        category = (Category) data.getSerializable("cate");
        categoryId = category.getId();
        pagerInfo = (CategoryItem) data.getSerializable("pager");
        pageSize = pagerInfo.pageSize;
        cacheKeySuffix = pagerInfo.code;
        pagerName = pagerInfo.name;

        // 登录后刷新
        if (dataListener != null) {
            removeRefreshListener(dataListener);
        }
        dataListener = new RefreshListener(this);
        addRefreshListener(dataListener);

        // 缓存事件绑定
        if (dataEventListener != null) {
            EventManager.getInstance().getBus().unregister(dataEventListener);
        }
        dataEventListener = new DataEventListener(this);
        EventManager.getInstance().getBus().register(dataEventListener);

        // 数据缓存
        listCache = new ListCache(toString() + cacheKeySuffix);
        bannerCache = new BannerCache(toString() + "banner");

        LayoutInflater inflater1 = getActivity().getLayoutInflater ();
        listView = (GPullToRefreshListView) rootView.findViewById(R.id.listView);
        emptyView = inflater1.inflate(R.layout.layout_nodata_view, null).findViewById(R.id.textview);
        listView.setOnRefreshListener(this);
        innerListView = listView.k();
        // Only position 0 gets the banner and trend header. On other positions bannerPager,
        // slideLayout and indicatorLayout stay null.
        if (data.getInt("position") == 0) {
            rootView.setPadding(0, 0, 0, 0);

            // 顶部header banner 跟 热门
            View trendHeader = inflater1.inflate(R.layout.layout_home_top_trend,null);
            bannerPager = (LoopViewPager) trendHeader.findViewById(R.id.top_banner_pager);

            if (bannerPager != null) {
                WindowManager wm = getActivity().getWindowManager();
                Display display = wm.getDefaultDisplay();
                DisplayMetrics out = new DisplayMetrics();
                display.getMetrics(out);

                LayoutParams layoutParams = bannerPager.getLayoutParams();
                layoutParams.width = out.widthPixels;
                // Sets the height to a 720:272 ratio of the screen width. For example, a width of
                // 1080 px gives 1080*272/720 = 408 px.
                layoutParams.height = (layoutParams.width * 272 / 720);
                bannerPager.setLayoutParams(layoutParams);
            }

            // Uses reflection to replace ViewPager's private mScroller field with a FixedScroller.
            // If the field is missing or not writable, the error is ignored and the default
            // scroller stays.
            try {
                Field mScroller;
                mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                FixedScroller scroller = new FixedScroller(bannerPager.getContext());
                mScroller.set(bannerPager, scroller);
            } catch (NoSuchFieldException e) {
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }

            slideLayout = (EnableChildSlideFrameLayout) trendHeader.findViewById(R.id.root_frame);
            indicatorLayout = (LinearLayout) trendHeader.findViewById(R.id.indicator_layout);
            slideLayout.init();
            bannerPager.setOnPageChangeListener(new PageChangeListener(this, (byte) 0));
            innerListView.addHeaderView(trendHeader);
        }

        // The receiver listens for login, logout, activity-finish and "attention" broadcasts, and
        // unregisterAuthReceiver removes it.
        authReceiver = new AuthReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.eldanex.action.LOGINSECCESS");
        filter.addAction("com.eldanex.action.LOGOUTSECCESS");
        filter.addAction("com.eldanex.action.activity_finish");
        filter.addAction("attention");
        getActivity().registerReceiver(authReceiver, filter);

        // Must run before loadCategory, because the first load posts DelayedLoadTask to this
        // handler.
        autoScrollHandler= new DelayedHandler(this);

        loadCategory(category);

        lastResumeTime =System.currentTimeMillis();
        viewTracker = new AccountRequest(toString());

        // The banner bus listener is replaced in the same way as the other listeners before it is
        // registered again.
        if (bannerListener != null) {
            EventManager.getInstance().getBus().unregister(bannerListener);
        }
        bannerListener = new BusListener(this);
        EventManager.getInstance().getBus().register(bannerListener);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clears the shared auto-scroll and the receiver again, then unregisters all three
        // listeners. unregisterAuthReceiver tolerates being called after onDestroyView.
        cancelAutoScroll();
        unregisterAuthReceiver();

        removeRefreshListener(dataListener);
        EventManager.getInstance().getBus().unregister(bannerListener);
        if (dataEventListener != null) {
            EventManager.getInstance().getBus().unregister(dataEventListener);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        cancelAutoScroll();
        unregisterAuthReceiver();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        long now = System.currentTimeMillis();
        // 20*60*1000 = 1,200,000 ms, which is 20 minutes. The timestamp is updated only when that
        // much time has passed, so shorter pauses do not reset the clock.
        if (now - lastResumeTime> 20*60*1000){
            if (category != null){
                refresh();
            }

            lastResumeTime = now;
        }
    }
}
