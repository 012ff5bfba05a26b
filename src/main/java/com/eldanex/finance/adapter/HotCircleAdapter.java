/*
 * Binds the hot-circle list, showing each circle's avatar, its name and an unread marker in a
 * fixed-width cell. Margins are recomputed on every bind from the item's layout position, so the
 * first cell gets an extra leading margin. The three sizes are read once from dimension resources
 * in the constructor.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.common.glide.GlideImageLoader;

import java.util.List;

/**
 * 热门圈子列表
 */
public class HotCircleAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {

    private Context context;
    private int firstMargin;
    private int spacing;
    private int itemWidth;

    public HotCircleAdapter(Context context, @Nullable List<CircleBean> data) {
        super(R.layout.item_my_join_circles_layout, data);
        this.context = context;
        // The dimensions are cast from float pixels to int, which truncates any fractional part.
        firstMargin = (int) context.getResources().getDimension(R.dimen.dp_20);
        spacing = (int) this.context.getResources().getDimension(R.dimen.dp_15);
        itemWidth = (int) this.context.getResources().getDimension(R.dimen.dp_70);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleBean item) {
        ConstraintLayout layout=helper.getView(R.id.cl_container);
        // Fresh params are built on every bind, so a recycled holder never keeps the margins of
        // its previous position.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(itemWidth,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // With dp_20 and dp_15, position 0 gets 20dp on the left and 15dp on the right; later
        // cells get only the 15dp right margin.
        if (helper.getLayoutPosition() == 0) {//第一个item
            params.setMargins(firstMargin,0,spacing,0);
        } else {
            params.setMargins(0,0,spacing,0);
        }
        layout.setLayoutParams(params);
        // 头像
        GlideImageLoader.INSTANCE.loadImage(context,
                item.headImage, helper.getView(R.id.riv_avatar), R.drawable.img_loading_header);
        // 标题
        helper.setText(R.id.tv_title, item.name);
        // The marker shows only when haveNoRead is 1 and is hidden for any other value. Both paths
        // are set because holders are recycled.
        if (item.haveNoRead == 1) {
            helper.setGone(R.id.messageView, false);
        } else {
            helper.setGone(R.id.messageView, true);
        }
    }

}
