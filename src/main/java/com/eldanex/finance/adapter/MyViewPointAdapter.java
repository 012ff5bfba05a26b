/*
 * Shows three kinds of purchase records in one list: lecturer VIP subscriptions, orders and
 * investment reports. Each item type number is tied to a layout in the constructor, and bindEntity
 * casts the item to the bean class for that number. Labels come from string resources joined with
 * the bean's fields.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.InvestmentReportBean;
import com.eldanex.finance.bean.OrderBean;
import com.eldanex.finance.bean.VipBean;
import com.eldanex.finance.common.glide.GlideImageLoader;

import java.util.List;

public class MyViewPointAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;


    /**
     * Types 31, 32 and 33 must be produced only by VipBean.LecturersBean, OrderBean.OrdersBean and
     * InvestmentReportBean.ProductsBean respectively, or the casts in bindEntity throw
     * ClassCastException.
     */
    public MyViewPointAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(31, R.layout.item_vip_layout);
        addItemType(32, R.layout.item_order_layout);
        addItemType(33, R.layout.item_investment_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindEntity(helper, item);
    }

    protected void bindEntity(BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 31:
                VipBean.LecturersBean lecturersBean = (VipBean.LecturersBean) item;
                GlideImageLoader.INSTANCE.loadImage(context, lecturersBean.full_avatar_url, holder.getView(R.id.iv_user_icon), R.drawable.img_loading_header);
                holder.setText(R.id.tv_user_name, lecturersBean.name);
                String rest_time = lecturersBean.rest_time;
                // Service counts as ended when rest_time equals either the zero-day or the
                // zero-hour resource text. rest_time must not be null here.
                if (rest_time.equals(context.getResources().getString(R.string.vip_zero_day)) || rest_time.equals(context.getResources().getString(R.string.vip_zero_hour))) {
                    holder.setText(R.id.tv_service_time, context.getResources().getString(R.string.vip_service_end));
                } else {
                    // Otherwise the text is built as the service-time prefix, then start_at, then
                    // the "to" resource, then end_at.
                    holder.setText(R.id.tv_service_time, context.getResources().getString(R.string.vip_service_time) + lecturersBean.start_at + context.getResources().getString(R.string.to) + lecturersBean.end_at);
                }
                break;
            case 32:
                OrderBean.OrdersBean ordersBean = (OrderBean.OrdersBean) item;
                holder.setText(R.id.tv_time, context.getResources().getString(R.string.order_time) + ordersBean.created_at);
                holder.setText(R.id.tv_status, ordersBean.status);
                holder.setText(R.id.tv_name, ordersBean.invest_product_name);
                // The period text is the count followed by the month resource text.
                holder.setText(R.id.tv_period, ordersBean.count + context.getResources().getString(R.string.order_month));
                holder.setText(R.id.tv_price, context.getResources().getString(R.string.money) + ordersBean.total_price);
                break;
            case 33:
                InvestmentReportBean.ProductsBean productsBean = (InvestmentReportBean.ProductsBean) item;
                holder.setText(R.id.tv_title, productsBean.product_name);
                holder.setText(R.id.tv_author, context.getResources().getString(R.string.investment_report_anchor) + productsBean.author);
                holder.setText(R.id.tv_time, context.getResources().getString(R.string.investment_report_update) + productsBean.created_at);
                break;
        }
    }
}
