/*
 * Runs the main screen, which combines a ViewPager of category pages plus a trailing personal
 * page, a sliding side menu holding RoomCateListFragment, and three tab views. Category lists
 * reach it through onCategoriesLoaded and onCategoriesUpdated, which rebuild the fragments list
 * and adapter in setCategories. selectCategory then moves the pager and retitles the top bar. The
 * fields currentPage, currentCategory, roomCategories and fragments are shared by the pager, tab,
 * back-button, options-menu and fragment callbacks. Each tab's page index is recomputed from the
 * category count before use. onCreate registers two event-bus receivers and starts
 * StatisticsService reporting, and onDestroy undoes all three.
 */
package com.eldanex.finance.ui.home;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.finance.AppState;
import com.eldanex.finance.GuaGuaApplication;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.BannerEventListener;
import com.eldanex.finance.adapter.MyPagerAdapter;
import com.eldanex.finance.analytics.StatsTracker;
import com.eldanex.finance.data.BannerItem;
import com.eldanex.finance.data.Category;
import com.eldanex.finance.data.CategoryItem;
import com.eldanex.finance.data.RoomDetail;
import com.eldanex.finance.data.UpdateInfo;
import com.eldanex.finance.download.AppInstaller;
import com.eldanex.finance.service.MessageCountService;
import com.eldanex.finance.service.StatisticsService;
import com.eldanex.finance.tracking.task.ActivityTracker;
import com.eldanex.finance.tracking.task.ScreenTracker;
import com.eldanex.finance.ui.BaseSlidingFragmentActivity;
import com.eldanex.finance.ui.personal.LoginActivity;
import com.eldanex.finance.ui.personal.PersonalFragment;
import com.eldanex.finance.ui.personal.TheNewMissionActivity;
import com.eldanex.finance.util.LifecycleHelper;
import com.eldanex.finance.util.LoginHelper;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.util.ThemeHelper;
import com.eldanex.finance.widget.TitleTabBar;
import com.eldanex.modules.event.bus.EventManager;
import com.eldanex.modules.util.DeviceInfoUtils;
import com.eldanex.modules.util.PreferenceUtils;
import com.eldanex.modules.widget.AlertDialogBuilder;
import com.eldanex.modules.widget.GImageButton;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces itself, so the side-menu fragment, home fragments, the pager
 * and the sliding menu call straight back into this activity.
 */
