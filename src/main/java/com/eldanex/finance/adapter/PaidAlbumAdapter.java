/*
 * Binds a list of paid albums, each showing a cover and an optional name, and opens the matching
 * album screen when a row is tapped. The first row gets wider left padding than the rest. The
 * click handler picks the video or audio screen from itemType, or from albumType when itemType is
 * -1.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.PaidAlbumInfo;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;

import java.util.List;

public class PaidAlbumAdapter extends BaseQuickAdapter<PaidAlbumInfo, BaseViewHolder> {
    private Context context;
    private int firstItemPadding;
    private int itemPadding;

    public PaidAlbumAdapter(Context context, List<PaidAlbumInfo> data) {
        super(R.layout.item_paid_album, data);
        this.context = context;
        // Both paddings are resolved once, in the constructor, as pixel values, and the int cast
        // drops any fraction.
        firstItemPadding = (int) context.getResources().getDimension(R.dimen.dp_20);
        itemPadding = (int) this.context.getResources().getDimension(R.dimen.dp_10);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaidAlbumInfo item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_paid_layout);
        // Padding is set in both branches, so a recycled holder that moves off position 0 loses
        // the wider padding.
        if (helper.getLayoutPosition() == 0) {
            constraintLayout.setPadding(firstItemPadding, 0, 0, 0);
        } else {
            constraintLayout.setPadding(itemPadding, 0, 0, 0);
        }
        GlideImageLoader.INSTANCE.loadImage(context, item.albumPic, helper.getView(R.id.iv_album_bg), R.drawable.img_loading_album);
        // A null or empty name makes the text INVISIBLE, so it keeps its space in the layout.
        if (TextUtils.isEmpty(item.albumName)) {
            helper.setVisible(R.id.tv_album_name, false);
        } else {
            helper.setVisible(R.id.tv_album_name, true);
            helper.setText(R.id.tv_album_name, item.albumName);
        }
        // Each bind attaches a new listener that replaces the old one, so a click always uses the
        // item currently bound to this holder.
        helper.getView(R.id.cl_paid_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An itemType of -1 defers to albumType: 0 opens the video album screen, 1 opens
                // the audio one, and any other value does nothing. Otherwise 62 and 63 choose the
                // screen directly, and any other itemType ignores the click.
                if (item.itemType == -1) {
                    if (item.albumType == 0) {
                        VideoAlbumActivity.start(context, item.albumId);
                    } else if (item.albumType == 1) {
                        AudioAlbumActivity.start(context, item.albumId);
                    }
                } else if (62 == item.itemType) {
                    VideoAlbumActivity.start(context, item.albumId);
                } else if (63 == item.itemType) {
                    AudioAlbumActivity.start(context, item.albumId);
                }
            }
        });
    }
}
