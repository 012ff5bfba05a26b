/*
 * Fills one feed card from layout item_circle_trends for each CircleTrends record, through the
 * convert callback of BaseQuickAdapter. convert goes top to bottom: header (source circle, avatar,
 * author, text), then a linked-content block chosen by dynamicUrlType, then the first fan comment
 * with an optional reply, the counters, the like state, up to two pictures, and finally the label,
 * role badge and private-chat entry. For each link type, the JSON in dynamicUrlData is parsed into
 * a link bean, which is handed to one of the private bind helpers. Rows are recycled, so most
 * views are shown or hidden explicitly in both branches of each check, rather than only set when
 * they have content.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleComment;
import com.eldanex.finance.bean.CircleLinkAudio;
import com.eldanex.finance.bean.CircleLinkAudioAlbum;
import com.eldanex.finance.bean.CircleLinkLive;
import com.eldanex.finance.bean.CircleLinkVideo;
import com.eldanex.finance.bean.CircleLinkVideoAlbum;
import com.eldanex.finance.bean.CircleTrends;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.utils.GsonListUtil;
import com.eldanex.lib_base.emoji.impl.EmojiUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.utils.extension.RegexUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing LoadMoreModule turns on the library's load-more footer for this adapter, so a
 * screen can append further pages of trends.
 */
public class TrendsAdapter extends BaseQuickAdapter<CircleTrends, BaseViewHolder> implements LoadMoreModule {
    /**
     * Kept for Glide image loads, emoji replacement in comments and the like-count colours.
     */
    private Context context;

    public TrendsAdapter(Context context) {
        // No list is passed in, so the adapter starts empty and rows come later through the base
        // adapter's data methods.
        super(R.layout.item_circle_trends);
        this.context = context;
    }


    /**
     * 动态绑定视频
     */
    private void bindVideo(BaseViewHolder helper, CircleLinkVideo video) {
        // The cover shows img_loading_video while it loads. videoTime is formatted by
        // NumberUtil.parseMillis2TimeDuration before it is shown.
        GlideImageLoader.INSTANCE.loadImage(context, video.videoPic, helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        helper.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(video.videoTime));
        helper.setText(R.id.tv_video_title, video.videoTitle);
    }

    /**
     * 动态绑定音频
     */
    private void bindAudio(BaseViewHolder helper, CircleLinkAudio audio) {
        GlideImageLoader.INSTANCE.loadImage(context, audio.pic, helper.getView(R.id.iv_audio_cover), R.drawable.img_loading_video);
        helper.setText(R.id.tv_times, NumberUtil.parseMillis2TimeDuration(audio.timeSize));
        helper.setText(R.id.tv_audio_title, audio.title);
        // Audio links never show a view count, so tv_views is always removed here.
        helper.setGone(R.id.tv_views, true);
        helper.setText(R.id.tv_author, audio.lecturerName);
    }

    /**
     * 动态绑定专辑
     */
    private void bindVideoAlbum(BaseViewHolder helper, CircleLinkVideoAlbum videoAlbum) {
        // Video albums and audio albums both use link_album, so this helper and bindAudioAlbum
        // write the same three view ids, each with its own bean fields.
        GlideImageLoader.INSTANCE.loadImage(context, videoAlbum.albumPic, helper.getView(R.id.iv_album_avatar), R.drawable.img_loading_album);
        helper.setText(R.id.tv_album_title, videoAlbum.albumName);
        helper.setText(R.id.tv_album_info, videoAlbum.albumDesc);
    }

    /**
     * 动态绑定音频专辑
     */
    private void bindAudioAlbum(BaseViewHolder helper, CircleLinkAudioAlbum audioAlbum) {
        // Same views as bindVideoAlbum, but filled from the audio album bean's pic, title and
        // referral.
        GlideImageLoader.INSTANCE.loadImage(context, audioAlbum.pic, helper.getView(R.id.iv_album_avatar), R.drawable.img_loading_album);
        helper.setText(R.id.tv_album_title, audioAlbum.title);
        helper.setText(R.id.tv_album_info, audioAlbum.referral);
    }

