/*
 * Binds each circle entry to one list row: avatar, a category label picked from the numeric type,
 * title, introduction, and view and fan counts formatted through NumberUtil. Implementing
 * LoadMoreModule lets the base adapter add end-of-list paging.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.utils.extension.NumberUtil;

public class CirclesItemAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passed to every Glide avatar load in convert.
     */
    private Context context;

    public CirclesItemAdapter(Context context) {
        super(R.layout.item_circles_layout);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleBean item) {
        GlideImageLoader.INSTANCE.loadImage(context, item.headImage, helper.getView(R.id.iv_avatar), R.drawable.img_loading_header);
        // Only types 1 and 2 have their own labels; every other value falls back to the third
        // label.
        if (item.type == 1) {
            helper.setText(R.id.tv_type, "股票");
        } else if (item.type == 2) {
            helper.setText(R.id.tv_type, "期货");
        } else {
            helper.setText(R.id.tv_type, "理财");
        }
        if (item.isIn == 1) {
            // setGone with false keeps the view visible, so isIn of 1 shows the enter marker and
            // any other value hides it.
            helper.setGone(R.id.tv_user_enter, false);
        } else {
            helper.setGone(R.id.tv_user_enter, true);
        }
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_info, item.introduce);
        helper.setText(R.id.tv_views, "浏览 " + NumberUtil.parseCountNumber(item.viewNum));
        helper.setText(R.id.tv_fans, "粉丝 " + NumberUtil.parseCountNumber(item.fansNum));
    }
}
