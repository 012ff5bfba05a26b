/*
 * Binds a lecturer's activity feed that mixes video rows, audio rows and spacer rows. convert
 * switches on the holder's view type. Type 12 goes to bindVideo and type 22 to bindAudio. Type 7
 * matches no case, so its spacer layout is shown as inflated.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

//牛人主页 动态
public class LecturerTrendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for image loading.
     */
    private Context context;

    public LecturerTrendAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        addItemType(12, R.layout.item_video_layout);
        addItemType(22, R.layout.item_audio_layout);
        addItemType(7, R.layout.app_horizontal_lines_10);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 12: //视频
                bindVideo(holder, item);
                break;
            case 22: //音频
                bindAudio(holder, item);
                break;
        }
    }

    private void bindAudio(BaseViewHolder holder, MultiItemEntity item) {
        AudioInfo sortInfo = (AudioInfo) item;
        // The time view is made visible and filled with updateTime formatted by second2TimeDesc.
        holder.setVisible(R.id.tv_audio_create_time, true);
        holder.setText(R.id.tv_audio_create_time, DateFormatUtils.INSTANCE.second2TimeDesc(sortInfo.updateTime));
        GlideImageLoader.INSTANCE.loadImage(context, sortInfo.pic, holder.getView(R.id.iv_audio_cover), R.drawable.img_loading_audio);
        holder.setText(R.id.tv_audio_title, sortInfo.title);
        // timeSize is rendered as a duration through parseMillis2TimeDuration.
        holder.setText(R.id.tv_times, NumberUtil.parseMillis2TimeDuration(sortInfo.timeSize));
        holder.setText(R.id.tv_author, sortInfo.lecturerName);
        //播放量：模式为 2、3 时不显示
        if (sortInfo.audioModel == 3 || sortInfo.audioModel == 2) {
            holder.setGone(R.id.tv_views, true);
        } else {
            holder.setGone(R.id.tv_views, false);
            holder.setText(R.id.tv_views, NumberUtil.parseCountNumber(sortInfo.playNum));
        }


    }

    /**
     * Uses shelfTime as the shown time and nickname as the author. It hides the view count when
     * model is 1 or 2, so audio and video use different codes for hiding.
     */
    private void bindVideo(BaseViewHolder holder, MultiItemEntity item) {
        VideoInfo sortInfo = (VideoInfo) item;
        holder.setVisible(R.id.tv_video_public_time, true);
        // shelfTime goes through the same second2TimeDesc formatting as the audio rows.
        holder.setText(R.id.tv_video_public_time, DateFormatUtils.INSTANCE.second2TimeDesc(sortInfo.shelfTime));
        GlideImageLoader.INSTANCE.loadImage(context, sortInfo.videoPic, holder.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        holder.setText(R.id.tv_video_title, sortInfo.videoTitle);
        holder.setText(R.id.tv_video_introduction, sortInfo.videoRemark);
        holder.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(sortInfo.videoTime));
        holder.setText(R.id.tv_video_lecture_name, sortInfo.nickname);
        //播放量：模式为 1、2 时不显示
        if (sortInfo.model == 1 || sortInfo.model == 2) {
            holder.setGone(R.id.tv_video_views, true);
        } else {
            holder.setGone(R.id.tv_video_views, false);
            holder.setText(R.id.tv_video_views, NumberUtil.parseCountNumber(sortInfo.view));
        }
    }


}
