/*
 * Lays out the circles the user has joined as fixed-width tiles, each showing an avatar, a name
 * and a message marker. The constructor reads the pixel sizes from dimension resources once. Every
 * bind then rebuilds the container's layout params from those sizes according to the row's
 * position.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.MyJoinCircleBean;
import com.eldanex.finance.common.glide.GlideImageLoader;

import java.util.List;

/**
 * 我加入的圈子
 *
 *
 */
public class MyJoinCircleAdapter extends BaseQuickAdapter<MyJoinCircleBean, BaseViewHolder> {
    private Context context;
    private int leftMargin;
    private int rightMargin;
    private int itemWidth;

    public MyJoinCircleAdapter(Context context, @Nullable List<MyJoinCircleBean> data) {
        super(R.layout.item_my_join_circles_layout, data);
        this.context = context;
        // getDimension returns pixels as a float, and the cast truncates it, so 52.5 becomes 52.
        leftMargin = (int) context.getResources().getDimension(R.dimen.dp_20);
        rightMargin = (int) this.context.getResources().getDimension(R.dimen.dp_15);
        itemWidth = (int) this.context.getResources().getDimension(R.dimen.dp_70);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyJoinCircleBean item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_container);
        // New params are built on every bind, so a recycled holder never keeps the margins of the
        // position it showed before. Position 0 gets margins (left, 0, right, 0), and every later
        // position gets (0, 0, right, 0).
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(itemWidth,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        if (helper.getLayoutPosition() == 0) {
            layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        } else {
            layoutParams.setMargins(0, 0, rightMargin, 0);
        }

        constraintLayout.setLayoutParams(layoutParams);

        GlideImageLoader.INSTANCE.loadImage(context, item.headImage, helper.getView(R.id.riv_avatar), R.drawable.img_loading_header);
        helper.setText(R.id.tv_title, item.name);

        // The message marker is shown only when state is 1 and removed for any other value.
        if (item.state == 1) {
            helper.setGone(R.id.messageView, false);
        } else {
            helper.setGone(R.id.messageView, true);
        }

    }
}
