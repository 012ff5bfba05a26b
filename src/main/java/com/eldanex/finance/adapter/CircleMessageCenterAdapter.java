/*
 * Binds a mixed list of rows for a RecyclerView. The constructor maps view types -1, 71, 72 and 73
 * to layouts. convert dispatches on each row's view type to one of three bind methods, and each of
 * them casts the item to CircleNews. The type-71 binder also sets two status labels from isAnswer
 * and commentState, then parses dynamicUrlData as JSON into one of five link beans chosen by
 * dynamicUrlType and passes it to the matching card binder. The Context given to the constructor
 * is shared by every binder for colors, emoji rendering and image loading.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleLinkAudio;
import com.eldanex.finance.bean.CircleLinkAudioAlbum;
import com.eldanex.finance.bean.CircleLinkLive;
import com.eldanex.finance.bean.CircleLinkVideo;
import com.eldanex.finance.bean.CircleLinkVideoAlbum;
import com.eldanex.finance.bean.CircleNews;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.lib_base.emoji.impl.EmojiUtils;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.lib_widget.RatioFrameLayout;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

public class CircleMessageCenterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Held for the adapter's lifetime and read by every bind method for resource colors, emoji
     * replacement and image requests.
     */
    private Context context;


    /**
     * Registers one layout per view type. Type -1 gets item_empty_layout, but convert has no case
     * for it, so those rows show the layout exactly as inflated.
     */
    public CircleMessageCenterAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(-1,R.layout.item_empty_layout);
        addItemType(71, R.layout.item_circle_fans_comment);
        addItemType(72, R.layout.item_circle_move_selected);
        addItemType(73, R.layout.item_circle_author_replay);
    }

    /**
     * Binds a type-71 row. The cast assumes every item with this view type is a CircleNews; any
     * other MultiItemEntity would throw ClassCastException here.
     */
    private void bindCommentItem(BaseViewHolder helper, MultiItemEntity item) {
        CircleNews entity = (CircleNews) item;
        TextView userTextView = helper.getView(R.id.tv_user_comment);
        // The commenter name gets a colon and two spaces appended before
        // StringUtils.concatWithColor joins it with the content, so name "A" and content "hi" pass
        // "A:  " and "hi". The joined text then goes through EmojiUtils.replaceEmoji before it is
        // set.
        userTextView.setText(EmojiUtils.replaceEmoji(context, userTextView, StringUtils.concatWithColor(entity.commentUserName + ":  ", entity.commentContent)));
        helper.setText(R.id.tv_circle_content, entity.dynamicContentText);
        helper.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(entity.commentTime));
        // isAnswer is checked first, so a row with isAnswer 1 shows text_have_replay in
        // color_888888 even when commentState is 2. text_replay in common_select_red appears only
        // when isAnswer is not 1 and commentState is 2; otherwise tv_replay is hidden. setGone(id,
        // false) shows a view and setGone(id, true) hides it.
        if (entity.isAnswer == 1) {
            helper.setGone(R.id.tv_replay, false);
            helper.setTextColor(R.id.tv_replay, context.getResources().getColor(R.color.color_888888));
            helper.setText(R.id.tv_replay, R.string.text_have_replay);
        } else if (entity.commentState == 2) {
            helper.setGone(R.id.tv_replay, false);
            helper.setTextColor(R.id.tv_replay, context.getResources().getColor(R.color.common_select_red));
            helper.setText(R.id.tv_replay, R.string.text_replay);
        } else {
            helper.setGone(R.id.tv_replay, true);
        }

        // This label depends only on commentState: 2 gives text_comment_selected, 0 gives
        // text_have_delete in color_888888, and any other value, such as 1, gives
        // text_move_selected. Every branch sets both text and color because row views are reused
        // across items.
        if (entity.commentState == 2) {
            helper.setText(R.id.tv_move_selected, R.string.text_comment_selected);
            helper.setTextColor(R.id.tv_move_selected, context.getResources().getColor(R.color.common_select_red));
        } else if (entity.commentState == 0) {
            helper.setText(R.id.tv_move_selected, R.string.text_have_delete);
            helper.setTextColor(R.id.tv_move_selected, context.getResources().getColor(R.color.color_888888));
        } else {
            helper.setTextColor(R.id.tv_move_selected, context.getResources().getColor(R.color.common_select_red));
            helper.setText(R.id.tv_move_selected, R.string.text_move_selected);
        }


        // dynamicUrlType chooses the card shown inside fl_container and the bean dynamicUrlData is
        // parsed into: 1 CircleLinkLive, 2 CircleLinkVideoAlbum, 3 CircleLinkVideo, 4
        // CircleLinkAudioAlbum, 5 CircleLinkAudio. Any other value hides fl_container. Each of the
        // five branches sets the visibility of all four cards, so a reused row never keeps an
        // earlier item's card.
        if (entity.dynamicUrlType == 1) {
            helper.setGone(R.id.fl_container, false);
            ConstraintLayout liveLayout = helper.getView(R.id.circle_link_live);
            // The cast to FrameLayout.LayoutParams holds only while the card sits in a
            // FrameLayout. Both side margins are zeroed, and setLayoutParams is called so the
            // change takes effect.
            FrameLayout.LayoutParams liveparams = (FrameLayout.LayoutParams) liveLayout.getLayoutParams();
            liveparams.leftMargin = 0;
            liveparams.rightMargin = 0;
            liveLayout.setLayoutParams(liveparams);
            helper.setGone(R.id.circle_link_live, false);
            helper.setGone(R.id.circle_link_album, true);
            helper.setGone(R.id.circle_link_video, true);
            helper.setGone(R.id.circle_link_audio, true);
            // The parsed bean is null-checked. When fromJsonSafe returns null the card stays
            // shown, but bindLiveLink is skipped and its views are not updated.
            CircleLinkLive circleLinkLive = GsonUtil.fromJsonSafe(entity.dynamicUrlData, CircleLinkLive.class);
            if (circleLinkLive != null) {
                bindLiveLink(helper, circleLinkLive);
            }
        } else if (entity.dynamicUrlType == 2) {
            helper.setGone(R.id.fl_container, false);
            // Types 2 and 4 share the circle_link_album card and fill the same three views. They
            // differ only in the bean parsed and the fields that supply picture, title and
            // description.
            ConstraintLayout liveLayout = helper.getView(R.id.circle_link_album);
            FrameLayout.LayoutParams liveparams = (FrameLayout.LayoutParams) liveLayout.getLayoutParams();
            liveparams.leftMargin = 0;
            liveparams.rightMargin = 0;
            liveLayout.setLayoutParams(liveparams);
            helper.setGone(R.id.circle_link_album, false);
            helper.setGone(R.id.circle_link_live, true);
            helper.setGone(R.id.circle_link_video, true);
            helper.setGone(R.id.circle_link_audio, true);
            CircleLinkVideoAlbum circleLinkVideoAlbum = GsonUtil.fromJsonSafe(entity.dynamicUrlData, CircleLinkVideoAlbum.class);
            if (circleLinkVideoAlbum != null) {
                bindVideoAlbumLink(helper, circleLinkVideoAlbum);
            }
        } else if (entity.dynamicUrlType == 3) {
            helper.setGone(R.id.fl_container, false);
            helper.setGone(R.id.circle_link_album, true);
            helper.setGone(R.id.circle_link_live, true);
            helper.setGone(R.id.circle_link_video, false);
            // For type 3 the card is a RatioFrameLayout rather than a ConstraintLayout, and its
            // margins are reset the same way.
            RatioFrameLayout videoLayout = helper.getView(R.id.circle_link_video);
            FrameLayout.LayoutParams videoparams = (FrameLayout.LayoutParams) videoLayout.getLayoutParams();
            videoparams.leftMargin = 0;
            videoparams.rightMargin = 0;
            videoLayout.setLayoutParams(videoparams);
            helper.setGone(R.id.circle_link_audio, true);
            CircleLinkVideo circleLinkVideo = GsonUtil.fromJsonSafe(entity.dynamicUrlData, CircleLinkVideo.class);
            if (circleLinkVideo != null) {
                bindVideoLink(helper, circleLinkVideo);
            }
        } else if (entity.dynamicUrlType == 4) {
            helper.setGone(R.id.fl_container, false);
            helper.setGone(R.id.circle_link_album, false);
            ConstraintLayout audioAlbumLayout = helper.getView(R.id.circle_link_album);
            FrameLayout.LayoutParams audioAlbumparams = (FrameLayout.LayoutParams) audioAlbumLayout.getLayoutParams();
            audioAlbumparams.leftMargin = 0;
            audioAlbumparams.rightMargin = 0;
            audioAlbumLayout.setLayoutParams(audioAlbumparams);
            helper.setGone(R.id.circle_link_live, true);
            helper.setGone(R.id.circle_link_video, true);
            helper.setGone(R.id.circle_link_audio, true);
            CircleLinkAudioAlbum circleLinkAudioAlbum = GsonUtil.fromJsonSafe(entity.dynamicUrlData, CircleLinkAudioAlbum.class);
            if (circleLinkAudioAlbum != null) {
                bindAudioAlbumLink(helper, circleLinkAudioAlbum);
            }
        } else if (entity.dynamicUrlType == 5) {
            helper.setGone(R.id.fl_container, false);
            helper.setGone(R.id.circle_link_album, true);
            helper.setGone(R.id.circle_link_live, true);
            helper.setGone(R.id.circle_link_video, true);
            helper.setGone(R.id.circle_link_audio, false);
            ConstraintLayout audioLayout = helper.getView(R.id.circle_link_audio);
            FrameLayout.LayoutParams audioparams = (FrameLayout.LayoutParams) audioLayout.getLayoutParams();
            audioparams.leftMargin = 0;
            audioparams.rightMargin = 0;
            audioLayout.setLayoutParams(audioparams);
            CircleLinkAudio circleLinkAudio = GsonUtil.fromJsonSafe(entity.dynamicUrlData, CircleLinkAudio.class);
            if (circleLinkAudio != null) {
                bindAudioLink(helper, circleLinkAudio);
            }
        } else {
            // Once fl_container is hidden, the visibility of its child cards has no effect, so
            // they are left as they were.
            helper.setGone(R.id.fl_container, true);
        }
    }

    /**
     * tv_views is always hidden for audio links. The duration comes from timeSize, formatted by
     * parseMillis2TimeDuration.
     */
    private void bindAudioLink(BaseViewHolder helper, CircleLinkAudio protocolData) {
        // The audio card loads pic with the video placeholder img_loading_video, not an
        // audio-specific drawable.
        ImageView audioCoverImg = helper.getView(R.id.iv_audio_cover);
        ImageLoader.loadWithPlaceholderNoAnimation(context, protocolData.pic, audioCoverImg, R.drawable.img_loading_video);
        helper.setText(R.id.tv_times, NumberUtil.parseMillis2TimeDuration(protocolData.timeSize));
        helper.setText(R.id.tv_audio_title, protocolData.title);
        helper.setGone(R.id.tv_views, true);
        helper.setText(R.id.tv_author, protocolData.lecturerName);

    }

    /**
     * Fills the shared album views from the audio album's pic, title and referral, with
     * img_loading_album shown while the picture loads.
     */
    private void bindAudioAlbumLink(BaseViewHolder helper, CircleLinkAudioAlbum protocolData) {
        ImageView audioAlbumCoverImg = helper.getView(R.id.iv_album_avatar);
        ImageLoader.loadWithPlaceholderNoAnimation(context, protocolData.pic, audioAlbumCoverImg, R.drawable.img_loading_album);
        helper.setText(R.id.tv_album_title, protocolData.title);
        helper.setText(R.id.tv_album_info, protocolData.referral);
    }

    /**
     * The live card's picture comes from roomBbsUrl, and its two text lines come from roomTitle
     * and name.
     */
    private void bindLiveLink(BaseViewHolder helper, CircleLinkLive protocolData) {
        ImageView liveImageView = helper.getView(R.id.iv_live_avatar);
        ImageLoader.loadWithPlaceholderNoAnimation(context, protocolData.roomBbsUrl, liveImageView, R.drawable.img_loading_live);
        helper.setText(R.id.tv_live_title, protocolData.roomTitle);
        helper.setText(R.id.tv_live_info, protocolData.name);
    }

    /**
     * videoTime goes through NumberUtil.parseMillis2TimeDuration, the same formatter bindAudioLink
     * applies to timeSize.
     */
    private void bindVideoLink(BaseViewHolder helper, CircleLinkVideo protocolData) {
        ImageView imageView = helper.getView(R.id.iv_video_cover);
        ImageLoader.loadWithPlaceholderNoAnimation(context, protocolData.videoPic, imageView, R.drawable.img_loading_video);
        helper.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(protocolData.videoTime));
        helper.setText(R.id.tv_video_title, protocolData.videoTitle);
    }

    /**
     * Writes to the same three views as bindAudioAlbumLink, fed from albumPic, albumName and
     * albumDesc.
     */
    private void bindVideoAlbumLink(BaseViewHolder helper, CircleLinkVideoAlbum protocolData) {
        ImageView videoAlbumImageView = helper.getView(R.id.iv_album_avatar);
        ImageLoader.loadWithPlaceholderNoAnimation(context, protocolData.albumPic, videoAlbumImageView, R.drawable.img_loading_album);
        helper.setText(R.id.tv_album_title, protocolData.albumName);
        helper.setText(R.id.tv_album_info, protocolData.albumDesc);
    }

    /**
     * Binds a type-72 row. The time is taken from showTime rather than commentTime, and the
     * comment line is built the same way as in bindCommentItem.
     */
    private void bindShowTimeItem(BaseViewHolder helper, MultiItemEntity item) {
        CircleNews entity = (CircleNews) item;
        helper.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(entity.showTime));
        TextView userTextView = helper.getView(R.id.tv_user_comment);
        userTextView.setText(EmojiUtils.replaceEmoji(context, userTextView, StringUtils.concatWithColor(entity.commentUserName + ":  ", entity.commentContent)));

    }

    /**
     * Binds a type-73 row with two emoji-processed lines: the reply in tv_author_replay and the
     * original comment in tv_user_comment. Each line is a name plus colon and two spaces followed
     * by its content, and the time comes from showTime.
     */
    private void bindReplyItem(BaseViewHolder helper, MultiItemEntity item) {
        CircleNews entity = (CircleNews) item;
        helper.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(entity.showTime));
        TextView replayTextView = helper.getView(R.id.tv_author_replay);
        replayTextView.setText(EmojiUtils.replaceEmoji(context, replayTextView, StringUtils.concatWithColor(entity.replayUserName + ":  ", entity.replayContent)));

        TextView userTextView = helper.getView(R.id.tv_user_comment);
        userTextView.setText(EmojiUtils.replaceEmoji(context, userTextView, StringUtils.concatWithColor(entity.commentUserName + ":  ", entity.commentContent)));
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The holder's view type comes from the item's getItemType(). Types with no case here,
        // such as -1, get no binding.
        switch (helper.getItemViewType()) {
            case 71:
                bindCommentItem(helper, item);
                break;
            case 72:
                bindShowTimeItem(helper, item);
                break;
            case 73:
                bindReplyItem(helper, item);
                break;
        }


    }
}
