/*
 * Binds each VideoInfo to one fixed row layout: the cover loads through ImageLoader with a
 * placeholder, the duration is formatted from milliseconds, the title goes through toDBC, and the
 * remark, a formatted view count and the shelf time follow.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

public class VideoAlbumAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    private Context context;

    /**
     * The row layout is fixed here, and no data list is passed to the base adapter at
     * construction.
     */
    public VideoAlbumAdapter(Context context) {
        super(R.layout.item_video_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        // The public-time view is always hidden, and the shelf time is written into the
        // lecture-name view instead.
        helper.setGone(R.id.tv_video_public_time,true);
        ImageLoader.loadImage(context, item.videoPic, helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        helper.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(item.videoTime));
        helper.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(item.videoTitle));
        helper.setText(R.id.tv_video_introduction, item.videoRemark);
        helper.setText(R.id.tv_video_views, NumberUtil.parseCountNumber(item.view));
        helper.setText(R.id.tv_video_lecture_name, DateFormatUtils.INSTANCE.second2TimeDesc(item.shelfTime));
    }
}
