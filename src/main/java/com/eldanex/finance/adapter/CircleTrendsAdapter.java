/*
 * Renders each circle feed post into item_circle_trends: author avatar, name, title label and role
 * badge, the post text, an optional linked-content card, the first comment with any reply, up to
 * two pictures, and the share, comment and like counters. convert decides the visibility of each
 * optional section on every call, either directly or by hiding its container, so a recycled row
 * does not keep what the previous post showed. The link card is chosen by dynamicUrlType, whose
 * JSON payload in dynamicUrlData is parsed into one of five link classes and handed to the
 * matching bind helper. Implementing LoadMoreModule lets the library attach its load-more support
 * to this adapter.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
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
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.utils.JsonListParser;
import com.eldanex.lib_base.emoji.impl.EmojiUtils;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.utils.extension.RegexUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.ArrayList;

public class CircleTrendsAdapter extends BaseQuickAdapter<CircleTrends, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used for every image load and for resolving colour resources; kept for the adapter's whole
     * life.
     */
    private Context context;

    /**
     * Every row uses item_circle_trends, and no data is passed in, so the list starts empty until
     * posts are set on the adapter.
     */
    public CircleTrendsAdapter(Context context) {
        super(R.layout.item_circle_trends);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CircleTrends item) {
        ImageLoader.loadDefault(context, item.publicUserHeadImage, holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_lecturer_name, item.publicUserName);
        // Null or blank text hides tv_content entirely instead of showing an empty line; any other
        // text passes through replaceBlank before display.
        if (StringUtils.isNullOrBlankString(item.dynamicContentText)) {
            holder.setGone(R.id.tv_content, true);
        } else {
            holder.setText(R.id.tv_content, RegexUtil.INSTANCE.replaceBlank(item.dynamicContentText));
            holder.setGone(R.id.tv_content, false);
        }
        // Values 1 to 5 each pick one card inside fl_container (live, video album, video, audio
        // album, audio); any other value hides the whole container. Each branch first hides the
        // sibling cards, then hides the container again if parsing yields null, e.g. type 3 with
        // unparsable dynamicUrlData leaves fl_container gone.
        byte type = item.dynamicUrlType;
        if (type == 1) {
            holder.setGone(R.id.fl_container, false);
            holder.setGone(R.id.link_live, false);
            holder.setGone(R.id.link_album, true);
            holder.setGone(R.id.link_video, true);
            holder.setGone(R.id.link_audio, true);
            CircleLinkLive live = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkLive.class);
            if (live != null) {
                bindLive(holder, live);
            } else {
                holder.setGone(R.id.fl_container, true);
            }
        } else if (type == 2) {
            holder.setGone(R.id.fl_container, false);
            holder.setGone(R.id.link_album, false);
            holder.setGone(R.id.link_live, true);
            holder.setGone(R.id.link_video, true);
            holder.setGone(R.id.link_audio, true);
            CircleLinkVideoAlbum album = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkVideoAlbum.class);
            if (album != null) {
                bindVideoAlbum(holder, album);
            } else {
                holder.setGone(R.id.fl_container, true);
            }
        } else if (type == 3) {
            holder.setGone(R.id.fl_container, false);
            holder.setGone(R.id.link_album, true);
            holder.setGone(R.id.link_live, true);
            holder.setGone(R.id.link_video, false);
            holder.setGone(R.id.link_audio, true);
            CircleLinkVideo video = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkVideo.class);
            if (video != null) {
                bindVideo(holder, video);
            } else {
                holder.setGone(R.id.fl_container, true);
            }
        } else if (type == 4) {
            holder.setGone(R.id.fl_container, false);
            holder.setGone(R.id.link_album, false);
            holder.setGone(R.id.link_live, true);
            holder.setGone(R.id.link_video, true);
            holder.setGone(R.id.link_audio, true);
            CircleLinkAudioAlbum album = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkAudioAlbum.class);
            if (album != null) {
                bindAudioAlbum(holder, album);
            } else {
                holder.setGone(R.id.fl_container, true);
            }
        } else if (type == 5) {
            holder.setGone(R.id.fl_container, false);
            holder.setGone(R.id.link_album, true);
            holder.setGone(R.id.link_live, true);
            holder.setGone(R.id.link_video, true);
            holder.setGone(R.id.link_audio, false);
            CircleLinkAudio audio = GsonUtil.fromJsonSafe(item.dynamicUrlData, CircleLinkAudio.class);
            if (audio != null) {
                bindAudio(holder, audio);
            } else {
                holder.setGone(R.id.fl_container, true);
            }
        } else {
            holder.setGone(R.id.fl_container, true);
        }
        if (CollectionExtKt.isNotNullOrEmpty(item.commentList)) {
            holder.setGone(R.id.cl_user_comment, false);

            // Only the first entry of commentList is previewed, however many comments the post
            // has.
            CircleComment comment = item.commentList.get(0);
            TextView tvComment = holder.getView(R.id.tv_fans_comment);
            // The commenter name plus a colon and two spaces is joined to the content by
            // concatWithColor, and the result goes through replaceEmoji for this TextView before
            // being set.
            tvComment.setText(EmojiUtils.replaceEmoji(context, tvComment, StringUtils.concatWithColor(comment.commentUserName + ":  ", comment.commentContent)));

            // The reply line and its divider are shown or hidden together, and only a non-empty
            // commentAnswerContent shows them.
            if (StringExtKt.isNotNullOrEmpty(comment.commentAnswerContent)) {
                holder.setGone(R.id.tv_lecturer_replay, false);
                holder.setGone(R.id.line, false);
                TextView tvReplay = holder.getView(R.id.tv_lecturer_replay);
                tvReplay.setText(EmojiUtils.replaceEmoji(context, tvReplay, StringUtils.concatWithColor(comment.commentAnswerUserName + ":  ", comment.commentAnswerContent)));
            } else {
                holder.setGone(R.id.tv_lecturer_replay, true);
                holder.setGone(R.id.line, true);
            }

        } else {
            holder.setGone(R.id.cl_user_comment, true);
        }

        holder.setText(R.id.tv_circle_time, item.showTime);
        // Each counter above zero is formatted by parseCountNumber; zero or a negative value shows
        // a single space instead of a number.
        if (item.dynamicRelayNum > 0) {
            holder.setText(R.id.tv_share, NumberUtil.parseCountNumber(item.dynamicRelayNum));
        } else {
            holder.setText(R.id.tv_share, " ");
        }
        if (item.dynamicCommentNum > 0) {
            holder.setText(R.id.tv_comment, NumberUtil.parseCountNumber(item.dynamicCommentNum));
        } else {
            holder.setText(R.id.tv_comment, " ");
        }
        if (item.dynamicGoodNum > 0) {
            holder.setText(R.id.tv_prise, NumberUtil.parseCountNumber(item.dynamicGoodNum));
        } else {
            holder.setText(R.id.tv_prise, " ");
        }
        // Only haveLike == 1 counts as liked, switching both the icon and the counter colour;
        // every other value uses the unliked icon and grey text.
        if (item.haveLike == 1) {
            holder.setImageResource(R.id.iv_prise, R.drawable.icon_circle_prised);
            holder.setTextColor(R.id.tv_prise, context.getResources().getColor(R.color.common_select_red));
        } else {
            holder.setImageResource(R.id.iv_prise, R.drawable.icon_circle_prise);
            holder.setTextColor(R.id.tv_prise, context.getResources().getColor(R.color.color_BBBBBB));
        }

        // The list is parsed before the emptiness checks; the picture block appears only when the
        // raw string is non-empty and parsing gave at least one URL. At most two pictures are
        // shown: with three URLs both slots are filled from indices 0 and 1 and the third is
        // ignored.
        ArrayList<String> imageList = JsonListParser.parseList(item.dynamicPicUrls, String.class);
        if (StringExtKt.isNotNullOrEmpty(item.dynamicPicUrls) && CollectionExtKt.isNotNullOrEmpty(imageList)) {
            holder.setGone(R.id.ll_img_container, false);
            if (imageList.size() == 1) {
                // With a single picture the second slot is made invisible rather than gone, so it
                // still takes its layout space.
                holder.setVisible(R.id.img_view_point_01, true);
                holder.setVisible(R.id.img_view_point_02, false);
                ImageLoader.loadWithPlaceholderNoAnimation(context, imageList.get(0), holder.getView(R.id.img_view_point_01), R.drawable.ico_recommedroom_loading);
            } else if (imageList.size() >= 2) {
                holder.setVisible(R.id.img_view_point_01, true);
                holder.setVisible(R.id.img_view_point_02, true);
                ImageLoader.loadWithPlaceholderNoAnimation(context, imageList.get(0), holder.getView(R.id.img_view_point_01), R.drawable.ico_recommedroom_loading);
                ImageLoader.loadWithPlaceholderNoAnimation(context, imageList.get(1), holder.getView(R.id.img_view_point_02), R.drawable.ico_recommedroom_loading);
            }
        } else {
            holder.setGone(R.id.ll_img_container, true);
        }

        if (StringExtKt.isNotNullOrEmpty(item.publicUserTitle)) {
            holder.setGone(R.id.tv_label, false);
            holder.setText(R.id.tv_label, item.publicUserTitle);
        } else {
            holder.setGone(R.id.tv_label, true);
        }

        // Role codes 4, 2 and 1 each get their own fixed badge text; any other code removes the
        // badge with setGone.
        if (item.publicUserType == 4) {
            holder.setVisible(R.id.tv_user_type, true);
            holder.setText(R.id.tv_user_type, "圈主");
        } else if (item.publicUserType == 2) {
            holder.setVisible(R.id.tv_user_type, true);
            holder.setText(R.id.tv_user_type, "助理");
        } else if (item.publicUserType == 1) {
            holder.setVisible(R.id.tv_user_type, true);
            holder.setText(R.id.tv_user_type, "牛人");
        } else{
            holder.setGone(R.id.tv_user_type, true);
        }
    }

    /**
     * The audio card always hides tv_views. timeSize is rendered through parseMillis2TimeDuration.
     */
    private void bindAudio(BaseViewHolder holder, CircleLinkAudio audio) {
        // The cover uses the same loading placeholder as the video card, and the duration view
        // here is tv_times rather than tv_video_time.
        ImageLoader.loadWithPlaceholderNoAnimation(context, audio.pic, holder.getView(R.id.iv_audio_cover), R.drawable.img_loading_video);
        holder.setText(R.id.tv_times, NumberUtil.parseMillis2TimeDuration(audio.timeSize));
        holder.setText(R.id.tv_audio_title, audio.title);
        holder.setGone(R.id.tv_views, true);
        holder.setText(R.id.tv_author, audio.lecturerName);
    }

    /**
     * Fills the album views shared with bindVideoAlbum, taking pic, title and referral from the
     * audio-album fields.
     */
    private void bindAudioAlbum(BaseViewHolder holder, CircleLinkAudioAlbum album) {
        ImageLoader.loadWithPlaceholderNoAnimation(context, album.pic, holder.getView(R.id.iv_album_avatar), R.drawable.img_loading_album);
        holder.setText(R.id.tv_album_title, album.title);
        holder.setText(R.id.tv_album_info, album.referral);
    }

    private void bindLive(BaseViewHolder holder, CircleLinkLive live) {
        // The live card's image is loaded from roomBbsUrl and its info line comes from name.
        ImageLoader.loadWithPlaceholderNoAnimation(context, live.roomBbsUrl, holder.getView(R.id.iv_live_avatar), R.drawable.img_loading_live);
        holder.setText(R.id.tv_live_title, live.roomTitle);
        holder.setText(R.id.tv_live_info, live.name);
    }

    private void bindVideo(BaseViewHolder holder, CircleLinkVideo video) {
        // videoTime is formatted by parseMillis2TimeDuration, the same way bindAudio formats
        // timeSize.
        ImageLoader.loadWithPlaceholderNoAnimation(context, video.videoPic, holder.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        holder.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(video.videoTime));
        holder.setText(R.id.tv_video_title, video.videoTitle);
    }

    private void bindVideoAlbum(BaseViewHolder holder, CircleLinkVideoAlbum album) {
        // Writes into the same album views as bindAudioAlbum, using the video-album field names.
        ImageLoader.loadWithPlaceholderNoAnimation(context, album.albumPic, holder.getView(R.id.iv_album_avatar), R.drawable.img_loading_album);
        holder.setText(R.id.tv_album_title, album.albumName);
        holder.setText(R.id.tv_album_info, album.albumDesc);
    }
}
