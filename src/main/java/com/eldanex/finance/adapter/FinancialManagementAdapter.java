/*
 * Binds a mixed RecyclerView list of finance media cards to their layouts: section titles, cover
 * images, live rooms, single videos and audios, video and audio albums, and grouped parents that
 * each hold a list of one of those kinds. The constructor maps each integer item type to a layout,
 * and convert switches on getItemType to pick the binding routine for that type. Single-item types
 * fill the recycled holder through BaseViewHolder setters. The five parent types share
 * item_change_parent: each time the row is bound, its ll_container is emptied and rebuilt with one
 * freshly inflated child per list entry, and each child gets a click listener that opens the
 * screen for that entry. The Context given to the constructor is kept and used for image loading,
 * resource lookups and every screen launch.
 */
package com.eldanex.finance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.ChangeAudioAlbumParent;
import com.eldanex.finance.bean.ChangeAudioParent;
import com.eldanex.finance.bean.ChangeLiveParent;
import com.eldanex.finance.bean.ChangeVideoAlbumParent;
import com.eldanex.finance.bean.ChangeVideoParent;
import com.eldanex.finance.bean.LiveRoom;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.component.video.play.VideoPlayActivity;
import com.eldanex.lib_base.common.span.IconSpan;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.List;

public class FinancialManagementAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Set once in the constructor and read by every binding routine and click listener, so it must
     * outlive the adapter's views; the IconSpan calls use FinanceApp.getInstance() instead of this
     * field.
     */
    private Context context;

    public FinancialManagementAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        // Each key must equal the getItemType value that the matching bean reports, because
        // convert switches on the same numbers. Types 0 and 1 go through one shared case in
        // convert, so both title layouts need tv_title, tv_play_all and tv_subtitle.
        addItemType(0, R.layout.item_title_layout);
        addItemType(1, R.layout.item_title_layout_top30);
        addItemType(4, R.layout.item_change_layout);
        addItemType(6, R.layout.item_fiance_image_layout);
        addItemType(11, R.layout.item_live_layout);
        addItemType(15, R.layout.item_video_album);
        addItemType(24, R.layout.item_audio_album);
        addItemType(12, R.layout.item_video_layout);
        addItemType(22, R.layout.item_audio_layout);

        // The five parent types share one container layout. Which child layout gets inflated is
        // decided in the matching convert*List method, so item_change_parent only has to supply
        // ll_container.
        addItemType(57, R.layout.item_change_parent);
        addItemType(58, R.layout.item_change_parent);
        addItemType(59, R.layout.item_change_parent);
        addItemType(56, R.layout.item_change_parent);
        addItemType(55, R.layout.item_change_parent);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts item to the bean class tied to its type. An item whose type number does
        // not fit its class fails here with a ClassCastException.
        switch (item.getItemType()) {
            case 22:
                convertAudio(helper, item);
                break;
            case 12:
                convertVideo(helper, item);
                break;
            case 11:
                convertLive(helper, item);
                break;
            case 15:
                convertVideoAlbum(helper, item);
                break;
            case 6:
                // Type 6 reuses the VideoAlbum bean but shows only its albumPic in iv_avatar. Its
                // placeholder is a color resource, where the other routines use a drawable.
                VideoAlbum videoAlbum = (VideoAlbum) item;
                GlideImageLoader.INSTANCE.loadImage(context, videoAlbum.albumPic, helper.getView(R.id.iv_avatar), R.color.color_F0F0F0);
                break;
            case 1:
            case 0:
                TitleBean titleBean = (TitleBean) item;
                helper.setText(R.id.tv_title, titleBean.title);
                // TextUtils.isEmpty is true for both null and "", so either one hides both
                // subtitle views.
                if (!TextUtils.isEmpty(titleBean.subtitle)) {
                    // changeType 0 puts the subtitle in tv_play_all. Execution then still reaches
                    // the tv_subtitle chain below, where 0 matches neither range, so tv_subtitle
                    // is hidden. Worked case: changeType 0 with subtitle "All" shows "All" only in
                    // tv_play_all.
                    if (titleBean.changeType == 0) {
                        helper.setText(R.id.tv_play_all, titleBean.subtitle);
                        // tv_play_all is set visible every time because the holder is recycled,
                        // and an earlier binding may have left it gone.
                        helper.setVisible(R.id.tv_play_all, true);
                    } else {
                        helper.setGone(R.id.tv_play_all, true);
                    }
                    // The text is set before the range check, so tv_subtitle carries the subtitle
                    // even in the branch that hides it.
                    TextView mTvSubtitle = helper.getView(R.id.tv_subtitle);
                    helper.setText(R.id.tv_subtitle, titleBean.subtitle);
                    // The ranges are inclusive. With a non-empty subtitle, 1 to 3 shows it with
                    // the change icon and 4 to 9 shows it with the more icon. Any other value,
                    // such as 10 or a negative number, hides tv_subtitle, and tv_play_all is
                    // hidden too. Worked case: changeType 5 hides tv_play_all and shows
                    // tv_subtitle with icon_more_tag.
                    if (titleBean.changeType >= 1 && titleBean.changeType <= 3) {
                        // The four resource ids are left, top, right and bottom, and 0 means no
                        // drawable, so the icon sits after the text.
                        mTvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_tag, 0);
                        helper.setGone(R.id.tv_subtitle, false);
                    } else if (titleBean.changeType >= 4 && titleBean.changeType <= 9) {
                        mTvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_more_tag, 0);
                        helper.setGone(R.id.tv_subtitle, false);
                    } else {
                        helper.setGone(R.id.tv_subtitle, true);
                    }
                } else {
                    helper.setGone(R.id.tv_play_all, true);
                    helper.setGone(R.id.tv_subtitle, true);
                }
                break;
            case 24:
                convertAudioAlbum(helper, item);
                break;


            case 57:
                convertLiveList(helper, item);
                break;
            case 58:
                convertVideoAlbumList(helper, item);
                break;
            case 59:
                convertAudioAlbumList(helper, item);
                break;
            case 56:
                convertVideoList(helper, item);
                break;
            case 55:
                convertAudioList(helper, item);
                break;
        }
    }

    /**
     * Binds a single audio album row straight into the recycled holder. Every view that can be
     * hidden is given an explicit state in each branch, so a row reused from another album keeps
     * nothing from it.
     */
    private void convertAudioAlbum(BaseViewHolder helper, MultiItemEntity item) {
        AudioAlbum audioAlbum = (AudioAlbum) item;
        TextView tvTitle = helper.getView(R.id.tv_title);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The first of the two spaces is replaced by the album icon span, and the second keeps a
        // gap before the title. Worked case: title "Intro" gives "  Intro", with the icon drawn
        // over index 0 and a space at index 1.
        builder.append("  ");
        context.getResources().getDimension(R.dimen.dp_14);
        context.getResources().getDimension(R.dimen.dp_27);
        IconSpan span = new IconSpan(FinanceApp.getInstance(), R.drawable.icon_album);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is added at its edges, so
        // the title appended next stays plain text outside the icon.
        builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(audioAlbum.title);
        GlideImageLoader.INSTANCE.loadImage(context, audioAlbum.pic, helper.getView(R.id.iv_avatar), R.drawable.img_loading_album);
        helper.setText(R.id.tv_title, builder);
        List<String> labelList = audioAlbum.labels;
        // Null or empty labels hide both label views. Exactly one label shows only tv_label. Two
        // or more show the first two, and any others are not displayed. Worked case: ["a","b","c"]
        // gives tv_label "a" and tv_label2 "b".
        if (labelList != null && labelList.size() > 0) {
            if (audioAlbum.labels.size() == 1) {
                helper.setGone(R.id.tv_label, false);
                helper.setGone(R.id.tv_label2, true);
                helper.setText(R.id.tv_label, audioAlbum.labels.get(0));
            } else {
                helper.setGone(R.id.tv_label, false);
                helper.setGone(R.id.tv_label2, false);
                helper.setText(R.id.tv_label, audioAlbum.labels.get(0));
                helper.setText(R.id.tv_label2, audioAlbum.labels.get(1));
            }
        } else {
            helper.setGone(R.id.tv_label, true);
            helper.setGone(R.id.tv_label2, true);
        }
        helper.setText(R.id.tv_content, audioAlbum.referral);
        // albumType 2 swaps the play count for the paid tip. Both views get an explicit visibility
        // in each branch so that recycled rows stay consistent.
        if (audioAlbum.albumType == 2) {
            helper.setGone(R.id.tv_views, true);
            helper.setGone(R.id.tv_paid_tip, false);
        } else {
            helper.setGone(R.id.tv_views, false);
            helper.setGone(R.id.tv_paid_tip, true);
            helper.setText(R.id.tv_views, NumberUtil.parseCountNumber(audioAlbum.playNum));
        }
        // The episode count is parseCountNumber of audioNum with "集" appended.
        helper.setText(R.id.tv_num, NumberUtil.parseCountNumber(audioAlbum.audioNum) + "集");
        helper.setText(R.id.tv_audio_lecture_name, audioAlbum.lecturerName);
    }

    /**
     * Fills a single audio row. timeSize goes through parseMillis2TimeDuration and playNum through
     * parseCountNumber before display. Every field is overwritten on each bind, so no reset step
     * is needed.
     */
    private void convertAudio(BaseViewHolder helper, MultiItemEntity item) {
        AudioInfo audiosBean = (AudioInfo) item;
        GlideImageLoader.INSTANCE.loadImage(context, audiosBean.pic, helper.getView(R.id.iv_audio_cover), R.drawable.img_loading_audio);
        helper.setText(R.id.tv_audio_title, audiosBean.title);
        helper.setText(R.id.tv_views, NumberUtil.parseCountNumber(audiosBean.playNum));
        helper.setText(R.id.tv_times, NumberUtil.parseMillis2TimeDuration(audiosBean.timeSize));
        helper.setText(R.id.tv_author, audiosBean.lecturerName);
    }


    /**
     * The suppression covers the concatenated episode text passed to setText further down.
     */
    @SuppressLint("SetTextI18n")
    private void convertAudioAlbumList(BaseViewHolder helper, MultiItemEntity item) {
        ChangeAudioAlbumParent changeAudioAlbumParent = (ChangeAudioAlbumParent) item;
        LinearLayout mLlContainer = helper.getView(R.id.ll_container);
        // The holder is recycled, so children from the previous binding must go before new ones
        // are added. Without this, a parent with 3 albums bound twice would show 6 rows.
        mLlContainer.removeAllViews();
        // An empty mList leaves the container empty, and a null mList throws a
        // NullPointerException from the enhanced for loop.
        for (AudioAlbum audioAlbum : changeAudioAlbumParent.mList) {
            // With a null parent and attachToRoot false, the layout_ attributes on the inflated
            // layout's root are not applied. addView then gives the child the LinearLayout's
            // default layout params.
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_audio_album, null, false);
            ImageView mIvAvatar = view.findViewById(R.id.iv_avatar);
            TextView mTvTitle = view.findViewById(R.id.tv_title);
            TextView mTvLabel = view.findViewById(R.id.tv_label);
            TextView mTvLabel2 = view.findViewById(R.id.tv_label2);
            TextView mTvContent = view.findViewById(R.id.tv_content);
            TextView mTvViews = view.findViewById(R.id.tv_views);
            TextView mTvNum = view.findViewById(R.id.tv_num);
            TextView tvPaidTip = view.findViewById(R.id.tv_paid_tip);
            TextView mTvAudioLectureName = view.findViewById(R.id.tv_audio_lecture_name);
            GlideImageLoader.INSTANCE.loadImage(context, audioAlbum.pic, mIvAvatar, R.drawable.img_loading_album);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("  ");
            context.getResources().getDimension(R.dimen.dp_14);
            context.getResources().getDimension(R.dimen.dp_27);
            IconSpan span = new IconSpan(FinanceApp.getInstance(), R.drawable.icon_album);
            builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(audioAlbum.title);
            mTvTitle.setText(builder);
            // Uses the same label rule as convertAudioAlbum: null or empty hides both views, and
            // at most the first two labels are shown.
            List<String> labels = audioAlbum.labels;
            if (labels != null && labels.size() > 0) {
                if (audioAlbum.labels.size() == 1) {
                    mTvLabel.setVisibility(View.VISIBLE);
                    mTvLabel2.setVisibility(View.GONE);
                    mTvLabel.setText(audioAlbum.labels.get(0));
                } else {
                    mTvLabel.setVisibility(View.VISIBLE);
                    mTvLabel2.setVisibility(View.VISIBLE);
                    mTvLabel.setText(audioAlbum.labels.get(0));
                    mTvLabel2.setText(audioAlbum.labels.get(1));
                }
            } else {
                mTvLabel.setVisibility(View.GONE);
                mTvLabel2.setVisibility(View.GONE);
            }
            // Applies the same paid rule as the single album row: albumType 2 shows the paid tip
            // in place of the play count.
            if (audioAlbum.albumType == 2) {
                mTvViews.setVisibility(View.GONE);
                tvPaidTip.setVisibility(View.VISIBLE);
            } else {
                tvPaidTip.setVisibility(View.GONE);
                mTvViews.setVisibility(View.VISIBLE);
                mTvViews.setText(NumberUtil.parseCountNumber(audioAlbum.playNum));
            }
            mTvContent.setText(audioAlbum.referral);
            mTvAudioLectureName.setText(audioAlbum.lecturerName);
            mTvNum.setText(NumberUtil.parseCountNumber(audioAlbum.audioNum) + "集");
            // The listener captures this iteration's audioAlbum, so each child opens its own album
            // id rather than the last one in the list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioAlbumActivity.start(context, audioAlbum.id);
                }
            });
            mLlContainer.addView(view);
        }
    }

    /**
     * Rebuilds the audio parent's container, one item_audio_layout child per AudioInfo in mList,
     * bound the same way as convertAudio. Each child also gets a click handler that opens the
     * audio detail screen.
     */
    private void convertAudioList(BaseViewHolder helper, MultiItemEntity item) {
        ChangeAudioParent changeAudioParent = (ChangeAudioParent) item;
        LinearLayout mLlContainer = helper.getView(R.id.ll_container);
        // Clears the previous binding's children first, for the same recycling reason as
        // convertAudioAlbumList.
        mLlContainer.removeAllViews();
        for (AudioInfo audiosBean : changeAudioParent.mList) {
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_audio_layout, null, false);
            ImageView mIvAudioCover = view.findViewById(R.id.iv_audio_cover);
            TextView mTvAudioTitle = view.findViewById(R.id.tv_audio_title);
            TextView mTvViews = view.findViewById(R.id.tv_views);
            TextView mTvTimes = view.findViewById(R.id.tv_times);
            TextView mTvAuthor = view.findViewById(R.id.tv_author);
            GlideImageLoader.INSTANCE.loadImage(context, audiosBean.pic, mIvAudioCover, R.drawable.img_loading_audio);
            mTvAudioTitle.setText(audiosBean.title);
            mTvViews.setText(NumberUtil.parseCountNumber(audiosBean.playNum));
            mTvTimes.setText(NumberUtil.parseMillis2TimeDuration(audiosBean.timeSize));
            mTvAuthor.setText(audiosBean.lecturerName);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for this entry's id. The third argument is passed as
                    // true for every child built here.
                    AudioDetailActivity.startWithSortType(context, audiosBean.id, true);
                }
            });
            mLlContainer.addView(view);
        }
    }

    /**
     * Rebuilds the live parent's container, one item_live_layout child per LiveRoom. Unlike
     * convertLive, it also fills tv_flower from receiveFlowerNum and makes each child tappable.
     */
    private void convertLiveList(BaseViewHolder helper, MultiItemEntity item) {
        ChangeLiveParent changeLiveParent = (ChangeLiveParent) item;
        LinearLayout mLlContainer = helper.getView(R.id.ll_container);
        mLlContainer.removeAllViews();
        for (LiveRoom liveRoom : changeLiveParent.mList) {
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_live_layout, null, false);
            ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
            TextView tvLabel = view.findViewById(R.id.tv_label);
            TextView tvFlower = view.findViewById(R.id.tv_flower);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvType = view.findViewById(R.id.tv_type);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvUserCount = view.findViewById(R.id.tv_user_count);
            LinearLayout llLiveStatus = view.findViewById(R.id.ll_live_status);
            GlideImageLoader.INSTANCE.loadImage(context, liveRoom.roomPic, ivAvatar, R.drawable.img_loading_live_room);
            // An empty or null roomlable hides the label, so no blank badge is shown.
            if (TextUtils.isEmpty(liveRoom.roomlable)) {
                tvLabel.setVisibility(View.GONE);
            } else {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(liveRoom.roomlable);
            }
            // Only living equal to 1 shows the live status block, and any other value hides it.
            if (1 == liveRoom.living) {
                llLiveStatus.setVisibility(View.VISIBLE);
            } else {
                llLiveStatus.setVisibility(View.GONE);
            }
            tvTitle.setText(liveRoom.roomTitle);
            if (TextUtils.isEmpty(liveRoom.classifiesName)) {
                tvType.setVisibility(View.GONE);
            } else {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(liveRoom.classifiesName);
            }
            tvName.setText(liveRoom.roomName);
            tvFlower.setText(NumberUtil.parseCountNumber(liveRoom.receiveFlowerNum));
            tvUserCount.setText(NumberUtil.parseCountNumber(liveRoom.onlineNum));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a child enters the room identified by roomid through RoomLauncher.
                    RoomLauncher.enterRoom(context, liveRoom.roomid);
                }
            });
            mLlContainer.addView(view);
        }
    }

    /**
     * The suppression covers the concatenated episode count set on tv_album_num below.
     */
    @SuppressLint("SetTextI18n")
    private void convertVideoAlbumList(BaseViewHolder helper, MultiItemEntity item) {
        ChangeVideoAlbumParent changeVideoAlbumParent = (ChangeVideoAlbumParent) item;
        LinearLayout mLlContainer = helper.getView(R.id.ll_container);
        mLlContainer.removeAllViews();
        for (VideoAlbum videoAlbum : changeVideoAlbumParent.mList) {
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_video_album, null, false);
            ImageView mIvAlbumCover = view.findViewById(R.id.iv_album_cover);
            TextView mTvAlbumTitle = view.findViewById(R.id.tv_album_title);
            TextView mTvAlbumLabel = view.findViewById(R.id.tv_album_label);
            TextView mTvAlbumLabel2 = view.findViewById(R.id.tv_album_label2);
            TextView mTvAlbumIntroduction = view.findViewById(R.id.tv_album_introduction);
            TextView mTvAlbumViews = view.findViewById(R.id.tv_album_views);
            TextView mTvAlbumNum = view.findViewById(R.id.tv_album_num);
            TextView mTvAlbumAuthor = view.findViewById(R.id.tv_album_author);
            GlideImageLoader.INSTANCE.loadImage(context, videoAlbum.albumPic, mIvAlbumCover, R.drawable.img_loading_album);
            // Builds the same leading icon span as the single album rows, with the album title
            // taken from albumName.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("  ");
            context.getResources().getDimension(R.dimen.dp_14);
            context.getResources().getDimension(R.dimen.dp_27);
            IconSpan span = new IconSpan(FinanceApp.getInstance(), R.drawable.icon_album);
            builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(videoAlbum.albumName);
            mTvAlbumTitle.setText(builder);
            // Labels are LabelListBean objects and their labelName is shown. The null, one and
            // two-or-more rules match the audio album rows.
            List<VideoAlbum.LabelListBean> labelList = videoAlbum.labelList;
            if (labelList != null && labelList.size() > 0) {
                if (videoAlbum.labelList.size() == 1) {
                    mTvAlbumLabel.setVisibility(View.VISIBLE);
                    mTvAlbumLabel2.setVisibility(View.GONE);
                    mTvAlbumLabel.setText(videoAlbum.labelList.get(0).labelName);
                } else {
                    mTvAlbumLabel.setVisibility(View.VISIBLE);
                    mTvAlbumLabel2.setVisibility(View.VISIBLE);
                    mTvAlbumLabel.setText(videoAlbum.labelList.get(0).labelName);
                    mTvAlbumLabel2.setText(videoAlbum.labelList.get(1).labelName);
                }
            } else {
                mTvAlbumLabel.setVisibility(View.GONE);
                mTvAlbumLabel2.setVisibility(View.GONE);
            }

            mTvAlbumIntroduction.setText(videoAlbum.albumDesc);
            mTvAlbumAuthor.setText(videoAlbum.nickname);
            mTvAlbumViews.setText(NumberUtil.parseCountNumber(videoAlbum.viewNum));
            // videoNum is formatted with parseCountNumber before the episode suffix is appended.
            mTvAlbumNum.setText(NumberUtil.parseCountNumber(videoAlbum.videoNum) + "集");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured videoAlbum gives this child's own albumId to the album screen.
                    VideoAlbumActivity.start(context, videoAlbum.albumId);
                }
            });
            mLlContainer.addView(view);
        }
    }

    /**
     * Rebuilds the video parent's container, one item_video_layout child per VideoInfo. The
     * publish time view is hidden, and a tap opens the player for that video's vid.
     */
    private void convertVideoList(BaseViewHolder helper, MultiItemEntity item) {
        ChangeVideoParent changeVideoParent = (ChangeVideoParent) item;
        LinearLayout mLlContainer = helper.getView(R.id.ll_container);
        mLlContainer.removeAllViews();
        for (VideoInfo videoInfo : changeVideoParent.mList) {
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_video_layout, null, false);
            TextView mTvVideoPublicTime = view.findViewById(R.id.tv_video_public_time);
            TextView mTvVideoTime = view.findViewById(R.id.tv_video_time);
            TextView mTvVideoTitle = view.findViewById(R.id.tv_video_title);
            TextView mTvVideoIntroduction = view.findViewById(R.id.tv_video_introduction);
            TextView mTvVideoViews = view.findViewById(R.id.tv_video_views);
            TextView mTvVideoLectureName = view.findViewById(R.id.tv_video_lecture_name);
            // The publish time view is hidden in every child, so the child layout's own visibility
            // for it never shows here.
            mTvVideoPublicTime.setVisibility(View.GONE);
            ImageView mIbVideoCover = view.findViewById(R.id.iv_video_cover);
            GlideImageLoader.INSTANCE.loadImage(context, videoInfo.videoPic, mIbVideoCover, R.drawable.img_loading_video);
            mTvVideoTime.setText(NumberUtil.parseMillis2TimeDuration(videoInfo.videoTime));
            // The title goes through ConvertUtils.toDBC before display in both video
            // bindings.
            mTvVideoTitle.setText(ConvertUtils.INSTANCE.toDBC(videoInfo.videoTitle));
            mTvVideoLectureName.setText(videoInfo.nickname);
            mTvVideoIntroduction.setText(videoInfo.videoRemark);
            mTvVideoViews.setText(NumberUtil.parseCountNumber(videoInfo.view));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player's start method is reached through Companion, the Java route to a
                    // Kotlin companion object.
                    VideoPlayActivity.Companion.startActivity(context, videoInfo.vid);
                }
            });
            mLlContainer.addView(view);
        }
    }


    /**
     * Binds a single live room row with the same label, live status, title and type rules as
     * convertLiveList. It leaves out tv_flower and sets no click listener of its own.
     */
    private void convertLive(BaseViewHolder helper, MultiItemEntity item) {
        LiveRoom liveRoom = (LiveRoom) item;
        GlideImageLoader.INSTANCE.loadImage(context, liveRoom.roomPic, helper.getView(R.id.iv_avatar), R.drawable.img_loading_live_room);
        // Hiding the label when roomlable is empty and showing it otherwise both matter, because a
        // recycled holder may still carry the previous room's state.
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
        helper.setText(R.id.tv_user_count, NumberUtil.parseCountNumber(liveRoom.onlineNum));
    }


    /**
     * Binds a single video album row into the recycled holder: an icon-prefixed title, up to two
     * labels, the description, either the paid tip or the view count, the video count and the
     * author.
     */
    private void convertVideoAlbum(BaseViewHolder helper, MultiItemEntity item) {
        VideoAlbum videoAlbum = (VideoAlbum) item;
        TextView tvAlbumTitle = helper.getView(R.id.tv_album_title);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("  ");
        context.getResources().getDimension(R.dimen.dp_14);
        context.getResources().getDimension(R.dimen.dp_27);
        IconSpan span = new IconSpan(FinanceApp.getInstance(), R.drawable.icon_album);
        builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(videoAlbum.albumName);
        tvAlbumTitle.setText(builder);

        GlideImageLoader.INSTANCE.loadImage(context, videoAlbum.albumPic, helper.getView(R.id.iv_album_cover), R.drawable.img_loading_album);
        List<VideoAlbum.LabelListBean> labelList = videoAlbum.labelList;
        // Null or empty labelList hides both label views. One entry shows only the first, and two
        // or more show the first two labelName values.
        if (labelList != null && labelList.size() > 0) {
            if (videoAlbum.labelList.size() == 1) {
                helper.setGone(R.id.tv_album_label, false);
                helper.setGone(R.id.tv_album_label2, true);
                helper.setText(R.id.tv_album_label, videoAlbum.labelList.get(0).labelName);
            } else {
                helper.setGone(R.id.tv_album_label, false);
                helper.setGone(R.id.tv_album_label2, false);
                helper.setText(R.id.tv_album_label, videoAlbum.labelList.get(0).labelName);
                helper.setText(R.id.tv_album_label2, videoAlbum.labelList.get(1).labelName);
            }
        } else {
            helper.setGone(R.id.tv_album_label, true);
            helper.setGone(R.id.tv_album_label2, true);
        }

        helper.setText(R.id.tv_album_introduction, videoAlbum.albumDesc);
        // The paid check here reads type equal to 1, while the audio album check reads albumType
        // equal to 2. Worked case: type 1 hides tv_album_views and shows tv_paid_tip, and type 0
        // shows the formatted viewNum.
        if (videoAlbum.type == 1) {
            helper.setGone(R.id.tv_album_views, true);
            helper.setGone(R.id.tv_paid_tip, false);
        } else {
            helper.setGone(R.id.tv_paid_tip, true);
            helper.setGone(R.id.tv_album_views, false);
            helper.setText(R.id.tv_album_views, NumberUtil.parseCountNumber(videoAlbum.viewNum));
        }
        helper.setText(R.id.tv_album_num, NumberUtil.parseCountNumber(videoAlbum.videoNum) + "集");
        helper.setText(R.id.tv_album_author, videoAlbum.nickname);
    }

    /**
     * Binds a single video row. The cover, duration, title, remark, views and lecturer are all
     * overwritten on each bind.
     */
    private void convertVideo(BaseViewHolder helper, MultiItemEntity item) {
        VideoInfo videoInfo = (VideoInfo) item;
        // The publish time is hidden on every bind, matching the children built by
        // convertVideoList.
        helper.setGone(R.id.tv_video_public_time, true);

        GlideImageLoader.INSTANCE.loadImage(context, videoInfo.videoPic, helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        // videoTime goes through parseMillis2TimeDuration and view through parseCountNumber before
        // they reach their views.
        helper.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(videoInfo.videoTime));
        helper.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(videoInfo.videoTitle));
        helper.setText(R.id.tv_video_introduction, videoInfo.videoRemark);
        helper.setText(R.id.tv_video_views, NumberUtil.parseCountNumber(videoInfo.view));
        helper.setText(R.id.tv_video_lecture_name, videoInfo.nickname);
    }
}
