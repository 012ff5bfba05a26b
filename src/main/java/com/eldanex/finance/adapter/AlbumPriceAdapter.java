/*
 * Renders one price option per row: the selection state picks the text colour and background
 * shape, the service length is shown either as months plus any bonus days or as a single fixed
 * label, and the original price appears struck through only when it differs from the discounted
 * price.
 */
package com.eldanex.finance.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.module_common.utils.extension.StringExtKt;
import com.eldanex.finance.bean.PriceListBean;

public class AlbumPriceAdapter extends BaseQuickAdapter<PriceListBean.PriceListItem, BaseViewHolder> {

    public AlbumPriceAdapter() {
        super(R.layout.item_album_price);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PriceListBean.PriceListItem item) {
        if (item.isSelected) {
            helper.setTextColor(R.id.tv_month, ContextCompat.getColor(FinanceApp.getAppContext(),
                    R.color.common_select_red));
            helper.setBackgroundResource(R.id.cl_container, R.drawable.shape_price_seleted);
        } else {
            helper.setTextColor(R.id.tv_month, ContextCompat.getColor(FinanceApp.getAppContext(), R.color
                    .common_title_color));
            helper.setBackgroundResource(R.id.cl_container, R.drawable.shape_price_normal);
        }
        // Service days of 999999 or more get the fixed label instead of a month count and never
        // show bonus days.
        if (item.serviceDays >= 999999) {
            helper.setText(R.id.tv_month, "专辑价格");
            helper.setGone(R.id.tv_sent_day, true);
        } else {
            // Months come from integer division by 31, so 93 days shows 3 and 45 days shows 1,
            // with the remainder dropped.
            helper.setText(R.id.tv_month, item.serviceDays / 31 + "个月");
            if (item.givenDays > 0) {
                helper.setGone(R.id.tv_sent_day, false);
                helper.setText(R.id.tv_sent_day, "+送" + item.givenDays + "天");
            } else {
                helper.setGone(R.id.tv_sent_day, true);
            }
        }
        if (item.discountPrice == item.price) {
            helper.setGone(R.id.tv_ori_price, true);
        } else {
            helper.setGone(R.id.tv_ori_price, false);
            TextView tvOriPrice = helper.getView(R.id.tv_ori_price);
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has
            // to be switched back on after it.
            tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriPrice.getPaint().setAntiAlias(true);
            tvOriPrice.setText("¥" + StringExtKt.fenToYuan(item.price));
        }
        // Stored amounts are in fen and shown in yuan.
        helper.setText(R.id.tv_real_price, "¥" + StringExtKt.fenToYuan(item.discountPrice));
    }
}
