package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.util.DateUtils;
import com.eldanex.lib_base.util.DensityUtil;

/**
 * Single-layout adapter for an album's videos. The publish-time view is always hidden, and the
 * shelf time is shown as relative time in the lecture-name view.
 */
public class VideoAlbumAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    private Context context;

    public VideoAlbumAdapter(Context context) {
        super(R.layout.item_video_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        helper.setGone(R.id.tv_video_public_time,true);
        GlideImageLoader.INSTANCE.loadImage(context, item.videoPic, (ImageView) helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        helper.setText(R.id.tv_video_time, DateUtils.formatHms(item.videoTime));
        helper.setText(R.id.tv_video_title, DensityUtil.formatText(item.videoTitle));
        helper.setText(R.id.tv_video_introduction, item.videoRemark);
        helper.setText(R.id.tv_video_views, DateUtils.formatCountShort(item.view));
        helper.setText(R.id.tv_video_lecture_name, DateUtils.formatRelativeTimeString(item.shelfTime));
    }
}
