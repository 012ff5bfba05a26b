/*
 * Shows a grid of photo files, each loaded by Glide from its path as a center-cropped one-third
 * thumbnail, and mirrors the item's isChecked flag in a checkbox and a tinted container
 * background.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AlbumPathPreviewItem;
import com.bumptech.glide.Glide;

import java.io.File;

public class AlbumPreviewAdapter extends BaseQuickAdapter<AlbumPathPreviewItem, BaseViewHolder> {

    private Context context;

    public AlbumPreviewAdapter(Context context) {
        super(R.layout.item_album_preview);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumPathPreviewItem item) {
        ImageView ivPath = helper.getView(R.id.iv_preview);
        Glide.with(context).load(Uri.fromFile(new File(item.path))).placeholder(R.drawable.icon_default_head)
                .error(R.drawable.icon_default_head).centerCrop().thumbnail(0.33f).into(ivPath);
        // The checkbox is set from the item on every bind and nothing here writes back to the
        // item, so a row shows whatever isChecked holds when it is bound.
        CheckBox checkBox = helper.getView(R.id.cb_select);
        checkBox.setChecked(item.isChecked);
        // Both branches set the background so a reused row drops the previous item's tint.
        if (item.isChecked) {
            helper.setBackgroundColor(R.id.rl_container, context.getResources().getColor(R.color.color_99555555));
        } else {
            helper.setBackgroundColor(R.id.rl_container, context.getResources().getColor(R.color
                    .color_transparent));
        }
    }
}
