/*
 * Binds UPMarketData quotes to stock rows. The sign of h chooses the up, flat or fall color for
 * the price and rate views. Name, code, price and the percentage are then written from the data
 * object.
 */
package com.eldanex.finance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.utils.StringUtils;
import com.velrodor.sdk.market.UPMarketData;

public class KLineAdapter extends BaseQuickAdapter<UPMarketData, BaseViewHolder> {
    public KLineAdapter() {
        super(R.layout.item_hushen_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, UPMarketData item) {
        bindQuote(helper, item);
    }

    protected void bindQuote(BaseViewHolder holder, UPMarketData data) {
        // Only a positive h gets a "+" prefix. Zero and negative values get an empty prefix.
        String flagUp = "";
        //显示 升、跌 等各种标识及对应颜色
        if (data.h > 0) {
            flagUp = "+";
            holder.setTextColor(R.id.tv_stock_price, holder.itemView.getContext().getResources().getColor(R.color.stock_up_color));
            holder.setTextColor(R.id.tv_stock_rate, holder.itemView.getContext().getResources().getColor(R.color.stock_up_color));
        } else if (data.h == 0) {
            holder.setTextColor(R.id.tv_stock_price, holder.itemView.getContext().getResources().getColor(R.color.stock_equal_color));
            holder.setTextColor(R.id.tv_stock_rate, holder.itemView.getContext().getResources().getColor(R.color.stock_equal_color));
        } else {
            holder.setTextColor(R.id.tv_stock_price, holder.itemView.getContext().getResources().getColor(R.color.stock_fall_color));
            holder.setTextColor(R.id.tv_stock_rate, holder.itemView.getContext().getResources().getColor(R.color.stock_fall_color));
        }
        //股票名称
        holder.setText(R.id.tv_stock_name, data.c);
        //股票代码
        holder.setText(R.id.tv_stock_code, data.b);
        //股价
        holder.setText(R.id.tv_stock_price, StringUtils.formatDecimal(data.f));
        //涨跌幅/涨跌百分比
        holder.setText(R.id.tv_stock_rate, flagUp + StringUtils.formatDecimal(data.h * 100) + "%");
    }
}
