/*
 * Shows a row of avatar images from URL strings, loading each into iv_user_icon with the header
 * loading drawable as placeholder.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.common.glide.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

/**
 * 讲师圈子头像
 */
public class LectureCircleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public LectureCircleAdapter(Context context) {
        super(R.layout.item_lecture_circle);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        GlideImageLoader.INSTANCE.loadImage(context, item, helper.getView(R.id.iv_user_icon),
                R.drawable.img_loading_header);
    }
}
