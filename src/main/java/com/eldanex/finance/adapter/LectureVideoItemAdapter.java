/*
 * Binds a paged lecturer video list that supports load-more. Type 12 is a lecturer's own video
 * card, 46 is a recommended video, and 45 and 47 are static header and empty-state rows. Both
 * video types load the cover, the optional tag, the duration, the title and the play count. Own
 * videos also show an upload time and a like button whose icon and text follow the like flag and
 * vote count.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

/**
 * 讲师主页-视频列表
 */
public class LectureVideoItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used both for image loading and for resolving the like drawables.
     */
    private Context context;

    public LectureVideoItemAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(12, R.layout.item_video_content);// 视频
        addItemType(46, R.layout.item_video_recommends);// 推荐视频
        addItemType(47, R.layout.item_lecturer_no_video);// 无视频
        addItemType(45, R.layout.item_no_video_header);// 标题
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Dispatch uses the entity's item type, the same value that selected the layout, so each
        // cast matches its registered bean.
        switch (item.getItemType()) {
            case 46:// 推荐视频
                VideoBean videoBean = (VideoBean) item;
                GlideImageLoader.INSTANCE.loadImage(context, videoBean.videoPic,
                        helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video_detail);
                // An empty or null typeName removes the tag with GONE. Otherwise setVisible
                // restores it, because a recycled holder may have hidden it.
                if (TextUtils.isEmpty(videoBean.typeName)) {
                    helper.setGone(R.id.tv_video_tag, true);
                } else {
                    helper.setVisible(R.id.tv_video_tag, true);
                    helper.setText(R.id.tv_video_tag, videoBean.typeName);
                }

                // The empty-string prefix turns the formatted duration into a String for setText.
                helper.setText(R.id.tv_video_time, "" + NumberUtil.parseMillis2TimeDuration(videoBean.videoTime));
                helper.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(videoBean.videoTitle));
                helper.setText(R.id.tv_video_lecture_name, videoBean.lecturerName);// 讲师名字
                helper.setText(R.id.tv_video_lecture_id, videoBean.lecturerGgid + "");// id
                // The play count is the formatted view number followed by "次播放".
                helper.setText(R.id.tv_play_count, NumberUtil.parseCountNumber(videoBean.view) + "次播放"); //播放量
                break;
            case 12:// 视频
                VideoBean vsBean = (VideoBean) item;
                GlideImageLoader.INSTANCE.loadImage(context, vsBean.videoPic,
                        helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video_detail);
                helper.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(vsBean.videoTitle));
                helper.setText(R.id.tv_play_count, NumberUtil.parseCountNumber(vsBean.view) + "次播放"); //播放量
                if (TextUtils.isEmpty(vsBean.typeName)) {
                    helper.setGone(R.id.tv_video_tag, true);
                } else {
                    helper.setVisible(R.id.tv_video_tag, true);
                    helper.setText(R.id.tv_video_tag, vsBean.typeName);
                }

                helper.setText(R.id.tv_video_time, "" + NumberUtil.parseMillis2TimeDuration(vsBean.videoTime));
                // In own-video cards the ll_container row is hidden and the public time row is
                // shown in its place.
                helper.setGone(R.id.ll_container, true);
                helper.setGone(R.id.tv_public_time, false);
                // The upload line is parseTimeFromNow(shelfTime, null) followed by " 上传了视频".
                helper.setText(R.id.tv_public_time, DateFormatUtils.INSTANCE.parseTimeFromNow(vsBean.shelfTime, null) + " 上传了视频");
                TextView text = helper.getView(R.id.tv_fabulous);
                // Liked videos always show the count, even 0, with the praised icon.
                if (vsBean.like) {
                    text.setText(NumberUtil.parseCountNumber(vsBean.vote));
                    Drawable selectedDrawable = context.getResources().getDrawable(R.drawable.icon_video_praised);
                    // setCompoundDrawables draws using the drawable's bounds, so the bounds are
                    // set to the intrinsic size first; without them the icon would not appear.
                    selectedDrawable.setBounds(0, 0, selectedDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicHeight());
                    text.setCompoundDrawables(selectedDrawable, null, null, null);
                } else {
                    // An unliked video with vote 0 shows "点赞", and vote 8 shows
                    // parseCountNumber(8), each with the plain praise icon.
                    text.setText(vsBean.vote > 0 ? "" + NumberUtil.parseCountNumber(vsBean.vote) : "点赞");
                    Drawable unselectedDrawable = context.getResources().getDrawable(R.drawable.icon_video_praise);
                    unselectedDrawable.setBounds(0, 0, unselectedDrawable.getIntrinsicWidth(), unselectedDrawable.getIntrinsicHeight());
                    text.setCompoundDrawables(unselectedDrawable, null, null, null);
                }
                // rl_container_01 is hidden for own-video cards after the like button is bound.
                helper.setGone(R.id.rl_container_01, true);
                break;
        }
    }

}
