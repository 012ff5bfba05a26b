/*
 * Binds gift entries into the gift_item layout, showing each gift's name, its price as text, and
 * an image whose source and background depend on whether the gift is selected. A selected gift
 * gets a framed background and an animated GIF built from its baseGoodId. An unselected gift gets
 * the pressed-style background and its giftViewSrc image.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.network.glide.GlideHelper;
import com.eldanex.finance.room.bean.Gift;

/**
 * 礼物列表
 */
public class GiftRecyclerViewAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {
    private Context context;

    public GiftRecyclerViewAdapter(Context context) {
        super(R.layout.gift_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item) {
        ImageView imageView = helper.getView(R.id.giftImage);
        helper.setText(R.id.txtName, item.name);
        helper.setText(R.id.txtPrice, item.giftPrice + "");
        // Both branches set the background and the image, because a recycled holder may still show
        // the other state from an earlier item.
        if (item.isSelected) {
            helper.setBackgroundResource(R.id.gift_backgroud, R.drawable.shape_rect_line);
            // 加载gif动画
            String originUrl = "http://res.gift-cdn.example/piccj/" + item.baseGoodId + "_20.gif";
            // The GIF path is the fixed prefix, then baseGoodId, then "_20.gif"; for example, id
            // 105 ends in "105_20.gif".
            GlideHelper.withContext(FinanceApp.getAppContext())
                    .load(originUrl)
                    .placeholder(R.drawable.icon_square_loading)
                    .error(R.drawable.icon_square_loading)
                    .centerCrop()
                    .into(imageView);
        } else {
            helper.setBackgroundResource(R.id.gift_backgroud, R.drawable.room_gift_item_pressed);
            // 加载礼物图标
            String originUrl = item.giftViewSrc;
            GlideHelper.withContext(FinanceApp.getAppContext())
                    .load(originUrl)
                    .placeholder(R.drawable.icon_square_loading)
                    .error(R.drawable.icon_square_loading)
                    .centerCrop()
                    .into(imageView);
        }
    }
}
