/*
 * Lists photo folders, showing for each the last segment of its folder path, its file count with a
 * fixed suffix, and a center-cropped cover that Glide loads from the folder's first image.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AlbumPreviewItem;
import com.bumptech.glide.Glide;

import java.io.File;

public class AlbumPathPreviewAdapter extends BaseQuickAdapter<AlbumPreviewItem, BaseViewHolder> {

    private Context context;

    public AlbumPathPreviewAdapter(Context context) {
        super(R.layout.item_albumpath_preview);
        this.context = context;
    }

    /**
     * Keeps the text after the last separator, so /sdcard/DCIM gives DCIM; with no separator
     * lastIndexOf returns -1 and the whole path is kept, and a trailing separator gives an empty
     * name.
     */
    private String getFolderName(AlbumPreviewItem albumPreviewItem) {
        String pathName = albumPreviewItem.pathName;
        return pathName.substring(pathName.lastIndexOf(File.separator) + 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumPreviewItem item) {
        helper.setText(R.id.tv_path_name, getFolderName(item));
        helper.setText(R.id.tv_photo_num, item.fileCount + "张");
        ImageView ivPath = helper.getView(R.id.iv_path);
        // The cover is requested only when a first image path exists, showing the default head
        // drawable while loading and on error.
        if (item.firstImagePath != null) {
            Glide.with(context)
                    .load(Uri.fromFile(new File(item.firstImagePath)))
                    .placeholder(R.drawable.icon_default_head)
                    .error(R.drawable.icon_default_head)
                    .centerCrop()
                    .thumbnail(0.33f)
                    .into(ivPath);
        }
    }
}
