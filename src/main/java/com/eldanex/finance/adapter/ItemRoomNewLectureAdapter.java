/*
 * Binds a room's video albums, showing the cover, the title and either a paid tip or a formatted
 * view count. Which of the two the card shows depends on the album's type.
 */
package com.eldanex.finance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.utils.extension.NumberUtil;

public class ItemRoomNewLectureAdapter extends BaseQuickAdapter<VideoAlbum, BaseViewHolder> {

    private Context context;

    public ItemRoomNewLectureAdapter(Context context) {
        super(R.layout.item_room_lecturer_video);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoAlbum item) {
        GlideImageLoader.INSTANCE.loadImage(context, item.albumPic,helper.getView(R.id.iv_album_cover),
                R.drawable.img_loading_album);

        helper.setText(R.id.tv_album_title,item.albumName);

        // Type 1 shows the paid tip and hides the view count. Any other type shows
        // parseCountNumber(viewNum) instead. Both views are set each time because holders are
        // recycled.
        if (item.type==1){//付费
            helper.setGone(R.id.tv_paid_tip,false);
            helper.setGone(R.id.tv_album_views,true);
        }else {//免费
            helper.setGone(R.id.tv_paid_tip,true);
            helper.setGone(R.id.tv_album_views,false);
            helper.setText(R.id.tv_album_views, NumberUtil.parseCountNumber(item.viewNum));
        }

    }
}
