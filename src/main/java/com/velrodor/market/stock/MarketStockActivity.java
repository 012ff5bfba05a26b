/*
 * Shows a portrait detail screen for one or more stocks, paging between them with a ViewPager of
 * StockFragment pages built from a parcelable list. The list comes either from a URI carrying
 * setcode and code query parameters (one stock) or from the "data" extra, and the "default" extra
 * picks the start page; an empty or unparsable input finishes the activity. Each page change
 * refreshes the header from the selected fragment's data, or from the list entry when the fragment
 * has none. The landscape screen is opened with request code 1 and returns the page it ended on,
 * which this screen then selects.
 */
package com.velrodor.market.stock;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base.ui.UPBaseFragmentActivity;
import com.velrodor.base.ui.popup.UPPopupWindow;
import com.velrodor.base.ui.router.UPRouter;
import com.velrodor.base.utils.DisplayUtil;
import com.velrodor.base.utils.NetworkUtil;
import com.velrodor.market.R;
import com.velrodor.market.utils.StockTextFormatter;
import com.velrodor.market.view.adapter.StockFragmentAdapter;
import com.velrodor.sdk.market.UPMarketData;

import java.util.ArrayList;

/**
 * 行情个股Activity
 *
 */
public class MarketStockActivity extends UPBaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager; // 个股页面ViewagePager
    private TextView nameView; // 股票名称的文本
    private TextView codeView; // 股票代码的文本
    private TextView financeTagView; // 股票财务风险的文本
    private TextView typeView; // 股票类型的文本
    private TextView statusView; // 股票状态的文本
    private TextView timeView; // 时间的文本
    private View addOptionalView;
    private View removeOptionalView;

    private StockFragmentAdapter pagerAdapter; // 适配器
    private UPPopupWindow morePopup; // 更多Popup

    /**
     * Null until parseIntent runs; it is non-empty whenever the layout has been built, because
     * onCreate and onNewIntent finish the activity otherwise.
     */
    private ArrayList<UPMarketData> stockList; // 股票信息列表
    /**
     * Clamped below at 0 in parseIntent and passed to the pager as the first page.
     */
    private int defaultIndex; // 默认显示的股票在stockList中的索引
    /**
     * Stock shown in the header; set by loadStock and read by onClick and by the stale-data check
     * in showStockInfo.
     */
    private UPMarketData currentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parsing must succeed before the layout is built, since setupPager reads stockList
        // without a null check.
        if (!parseIntent(getIntent())) { // 解析Intent
            finish();
        } else {
            setContentView(R.layout.market_stock_activity);

            initViews(); // 初始化视图
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // 解析Intent
    private boolean parseIntent(Intent intent) {
        boolean res = false;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) { // 如果是外界URL的调用，那么则只显示一只股票
                try {
                    UPMarketData data = new UPMarketData();
                    // Integer.parseInt throws NumberFormatException for a missing (null) or
                    // non-numeric setcode; the catch below nulls the list so parseIntent returns
                    // false.
                    data.type = Integer.parseInt(intent.getData().getQueryParameter("setcode"));
                    data.code = intent.getData().getQueryParameter("code");
                    stockList = new ArrayList<UPMarketData>(1);
                    stockList.add(data);
                } catch (NumberFormatException e) {
                    stockList = null;
                }
            } else {
                stockList = intent.getParcelableArrayListExtra("data");
            }
            // Read on both paths, so a URI launch may still carry a start page.
            defaultIndex = intent.getIntExtra("default", 0);
            if (defaultIndex < 0)
                defaultIndex = 0;
            // Success needs a list with at least one stock.
            if (stockList != null && stockList.size() > 0) {
                res = true;
            }
        }
        return res;
    }

    // 初始化视图
    private void initViews() {
        viewPager = findViewById(R.id.view_pager);

        nameView = findViewById(R.id.stock_name);
        codeView = findViewById(R.id.stock_code);
        financeTagView = findViewById(R.id.stock_finance_tag);
        typeView = findViewById(R.id.stock_type);
        statusView = findViewById(R.id.stock_status);
        timeView = findViewById(R.id.stock_time);

        addOptionalView = findViewById(R.id.add_optional);
        removeOptionalView = findViewById(R.id.remove_optional);

        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.smart_robot_btn).setOnClickListener(this);
        addOptionalView.setOnClickListener(this);
        removeOptionalView.setOnClickListener(this);
        findViewById(R.id.bottom_more).setOnClickListener(this);

        // The pager must exist before loadStock, because getStockData asks pagerAdapter for the
        // page's fragment.
        setupPager();
        checkNetwork();
        // setCurrentItem runs before this activity is registered as page listener, so no
        // onPageSelected fires for the first page and the header is filled here instead.
        loadStock(defaultIndex);
    }

    // 初始化ViewPager
    private void setupPager() {
        // One StockFragment per list entry, each getting its stock under the "data" argument.
        pagerAdapter = new StockFragmentAdapter(getSupportFragmentManager());
        int size = stockList.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            UPMarketData data = stockList.get(i);
            bundle.putParcelable("data", data);
            StockFragment fragment = new StockFragment();
            fragment.setArguments(bundle);
            pagerAdapter.addFragment(fragment);
        }
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(defaultIndex);
        // Removing first keeps a single registration when initViews runs again from onNewIntent.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance re-parses the new intent and rebuilds the pager with a fresh adapter.
        if (!parseIntent(intent)) { // 解析Intent
            finish();
        } else {
            initViews(); // 初始化视图
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys as the launch extras.
        outState.putParcelableArrayList("data", stockList);
        outState.putInt("default", viewPager.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches openLandscape.
        if (resultCode == RESULT_OK && requestCode == 1) {
            defaultIndex = data.getIntExtra("default", 0);
            // Selecting the page already shown fires no onPageSelected, so the header and fragment
            // are refreshed by hand; e.g. portrait on page 2 and landscape returns 2 takes this
            // branch, while a return of 3 calls setCurrentItem and onPageSelected does the
            // loading.
            if (defaultIndex == viewPager.getCurrentItem()) {
                loadStock(defaultIndex);
                pagerAdapter.getFragment(defaultIndex).refreshData();
            } else {
                viewPager.setCurrentItem(defaultIndex);
            }
        }
    }

    /**
     * 打开横屏Activity
     */
    public void openLandscape() {
        Intent intent = new Intent(this, MarketStockLandActivity.class);
        intent.putParcelableArrayListExtra("data", stockList);
        intent.putExtra("default", viewPager.getCurrentItem());
        // The landscape screen reports its final page back through onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.smart_robot_btn) {
            // Only types 0 and 1 get a prefilled question containing the stock name; every other
            // type opens the robot with an empty question.
            if (currentData.type != 0 && currentData.type != 1) {
                UPRouter.getInstance(this).openSmartRobot("");
            } else {
                UPRouter.getInstance(this).openSmartRobot(getResources().getString(R.string.market_smartrobot_question, currentData.name));
            }
        } else if (v.getId() == R.id.bottom_l2) {
            UPRouter.getInstance(this).openLevel2();
            dismissPopup();
        } else if (v.getId() == R.id.bottom_znzg) {
            // Query carries the numeric type as market, plus the stock code.
            String data = Uri.parse("https://diagnosis.vendor.example/stock").buildUpon()
                    .appendQueryParameter("market", String.valueOf(currentData.type))
                    .appendQueryParameter("code", currentData.code).toString();
            UPRouter.getInstance(this).openUrl(data);
            dismissPopup();
        } else if (v.getId() == R.id.bottom_znkx) {
            UPRouter.getInstance(this).openUrl("https://predict.vendor.example/mobile");
            dismissPopup();
        } else if (v.getId() == R.id.bottom_gjyc) {
            // Here the market parameter is the formatter's market code, not the raw type, and the
            // stock name is added.
            String data = Uri.parse("https://stgy.vendor.example/mobilepredict/predict.html").buildUpon()
                    .appendQueryParameter("market", StockTextFormatter.getMarketCode(currentData.type))
                    .appendQueryParameter("code", currentData.code)
                    .appendQueryParameter("name", currentData.name).toString();
            UPRouter.getInstance(this).openUrl(data);
            dismissPopup();
        } else if (v.getId() == R.id.bottom_more) {
            showMorePopup();
        } else if (v.getId() == R.id.shader_view) {
            dismissPopup();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Warns with a toast on every page change but still loads, so cached data can show
        // offline.
        checkNetwork(); // 检测网络
        loadStock(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 检测网络
    private void checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.up_base_network_error_text, Toast.LENGTH_SHORT).show();
        }
    }

    // 加载个股数据
    private void loadStock(int position) {
        currentData = getStockData(position);
        showStockInfo(currentData);
    }

    // 获取个股数据
    private UPMarketData getStockData(int position) {
        // Prefers the data held by the page's fragment, falling back to the list entry when the
        // fragment is absent or returns null.
        UPMarketData data = null;
        StockFragment pagerFragment = pagerAdapter.getFragment(position);
        if (pagerFragment != null) {
            data = pagerFragment.getMarketData();
        }
        return data != null ? data : stockList.get(position);
    }

    /**
     * 显示个股信息
     *
     * @param data
     */
    public void showStockInfo(UPMarketData data) {
        // Drops data whose type or code differs from currentData, so an update for a page that is
        // no longer selected cannot overwrite the header.
        if (data == null || currentData.type != data.type || !TextUtils.equals(currentData.code, data.code)) {
            return;
        }
        nameView.setText(data.name);
        codeView.setText("(" + data.code + ")");
        // The tag is shown when either the index flag or the halted flag is set.
        if (data.isIndex || data.isHalted) {
            financeTagView.setVisibility(View.VISIBLE);
        } else {
            financeTagView.setVisibility(View.GONE);
        }

        // Type and status labels are hidden when the formatter returns null or an empty string.
        String type = StockTextFormatter.getStockTypeText(this, data.market);
        if (TextUtils.isEmpty(type)) {
            typeView.setVisibility(View.GONE);
        } else {
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(type);
        }

        String status = StockTextFormatter.getStockStatusText(this, data.extraFlag);
        if (TextUtils.isEmpty(status)) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(status);
        }
        // Header time is the formatted timestamp, a space, then the formatted date.
        timeView.setText(StockTextFormatter.formatTimestamp(data.timestamp).concat(" ").concat(StockTextFormatter.formatDate(data.date)));
    }

    // 隐藏更多弹出框
    private void dismissPopup() {
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
    }

    // 显示更多弹出框
    private void showMorePopup() {
        View contentView;
        // The popup is built once and reused; its item clicks come back to onClick, which
        // dismisses it after routing.
        if (morePopup == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.market_stock_bottom_more_popup_view, null);
            contentView.findViewById(R.id.bottom_l2).setOnClickListener(this);
            contentView.findViewById(R.id.bottom_znzg).setOnClickListener(this);
            contentView.findViewById(R.id.bottom_znkx).setOnClickListener(this);
            contentView.findViewById(R.id.bottom_gjyc).setOnClickListener(this);
            contentView.findViewById(R.id.shader_view).setOnClickListener(this);
            // Full width and full screen height, focusable, so it covers the window and its shader
            // view catches taps outside the items.
            morePopup = new UPPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(this), true);
            // A background drawable together with outside-touchable lets touches outside and the
            // back key dismiss the popup.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            morePopup.setOutsideTouchable(true);
            morePopup.setAnimationStyle(R.style.popup_window_anim_style);
        } else {
            contentView = morePopup.getContentView();
        }
        // Anchored at the top-left of the decor view.
        morePopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }
}