    /**
     * 动态绑定直播间
     */
    private void bindLive(BaseViewHolder helper, CircleLinkLive live) {
        // The live-room cover comes from roomBbsUrl, and the second text line shows the bean's
        // name field.
        GlideImageLoader.INSTANCE.loadImage(context, live.roomBbsUrl, helper.getView(R.id.iv_live_avatar), R.drawable.img_loading_live);
        helper.setText(R.id.tv_live_title, live.roomTitle);
        helper.setText(R.id.tv_live_info, live.name);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleTrends item) {

        // The prefix "来自 " is three characters (two Han characters and a space), so span 0 to 3
        // greys exactly the prefix and leaves the share title in the view's own colour. A null
        // shareTitle is concatenated as the text "null".
        SpannableString spannableString = new SpannableString("来自 " + item.shareTitle);
        spannableString.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.color_888888)), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_circle_name, spannableString);
        helper.setVisible(R.id.tv_circle_name, true);
        GlideImageLoader.INSTANCE.loadImage(context, item.publicUserHeadImage, helper.getView(R.id.iv_avatar), 0);
        helper.setText(R.id.tv_lecturer_name, item.publicUserName);
        // Null or blank text removes tv_content completely. Any other text is passed through
        // RegexUtil.replaceBlank before it is shown.
        if (StringUtils.isNullOrBlankString(item.dynamicContentText)) {
            helper.setGone(R.id.tv_content, true);
        } else {
            helper.setText(R.id.tv_content, RegexUtil.INSTANCE.replaceBlank(item.dynamicContentText));
            helper.setGone(R.id.tv_content, false);
        }

        //1：直播间链接类型  2：专辑链接类型  3：点播链接类型
        if (item.dynamicUrlType == 1) {
            helper.setGone(R.id.fl_container, false);
            helper.setGone(R.id.link_live, false);
            helper.setGone(R.id.link_album, true);
            helper.setGone(R.id.link_video, true);
            helper.setGone(R.id.link_audio, true);
            // A null result from fromJsonSafe is handled below by hiding the block, so a malformed
            // or empty payload leaves no half-filled card.
            CircleLinkLive live = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkLive.class);
            if (live != null) {
                bindLive(helper, live);
            } else {
                helper.setGone(R.id.fl_container, true);
            }
        } else if (item.dynamicUrlType == 2) {
            helper.setGone(R.id.fl_container, false);
            helper.setGone(R.id.link_album, false);
            helper.setGone(R.id.link_live, true);
            helper.setGone(R.id.link_video, true);
            helper.setGone(R.id.link_audio, true);
            CircleLinkVideoAlbum album = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkVideoAlbum.class);
            if (album != null) {
                bindVideoAlbum(helper, album);
            } else {
                helper.setGone(R.id.fl_container, true);
            }
        } else if (item.dynamicUrlType == 3) {
            helper.setGone(R.id.fl_container, false);
            helper.setGone(R.id.link_album, true);
            helper.setGone(R.id.link_live, true);
            helper.setGone(R.id.link_video, false);
            helper.setGone(R.id.link_audio, true);
            CircleLinkVideo video = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkVideo.class);
            if (video != null) {
                bindVideo(helper, video);
            } else {
                helper.setGone(R.id.fl_container, true);
            }
        } else if (item.dynamicUrlType == 4) {
            helper.setGone(R.id.fl_container, false);
            // Audio albums reuse the link_album view rather than a view of their own.
            helper.setGone(R.id.link_album, false);
            helper.setGone(R.id.link_live, true);
            helper.setGone(R.id.link_video, true);
            helper.setGone(R.id.link_audio, true);
            CircleLinkAudioAlbum audioAlbum = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkAudioAlbum.class);
            if (audioAlbum != null) {
                bindAudioAlbum(helper, audioAlbum);
            } else {
                helper.setGone(R.id.fl_container, true);
            }
        } else if (item.dynamicUrlType == 5) {
            helper.setGone(R.id.fl_container, false);
            helper.setGone(R.id.link_album, true);
            helper.setGone(R.id.link_live, true);
            helper.setGone(R.id.link_video, true);
            helper.setGone(R.id.link_audio, false);
            CircleLinkAudio audio = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkAudio.class);
            if (audio != null) {
                bindAudio(helper, audio);
            } else {
                helper.setGone(R.id.fl_container, true);
            }
        } else {
            // Unknown or zero types hide only the container. The four child views keep whatever
            // visibility an earlier bind gave them, which does not matter while the container is
            // gone.
            helper.setGone(R.id.fl_container, true);
        }
        // Only the first comment in the list is shown, however many there are. The whole comment
        // block is removed when the list is null or empty.
        if (CollectionExtKt.isNotNullOrEmpty(item.commentList)) {
            helper.setGone(R.id.cl_user_comment, false);
            CircleComment comment = item.commentList.get(0);
            TextView tvFansComment = helper.getView(R.id.tv_fans_comment);
            // The commenter's name and a colon plus two spaces come before the content, via
            // concatWithColor. EmojiUtils then runs on the result against this TextView.
            tvFansComment.setText(EmojiUtils.replaceEmoji(context, tvFansComment, StringUtils.concatWithColor(comment.commentUserName + ":  ", comment.commentContent)));
            //粉丝评论有回复
            if (StringExtKt.isNotNullOrEmpty(comment.commentAnswerContent)) {
                // The reply text and its divider line are shown or removed together.
                helper.setGone(R.id.tv_lecturer_replay, false);
                helper.setGone(R.id.line, false);
                TextView tvLecturerReplay = helper.getView(R.id.tv_lecturer_replay);
                tvLecturerReplay.setText(EmojiUtils.replaceEmoji(context, tvLecturerReplay, StringUtils.concatWithColor(comment.commentAnswerUserName + ":  ", comment.commentAnswerContent)));
            } else {
                helper.setGone(R.id.tv_lecturer_replay, true);
                helper.setGone(R.id.line, true);
            }
        } else {
            helper.setGone(R.id.cl_user_comment, true);
        }

        helper.setText(R.id.tv_circle_time, item.showTime);
        //分享数
        if (item.dynamicRelayNum > 0) {
            helper.setText(R.id.tv_share, NumberUtil.parseCountNumber(item.dynamicRelayNum));
        } else {
            helper.setText(R.id.tv_share, " ");
        }
        //评论数
        if (item.dynamicCommentNum > 0) {
            helper.setText(R.id.tv_comment, NumberUtil.parseCountNumber(item.dynamicCommentNum));
        } else {
            helper.setText(R.id.tv_comment, " ");
        }
        //点赞数
        if (item.dynamicGoodNum > 0) {
            helper.setText(R.id.tv_prise, NumberUtil.parseCountNumber(item.dynamicGoodNum));
        } else {
            helper.setText(R.id.tv_prise, " ");
        }

        // Only haveLike == 1 counts as liked, which gives the filled icon and the red count. Any
        // other value shows the unliked icon and grey.
        if (item.haveLike == 1) {
            helper.setImageResource(R.id.iv_prise, R.drawable.icon_circle_prised);
            helper.setTextColor(R.id.tv_prise, context.getResources().getColor(R.color.common_select_red));
        } else {
            helper.setImageResource(R.id.iv_prise, R.drawable.icon_circle_prise);
            helper.setTextColor(R.id.tv_prise, context.getResources().getColor(R.color.color_BBBBBB));
        }

        // The JSON is parsed before its string is checked, and the block is shown only when the
        // string is non-empty and the parsed list has at least one URL.
        List<String> urls = GsonListUtil.INSTANCE.jsonToList(item.dynamicPicUrls, String.class);
        if (StringExtKt.isNotNullOrEmpty(item.dynamicPicUrls) && CollectionExtKt.isNotNullOrEmpty(urls)) {
            helper.setGone(R.id.ll_img_container, false);

            // One URL fills the first slot. The second slot is set invisible rather than gone, so
            // it keeps its space in the row.
            if (urls.size() == 1) {
                helper.setVisible(R.id.img_view_point_01, true);
                helper.setVisible(R.id.img_view_point_02, false);
                ImageView ivHolder = helper.getView(R.id.img_view_point_01);
                GlideImageLoader.INSTANCE.loadImage(context, urls.get(0), ivHolder, R.drawable.ico_recommedroom_loading);
            } else if (urls.size() >= 2) {
                helper.setVisible(R.id.img_view_point_01, true);
                helper.setVisible(R.id.img_view_point_02, true);
                GlideImageLoader.INSTANCE.loadImage(context, urls.get(0), helper.getView(R.id.img_view_point_01), R.drawable.ico_recommedroom_loading);
                GlideImageLoader.INSTANCE.loadImage(context, urls.get(1), helper.getView(R.id.img_view_point_02), R.drawable.ico_recommedroom_loading);
            }

        } else {
            helper.setGone(R.id.ll_img_container, true);
        }
        // The title label is removed from the layout when publicUserTitle is null or empty.
        if (StringExtKt.isNotNullOrEmpty(item.publicUserTitle)) {
            helper.setGone(R.id.tv_label, false);
            helper.setText(R.id.tv_label, item.publicUserTitle);
        } else {
            helper.setGone(R.id.tv_label, true);
        }

        //1、牛人  2、助理  4、圈主
        if (item.publicUserType == 4) {
            helper.setVisible(R.id.tv_user_type, true);
            helper.setText(R.id.tv_user_type, "圈主");
        } else if (item.publicUserType == 2) {
            helper.setVisible(R.id.tv_user_type, true);
            helper.setText(R.id.tv_user_type, "助理");
        } else if (item.publicUserType == 1) {
            helper.setVisible(R.id.tv_user_type, true);
            helper.setText(R.id.tv_user_type, "牛人");
        } else {
            helper.setGone(R.id.tv_user_type, true);
        }

        // Only onLine == 1 shows the private-chat entry. Every other value removes it from the
        // layout.
        if (item.onLine == 1) {
            helper.setVisible(R.id.fl_private_chat, true);
        } else {
            helper.setGone(R.id.fl_private_chat, true);
        }
    }
}
