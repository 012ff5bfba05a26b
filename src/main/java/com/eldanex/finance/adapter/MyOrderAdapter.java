/*
 * Lists the user's album orders with load-more support, one AlbumOrderBean per row in
 * item_album_order_layout. Each bind shows the cover, name, purchase time and order number. It
 * then picks the price format by payType and sets the visibility of the gifted-room end date and
 * the menu icon from the bean's fields.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.module_common.utils.extension.StringExtKt;
import com.eldanex.finance.bean.AlbumOrderBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.util.StringUtils;

import java.util.List;

/**
 * 我的订单列表
 *
 */
public class MyOrderAdapter extends BaseQuickAdapter<AlbumOrderBean, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public MyOrderAdapter(Context context, @Nullable List<AlbumOrderBean> data) {
        super(R.layout.item_album_order_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumOrderBean item) {
        GlideImageLoader.INSTANCE.loadImage(context, item.albumPic, helper.getView(R.id.iv_album_bg), R.drawable.img_loading_album);
        helper.setText(R.id.tv_album_name, item.albumName);
        helper.setText(R.id.tv_start_time, "购买时间: " + item.createTime);
        helper.setText(R.id.tv_order_num, "订单号: " + item.orderCode);
        // For payType 1 and 2 the price is shown as-is in 元宝. Otherwise it is shown in yuan, so
        // 1999 shows ￥19.99 and 2000 ￥20.
        if (item.payType == 1 || item.payType == 2) {
            helper.setText(R.id.tv_money, "实付款: " + item.price + "元宝");
        } else {
            helper.setText(R.id.tv_money, "实付款: ￥" + StringExtKt.fenToYuan(item.price));
        }

        // The end date appears only when endTime is neither null nor blank and giftDays is
        // positive, so a date with zero gift days stays hidden.
        if (!StringUtils.isNullOrBlankString(item.endTime) && item.giftDays > 0L) {
            helper.setVisible(R.id.tv_end_time, true);
            helper.setText(R.id.tv_end_time, "赠送直播间截止至" + item.endTime);
        } else {
            // setVisible(false) makes the view invisible rather than gone, so its space stays in
            // the row.
            helper.setVisible(R.id.tv_end_time, false);
        }

        List<AlbumOrderBean.ShowMenuItem> menuItems = item.showMenu;
        // The menu icon is shown only when showMenu is non-null and holds at least one entry.
        if (menuItems != null && menuItems.size() > 0) {
            helper.setVisible(R.id.iv_menu, true);
        } else {
            helper.setVisible(R.id.iv_menu, false);
        }
    }
}
