/*
 * Binds a lecturer's video list with four item types. Two types are video rows sharing
 * item_video_layout, one is a header and one is an empty-state row. Only the two video types
 * receive data. bindVideo and bindShelfVideo fill the cover, duration, title, introduction and
 * view count the same way; they differ only in the bottom text view, which shows the lecturer's
 * nickname or the right-aligned shelf time.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

/**
 * 讲师主页-视频列表
 */
public class LectureVideoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;

    public LectureVideoAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        // Types 45 and 47 have no case in convert, so their layouts show only their static
        // content.
        addItemType(12, R.layout.item_video_layout);// 上架视频
        addItemType(46, R.layout.item_video_layout);// 视频
        addItemType(45, R.layout.item_video_header);// 标题
        addItemType(47, R.layout.item_lecturer_no_video);// 无视频
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any view type without a case is left as inflated.
        switch (helper.getItemViewType()) {
            case 12:// 上架视频
                bindShelfVideo(helper,item);
                break;
            case 46:// 视频
                bindVideo(helper,item);
                break;
        }
    }

    /**
     * 绑定视频布局
     */
    private void bindVideo(BaseViewHolder helper, MultiItemEntity item) {
        VideoInfo info = (VideoInfo) item;
        // Public time is always hidden in this layout for both video types.
        helper.setGone(R.id.tv_video_public_time, true);
        // 封面
        ImageLoader.loadWithPlaceholderNoAnimation(context,
                info.videoPic, helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        // 视频时长
        helper.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(info.videoTime));
        // 标题
        helper.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(info.videoTitle));
        // 简介
        helper.setText(R.id.tv_video_introduction, info.videoRemark);
        // 模式1、2不显示观看量
        if (info.model != 1 && info.model != 2) {
            helper.setGone(R.id.tv_video_views, false);
            helper.setText(R.id.tv_video_views, NumberUtil.parseCountNumber(info.view));
        } else {
            helper.setGone(R.id.tv_video_views, true);
        }
        helper.setText(R.id.tv_video_lecture_name, info.nickname);
    }

    /**
     * 绑定上架视频布局
     */
    private void bindShelfVideo(BaseViewHolder helper, MultiItemEntity item) {
        VideoInfo info = (VideoInfo) item;
        helper.setGone(R.id.tv_video_public_time, true);
        // 封面
        ImageLoader.loadWithPlaceholderNoAnimation(context,
                info.videoPic, helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        // 视频时长
        helper.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(info.videoTime));
        // 标题
        helper.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(info.videoTitle));
        // 简介
        helper.setText(R.id.tv_video_introduction, info.videoRemark);
        // 模式1、2不显示观看量
        if (info.model != 1 && info.model != 2) {
            helper.setGone(R.id.tv_video_views, false);
            helper.setText(R.id.tv_video_views, NumberUtil.parseCountNumber(info.view));
        } else {
            helper.setGone(R.id.tv_video_views, true);
        }
        // 上架时间
        TextView textView = helper.getView(R.id.tv_video_lecture_name);
        // The gravity change does not reach plain video rows, because RecyclerView recycles
        // holders per view type and type 46 never reuses a type-12 holder.
        textView.setGravity(Gravity.RIGHT);
        // Here the nickname view shows the shelfTime passed through second2TimeDesc instead of a
        // name.
        helper.setText(R.id.tv_video_lecture_name, DateFormatUtils.INSTANCE.second2TimeDesc(info.shelfTime));
    }
}
