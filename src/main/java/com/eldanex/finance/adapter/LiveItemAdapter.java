/*
 * Binds a paged list of live rooms to item_live_layout, one LiveBean per row, and implements
 * LoadMoreModule for the base adapter's load-more support. Field for field it matches
 * LiveAdapter's live-room binder: cover image, title, optional label and category, host name,
 * formatted flower and online counts, and the live badge.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.LiveBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

/**
 * 功能：直播间列表适配器
 */
public class LiveItemAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used only as the image-loading context.
     */
    private Context context;

    public LiveItemAdapter(Context context, @Nullable List<LiveBean> list) {
        super(R.layout.item_live_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveBean item) {
        GlideImageLoader.INSTANCE.loadImage(context, item.roomPic, holder.getView(R.id.iv_avatar), R.drawable.img_loading_live_room);
        holder.setText(R.id.tv_title, item.roomTitle);
        // The label and category chips are removed when their text is null or empty and shown
        // otherwise; setting both states keeps recycled rows correct.
        if (!TextUtils.isEmpty(item.roomlable)) {
            holder.setVisible(R.id.tv_label, true);
            holder.setText(R.id.tv_label, item.roomlable);
        } else {
            holder.setGone(R.id.tv_label, true);
        }

        if (!TextUtils.isEmpty(item.classifiesName)) {
            holder.setVisible(R.id.tv_type, true);
            holder.setText(R.id.tv_type, item.classifiesName);
        } else {
            holder.setGone(R.id.tv_type, true);
        }

        holder.setText(R.id.tv_name, item.roomName);
        holder.setText(R.id.tv_flower, NumberUtil.parseCountNumber(item.receiveFlowerNum));
        holder.setText(R.id.tv_user_count, NumberUtil.parseCountNumber(item.onlineNum));
        int living = item.living;
        // Only living values 1 and 0 change the badge's visibility.
        if (living == 1) {
            holder.setVisible(R.id.ll_live_status, true);
        } else if (living == 0) {
            holder.setGone(R.id.ll_live_status, true);
        }
    }
}
