/*
 * Landscape counterpart of the stock screen: it reads the same "data" list and "default" index
 * extras (no URI form, no clamping), builds one StockFragment page per stock and offers prev/next
 * paging. Leaving by back always returns RESULT_OK with the current page index, which the portrait
 * screen uses to select the same stock.
 */
package com.velrodor.market.stock;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base.ui.UPBaseFragmentActivity;
import com.velrodor.market.R;
import com.velrodor.market.view.adapter.StockFragmentAdapter;
import com.velrodor.sdk.market.UPMarketData;

import java.util.ArrayList;

/**
 * 横屏个股Activity
 *
 */
public class MarketStockLandActivity extends UPBaseFragmentActivity {
    private ViewPager pager; // 个股页面ViewPager

    private ArrayList<UPMarketData> stockList; // 股票信息列表
    private int defaultIndex; // 默认显示的股票在stockList中的索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!parseIntent(getIntent())) { // 解析Intent
            finish();
        } else {
            setContentView(R.layout.market_stock_activity_land);

            initViews(); // 初始化视图
        }
    }

    // 解析Intent
    private boolean parseIntent(Intent intent) {
        boolean res = false;
        if (intent != null) {
            stockList = intent.getParcelableArrayListExtra("data");
            defaultIndex = intent.getIntExtra("default", 0);
            // A missing or empty list makes onCreate finish the activity.
            if (stockList != null && stockList.size() > 0) {
                res = true;
            }
        }
        return res;
    }

    // 初始化视图
    private void initViews() {
        pager = findViewById(R.id.view_pager);

        setupPager();
    }

    // 初始化ViewPager
    private void setupPager() {
        StockFragmentAdapter adapter = new StockFragmentAdapter(getSupportFragmentManager());
        int size = stockList.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            UPMarketData data = stockList.get(i);
            bundle.putParcelable("data", data);
            StockFragment fragment = new StockFragment();
            fragment.setArguments(bundle);
            adapter.addFragment(fragment);
        }
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(1);
        // defaultIndex is not range-checked here.
        pager.setCurrentItem(defaultIndex);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!parseIntent(intent)) { // 解析Intent
            finish();
        } else {
            initViews(); // 初始化视图
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed through finishWithResult so the caller always learns the final page.
        finishWithResult();
    }

    /**
     * 显示上一个页面
     */
    public void showPrevPage() {
        int index = pager.getCurrentItem() - 1;
        // Stays on page 0 when already first.
        if (index >= 0) {
            pager.setCurrentItem(index, true);
        }
    }

    /**
     * 显示下一个页面
     */
    public void showNextPage() {
        int index = pager.getCurrentItem() + 1;
        // Last valid index is count - 1; e.g. with 5 pages, moving from index 4 is ignored.
        if (index <= pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(index, true);
        }
    }

    /**
     * 关闭Activity并把结果传递给上一个Activity
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        // Read under the same "default" key by the portrait screen's onActivityResult.
        intent.putExtra("default", pager.getCurrentItem());
        setResult(RESULT_OK, intent);
        finish();
    }
}
