/*
 * Binds a mixed list of circle items into RecyclerView rows: a section title, comment rows with an
 * optional lecturer reply, an empty-comment placeholder, a risk-notice footer, and linked live,
 * video, audio and album cards. The constructor maps each integer item type to a layout. convert
 * switches on the holder's view type and passes the row to one bind method, which casts the item
 * to its bean class. The only mutable state is the replyEnabled flag, which is set from outside
 * and read by bindComment. The Context given at construction supplies resources, image loading and
 * the activity launched from the footer link.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleComment;
import com.eldanex.finance.bean.CircleLinkAudio;
import com.eldanex.finance.bean.CircleLinkAudioAlbum;
import com.eldanex.finance.bean.CircleLinkLive;
import com.eldanex.finance.bean.CircleLinkVideo;
import com.eldanex.finance.bean.CircleLinkVideoAlbum;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.ui.activity.AgreementActivity;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.emoji.impl.EmojiUtils;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.List;

/**
 * desc:圈子评论
 */
public class CircleCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Whether comment rows without a lecturer reply show the reply button; it is false until
     * setReplyEnabled is called. It is read only while a row is bound, so rows already on screen
     * change only when they are rebound.
     */
    private boolean replyEnabled;

    private Context context;

    public CircleCommentAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context=context;
        // Each item's type must be one of these keys, because the view type is what convert
        // switches on and it decides which bean class the item is cast to. Types 78 and 79 inflate
        // the same album layout, so both album binders fill the same view ids.
        addItemType(75, R.layout.item_comment_layout);
        addItemType(74, R.layout.item_circle_empty);
        addItemType(0, R.layout.item_title_layout_top20);
        addItemType(76, R.layout.item_circle_bottom);
        addItemType(77, R.layout.item_circle_app_line_live);
        addItemType(79, R.layout.item_circle_app_line_album);
        addItemType(78, R.layout.item_circle_app_line_album);
        addItemType(80, R.layout.item_circle_app_line_video);
        addItemType(81, R.layout.item_circle_app_line_audio);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        // Each case casts item to the class its type implies, so an item whose type and class
        // disagree throws ClassCastException. Any type not listed binds nothing here.
        switch (holder.getItemViewType()) {
            case 0:
                TitleBean titleBean = (TitleBean) item;
                holder.setText(R.id.tv_title, titleBean.title);
                break;
            case 75:
                bindComment(holder, item);
                break;
            case 74:
                holder.setImageResource(R.id.iv_tag, R.drawable.img_empty_comment);
                holder.setText(R.id.tv_tag, "暂无精选评论，快去评论吧～");
                ConstraintLayout constraintLayout = holder.getView(R.id.cl_container);
                // The empty placeholder gets its top and bottom padding in code, read from
                // dimension resources as device pixels; left and right padding are zero.
                constraintLayout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.dp_30), 0,
                        context.getResources().getDimensionPixelSize(R.dimen.dp_20));
                break;
            case 76:
                bindAgreement(holder);
                break;
            case 77:
                bindLive(holder, item);
                break;
            case 78:
                bindVideoAlbum(holder, item);
                break;
            case 79:
                bindAudioAlbum(holder, item);
                break;
            case 80:
                bindVideo(holder, item);
                break;
            case 81:
                bindAudio(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * 风险提示
     */
    private void bindAgreement(BaseViewHolder holder) {
        TextView tv_agreement = holder.getView(R.id.tv_agreement);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_link_text));
        // On tap, the span opens AgreementActivity and passes a title and a page URL as extras.
        // updateDrawState keeps the link colour but removes the underline and shadow that the
        // default link style would draw.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("title", "风险提示及免责声明");
                intent.putExtra("url", "https://service.example/sub/mztk.html");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.blue_link_text));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        SpannableString spannableString = new SpannableString("圈子动态仅供学习交流，据此投资风险自负！" + "《风险提示》");
        // Offset 20 is the length of the fixed prefix sentence, so both spans cover only the
        // trailing six-character bracketed title. In the 26-character string they run from 20 to
        // 26. If the prefix text changes, this offset has to change with it.
        spannableString.setSpan(foregroundColorSpan, 20, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 20, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setHighlightColor(Color.parseColor("#16646464"));
        tv_agreement.setText(spannableString);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan, and
        // the link would do nothing.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 圈子评论
     */
    private void bindComment(BaseViewHolder holder, MultiItemEntity item) {
        CircleComment comment = (CircleComment) item;
        //头像
        ImageView iv_user_icon = holder.getView(R.id.iv_user_icon);
        ImageLoader.loadDefault(context, comment.commentUserHeader, iv_user_icon);
        //昵称
        holder.setText(R.id.tv_user_name, comment.commentUserName);
        //评论
        TextView tv_user_comment = holder.getView(R.id.tv_user_comment);
        tv_user_comment.setText(EmojiUtils.replaceEmoji(context, tv_user_comment, comment.commentContent));
        //评论点赞
        long commentGoodNum = comment.commentGoodNum;
        // Counts above zero are formatted by parseCountNumber. Zero or negative counts get a
        // single space, so no digit is shown.
        if (commentGoodNum > 0) {
            holder.setText(R.id.tv_user_comment_prise, NumberUtil.parseCountNumber(commentGoodNum));
        } else {
            holder.setText(R.id.tv_user_comment_prise, " ");
        }
        //评论时间
        holder.setText(R.id.tv_user_comment_time, comment.commentTime);
        //评论点赞状态
        TextView iv_user_comment_prise = holder.getView(R.id.tv_user_comment_prise);
        // A haveLike value of 1 gives red text and the filled icon; any other value gives grey
        // text and the outline icon. Both branches set the icon and the colour, so a recycled row
        // never keeps another comment's like state.
        if (comment.haveLike == 1) {
            iv_user_comment_prise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_circle_prised, 0, 0, 0);
            iv_user_comment_prise.setTextColor(context.getResources().getColor(R.color.common_select_red));
        } else {
            iv_user_comment_prise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_circle_prise, 0, 0, 0);
            iv_user_comment_prise.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
        }
        // The reply block appears only when both the answer text and the answerer's name are
        // non-empty. When a reply is shown, the reply button is always hidden, so replyEnabled
        // only matters in the else branch.
        if (StringExtKt.isNotNullOrEmpty(comment.commentAnswerContent) && StringExtKt.isNotNullOrEmpty(comment.commentAnswerUserName)) {
            //有讲师回复
            holder.setGone(R.id.cl_container, false);
            holder.setGone(R.id.tv_to_reply, true);
            TextView tv_lecturer_replay = holder.getView(R.id.tv_lecturer_replay);
            // The answerer's name, followed by a colon and two spaces, goes to concatWithColor
            // together with the reply text. The combined text then passes through emoji
            // replacement.
            tv_lecturer_replay.setText(EmojiUtils.replaceEmoji(context, tv_lecturer_replay, StringUtils.concatWithColor(comment.commentAnswerUserName + ":  ", comment.commentAnswerContent)));
            //讲师评论时间
            holder.setText(R.id.tv_lecturer_replay_time, comment.answerTime);
            // The reply's delete button is shown only when the answerer id equals
            // UserUtils.getUid().
            if (comment.commentAnswerUserId == UserUtils.getUid()) {
                holder.setGone(R.id.tv_user_replay_delete, false);
            } else {
                holder.setGone(R.id.tv_user_replay_delete, true);
            }
            //讲师评论点赞
            long answerGoodNum = comment.answerGoodNum;
            if (answerGoodNum > 0) {
                holder.setText(R.id.tv_lecturer_comment_prise, NumberUtil.parseCountNumber(answerGoodNum));
            } else {
                holder.setText(R.id.tv_lecturer_comment_prise, " ");
            }
            //讲师评论点赞状态
            TextView tv_lecturer_comment_prise = holder.getView(R.id.tv_lecturer_comment_prise);
            if (comment.answerHaveLike == 1) {
                tv_lecturer_comment_prise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_circle_prised, 0, 0, 0);
                tv_lecturer_comment_prise.setTextColor(context.getResources().getColor(R.color.common_select_red));
            } else {
                tv_lecturer_comment_prise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_circle_prise, 0, 0, 0);
                tv_lecturer_comment_prise.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
            }
        } else {
            //无讲师回复
            holder.setGone(R.id.cl_container, true);
            if (replyEnabled) {
                holder.setGone(R.id.tv_to_reply, false);
            } else {
                holder.setGone(R.id.tv_to_reply, true);
            }
        }
        // The comment's own delete button uses the same check against the author id. It is set on
        // every bind in both branches, so a recycled row never keeps another comment's button.
        if (comment.commentUserId==UserUtils.getUid()){
            holder.setGone(R.id.tv_user_comment_delete,false);
        }else {
            holder.setGone(R.id.tv_user_comment_delete,true);
        }
    }


    /**
     * 音频数据
     */
    private void bindAudio(BaseViewHolder holder, MultiItemEntity item) {
        CircleLinkAudio circleLinkAudio = (CircleLinkAudio) item;
        //封面
        ImageView iv_audio_cover = holder.getView(R.id.iv_audio_cover);
        // The cover loads with the video placeholder drawable, and timeSize is formatted by
        // parseMillis2TimeDuration. The layout's views counter is always hidden for audio cards.
        ImageLoader.loadPlaceholderSkipMemory(context, circleLinkAudio.pic, iv_audio_cover, R.drawable.img_loading_video);
        //时长
        holder.setText(R.id.tv_times, NumberUtil.parseMillis2TimeDuration(circleLinkAudio.timeSize));
        //标题
        holder.setText(R.id.tv_audio_title, circleLinkAudio.title);
        //观看数
        holder.setGone(R.id.tv_views, true);
        //作者
        holder.setText(R.id.tv_author, circleLinkAudio.lecturerName);
    }

    /**
     * 音频专辑
     */
    private void bindAudioAlbum(BaseViewHolder holder, MultiItemEntity item) {
        // Fills the shared album layout: pic is the cover, title the heading and referral the info
        // line.
        CircleLinkAudioAlbum circleLinkAudioAlbum = (CircleLinkAudioAlbum) item;
        //封面
        ImageView iv_album_avatar = holder.getView(R.id.iv_album_avatar);
        ImageLoader.loadPlaceholderSkipMemory(context, circleLinkAudioAlbum.pic, iv_album_avatar, R.drawable.img_loading_album);
        //title
        holder.setText(R.id.tv_album_title, circleLinkAudioAlbum.title);
        holder.setText(R.id.tv_album_info, circleLinkAudioAlbum.referral);
    }

    /**
     * 聚合直播间
     */
    private void bindLive(BaseViewHolder holder, MultiItemEntity item) {
        // roomBbsUrl is loaded as the cover image, roomTitle fills the title and name fills the
        // info line.
        CircleLinkLive circleLinkLive = (CircleLinkLive) item;
        ImageView iv_live_avatar = holder.getView(R.id.iv_live_avatar);
        ImageLoader.loadPlaceholderSkipMemory(context, circleLinkLive.roomBbsUrl, iv_live_avatar, R.drawable.img_loading_live);
        holder.setText(R.id.tv_live_title, circleLinkLive.roomTitle);
        holder.setText(R.id.tv_live_info, circleLinkLive.name);
    }

    /**
     * 视频数据
     */
    private void bindVideo(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        CircleLinkVideo circleLinkVideo = (CircleLinkVideo) item;
        ImageView iv_video_cover = holder.getView(R.id.iv_video_cover);
        ImageLoader.loadPlaceholderSkipMemory(context, circleLinkVideo.videoPic, iv_video_cover, R.drawable.img_loading_video);
        // videoTime goes through the same duration formatter that audio cards use.
        holder.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(circleLinkVideo.videoTime));
        holder.setText(R.id.tv_video_title, circleLinkVideo.videoTitle);
    }

    /**
     * 视频专辑
     */
    private void bindVideoAlbum(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        // Uses the same view ids as bindAudioAlbum because types 78 and 79 share one layout; only
        // the source fields differ (albumPic, albumName, albumDesc).
        CircleLinkVideoAlbum circleLinkVideoAlbum = (CircleLinkVideoAlbum) item;
        ImageView iv_album_avatar = holder.getView(R.id.iv_album_avatar);
        ImageLoader.loadPlaceholderSkipMemory(context, circleLinkVideoAlbum.albumPic, iv_album_avatar, R.drawable.img_loading_album);
        holder.setText(R.id.tv_album_title, circleLinkVideoAlbum.albumName);
        holder.setText(R.id.tv_album_info, circleLinkVideoAlbum.albumDesc);
    }

    /**
     * 设置是否显示回复按钮
     */
     public void setReplyEnabled(boolean replyEnabled) {
        // Only stores the flag; no row is redrawn by this call.
        this.replyEnabled = replyEnabled;
    }

}
