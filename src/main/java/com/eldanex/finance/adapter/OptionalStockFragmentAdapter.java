/*
 * Binds StockInfoBean items in the watch-list. The sign of the change rate picks a background
 * color for the content area and a text color for the price. The change column shows either the
 * percentage or the absolute change, depending on mode, and the content area is registered for
 * clicks.
 */
package com.eldanex.finance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.StockInfoBean;
import com.eldanex.finance.utils.StringUtils;

public class OptionalStockFragmentAdapter extends BaseQuickAdapter<StockInfoBean, BaseViewHolder> {
    /**
     * 0 shows the change as a percentage; any other value shows stockChangeValue.
     */
    private int mode = 0;

    public OptionalStockFragmentAdapter() {
        super(R.layout.item_option_stock_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockInfoBean item) {
        bindStock(helper, item);
    }

    protected void bindStock(BaseViewHolder holder, StockInfoBean bean) {
        String flagUp = "";
        holder.setText(R.id.tv_stock_name, bean.stockName);
        holder.setText(R.id.tv_stock_code, bean.stockCode);
        //显示 升、跌 等各种标识及对应颜色
        if (bean.stockChangeRate > 0) {
            flagUp = "+";
            holder.setBackgroundColor(R.id.ll_content, holder.itemView.getContext().getResources().getColor(R.color.stock_up_color));
            holder.setTextColor(R.id.tv_stock_price, holder.itemView.getContext().getResources().getColor(R.color.stock_up_color));
        } else if (bean.stockChangeRate == 0) {
            // A zero rate gets a single space as its prefix, a positive one gets "+", and a
            // negative one gets no prefix.
            flagUp = " ";
            holder.setBackgroundColor(R.id.ll_content, holder.itemView.getContext().getResources().getColor(R.color.stock_equal));
            holder.setTextColor(R.id.tv_stock_price, holder.itemView.getContext().getResources().getColor(R.color.stock_equal_color));
        } else {
            holder.setBackgroundColor(R.id.ll_content, holder.itemView.getContext().getResources().getColor(R.color.stock_fall_color));
            holder.setTextColor(R.id.tv_stock_price, holder.itemView.getContext().getResources().getColor(R.color.stock_fall_color));

        }
        holder.setText(R.id.tv_stock_price, StringUtils.formatDecimal(bean.stockPrice));
        if (mode == 0) {
            // The rate is multiplied by 100; for example, 0.0215 gives "+" plus
            // formatDecimal(2.15) plus "%".
            holder.setText(R.id.tv_stock_change, flagUp + StringUtils.formatDecimal(bean.stockChangeRate * 100) + "%");
        } else {
            holder.setText(R.id.tv_stock_change, flagUp + StringUtils.formatDecimal(bean.stockChangeValue));
        }
        // Clicks on the whole content area are routed to the adapter's child-click listener.
        holder.addOnClickListener(R.id.ll_content);
    }
}
