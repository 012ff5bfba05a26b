/*
 * Binds each circle fan to one row of a pageable list: an avatar through GlideImageLoader with a
 * header placeholder, the fan name, and showTime with a fixed join suffix appended.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleFansBean;
import com.eldanex.finance.common.glide.GlideImageLoader;

public class CircleFansAdapter extends BaseQuickAdapter<CircleFansBean, BaseViewHolder> implements LoadMoreModule {


    private Context context;

    public CircleFansAdapter(Context context) {
        super(R.layout.item_circle_fans_second_node);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder,CircleFansBean item) {
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        // The Context kept from construction is used only here, for image loading.
        GlideImageLoader.INSTANCE.loadImage(context, item.headImage, iv_avatar,R.drawable.img_loading_header);
        holder.setText(R.id.tv_user_name, item.fansName);
        holder.setText(R.id.tv_join_time, item.showTime + "加入");
    }
}