public class MainActivity extends BaseSlidingFragmentActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, BannerEventListener, HomeEventListener, RoomListListener, SlidingMenuListener,
        com.jeremyfeinstein.slidingmenu.lib.m, com.jeremyfeinstein.slidingmenu.lib.p {

    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    FrameLayout messageTab;
    FrameLayout personalTab;
    FrameLayout homeTab;
    ImageView messageBadge;
    View newVersionTip;
    /**
     * Holds one fragment per category, in category order, followed by a single PersonalFragment; a
     * fragment's list index is its pager position.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    public RoomCateListFragment roomCateListFragment;
    /**
     * Set by setCategories to the category of type 1; updateTopBar builds the title tab bar from
     * its sub-categories.
     */
    private Category homeCategory;
    private Category currentCategory;
    /**
     * Pager position of the selected category page; goToCurrentPage, onBackPressed and the home
     * tab return the pager here.
     */
    public int currentPage;
    /**
     * Raised by onCategoriesUpdated so the next goToCurrentPage reselects the category through
     * selectCategory rather than only moving the pager; cleared there.
     */
    public boolean pendingCategoryReload = false;
    private ArrayList<Category> roomCategories;
    private EventReceiver eventReceiver;
    Menu optionsMenu;
    private View personalBadge;
    public static long startTime;
    private ConnectivityReceiver connectionReceiver;
    private boolean isNewTheme;
    private GImageButton searchButton;
    private GImageButton moreButton;
    private TextView titleView;
    public TitleTabBar titleTabBar;
    private FrameLayout titleContainer;
    /**
     * Kept so that a tab bar created later by createTabBar gets the style that setTabStyle already
     * received.
     */
    private int tabStyle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Taken before anything else so the static timestamp marks the very start of creation.
        startTime = System.currentTimeMillis();
        isNewTheme = ThemeHelper.isNewTheme();
        // setTheme has to run before super.onCreate for the theme to apply to the window being
        // created.
        if (isNewTheme) {
            setTheme(R.style.FinanceTheme_Actionbar);
        }
        super.onCreate(savedInstanceState);
        connectionReceiver = new ConnectivityReceiver(this);
        EventManager.getInstance().getEventBus().register(connectionReceiver);
        MessageCountService.setLastMessageTime(0L);

        // A window feature can only be requested before content is set, so the custom title is
        // requested here, ahead of setContentView, and only for the old theme.
        if (!isNewTheme) {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        ScreenUtils.setupWindow(this, false);

        // The side-menu fragment gets this activity as its event target before it is committed
        // into menu_frame, and also serves as the menu's open listener.
        roomCateListFragment = new RoomCateListFragment();
        roomCateListFragment.setRoomCateListFragmentEvent(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, roomCateListFragment).commit();
        SlidingMenu menu = l();
        menu.c(R.drawable.shadow);
        menu.setOnOpenListener(roomCateListFragment);
        menu.setOnToggleListener(this);

        // Screens exactly 480 pixels wide get their own layout; every other width uses
        // activity_main.
        if (ScreenUtils.getScreenWidth() == 480) {
            setContentView(R.layout.activity_main_480);
        } else {
            setContentView(R.layout.activity_main);
        }
        if (isNewTheme) {
            findViewById(R.id.top_shadow).setVisibility(View.GONE);
        }

        messageBadge = (ImageView) findViewById(R.id.message_badge);
        homeTab = (FrameLayout) findViewById(R.id.tab1);
        messageTab = (FrameLayout) findViewById(R.id.tab2);
        personalTab = (FrameLayout) findViewById(R.id.tab3);
        homeTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        personalTab.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        homeTab.setSelected(true);
        viewPager.setOnPageChangeListener(this);
        personalBadge = findViewById(R.id.personal_badge);
        l().setOnClosedListener(this);

        // Both branches show the same action_bar_title layout, in the ActionBar custom view for
        // the new theme and in the custom title feature for the old one. This lets the
        // findViewById calls below find search_btn, menu_btn and title_text either way.
        if (isNewTheme) {
            ActionBar actionBar = getActionBar();
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            View actionBarTitle = getLayoutInflater().inflate(R.layout.action_bar_title, null);
            actionBar.setCustomView(actionBarTitle, new android.app.ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.action_bar_title);
        }
        searchButton = (GImageButton) findViewById(R.id.search_btn);
        moreButton = (GImageButton) findViewById(R.id.menu_btn);
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setOnClickListener(new TitleClickListener(this));
        titleContainer = (FrameLayout) findViewById(R.id.tab_container);
        eventReceiver = new EventReceiver(this);
        EventManager.getInstance().getEventBus().register(eventReceiver);
        new ScreenTracker("MainActivity").report("Android", DeviceInfoUtils.getDeviceId(this));
        StatisticsService.startReport();
        // A launch intent can carry a RoomDetail, which enters that room together with the
        // AnchorId extra, or a URL to open. The room is used when both are present.
        RoomDetail roomDetail = (RoomDetail) getIntent().getSerializableExtra("roomDetail");
        String url = getIntent().getStringExtra(WebViewActivity.urlExtra);
        if (roomDetail != null) {
            String anchorId = getIntent().getStringExtra("AnchorId");
            ScreenUtils.enterRoom(this, String.valueOf(roomDetail.roomId), roomDetail.roomName, roomDetail.anchorName, anchorId, "上麦通知（Push）");
        } else if (!TextUtils.isEmpty(url)) {
            ScreenUtils.openUrl(this, url);
        }
        boolean isLogin = LoginHelper.isLogin();
        // When not logged in, the login screen is started on top, with from set to 1, while this
        // activity goes on creating itself underneath.
        if (!isLogin) {
            Intent jumpToLoginIntent = new Intent(this, LoginActivity.class);
            jumpToLoginIntent.putExtra("from", 1);
            startActivity(jumpToLoginIntent);
        }
        // Starts an optional companion-app download only when it is enabled and both the package
        // name and the URL are non-empty.
        if (AppState.installEnabled && !TextUtils.isEmpty(AppState.packageName) && !TextUtils.isEmpty(AppState.downloadUrl)) {
            boolean isInstalled = false;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so isInstalled stays false in that case.
                GuaGuaApplication.getInstance().getPackageManager().getPackageInfo(AppState.packageName, 0);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
            // Skips the download if the package is installed or BannerItem already records a
            // download for it.
            if (!isInstalled && !BannerItem.hasDownloaded(AppState.packageName)) {
                AppInstaller appInstaller = new AppInstaller(this);
                appInstaller.download(AppState.downloadUrl, AppState.packageName, false);
            }
        }
        new ActivityTracker(toString()).report();
    }

    /**
     * Builds the tab bar from the category's sub-categories in order, so three sub-categories give
     * three labels. Every sub-category has to be a CategoryItem for the cast to hold. The bar is
     * kept in titleTabBar so setTabStyle can restyle it later.
     */
    private TitleTabBar createTabBar(Category category, HomeFragment homeFragment) {
        titleTabBar = new TitleTabBar(this);
        String[] tabsName = new String[category.getSubCategories().size()];
        for (int i = 0; i < category.getSubCategories().size(); i++) {
            tabsName[i] = ((CategoryItem) category.getSubCategories().get(i)).name;
        }
        titleTabBar.setTabs(tabsName, homeFragment);
        titleTabBar.setTabStyle(tabStyle);
        return titleTabBar;
    }

    /**
     * For room type 1 on a HomeFragment, this refills titleContainer with a fresh tab bar but
     * leaves the container hidden and shows fixed title text. Every other case titles the screen
     * with currentCategory's name, so currentCategory must be set on that path.
     */
    private void updateTopBar(int roomType, Fragment currentFragment) {
        if (roomType == 1) {
            if ( currentFragment instanceof HomeFragment) {
                titleContainer.removeAllViews();
                // The tab bar takes half the screen width, for example 360 pixels on a 720-pixel
                // screen, and is centred.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / 2, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                titleContainer.addView(createTabBar(this.homeCategory, (HomeFragment) currentFragment), params);
                titleView.setVisibility(View.VISIBLE);
                titleContainer.setVisibility(View.GONE);
                titleView.setText("推荐房间");
                return;
            }
        }
        setTitle(currentCategory.getName());
        titleContainer.setVisibility(View.GONE);
    }

    /**
     * Calls n() first. When needResetLayout is false, nothing else happens. When togglePage is
     * false, the pager jumps to position without animation and the category is pushed into that
     * page. When it is true, the pager stays put. position must be a valid index into fragments.
     */
    private void selectCategory(Category category, int position, boolean needResetLayout, boolean togglePage) {
        n();
        if (needResetLayout) {
            // The category type string is converted with DeviceInfoUtils.toInt; type 1 is the one
            // handled as the home category throughout.
            int roomType = DeviceInfoUtils.toInt(category.getType());
            l().a(true);
            currentCategory = category;
            currentPage = position;
            if (!togglePage) {
                viewPager.setCurrentItem(currentPage, false);
                refreshCurrentFragment();
            }
            updateTopBar(roomType, fragments.get(position));
        }
    }

    /**
     * Detaches the adapter before clearing the list so the pager never holds the old fragments
     * while they are replaced. A type-1 category gets a HomeFragment and any other type a
     * HomeFragmentList, and a PersonalFragment is appended, so n categories give n + 1 pages.
     */
    private void setCategories(ArrayList<Category> categories) {
        roomCategories = categories;
        viewPager.setAdapter(null);
        fragments.clear();
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            switch (DeviceInfoUtils.toInt(category.getType())) {
                case 1:
                    // If several categories have type 1, homeCategory ends up as the last of them.
                    homeCategory = category;
                    HomeFragment homeFragment = HomeFragment.newInstance(category).setEventListener(this);
                    fragments.add(homeFragment);
                    break;
                default:
                    fragments.add(HomeFragmentList.newInstance());
                    break;
            }
        }
        fragments.add(PersonalFragment.newInstance());
        // The offscreen limit equals the page count, so the pager keeps every page alive instead
        // of recreating them while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        currentPage = 0;
        // The static caches of both list fragment types are emptied because the categories they
        // were filled for have just been replaced.
        HomeFragmentGrid.cache.clear();
        HomeFragmentList.cache.clear();
        // With an empty list, only the personal page exists, and currentCategory and the top bar
        // keep their previous values.
        if (categories.size() > 0) {
            currentCategory = categories.get(0);
            updateTopBar(DeviceInfoUtils.toInt(categories.get(0).getType()), fragments.get(0));
        }
    }

    /**
     * Does nothing when currentPage lies past the category list, as on the personal page.
     * Otherwise it hands the category at currentPage to whichever of the two fragment types sits
     * there.
     */
    private void refreshCurrentFragment() {
        Category category = null;
        if (roomCategories != null && roomCategories.size() > currentPage) {
            category = roomCategories.get(currentPage);
        }
        if (category != null) {
            Fragment fragment = fragments.get(currentPage);
            if (fragment instanceof HomeFragmentList) {
                ((HomeFragmentList) fragment).updateCategory(category);
            } else if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).updateCategory(category);
            }
        }
    }

    private void refreshHomeFragment() {
        // Only the first page is refreshed, and only when it is a HomeFragment; fragments must be
        // non-empty here.
        Fragment fragment = fragments.get(0);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).refreshData();
        }
    }

    /**
     * The positive button runs ExitClickListener, and the negative button has no listener, so it
     * only dismisses the dialog.
     */
    private void showExitDialog() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        dialog.setMessage(2131165533);
        dialog.setNegativeButton(2131165276, null);
        dialog.setPositiveButton(2131165275, new ExitClickListener(this));
        dialog.show();
    }

    private void showCurrentPage() {
        viewPager.setCurrentItem(currentPage, false);
    }

    /**
     * Does nothing unless a newer version is known. The HTML description is reduced to plain text.
     * When the update is not cancelable, the cancel button is hidden, leaving confirm as the only
     * button.
     */
    static void showUpdateDialog(MainActivity activity) {
        UpdateInfo updateInfo = GuaGuaApplication.getInstance().getUpdateInfo();
        if (updateInfo.hasNewVersion()) {
            UpdateDialog dialog = new UpdateDialog(activity);
            dialog.init();
            dialog.setMessage(Html.fromHtml(updateInfo.getDescription()).toString());
            dialog.setConfirmListener(new UpdateConfirmListener(updateInfo.getDownloadUrl()));
            if (updateInfo.isCancelable()) {
                dialog.setCancelListener(new UpdateCancelListener());
            } else {
                dialog.hideCancelButton();
            }
            dialog.show();
        }
    }

    static void initNewVersionTip(MainActivity activity) {
        // Acts only when a newer version exists and the stored new_version_tip value, keyed by
        // this class's simple name, is still 0; hideNewVersionTip is what writes 1 there.
        if (((GuaGuaApplication) activity.getApplicationContext()).getUpdateInfo().hasNewVersion()
                && PreferenceUtils.getInt(activity, "new_version_tip", activity.getClass().getSimpleName()) == 0) {
            activity.newVersionTip = activity.findViewById(2131296804);
            activity.newVersionTip.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCategorySelected(Category category, boolean needResetLayout, int position) {
        // Called from the side menu with togglePage true, so the pager is not moved here;
        // goToCurrentPage later compares the pager with the new currentPage.
        selectCategory(category, position, needResetLayout, true);
        StatsTracker.onEvent(this, "roomCat", category.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed once, so a single request reloads the first page once, and only
        // when it is a HomeFragment.
        if (AppState.needHomeRefresh) {
            AppState.needHomeRefresh = false;
            Fragment currentFragment = (Fragment) fragments.get(0);
            if (currentFragment != null && (currentFragment instanceof HomeFragment)) {
                HomeFragment homeFragment = (HomeFragment) currentFragment;
                homeFragment.reload();
            }
        }
        if (BannerItem.isMissionEnabled() && !AppState.skipCoinReset) {
            System.currentTimeMillis();
            long lastPauseTime = AppState.lastPauseTime;
            // Mission state becomes 1 only when missions are enabled, skipCoinReset is false and
            // AppState.elapsedTime has reached 900000.
            if (AppState.elapsedTime >= 900000L) {
                BannerItem.setMissionState(1);
            }
        }
        updatePersonalBadges();
        // Picks the stats app key at most once per process. A stored value of -1, which is also
        // the default, leaves the flag unset so the check repeats on the next resume. Values 1 and
        // 0 choose different keys, and any other value sets the flag without changing the key.
        if (!AppState.rayscaleReported) {
            int rayscaleTestEnable = PreferenceUtils.getInt(this, "guagua", "key_rayscaletest", -1);
            if (rayscaleTestEnable != -1) {
                AppState.rayscaleReported = true;
                if (rayscaleTestEnable == 1) {
                    StatsTracker.setAppKey(this, "YOUR_STATS_APP_KEY_A", "ch" + GuaGuaApplication.channelId);
                } else if (rayscaleTestEnable == 0) {
                    StatsTracker.setAppKey(this, "YOUR_STATS_APP_KEY_B", "ch" + GuaGuaApplication.channelId);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers registered in onCreate and stops the reporting that onCreate
        // started.
        EventManager.getInstance().getEventBus().unregister(connectionReceiver);
        StatisticsService.stopReport();
        LifecycleHelper.release(this);
        EventManager.getInstance().getEventBus().unregister(eventReceiver);
    }

    @Override
    public void onBackPressed() {
        // Before categories are loaded, back always offers the exit dialog. On the first page, it
        // exits only from the category with id 0 and otherwise returns to the first category. From
        // any other page, it returns to the first category and page 0.
        if (currentCategory != null && roomCategories != null) {
            if (viewPager.getCurrentItem() == 0) {
                if(currentCategory.getId() == 0){
                    showExitDialog();
                }else{
                    selectCategory(roomCategories.get(0), 0,true,false);
                    roomCateListFragment.selectItem(0);
                }
            } else {
                selectCategory(roomCategories.get(0), 0,true,false);
                roomCateListFragment.selectItem(0);
                viewPager.setCurrentItem(0);
                // selectCategory has already reset currentPage to 0, so showCurrentPage also
                // targets page 0.
                showCurrentPage();
                // Icons are refreshed only when onCreateOptionsMenu produced a menu, which happens
                // under the new theme.
                if (optionsMenu != null && optionsMenu.size() > 0) {
                    onPrepareOptionsMenu(optionsMenu);
                }
            }
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onPageSelected(int nextIndex) {
        // Pages up to homeEndIndex count as home pages. messageIndex and personalIndex are equal,
        // so landing on that page selects both tabs, and the second setTitle decides the shown
        // title.
        recomputePageIndices();
        if (nextIndex <= homeEndIndex) {
            homeTab.setSelected(true);
            if (currentCategory != null) {
                    Fragment fragment = fragments.get(0);
                    updateTopBar(DeviceInfoUtils.toInt(currentCategory.getType()), fragment);
            } else {
                setTitle("");
            }
            Fragment fragment = fragments.get(0);
            // The side menu may slide on home pages only when the first page is not a HomeFragment
            // or that fragment shows its first tab; any other page locks it.
            if (!(fragment instanceof HomeFragment) || ((HomeFragment) fragment).getCurrentTabIndex() == 0) {
                l().a(true);
            } else {
                l().a(false);
            }
            moreButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
        } else {
            homeTab.setSelected(false);
            l().a(false);
            moreButton.setVisibility(View.GONE);
            titleContainer.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
        }
        if (nextIndex == messageIndex) {
            setTitle("消息");
            messageTab.setSelected(true);
        } else {
            messageTab.setSelected(false);
        }
        if (nextIndex == personalIndex) {
            setTitle("我的");
            personalTab.setSelected(true);
        } else {
            personalTab.setSelected(false);
        }
    }

    int homeEndIndex;
    int messageIndex;
    int personalIndex;

    /**
     * Category pages come first; the message and personal indices follow the last category page.
     */
    private void recomputePageIndices() {
        // With no more than 1 fragment the indices stay 0, 1, 1. With 4 categories there are 5
        // fragments, giving homeEndIndex 3, messageIndex 4 and personalIndex 4.
        homeEndIndex = 0;
        messageIndex = 1;
        personalIndex = 1;
        if (fragments.size() > 1 && roomCategories != null) {
            homeEndIndex = homeEndIndex + roomCategories.size() - 1;
            messageIndex = messageIndex + roomCategories.size() - 1;
            personalIndex = personalIndex + roomCategories.size() - 1;
        }
    }

    @Override
    public void onClick(View v) {
    	// Indices are recomputed first because the number of categories can change between clicks.
    	recomputePageIndices();
        switch (v.getId()) {
            case R.id.tab1:
                // The home tab returns to the remembered category page rather than always to page
                // 0.
                showCurrentPage();
                break;
            case R.id.tab2:
                viewPager.setCurrentItem(messageIndex, false);
                messageBadge.setVisibility(View.GONE);
                break;
            case R.id.tab3:
                viewPager.setCurrentItem(personalIndex, false);
                hideNewVersionTip();
                break;
        }
    }

    @Override
    public final void goToCurrentPage() {
        // Acts only when the pager is away from currentPage. After a category update, it reselects
        // the category through selectCategory with the page jump, provided currentPage still has a
        // category. Otherwise it just moves the pager and refreshes the page.
        if (viewPager.getCurrentItem() != currentPage) {
            if (pendingCategoryReload) {
                Category category = null;
                if (roomCategories != null && roomCategories.size() > currentPage) {
                    category = roomCategories.get(currentPage);
                }

                if (category != null) {
                    selectCategory(category, currentPage,true,false);
                }
                pendingCategoryReload = false;
            } else {
                viewPager.setCurrentItem(currentPage, false);
                refreshCurrentFragment();
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void onMenuBtnClick(View v) {
        // Rapid repeat taps are ignored, so m() runs once per deliberate tap.
        if (!ScreenUtils.isFastDoubleClick()) {
            m();
        }
    }

    public void onSearchBtnClicked(View v) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    public void onHistoryBtnClick(View v) {
        startActivity(new Intent(this, RoomHistroyActivity.class));
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the new theme inflates home_menu, and it keeps the menu so onBackPressed can
        // refresh its icons.
        if (isNewTheme) {
            getMenuInflater().inflate(R.menu.home_menu, menu);
            optionsMenu = menu;
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // For each item in group_main, shows the highlighted icon when the pager sits on that
        // item's page, using the same index rules as onPageSelected.
        if (isNewTheme) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                int current = viewPager.getCurrentItem();
                recomputePageIndices();
                if (item.getGroupId() == R.id.group_main) {
                    switch (item.getItemId()) {
                        case R.id.action_home:
                            item.setIcon(current <= homeEndIndex ? R.drawable.ic_tab_home_highlight : R.drawable.ic_tab_home_normal);
                            break;
                        case R.id.action_message:
                            item.setIcon(current == messageIndex ? R.drawable.ic_tab_message_highlight : R.drawable.ic_tab_message_normal);
                            break;
                        case R.id.action_personal:
                            item.setIcon(current == personalIndex ? R.drawable.ic_tab_personal_highlight : R.drawable.ic_tab_personal_normal);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes group_main items through onClick exactly as tapping the matching tab would.
        // invalidateOptionsMenu then makes onPrepareOptionsMenu re-highlight the icons.
        if (item.getGroupId() == R.id.group_main) {
            switch (item.getItemId()) {
                case R.id.action_home:
                    onClick(homeTab);
                    break;
                case R.id.action_message:
                    onClick(messageTab);
                    break;
                case R.id.action_personal:
                    onClick(personalTab);
                    break;
                default:
                    break;
            }
            invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void updatePersonalBadges() {
    	recomputePageIndices();
        // Before categories load, fragments is empty, so nothing is updated. Otherwise the page at
        // personalIndex is expected to be the PersonalFragment.
        if (fragments.size() > personalIndex) {
            Fragment fragment = (Fragment) fragments.get(personalIndex);
            if (fragment != null && fragment instanceof PersonalFragment) {

                PersonalFragment personalFragment = (PersonalFragment) fragment;

                // The mission notice is updated only while logged in; the new-version notice needs
                // both an unviewed new version and AppState.hasNewVersion.
                if (LoginHelper.isLogin()) {
                    boolean showMissionNotify = (BannerItem.getMissionCount() > 0) && BannerItem.isMissionEnabled();
                    if (showMissionNotify) {
                        personalBadge.setVisibility(View.GONE);
                        personalFragment.showMissionNotify(true);
                    } else {
                        personalBadge.setVisibility(View.GONE);
                        personalFragment.showMissionNotify(false);
                    }
                }
                boolean showNewVersionNotify = !BannerItem.isNewVersionViewed() && AppState.hasNewVersion;
                if (showNewVersionNotify) {
                    personalBadge.setVisibility(View.GONE);
                    personalFragment.showNewVersionNotify(true);
                } else {
                    personalBadge.setVisibility(View.GONE);
                    personalFragment.showNewVersionNotify(false);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public final void hideNewVersionTip() {
        // Works only while the tip is visible, and stores 1 so initNewVersionTip will not act on
        // it again.
        if (newVersionTip != null && newVersionTip.getVisibility() == View.VISIBLE) {
            newVersionTip.setVisibility(View.GONE);
            PreferenceUtils.putInt(this, "new_version_tip", getClass().getSimpleName(), 1);
        }
    }

    public final void onLoginResult(boolean isLoginSucess) {
    	recomputePageIndices();
        // The fragment's login state follows LoginHelper, not the parameter. Mission state becomes
        // 1 only when the parameter and the actual login state are both true, and 0 otherwise.
        boolean isLogin = LoginHelper.isLogin();
        Fragment fragment = fragments.get(personalIndex);
        if (fragment instanceof PersonalFragment) {
            if (isLogin) {
                ((PersonalFragment) fragment).setLoginState(true);
            } else {
                ((PersonalFragment) fragment).setLoginState(false);
            }
        }
        if (isLoginSucess && isLogin) {
            BannerItem.setMissionState(1);
            updatePersonalBadges();
        } else {
            BannerItem.setMissionState(0);
            updatePersonalBadges();
        }
        if (AppState.showNewMission && isLogin) {
            // REORDER_TO_FRONT brings an existing mission activity forward instead of stacking a
            // new one.
            Intent intent = new Intent(this, TheNewMissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    public final void resetPersonalLoginState() {
    	recomputePageIndices();
        // The cast is unconditional, so this requires categories to be loaded and the
        // PersonalFragment to sit at personalIndex.
        PersonalFragment personalFragment = (PersonalFragment) fragments.get(personalIndex);
        personalFragment.setLoginState(false);
    }

    @Override
    public final void unlockSlidingMenu() {
        l().a(true);
    }

    @Override
    public final void onHomeScrollStateChanged(int status) {
        // Only a HomeFragment at currentPage is handled. Status 0 unlocks the side menu, status 1
        // unlocks it only if canSlideMenu allows, and any other status changes nothing.
        if (fragments.size() != 0) {
            Fragment login = (Fragment) this.fragments.get(this.currentPage);
            if (login instanceof HomeFragment) {
            	HomeFragment mHomeFragment = (HomeFragment) login;
                switch (status) {
                    case 0:
                        l().a(true);
                        break;
                    case 1:
                        if (mHomeFragment.canSlideMenu()) {
                            l().a(true);
                            break;
                        } else {
                            l().a(false);
                            break;
                        }
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public final void refreshCategoryList() {
        roomCateListFragment.refreshCategories();
    }

    @Override
    public final void enableSlidingMenu() {
        l().a(true);
    }

    @Override
    public final void disableSlidingMenu() {
        l().a(false);
    }

    @Override
    public final void refreshHome() {
        refreshHomeFragment();
    }

    @Override
    public final void reloadHome() {
        // reloadHome and refreshHome both end in refreshHomeFragment.
        refreshHomeFragment();
    }

    @Override
    public final void setTabStyle(int i) {
        tabStyle = i;
        if (titleTabBar != null) {
            titleTabBar.setTabStyle(i);
        }
    }

    @Override
    public final void resetSlidingMenu() {
        l().a(true);
        l().e();
    }

    @Override
    public final void onCategoriesLoaded(ArrayList<Category> categories) {
        // setCategories has just put the pager on page 0, so the first category is selected with
        // togglePage true and no page jump; the list must be non-empty.
        setCategories(categories);
        selectCategory((Category) categories.get(0), 0,true,true);
    }

    @Override
    public final void onCategoriesUpdated(ArrayList<Category> categories) {
        // The flag is raised so that the next goToCurrentPage does a full reselection on the
        // rebuilt pages.
        this.pendingCategoryReload = true;
        setCategories(categories);
    }

    @Override
    public final void onLevelSelected(int position, String levelId) {
        ((HomeFragment) fragments.get(0)).selectLevel(position, levelId);
    }

    @Override
    public final void onCategoryHeaderSelected(Category category) {
        // The header's position comes from RoomCateListFragment.indexOf. It is highlighted in the
        // side menu, and the pager jumps to it because togglePage is false.
        int index = RoomCateListFragment.indexOf(category);
        Log.e("HeaderSelect", "position = " + index);
        roomCateListFragment.selectItem(index);
        selectCategory(category, index,true,false);
        StatsTracker.onEvent(this, "homeCatMoreClick", category.getName());
    }
}
