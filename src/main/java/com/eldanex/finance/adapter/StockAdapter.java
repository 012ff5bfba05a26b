/*
 * Binds a mixed feed of titles, live rooms, video and audio albums, single videos and single
 * audios into one RecyclerView through BaseMultiItemQuickAdapter. The constructor maps each
 * integer item type to a layout, and convert switches on getItemType to hand the item to the
 * matching bind method, which casts it to its bean and fills the holder's views. Types 55 to 59
 * are group rows that share one layout. Their bind methods empty the row's ll_container, then
 * inflate one child view per entry of the group's mList, bind it by the same rules as the single
 * row, and give it a click listener that opens that entry's screen. The Context passed to the
 * constructor is kept in a field and used for image loading, resource lookups and every launch.
 */
package com.eldanex.finance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class StockAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Shared by every bind method for GlideImageLoader, resource dimensions and the click
     * launches, and held for as long as the adapter itself lives.
     */
    private Context context;

    /**
     * The list becomes the base adapter's data. The addItemType calls must run here, before any
     * binding, because the base adapter looks up the layout for each item's getItemType value in
     * this table.
     */
    public StockAdapter(Context context, List<MultiItemEntity> list) {
        super(list);
        this.context = context;
        // Types are the integers items return from getItemType: 0 and 1 are title rows, 11, 15,
        // 24, 12 and 22 are single content rows, and 55 to 59 are group rows.
        addItemType(0, R.layout.item_title_layout);//标题布局
        addItemType(1, R.layout.item_title_layout_top30);//top30
        addItemType(4, R.layout.item_change_layout);
        addItemType(11, R.layout.item_live_layout);//直播
        addItemType(15, R.layout.item_video_album);//视频专辑
        addItemType(24, R.layout.item_audio_album);//音频专辑
        addItemType(12, R.layout.item_video_layout);//单个视频
        addItemType(22, R.layout.item_audio_layout);//单个音频
        // The five group types share one layout, so the layout alone does not tell them apart;
        // convert picks the bind method from the type value.
        addItemType(57, R.layout.item_change_parent);//换一批 直播
        addItemType(58, R.layout.item_change_parent);//换一批 视频专辑
        addItemType(59, R.layout.item_change_parent);//换一批 音频专辑
        addItemType(55, R.layout.item_change_parent);//换一批 音频
        addItemType(56, R.layout.item_change_parent);//换一批 视频
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts the item to the bean its type stands for, so an item whose getItemType
        // does not match its class throws ClassCastException here or in its bind method. Types
        // with no case go to default and bind nothing.
        switch (item.getItemType()) {
            // Types 0 and 1 inflate different layouts but share this TitleBean binding, so both
            // layouts must contain tv_title, tv_play_all and tv_subtitle.
            case 0:
            case 1:
                TitleBean title = (TitleBean) item;
                helper.setText(R.id.tv_title, title.title);
                // A null or empty subtitle hides both tv_play_all and tv_subtitle, whatever
                // changeType holds.
                if (!TextUtils.isEmpty(title.subtitle)) {
                    // changeType 0 puts the subtitle into tv_play_all. Any other value hides
                    // tv_play_all, and the subtitle may appear in tv_subtitle instead.
                    if (title.changeType == 0) {//没有切换类型
                        helper.setText(R.id.tv_play_all, title.subtitle);
                        helper.setVisible(R.id.tv_play_all, true);
                    } else {
                        helper.setGone(R.id.tv_play_all, true);
                    }
                    TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
                    helper.setText(R.id.tv_subtitle, title.subtitle);
                    // Worked cases for a non-empty subtitle: changeType 2 hides tv_play_all and
                    // shows tv_subtitle with the change icon on its right; 6 does the same with
                    // the more icon; 0 shows only tv_play_all, because 0 lies in neither range; 10
                    // or a negative value hides both views.
                    if (title.changeType >= 1 && title.changeType <= 3) {//换一换类型
                        tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_tag, 0);
                        helper.setGone(R.id.tv_subtitle, false);
                    } else if (title.changeType >= 4 && title.changeType <= 9) {//更多
                        tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_more_tag, 0);
                        helper.setGone(R.id.tv_subtitle, false);
                    } else {
                        helper.setGone(R.id.tv_subtitle, true);
                    }
                } else {
                    helper.setGone(R.id.tv_play_all, true);
                    helper.setGone(R.id.tv_subtitle, true);
                }
                break;
            case 11:
                bindLiveRoom(helper, item);
                break;

            case 15:
                bindVideoAlbum(helper, item);
                break;
            case 24:
                bindAudioAlbum(helper, item);
                break;

            case 12:
                bindVideoInfo(helper, item);
                break;
            case 22:
                bindAudioInfo(helper, item);
                break;

            case 55:
                bindChangeAudioParent(helper, item);
                break;
            case 56:
                bindChangeVideoParent(helper, item);
                break;
            case 58:
                bindChangeVideoAlbumParent(helper, item);
                break;
            case 59:
                bindChangeAudioAlbumParent(helper, item);
                break;
            case 57:
                bindChangeLiveParent(helper, item);
                break;
            default:
                break;
        }
    }

    //视频专辑
    private void bindVideoAlbum(BaseViewHolder helper, MultiItemEntity item) {
        // Fills a single video album row with the cover, an icon-prefixed title, up to two labels,
        // the description, either the paid tip or the view count, the episode count and the
        // speaker. No click listener is set here, unlike the children built in
        // bindChangeVideoAlbumParent.
        VideoAlbum videoAlbum = (VideoAlbum) item;

        TextView textView = helper.getView(R.id.tv_album_title);

        // The title starts with two spaces. IconSpan covers only the first character (0 to 1,
        // exclusive at both ends, so text appended later is not drawn into it), and the second
        // space remains as a gap before the name. For albumName "Macro" the text reads icon,
        // space, "Macro".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("  ");
        float textSize = context.getResources().getDimension(R.dimen.dp_14);
        float bitmapSize = context.getResources().getDimension(R.dimen.dp_27);
        IconSpan iconSpan = new IconSpan(FinanceApp.getContext(),R.drawable.icon_album);
        spannableStringBuilder.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(videoAlbum.albumName);

        //视频封面图
        GlideImageLoader.INSTANCE.loadImage(context, videoAlbum.albumPic, helper.getView(R.id.iv_album_cover), R.drawable.img_loading_album);
        //标题
        helper.setText(R.id.tv_album_title,spannableStringBuilder);
        //标签
        List<VideoAlbum.LabelListBean> label = videoAlbum.labelList;
        // Label rule: a null or empty list hides both label views, exactly one label shows only
        // tv_album_label, and two or more show the first two and ignore the rest, so labels A, B,
        // C display A and B. Every branch sets both views because a recycled holder keeps the
        // previous row's visibility.
        if (label != null && label.size() > 0) {

            if (videoAlbum.labelList.size() == 1) {
                helper.setGone(R.id.tv_album_label, false);
                helper.setGone(R.id.tv_album_label2, true);
                helper.setText(R.id.tv_album_label, videoAlbum.labelList.get(0).labelName);
            } else {
                helper.setGone(R.id.tv_album_label, false);
                helper.setGone(R.id.tv_album_label2, false);
                helper.setText(R.id.tv_album_label, videoAlbum.labelList.get(0).labelName);
                helper.setText(R.id.tv_album_label2, label.get(1).labelName);
            }
        } else {
            helper.setGone(R.id.tv_album_label, true);
            helper.setGone(R.id.tv_album_label2, true);
        }
        //描述
        helper.setText(R.id.tv_album_introduction, videoAlbum.albumDesc);
        //播放量
        if (videoAlbum.type == 1) {
            //出现付费标签
            helper.setGone(R.id.tv_paid_tip,false);
            // type 1 is the paid case. The paid tip replaces the view count, so viewNum is not
            // shown. Any other type hides the tip and shows viewNum formatted by parseCountNumber.
            helper.setGone(R.id.tv_album_views, true);
        } else {
            helper.setGone(R.id.tv_paid_tip, true);
            helper.setGone(R.id.tv_album_views, false);
            helper.setText(R.id.tv_album_views, NumberUtil.parseCountNumber(videoAlbum.viewNum));
        }
        //集数
        helper.setText(R.id.tv_album_num, NumberUtil.parseCountNumber(videoAlbum.videoNum) + "集");
        //专辑主讲人
        helper.setText(R.id.tv_album_author, videoAlbum.nickname);
    }

    //音频专辑
    private void bindAudioAlbum(BaseViewHolder helper, MultiItemEntity item) {
        // Mirrors bindVideoAlbum for AudioAlbum, with other fields and view ids: labels are plain
        // strings, referral is the description, playNum is the view count and audioNum is the
        // episode count. It also sets no click listener.
        AudioAlbum audioAlbum = (AudioAlbum) item;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("  ");
        IconSpan iconSpan = new IconSpan(FinanceApp.getContext(),R.drawable.icon_album);
        spannableStringBuilder.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(audioAlbum.title);

        //封面图
        GlideImageLoader.INSTANCE.loadImage(context, audioAlbum.pic, helper.getView(R.id.iv_avatar), R.drawable.img_loading_album);
        //标题
        helper.setText(R.id.tv_title,spannableStringBuilder);
        //标签
        List<String> label = audioAlbum.labels;
        // Same label rule as the video album: the first one or two entries of labels are shown,
        // and both views are hidden when the list is null or empty.
        if (label != null && label.size() > 0) {

            if (audioAlbum.labels.size() == 1) {
                helper.setGone(R.id.tv_label, false);
                helper.setGone(R.id.tv_label2, true);
                helper.setText(R.id.tv_label, audioAlbum.labels.get(0));
            } else {
                helper.setGone(R.id.tv_label, false);
                helper.setGone(R.id.tv_label2, false);
                helper.setText(R.id.tv_label, audioAlbum.labels.get(0));
                helper.setText(R.id.tv_label2, label.get(1));
            }
        } else {
            helper.setGone(R.id.tv_label, true);
            helper.setGone(R.id.tv_label2, true);
        }
        //描述
        helper.setText(R.id.tv_content, audioAlbum.referral);
        //播放量
        if (audioAlbum.albumType == 2) {
            //出现付费标签
            helper.setGone(R.id.tv_views,true);
            // Here albumType 2 is the paid case. The tip is switched with setVisible, which in
            // this holder toggles between visible and invisible, so a hidden tip still keeps its
            // space. tv_views is switched with setGone and takes no space when hidden.
            helper.setVisible(R.id.tv_paid_tip, true);
        } else {
            helper.setVisible(R.id.tv_paid_tip,false);
            helper.setGone(R.id.tv_views, false);
            helper.setText(R.id.tv_views, NumberUtil.parseCountNumber(audioAlbum.playNum));
        }
        //集数
        helper.setText(R.id.tv_num, NumberUtil.parseCountNumber(audioAlbum.audioNum) + "集");
        //音频主讲人
        helper.setText(R.id.tv_audio_lecture_name, audioAlbum.lecturerName);
    }

    /**
     * Fills a single video row. tv_video_public_time is hidden on every bind, so the publish time
     * that the layout offers never shows in this list.
     */
    private void bindVideoInfo(BaseViewHolder helper, MultiItemEntity item) {
        VideoInfo audioInfo = (VideoInfo) item;
        helper.setGone(R.id.tv_video_public_time, true);
        //视频封面图
        GlideImageLoader.INSTANCE.loadImage(context, audioInfo.videoPic, helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        // videoTime goes through NumberUtil.parseMillis2TimeDuration to give the duration label,
        // and view goes through parseCountNumber to give the play count.
        helper.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(audioInfo.videoTime));
        // The title goes through ConvertUtils.toDBC. The summary and the other texts are set
        // unchanged.
        helper.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(audioInfo.videoTitle));
        helper.setText(R.id.tv_video_introduction, audioInfo.videoRemark);
        helper.setText(R.id.tv_video_views, NumberUtil.parseCountNumber(audioInfo.view));
        helper.setText(R.id.tv_video_lecture_name, audioInfo.nickname);
    }

    /**
     * Fills a single audio row with the cover, title, play count, a duration formatted from
     * timeSize and the speaker. No visibility is toggled, so every view in item_audio_layout keeps
     * its layout default.
     */
    private void bindAudioInfo(BaseViewHolder helper, MultiItemEntity item) {
        AudioInfo audioInfo = (AudioInfo) item;
        //封面图
        GlideImageLoader.INSTANCE.loadImage(context, audioInfo.pic, helper.getView(R.id.iv_audio_cover), R.drawable.img_loading_audio);
        //标题
        helper.setText(R.id.tv_audio_title, audioInfo.title);
        //播放量
        helper.setText(R.id.tv_views, NumberUtil.parseCountNumber(audioInfo.playNum));
        //时长
        helper.setText(R.id.tv_times, NumberUtil.parseMillis2TimeDuration(audioInfo.timeSize));
        //音频主讲人
        helper.setText(R.id.tv_author, audioInfo.lecturerName);
    }

    //直播间
    private void bindLiveRoom(BaseViewHolder helper, MultiItemEntity item) {
        // The label and the category are hidden when null or empty and shown with their text
        // otherwise. ll_live_status shows only when living equals exactly 1, so 0, 2 or any other
        // value hides it. This binder does not touch tv_flower; bindChangeLiveParent is the one
        // that fills it.
        LiveRoom liveRoom = (LiveRoom) item;
        GlideImageLoader.INSTANCE.loadImage(context, liveRoom.roomPic, helper.getView(R.id.iv_avatar), R.drawable.img_loading_live_room);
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

    //#####################################一下是组成新的父容器专用########################################################

    //直播父容器
    private void bindChangeLiveParent(BaseViewHolder helper, MultiItemEntity item) {
        // Builds a batch of live rooms inside one row. Each LiveRoom in mList gets its own
        // inflated item_live_layout, bound by the same rules as bindLiveRoom plus the flower count
        // from receiveFlowerNum, and a click that calls RoomLauncher.enterRoom with that room's
        // roomid.
        ChangeLiveParent changeParent = (ChangeLiveParent) item;
        LinearLayout mContainer = helper.getView(R.id.ll_container);//父容器
        // The holder may be recycled from an earlier bind, so the container is emptied first;
        // without this, each bind would stack a new batch under the old one. An empty mList leaves
        // an empty container, and a null mList throws NullPointerException in the loop below.
        mContainer.removeAllViews();

        for (final LiveRoom liveRoom : changeParent.mList) {
            // Inflated with a null root, so the root's layout_ attributes from the XML are not
            // applied, and addView gives the child the container's default LinearLayout params.
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_live_layout, null, false);
            ImageView iv_cover = view.findViewById(R.id.iv_avatar);//封面
            TextView tv_labels = view.findViewById(R.id.tv_label);//标签
            TextView tv_flower = view.findViewById(R.id.tv_flower);//鲜花数
            TextView tv_title = view.findViewById(R.id.tv_title);//标题
            TextView tv_type = view.findViewById(R.id.tv_type);//直播类型
            TextView tv_name = view.findViewById(R.id.tv_name);//主播名称
            TextView tv_user_count = view.findViewById(R.id.tv_user_count);//在线用户数
            LinearLayout ll_status = view.findViewById(R.id.ll_live_status);//onLive

            //封面
            GlideImageLoader.INSTANCE.loadImage(context, liveRoom.roomPic, iv_cover, R.drawable.img_loading_live_room);
            //标签
            if (TextUtils.isEmpty(liveRoom.roomlable)) {
                tv_labels.setVisibility(View.GONE);
            } else {
                tv_labels.setVisibility(View.VISIBLE);
                tv_labels.setText(liveRoom.roomlable);
            }
            //开播状态
            if (1 == liveRoom.living) {
                ll_status.setVisibility(View.VISIBLE);
            } else {
                ll_status.setVisibility(View.GONE);
            }
            //标题
            tv_title.setText(liveRoom.roomTitle);
            //类型
            if (TextUtils.isEmpty(liveRoom.classifiesName)) {
                tv_type.setVisibility(View.GONE);
            } else {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(liveRoom.classifiesName);
            }
            //主播名称
            tv_name.setText(liveRoom.roomName);
            //鲜花数 收益
            tv_flower.setText(NumberUtil.parseCountNumber(liveRoom.receiveFlowerNum));
            //在线数
            tv_user_count.setText(NumberUtil.parseCountNumber(liveRoom.onlineNum));

            // Each loop iteration has its own final liveRoom, so each child opens its own room
            // rather than the last one in the list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomLauncher.enterRoom(context, liveRoom.roomid);
                }
            });
            // Children are added in mList order, so the list order is the order shown on screen.
            mContainer.addView(view);
        }
    }

    //视频专辑父容器
    @SuppressLint("SetTextI18n")
    private void bindChangeVideoAlbumParent(BaseViewHolder helper, MultiItemEntity item) {
        // Same container pattern as bindChangeLiveParent, for video albums. Each entry gets an
        // item_video_album child, bound like bindVideoAlbum, and a click that opens
        // VideoAlbumActivity with its albumId.
        ChangeVideoAlbumParent videoAlbumChangeParent = (ChangeVideoAlbumParent) item;

        LinearLayout mContainer = helper.getView(R.id.ll_container);//父容器
        // Emptied for the same recycling reason as the live container, so the new batch does not
        // pile onto the old children.
        mContainer.removeAllViews();

        for (final VideoAlbum videoAlbum : videoAlbumChangeParent.mList) {
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_video_album, null, false);
            ImageView iv_cover = view.findViewById(R.id.iv_album_cover);//封面
            TextView tv_title = view.findViewById(R.id.tv_album_title);//标题
            TextView tv_label = view.findViewById(R.id.tv_album_label);//标签1
            TextView tv_label2 = view.findViewById(R.id.tv_album_label2);//标签2
            TextView tv_intro = view.findViewById(R.id.tv_album_introduction);//简介
            TextView tv_views = view.findViewById(R.id.tv_album_views);//播放量
            TextView tv_num = view.findViewById(R.id.tv_album_num);//集数
            TextView tv_paid_tip = view.findViewById(R.id.tv_paid_tip);//付费
            TextView tv_author = view.findViewById(R.id.tv_album_author);//主讲人名字
            //封面
            GlideImageLoader.INSTANCE.loadImage(context, videoAlbum.albumPic, iv_cover, R.drawable.img_loading_album);

            //标题
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Same title construction as the single album: two spaces, IconSpan on the first
            // character only, then albumName after the remaining space.
            spannableStringBuilder.append("  ");
            float textSize = context.getResources().getDimension(R.dimen.dp_14);
            float bitmapSize = context.getResources().getDimension(R.dimen.dp_27);
            IconSpan iconSpan = new IconSpan(FinanceApp.getContext(),R.drawable.icon_album);
            spannableStringBuilder.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(videoAlbum.albumName);
            tv_title.setText(spannableStringBuilder);

            //标签
            if (videoAlbum.labelList != null && videoAlbum.labelList.size() > 0) {
                if (videoAlbum.labelList.size() == 1) {
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label2.setVisibility(View.GONE);
                    tv_label.setText(videoAlbum.labelList.get(0).labelName);
                } else {
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label2.setVisibility(View.VISIBLE);
                    tv_label.setText(videoAlbum.labelList.get(0).labelName);
                    tv_label2.setText(videoAlbum.labelList.get(1).labelName);
                }
            } else {
                tv_label.setVisibility(View.GONE);
                tv_label2.setVisibility(View.GONE);
            }
            //描述
            tv_intro.setText(videoAlbum.albumDesc);
            //主讲人
            tv_author.setText(videoAlbum.nickname);
            //判断是否是付费专辑
            if (videoAlbum.type == 1) {
                // type 1 is the paid case here as well; this check must stay in step with
                // bindVideoAlbum, or the single row and the batch would disagree on which albums
                // show a view count.
                tv_views.setVisibility(View.GONE);
                tv_paid_tip.setVisibility(View.VISIBLE);
            } else {
                tv_paid_tip.setVisibility(View.GONE);
                tv_views.setVisibility(View.VISIBLE);
                tv_views.setText(NumberUtil.parseCountNumber(videoAlbum.viewNum));
            }
            //集数
            tv_num.setText(NumberUtil.parseCountNumber(videoAlbum.videoNum) + "集");

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured album's albumId, not the row position, decides which album
                    // opens.
                    VideoAlbumActivity.start(context, videoAlbum.albumId);
                }
            });
            mContainer.addView(view);
        }
    }

    //音频专辑父容器
    @SuppressLint("SetTextI18n")
    private void bindChangeAudioAlbumParent(BaseViewHolder helper, MultiItemEntity item) {
        // Audio album version of the container pattern. Children come from item_audio_album, are
        // bound like bindAudioAlbum, and open AudioAlbumActivity.start with the album's id.
        ChangeAudioAlbumParent audioAlbumChangeParent = (ChangeAudioAlbumParent) item;

        LinearLayout mContainer = helper.getView(R.id.ll_container);//父容器
        // Emptied before refilling so a recycled row does not keep the previous batch of album
        // children.
        mContainer.removeAllViews();

        for (final AudioAlbum audioAlbum : audioAlbumChangeParent.mList) {
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_audio_album, null, false);
            ImageView iv_cover = view.findViewById(R.id.iv_avatar);//封面
            TextView tv_title = view.findViewById(R.id.tv_title);//标题
            TextView tv_label = view.findViewById(R.id.tv_label);//标签1
            TextView tv_label2 = view.findViewById(R.id.tv_label2);//标签2
            TextView tv_intro = view.findViewById(R.id.tv_content);//简介
            TextView tv_views = view.findViewById(R.id.tv_views);//播放量
            TextView tv_num = view.findViewById(R.id.tv_num);//集数
            TextView tv_paid_tip = view.findViewById(R.id.tv_paid_tip);
            TextView tv_audio_lecture_name = view.findViewById(R.id.tv_audio_lecture_name);//音频主讲人名字
            //封面
            GlideImageLoader.INSTANCE.loadImage(context, audioAlbum.pic, iv_cover, R.drawable.img_loading_album);

            //标题
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("  ");
            float textSize = context.getResources().getDimension(R.dimen.dp_14);
            float bitmapSize = context.getResources().getDimension(R.dimen.dp_27);
            IconSpan iconSpan = new IconSpan(FinanceApp.getContext(),R.drawable.icon_album);
            spannableStringBuilder.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(audioAlbum.title);
            tv_title.setText(spannableStringBuilder);

            //标签
            if (audioAlbum.labels != null && audioAlbum.labels.size() > 0) {
                if (audioAlbum.labels.size() == 1) {
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label2.setVisibility(View.GONE);
                    tv_label.setText(audioAlbum.labels.get(0));
                } else {
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label2.setVisibility(View.VISIBLE);
                    tv_label.setText(audioAlbum.labels.get(0));
                    tv_label2.setText(audioAlbum.labels.get(1));
                }
            } else {
                tv_label.setVisibility(View.GONE);
                tv_label2.setVisibility(View.GONE);
            }

            //播放量
            if (audioAlbum.albumType == 2) {
                // albumType 2 is the paid case, as in bindAudioAlbum. Here the hidden tip is set
                // to GONE rather than left invisible, so its space is dropped, while the single
                // row keeps the space.
                tv_views.setVisibility(View.GONE);
                tv_paid_tip.setVisibility(View.VISIBLE);
            } else {
                tv_paid_tip.setVisibility(View.GONE);
                tv_views.setVisibility(View.VISIBLE);
                tv_views.setText(NumberUtil.parseCountNumber(audioAlbum.playNum));
            }
            //描述
            tv_intro.setText(audioAlbum.referral);
            //主讲人
            tv_audio_lecture_name.setText(audioAlbum.lecturerName);
            //集数
            tv_num.setText(NumberUtil.parseCountNumber(audioAlbum.audioNum) + "集");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the album by the captured audioAlbum's id, so each child launches its
                    // own album.
                    AudioAlbumActivity.start(context, audioAlbum.id);
                }
            });

            mContainer.addView(view);
        }
    }

    //单个视频父容器
    private void bindChangeVideoParent(BaseViewHolder helper, MultiItemEntity item) {
        // Video batch. There is one item_video_layout per VideoInfo, the publish time is hidden as
        // in bindVideoInfo, the title goes through toDBC, and a click starts VideoPlayActivity
        // with vid.
        ChangeVideoParent videoChangeParent = (ChangeVideoParent) item;

        LinearLayout mContainer = helper.getView(R.id.ll_container);//父容器
        // Emptied first, as in the other group binders, because the holder's container may still
        // hold children from a previous bind.
        mContainer.removeAllViews();

        for (final VideoInfo videoInfo : videoChangeParent.mList) {
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_video_layout, null, false);
            TextView tvPublicTime = view.findViewById(R.id.tv_video_public_time);
            TextView tvVideoTime = view.findViewById(R.id.tv_video_time);//视频时长
            TextView tvVideoTitle = view.findViewById(R.id.tv_video_title);//标题
            TextView tvVideoIntro = view.findViewById(R.id.tv_video_introduction);//简介
            // This view is tv_video_views and receives the formatted play count from view, not a
            // time.
            TextView tvPublishTime = view.findViewById(R.id.tv_video_views);//播放量
            TextView tvAuthor = view.findViewById(R.id.tv_video_lecture_name);//主讲人名字
            // Hidden on each child, matching the single video row, so no publish time appears in
            // either form.
            tvPublicTime.setVisibility(View.GONE);
            //封面
            ImageView iv_cover = view.findViewById(R.id.iv_video_cover);
            GlideImageLoader.INSTANCE.loadImage(context, videoInfo.videoPic, iv_cover, R.drawable.img_loading_video);
            tvVideoTime.setText(NumberUtil.parseMillis2TimeDuration(videoInfo.videoTime));
            tvVideoTitle.setText(ConvertUtils.INSTANCE.toDBC(videoInfo.videoTitle));
            tvAuthor.setText(videoInfo.nickname);
            tvVideoIntro.setText(videoInfo.videoRemark);
            tvPublishTime.setText(NumberUtil.parseCountNumber(videoInfo.view));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each child passes its own captured vid to VideoPlayActivity.
                    VideoPlayActivity.Companion.startActivity(context, videoInfo.vid);
                }
            });
            mContainer.addView(view);
        }
    }

    //音频父容器
    private void bindChangeAudioParent(BaseViewHolder helper, MultiItemEntity item) {
        // Audio batch. There is one item_audio_layout per AudioInfo, bound like bindAudioInfo, and
        // tapping a child opens AudioDetailActivity.startWithSortType with that audio's id and
        // true.
        ChangeAudioParent audioChangeParent = (ChangeAudioParent) item;

        LinearLayout mContainer = helper.getView(R.id.ll_container);//父容器
        // Emptied before refilling for the same recycling reason as the other group containers; an
        // empty mList leaves the row with no children.
        mContainer.removeAllViews();

        for (final AudioInfo audioInfo : audioChangeParent.mList) {
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_audio_layout, null, false);
            ImageView ivCover = view.findViewById(R.id.iv_audio_cover);//封面
            TextView tvAudioTitle = view.findViewById(R.id.tv_audio_title);//音频标题
            TextView tvPlayNum = view.findViewById(R.id.tv_views);//播放量
            TextView tvAudioTime = view.findViewById(R.id.tv_times);//音频时长
            TextView tvLectureName = view.findViewById(R.id.tv_author);//主讲人名字
            //封面
            GlideImageLoader.INSTANCE.loadImage(context, audioInfo.pic, ivCover, R.drawable.img_loading_audio);

            //音频标题
            tvAudioTitle.setText(audioInfo.title);

            //播放量
            tvPlayNum.setText(NumberUtil.parseCountNumber(audioInfo.playNum));

            //时长
            tvAudioTime.setText(NumberUtil.parseMillis2TimeDuration(audioInfo.timeSize));

            //主讲人名字
            tvLectureName.setText(audioInfo.lecturerName);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each child passes its own captured audio id, and this list always passes
                    // true as the third argument.
                    AudioDetailActivity.startWithSortType(context, audioInfo.id, true);
                }
            });
            mContainer.addView(view);
        }
    }
}
