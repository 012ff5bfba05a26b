/*
 * Shows each of the user's gifts as a single image: every bind loads the UserGift's appAdPic into
 * item_my_gift, with img_loading_live as the placeholder.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.UserGift;
import com.eldanex.finance.common.glide.GlideImageLoader;

/**
 * 我的礼物 Adapter
 */
public class MyGiftAdapter extends BaseQuickAdapter<UserGift, BaseViewHolder> {
    /**
     * Used only as the image-loading context.
     */
    private Context context;

    public MyGiftAdapter(Context context) {
        super(R.layout.item_my_gift);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserGift item) {
        GlideImageLoader.INSTANCE.loadImage(context, item.appAdPic, helper.getView(R.id.iv_gift), R.drawable.img_loading_live);
    }
}
