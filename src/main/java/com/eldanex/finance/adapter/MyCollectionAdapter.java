/*
 * Shows the user's collected items of several kinds in one list: live rooms, videos, audio,
 * circles, section titles and an empty-state row. The constructor maps each type number to a
 * layout. convert dispatches on the same numbers to a binder that casts the entry to its bean
 * class, so each type must be paired with its class. Type 74 has a layout but no case in convert,
 * so that row is displayed exactly as inflated. Load-more support comes from LoadMoreModule.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.bean.LiveRoom;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

/**
 * 我的收藏
 *
 */
public class MyCollectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public MyCollectionAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(11, R.layout.item_live_layout);
        addItemType(12, R.layout.item_video_layout);
        addItemType(22, R.layout.item_audio_layout);
        addItemType(70, R.layout.item_circles_layout);
        addItemType(0, R.layout.item_title_layout);
        addItemType(74, R.layout.item_live_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 11:
                bindLiveRoom(helper, item);
                break;
            case 12:
                bindVideo(helper, item);
                break;
            case 22:
                bindAudio(helper, item);
                break;
            case 70:
                bindCircle(helper, item);
                break;
            case 0:
                bindTitle(helper, item);
                break;
        }
    }

    /**
     * 标题数据
     */
    private void bindTitle(BaseViewHolder helper, MultiItemEntity item) {
        TitleBean titleBean = (TitleBean) item;
        ((TextView) helper.getView(R.id.tv_title)).setText(titleBean.title);
    }

    private void bindCircle(BaseViewHolder helper, MultiItemEntity item) {
        CircleBean circleBean = (CircleBean) item;
        ImageLoader.loadWithPlaceholderNoAnimation(context, circleBean.headImage, helper.getView(R.id.iv_avatar), R.drawable.img_loading_header);
        // The category text is chosen by type. Values 1 and 2 each have their own label, and every
        // other value, including 0, falls back to the third label.
        if (circleBean.type == 1) {
            helper.setText(R.id.tv_type, "股票");
        } else if (circleBean.type == 2) {
            helper.setText(R.id.tv_type, "期货");
        } else {
            helper.setText(R.id.tv_type, "理财");
        }

        // The enter marker is shown only when isIn is 1 and removed for any other value.
        if (circleBean.isIn == 1) {
            helper.setGone(R.id.tv_user_enter, false);
        } else {
            helper.setGone(R.id.tv_user_enter, true);
        }
        helper.setText(R.id.tv_title, circleBean.name);
        helper.setText(R.id.tv_info, circleBean.introduce);
        // View and fan counts are formatted and placed after fixed captions, so a fansNum of n
        // shows as "粉丝 " followed by parseCountNumber(n).
        helper.setText(R.id.tv_views, "浏览 " + NumberUtil.parseCountNumber(circleBean.viewNum));
        helper.setText(R.id.tv_fans, "粉丝 " + NumberUtil.parseCountNumber(circleBean.fansNum));
    }

    private void bindAudio(BaseViewHolder helper, MultiItemEntity item) {
        AudioInfo audioInfo = (AudioInfo) item;
        ImageLoader.loadWithPlaceholderNoAnimation(context, audioInfo.pic, helper.getView(R.id.iv_audio_cover), R.drawable.img_loading_audio);
        helper.setText(R.id.tv_audio_title, audioInfo.title);
        // Audio with audioModel 2 or 3 hides the play count; any other model shows the formatted
        // playNum. Both branches set visibility, so recycled rows stay consistent.
        if (audioInfo.audioModel == 3 || audioInfo.audioModel == 2) {
            helper.setGone(R.id.tv_views, true);
        } else {
            helper.setGone(R.id.tv_views, false);
            helper.setText(R.id.tv_views, NumberUtil.parseCountNumber(audioInfo.playNum));
        }
        helper.setText(R.id.tv_times, NumberUtil.parseMillis2TimeDuration(audioInfo.timeSize));
        helper.setText(R.id.tv_author, audioInfo.lecturerName);
    }

    private void bindVideo(BaseViewHolder helper, MultiItemEntity item) {
        VideoInfo videoInfo = (VideoInfo) item;
        // The publish-time view is always removed in this list.
        helper.setGone(R.id.tv_video_public_time, true);
        ImageLoader.loadWithPlaceholderNoAnimation(context, videoInfo.videoPic, helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        helper.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(videoInfo.videoTime));
        // The title passes through ConvertUtils.toDBC before display, while the introduction is
        // shown unchanged.
        helper.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(videoInfo.videoTitle));
        helper.setText(R.id.tv_video_introduction, videoInfo.videoRemark);
        // Videos with model 1 or 2 hide the view count; all others show the formatted view value.
        if (videoInfo.model == 1 || videoInfo.model == 2) {
            helper.setGone(R.id.tv_video_views, true);
        } else {
            helper.setGone(R.id.tv_video_views, false);
            helper.setText(R.id.tv_video_views, NumberUtil.parseCountNumber(videoInfo.view));
        }
        helper.setText(R.id.tv_video_lecture_name, videoInfo.nickname);
    }

    /**
     * Unlike LiveAdapter, this binder sets visibility on both branches with setGone, so any living
     * value other than 1 hides the live badge rather than leaving it unchanged.
     */
    private void bindLiveRoom(BaseViewHolder helper, MultiItemEntity item) {
        LiveRoom liveRoom = (LiveRoom) item;
        ImageLoader.loadWithPlaceholderNoAnimation(context, liveRoom.roomPic, helper.getView(R.id.iv_avatar), R.drawable.img_loading_live_room);
        // The label and category are removed when empty and shown again otherwise.
        if (TextUtils.isEmpty(liveRoom.roomlable)) {
            helper.setGone(R.id.tv_label, true);
        } else {
            helper.setGone(R.id.tv_label, false);
            helper.setText(R.id.tv_label, liveRoom.roomlable);
        }

        if (1 == liveRoom.living) {
            helper.setGone(R.id.ll_live_status, false);
        } else {
            helper.setGone(R.id.ll_live_status, true);
        }

        helper.setText(R.id.tv_title, liveRoom.roomTitle);

        if (TextUtils.isEmpty(liveRoom.classifiesName)) {
            helper.setGone(R.id.tv_type, true);
        } else {
            helper.setGone(R.id.tv_type, false);
            helper.setText(R.id.tv_type, liveRoom.classifiesName);
        }

        helper.setText(R.id.tv_name, liveRoom.roomName);
        helper.setText(R.id.tv_flower, NumberUtil.parseCountNumber(liveRoom.receiveFlowerNum));
        helper.setText(R.id.tv_user_count, NumberUtil.parseCountNumber(liveRoom.onlineNum));
    }


}
