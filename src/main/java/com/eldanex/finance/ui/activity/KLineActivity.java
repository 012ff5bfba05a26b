/*
 * Shows the header and chart of one security passed in as a UPMarketData parcelable. start puts
 * the data under "upMarketData", and initView reads it back. initData then fills the header text
 * views and hands the code and type to the market fragment embedded in the layout. Without the
 * extra, nothing is bound and the views stay as inflated.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseActivity;
import com.velrodor.marketExternal.UPMarketStockFragment;
import com.velrodor.sdk.market.UPMarketData;

/**
 * K线
 */
public class KLineActivity extends BaseActivity {

    @BindView(R.id.tv_kline_type)
    TextView mTvKlineType;
    @BindView(R.id.tv_kline_name)
    TextView mTvKlineName;
    @BindView(R.id.tv_kline_code)
    TextView mTvKlineCode;
    @BindView(R.id.tv_kline_state)
    TextView mTvKlineState;
    @BindView(R.id.tv_kline_time)
    TextView mTvKlineTime;

    /**
     * Null when the activity is started without the extra; bindBackButton checks for this before
     * any use.
     */
    private UPMarketData marketData;
    private UPMarketStockFragment stockFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kline;
    }

    @Override
    protected void initView() {
        super.initView();
        marketData = getIntent().getParcelableExtra("upMarketData");
    }

    @Override
    protected void initData() {
        super.initData();

        bindBackButton();
    }

    /**
     * Runs only when data is present. bindMarketData must come first because it looks up
     * stockFragment, which loadStockFragment needs.
     */
    private void bindBackButton() {
        if (marketData != null) {
            bindMarketData(marketData);
            showStockInfo(marketData);
        }
    }

    private void bindMarketData(UPMarketData mMarketData) {
        // The fragment is taken from the inflated layout, not added here; if no fragment has this
        // id, stockFragment stays null and the chart load is skipped.
        stockFragment = (UPMarketStockFragment) getSupportFragmentManager().findFragmentById(R.id.up_fragment);
        // c goes into the name view and b, in parentheses, into the code view. d selects the
        // market label, N the status label, and P, cast to long, the time.
        mTvKlineName.setText(mMarketData.c);
        mTvKlineCode.setText(String.format("(%s)", mMarketData.b));
        mTvKlineType.setBackgroundResource(R.drawable.rent_line_back);
        mTvKlineType.setText(getMarketTypeName(mMarketData.d));
        mTvKlineState.setText(getStateName(mMarketData.N));
        mTvKlineTime.setText(formatTime((long) mMarketData.P));
    }

    private void showStockInfo(UPMarketData mMarketData) {
        loadStockFragment(mMarketData.b, mMarketData.a);
    }

    public static void start(Context context, UPMarketData marketData) {
        Intent intent = new Intent(context, KLineActivity.class);
        intent.putExtra("upMarketData", marketData);
        context.startActivity(intent);
    }

    private void loadStockFragment(String code, int type) {
        if (stockFragment != null) {
            // Passes the fragment manager, the value of b and the int a from the market data to
            // the fragment's a method.
            stockFragment.a(getSupportFragmentManager(), code, type);
        }
    }

    /**
     * Maps a market code to a label through an if chain. Codes 6, 7 and 8 share one label, and any
     * code not listed returns an empty string.
     */
    private String getMarketTypeName(int marketType) {
        String mktName = "";
        if (10 == marketType) {
            mktName = "AH";
        } else if (8 == marketType) {
            mktName = "板块";
        } else if (6 == marketType) {// 板块
            mktName = "板块";
        } else if (7 == marketType) {// 板块
            mktName = "板块";
        } else if (17 == marketType) {
            mktName = "债券";
        } else if (15 == marketType) {// 外汇
            mktName = "外汇";
        } else if (9 == marketType) {
            mktName = "基金";
        } else if (13 == marketType) {
            mktName = "期货";
        } else if (11 == marketType) {
            mktName = "港股";
        } else if (5 == marketType) {
            mktName = "指数";
        } else if (14 == marketType) {// 现货
            mktName = "现货";
        } else if (0 == marketType) {
            mktName = "默认值";
        } else if (3 == marketType) {
            mktName = "沪A";
        } else if (4 == marketType) {
            mktName = "沪B";
        } else if (1 == marketType) {
            mktName = "深A";
        } else if (2 == marketType) {
            mktName = "深B";
        } else if (12 == marketType) {// 美股
            mktName = "美股";
        } else if (16 == marketType) {// 新三板
            mktName = "新三板";
        }
        return mktName;
    }

    private String getStateName(byte stockStatus) {
        // Codes outside 0 to 9 keep this default, which is the same label as code 0.
        String stateName = "未知状态";
        if (stockStatus == 0) {
            stateName = "未知状态";
        } else if (1 == stockStatus) {
            stateName = "已收盘";
        } else if (2 == stockStatus) {
            stateName = "集合竞价";
        } else if (3 == stockStatus) {
            stateName = "停牌";
        } else if (4 == stockStatus) {
            stateName = "未开盘";
        } else if (5 == stockStatus) {
            stateName = "等待开盘";
        } else if (6 == stockStatus) {
            stateName = "交易中";
        } else if (7 == stockStatus) {
            stateName = "早盘";
        } else if (8 == stockStatus) {
            stateName = "午盘";
        } else if (9 == stockStatus) {
            stateName = "午休";
        }
        return stateName;
    }

    // 将HHMMSS形式的时间转为HH:MM
    private String formatTime(long times) {
        // Values of two to six digits are left-padded to six and give HH:MM. For example, 93000 becomes "093000" and then
        // "09:30", and 143005 gives "14:30". A single digit gives "00:00".
        StringBuilder buff = new StringBuilder(5);
        buff.append(times);
        if (buff.length() < 2) {
            return "00:00";
        } else {
            while (buff.length() < 6) {
                buff.insert(0, "0");
            }
            // Values longer than six digits are not padded, and deleting from index 4 keeps their
            // first four digits, so 1234567 becomes "12:34".
            buff.delete(4, buff.length() + 1);
            buff.insert(2, ":");
            return buff.toString();
        }
    }
}
