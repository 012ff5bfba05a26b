/*
 * Shows a list of image URL strings, loading each one into iv_img of the item_group_msg_edit
 * layout through the shared Glide image loader.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.common.glide.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

public class GroupMsgImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public GroupMsgImgAdapter(Context context) {
        super(R.layout.item_group_msg_edit);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        // Passes 0 as the last argument, where the other adapters pass a loading drawable.
        GlideImageLoader.INSTANCE.loadImage(context, item, helper.getView(R.id.iv_img), 0);
    }
}
