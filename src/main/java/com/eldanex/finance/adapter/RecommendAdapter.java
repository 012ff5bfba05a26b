/*
 * Binds a home recommendation feed made of many card kinds in one RecyclerView list. The
 * constructor maps each integer item type to a layout, and convert switches on the item's type,
 * casts it to the matching bean and hands it to a per-type binder. Several types share a layout:
 * 55, 56 and 57 rebuild child rows inside one container, and 5 and 61 host a horizontal nested
 * list. Taps go to detail screens, to RoomLauncher, or, for banners, through WebCmdParser into
 * NavActionHandler, which the constructor wires together. One banner adapter and two backing lists
 * live in fields and are reused across binds, so binding one card can change state another card
 * also holds.
 */
package com.eldanex.finance.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.banneradapter.ImageBannerAdapter;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.Banner;
import com.eldanex.finance.bean.ChangeAudioParent;
import com.eldanex.finance.bean.ChangeLiveParent;
import com.eldanex.finance.bean.ChangeTag;
import com.eldanex.finance.bean.ChangeVideoParent;
import com.eldanex.finance.bean.CircleComment;
import com.eldanex.finance.bean.CircleLinkAudio;
import com.eldanex.finance.bean.CircleLinkAudioAlbum;
import com.eldanex.finance.bean.CircleLinkLive;
import com.eldanex.finance.bean.CircleLinkVideo;
import com.eldanex.finance.bean.CircleLinkVideoAlbum;
import com.eldanex.finance.bean.CircleTrends;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.LiveRoom;
import com.eldanex.finance.bean.PaidAlbum;
import com.eldanex.finance.bean.PaidAlbumInfo;
import com.eldanex.finance.bean.RecommendRoom;
import com.eldanex.finance.bean.SelfRoom;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.WebCmdParser;
import com.eldanex.finance.network.glide.GlideHelper;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.utils.JsonListParser;
import com.eldanex.finance.widget.GallerySnapHelper;
import com.eldanex.lib_base.emoji.impl.EmojiUtils;
import com.eldanex.lib_base.common.span.IconSpan;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.lib_widget.banner.AppBanner;
import com.eldanex.lib_widget.banner.OnBannerItemClickListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.utils.extension.RegexUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页 adapter
 */

public class RecommendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    // 热门讲师
    private GallerySnapHelper snapHelper;
    /**
     * Cleared and refilled by convertHotLecturers on every lecturer-card bind, so it holds the
     * lecturers of the most recently bound card. The nested adapter is given the entity's own
     * list, not this one.
     */
    private List<MultiItemEntity> lecturers = new ArrayList<>();

    // 专家专栏(付费专辑)
    private List<PaidAlbumInfo> paidAlbumInfos = null;

    /**
     * Used for image loading, resources and starting screens. The constructor casts it to
     * Activity, so callers must pass an Activity.
     */
    private Context context;

    /**
     * Built on the first banner bind and kept for the adapter's lifetime. Every later banner bind
     * swaps its items and its click listener.
     */
    private ImageBannerAdapter bannerAdapter;

    /**
     * Built from the constructor's Activity and installed as the action target of navigator, so
     * commands parsed from banners are carried out here.
     */
    private NavActionHandler helper;
    /**
     * Parses a banner's act_type command and dispatches it to the helper's actions.
     */
    private final WebCmdParser navigator;  // banner点击事件

    /**
     * Registers every item type before any bind. convert only handles the types listed here, and
     * each entity's getItemType must return one of these numbers.
     */
    public RecommendAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;

        addItemType(0, R.layout.item_title_layout); // 标题


        // Types 0 and 1 are bound by the same branch in convert, so the top30 layout must provide
        // tv_title, tv_play_all and tv_subtitle just as item_title_layout does.
        addItemType(1, R.layout.item_title_layout_top30); // 标题

        // Bound in convert as a ChangeTag, which only sets tv_change.
        addItemType(4, R.layout.item_change_layout);

        // Must equal BannerListEntity.getItemType.
        addItemType(8, R.layout.item_banner_layout);
        // Bound by convertAudioTitle, which sets only tv_title from an AudioInfo.
        addItemType(9, R.layout.item_hot_spot_broadcast);  // 热点播报
        addItemType(10, R.layout.item_home_self_support_room);  // 自有房间

        addItemType(11, R.layout.item_live_layout);  // 大直播卡片

        addItemType(15, R.layout.item_video_album); // 视频专辑


        // Must equal LecturerListEntity.getItemType. This layout is shared with type 61, so it
        // must contain rv_list for both nested lists.
        addItemType(5, R.layout.item_list_layout);  // 讲师热推

        // 音频专辑
        addItemType(24, R.layout.item_audio_album);

        // 换一批 3
        addItemType(55, R.layout.item_change_parent);
        // Types 55, 56 and 57 share one container layout. Each binder empties ll_container and
        // inflates its own row layout into it, so the three kinds can reuse each other's holders.
        addItemType(57, R.layout.item_change_parent);
        addItemType(56, R.layout.item_change_parent);

        //付费专栏
        addItemType(61, R.layout.item_list_layout);

        // Bound by convertRecommendRoom, which picks one of three layouts of the same card from
        // RecommendRoom.getType.
        addItemType(66, R.layout.item_live_drainage_layout_new); // 直播引流卡片
        // Bound by convertCircleTrends.
        addItemType(68, R.layout.item_circle_trends);

        // The cast fails with ClassCastException if the context is not an Activity, for example an
        // application context.
        helper = new NavActionHandler((Activity) context);
        navigator = new WebCmdParser();
        // Must run before any banner tap, because convertBanner's click listener calls
        // navigator.handleCommand.
        navigator.setActions(helper);
    }

    // 音频专辑item
    private void convertAudioAlbum(BaseViewHolder helper, MultiItemEntity entity) {

        // convert sends type 24 here, so a type-24 item that is not an AudioAlbum throws
        // ClassCastException.
        AudioAlbum albumInfo = (AudioAlbum) entity;

        /**音频专辑*/
        TextView tv_title = helper.getView(R.id.tv_title);
        // Two spaces come first. The icon span then covers only index 0, so the first space is
        // drawn as the album icon and the second becomes the gap before the title.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        //输入空格，如果要添加图标需要空格占位
        stringBuilder.append("  ");
        //获取布局上：文字标签高度、图片显示高度
        float textHeight = context.getResources().getDimension(R.dimen.dp_14);
        float imgHeight = context.getResources().getDimension(R.dimen.dp_27);

        IconSpan iconSpan = new IconSpan(FinanceApp.getApp(), R.drawable.icon_album);
        // EXCLUSIVE_EXCLUSIVE keeps the span at exactly one character, so the title appended next
        // is not swallowed into the icon.
        stringBuilder.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.append(albumInfo.title);

        // 音频封面
        ImageLoader.loadWithPlaceholderNoAnimation(context, albumInfo.pic
                , helper.getView(R.id.iv_avatar), R.drawable.img_loading_album);

        helper.setText(R.id.tv_title, stringBuilder);

        //如果有标签Tag不为空
        if (albumInfo.labels != null && albumInfo.labels.size() > 0) {
            if (albumInfo.labels.size() == 1) {
                helper.setGone(R.id.tv_label, false);
                helper.setGone(R.id.tv_label2, true);
                helper.setText(R.id.tv_label, albumInfo.labels.get(0));
            } else {
                helper.setGone(R.id.tv_label, false);
                helper.setGone(R.id.tv_label2, false);
                helper.setText(R.id.tv_label, albumInfo.labels.get(0));
                helper.setText(R.id.tv_label2, albumInfo.labels.get(1));
            }
        } else {
            helper.setGone(R.id.tv_label, true);
            helper.setGone(R.id.tv_label2, true);
        }

        helper.setText(R.id.tv_content, albumInfo.referral);

        //专辑类型 2：付费专辑
        if (albumInfo.albumType == 2) {
            helper.setGone(R.id.tv_views, true);
            helper.setVisible(R.id.tv_paid_tip, true);
        } else {
            helper.setVisible(R.id.tv_paid_tip, false);
            helper.setGone(R.id.tv_views, false);
            helper.setText(R.id.tv_views, NumberUtil.parseCountNumber(albumInfo.playNum));
        }
        // Appending an empty string turns the formatted count into a String for setText.
        helper.setText(R.id.tv_num, NumberUtil.parseCountNumber(albumInfo.audioNum) + "");
        helper.setText(R.id.tv_audio_lecture_name, albumInfo.lecturerName);

    }

    // 音频单品item
    private void convertAudioInfo(BaseViewHolder helper, MultiItemEntity entity) {
        // Fills the same views as each row that convertAudioParent inflates from
        // item_audio_layout.
        AudioInfo audioInfo = (AudioInfo) entity;

        ImageLoader.loadWithPlaceholderNoAnimation(context, audioInfo.pic
                , helper.getView(R.id.iv_audio_cover), R.drawable.img_loading_audio);

        helper.setText(R.id.tv_audio_title, audioInfo.title);

        helper.setText(R.id.tv_views, NumberUtil.parseCountNumber(audioInfo.playNum));

        // timeSize is formatted by NumberUtil.parseMillis2TimeDuration. convertAudioParent and
        // bindLinkAudio format it the same way.
        helper.setText(R.id.tv_times, NumberUtil.parseMillis2TimeDuration(audioInfo.timeSize));

        helper.setText(R.id.tv_author, audioInfo.lecturerName);
    }

    /**
     * banner相关
     */
    private void convertBanner(BaseViewHolder helper, final MultiItemEntity mEntity) {
        // convert sends type 8 here, and BannerListEntity.getItemType returns 8.
        final BannerListEntity entity = (BannerListEntity) mEntity;
        AppBanner banner = helper.getView(R.id.app_banner);

        // Only one ImageBannerAdapter exists per RecommendAdapter. If several banner rows exist,
        // the most recent bind decides the items and listener they all see.
        if (bannerAdapter == null) {
            bannerAdapter = new ImageBannerAdapter(this.context);
        }

        // Replaced on every bind, so a recycled banner view shows this entity's banners.
        bannerAdapter.setItems(entity.banners);

        // A new listener is made on each bind and captures this entity. The position indexes
        // entity.banners, the same list just given to setItems, so positions line up with the
        // displayed items.
        bannerAdapter.setItemClickListener(new OnBannerItemClickListener<Banner>() {
            @Override
            public void onItemClick(int position, Banner item) {

                // The banner's act_type string goes through WebCmdParser, which dispatches to the
                // NavActionHandler installed in the constructor.
                navigator.handleCommand(entity.banners.get(position).act_type);
                ReportLogger.logRouteEvent("");
            }
        });

        // Attached after its items and listener are set, so the banner starts with current data.
        banner.setBannerAdapter(bannerAdapter);
    }

    // 音频包裹item  {换一批} 55
    private void convertAudioParent(BaseViewHolder helper, MultiItemEntity entity) {

        // convert sends type 55 here. mList is iterated directly, so it must not be null.
        ChangeAudioParent changeAudio = (ChangeAudioParent) entity;
        LinearLayout parent = helper.getView(R.id.ll_container);
        // The holder may be recycled from another 55, 56 or 57 card. Without clearing, rows from
        // the previous bind would pile up under the new ones.
        parent.removeAllViews();

        // 信息显示
        for (AudioInfo audio : changeAudio.mList) {

            // Inflated with a null root, so the XML root's layout attributes are dropped and
            // LinearLayout supplies default layout params on addView.
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_audio_layout, null, false);
            ImageView iv_audio_cover = view.findViewById(R.id.iv_audio_cover);
            TextView tv_audio_title = view.findViewById(R.id.tv_audio_title);
            TextView tv_views = view.findViewById(R.id.tv_views);
            TextView tv_times = view.findViewById(R.id.tv_times);
            TextView tv_author = view.findViewById(R.id.tv_author);

            ImageLoader.loadWithPlaceholderNoAnimation(context, audio.pic, iv_audio_cover, R.drawable.img_loading_audio);
            tv_audio_title.setText(audio.title);
            tv_views.setText(NumberUtil.parseCountNumber(audio.playNum));
            tv_times.setText(NumberUtil.parseMillis2TimeDuration(audio.timeSize));
            tv_author.setText(audio.lecturerName);

            // Each row gets its own listener that captures that row's audio, so a tap opens the
            // audio it shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens audio detail for this id with the flag set to true, then logs a route
                    // bus event with the same id.
                    AudioDetailActivity.startWithSortType(context, audio.id, true);
                    ReportLogger.logRouteBusEvent("首页-推荐-人气单品-音频-单一音频", audio.id);
                }
            });

            parent.addView(view);
        }
    }

    // 直播包裹item  {换一批} 57
    private void convertLiveParent(BaseViewHolder helper, MultiItemEntity entity) {

        // convert sends type 57 here. Each LiveRoom becomes one inflated item_live_layout row, the
        // same layout type 11 uses.
        ChangeLiveParent liveParent = (ChangeLiveParent) entity;
        LinearLayout parent = helper.getView(R.id.ll_container);
        // Clears rows left from a recycled holder, as in convertAudioParent.
        parent.removeAllViews();

        // 直播list
        for (LiveRoom liveRoom : liveParent.mList) {
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_live_layout, null, false);
            ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
            TextView tv_label = view.findViewById(R.id.tv_label);
            TextView tv_flower = view.findViewById(R.id.tv_flower);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_type = view.findViewById(R.id.tv_type);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_user_count = view.findViewById(R.id.tv_user_count);
            LinearLayout ll_live_status = view.findViewById(R.id.ll_live_status);

            ImageLoader.loadWithPlaceholderNoAnimation(context, liveRoom.roomPic, iv_avatar, R.drawable.img_loading_live_room);
            //设置标签
            if (TextUtils.isEmpty(liveRoom.roomlable)) {
                tv_label.setVisibility(View.GONE);
            } else {
                tv_label.setVisibility(View.VISIBLE);
                tv_label.setText(liveRoom.roomlable);
            }

            //显示"正在直播"
            if (1 == liveRoom.living) {
                ll_live_status.setVisibility(View.VISIBLE);
            } else {
                ll_live_status.setVisibility(View.GONE);
            }

            tv_title.setText(liveRoom.roomTitle);

            if (TextUtils.isEmpty(liveRoom.classifiesName)) {
                tv_type.setVisibility(View.GONE);
            } else {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(liveRoom.classifiesName);
            }
            tv_name.setText(liveRoom.roomName);
            //鲜花数量
            tv_flower.setText(NumberUtil.parseCountNumber(liveRoom.receiveFlowerNum));

            tv_user_count.setText(NumberUtil.parseCountNumber(liveRoom.onlineNum));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap enters the room by roomid through RoomLauncher.
                    RoomLauncher.enterRoom(context, liveRoom.roomid);
                }
            });

            parent.addView(view);
        }

    }

    // 视频包裹item {换一批} 56
    private void convertVideoParent(BaseViewHolder helper, MultiItemEntity entity) {

        // convert sends type 56 here. Each VideoInfo becomes an inflated item_video_layout row.
        ChangeVideoParent changeVideo = (ChangeVideoParent) entity;
        LinearLayout parent = helper.getView(R.id.ll_container);
        // Clears rows left from a recycled holder, as in convertAudioParent.
        parent.removeAllViews();

        // 视频单品信息显示
        for (VideoInfo videoInfo : changeVideo.mList) {
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_video_layout, null, false);
            TextView tv_video_public_time = view.findViewById(R.id.tv_video_public_time);
            TextView tv_video_time = view.findViewById(R.id.tv_video_time);
            TextView tv_video_title = view.findViewById(R.id.tv_video_title);
            TextView tv_video_introduction = view.findViewById(R.id.tv_video_introduction);
            TextView tv_video_views = view.findViewById(R.id.tv_video_views);
            TextView tv_video_lecture_name = view.findViewById(R.id.tv_video_lecture_name);

            // The publish time is hidden on every row, as in convertVideoInfo.
            tv_video_public_time.setVisibility(View.GONE);

            ImageView video_cover = view.findViewById(R.id.iv_video_cover);
            ImageLoader.loadWithPlaceholderNoAnimation(context, videoInfo.videoPic, video_cover, R.drawable.img_loading_video);
            tv_video_time.setText(NumberUtil.parseMillis2TimeDuration(videoInfo.videoTime));
            // The title goes through ConvertUtils.toDBC before display, the same step
            // convertVideoInfo applies.
            tv_video_title.setText(ConvertUtils.INSTANCE.toDBC(videoInfo.videoTitle));
            tv_video_lecture_name.setText(videoInfo.nickname);
            tv_video_introduction.setText(videoInfo.videoRemark);
            tv_video_views.setText(NumberUtil.parseCountNumber(videoInfo.view));

            // 视频单品跳转
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole VideoInfo is handed to the detail screen, and the bus event is
                    // logged with its vid.
                    VideoDetailActivity.startWithInfo(context, videoInfo);
                    ReportLogger.logRouteBusEvent("首页-推荐-人气单品-视频-单一视频", videoInfo.vid);
                }
            });
            parent.addView(view);
        }
    }

    /**
     * Binds a circle post card for type 68. It sets every optional section to shown or hidden on
     * each bind, because the holder may come from another post whose sections differed.
     */
    private void convertCircleTrends(BaseViewHolder holder, MultiItemEntity entity) {
        CircleTrends circleTrends = (CircleTrends) entity;

        // circle name
        String circleName = "来自 " + circleTrends.shareTitle;
        // The prefix is three characters long, so the span 0..3 colours exactly the prefix and
        // leaves shareTitle in the default colour.
        SpannableString cirCleSpan = new SpannableString(circleName);
        cirCleSpan.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.color_888888)), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.setText(R.id.tv_circle_name, cirCleSpan);
        holder.setVisible(R.id.tv_circle_name, true);

        ImageLoader.loadDefault(context, circleTrends.publicUserHeadImage, holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_lecturer_name, circleTrends.publicUserName);

        // 动态文字内容
        if (StringUtils.isNullOrBlankString(circleTrends.dynamicContentText)) {
            holder.setGone(R.id.tv_content, true);
        } else {
            holder.setText(R.id.tv_content, RegexUtil.INSTANCE.replaceBlank(circleTrends.dynamicContentText));
            holder.setGone(R.id.tv_content, false);
        }

        // link
        if (circleTrends.dynamicUrlType == 1) {  // LINK LIVE
            holder.setGone(R.id.fl_container, false);
            holder.setGone(R.id.link_live, false);
            holder.setGone(R.id.link_album, true);
            holder.setGone(R.id.link_video, true);
            holder.setGone(R.id.link_audio, true);

            // If parsing dynamicUrlData yields null, the whole link container is hidden instead of
            // showing stale or empty fields.
            CircleLinkLive linkLive = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkLive.class);
            if (linkLive != null) {
                bindLinkLive(holder, linkLive);
            } else {
                holder.setGone(R.id.fl_container, true);
            }

        } else if (circleTrends.dynamicUrlType == 2) {  // LINK VIDEO ALBUM
            holder.setGone(R.id.fl_container, false);
            holder.setGone(R.id.link_album, false);
            holder.setGone(R.id.link_live, true);
            holder.setGone(R.id.link_video, true);
            holder.setGone(R.id.link_audio, true);

            // Video albums and audio albums (type 4) both use the link_album views:
            // iv_album_avatar, tv_album_title and tv_album_info.
            CircleLinkVideoAlbum linkVideoAlbum = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkVideoAlbum.class);
            if (linkVideoAlbum != null) {
                bindLinkVideoAlbum(holder, linkVideoAlbum);
            } else {
                holder.setGone(R.id.fl_container, true);
            }

        } else if (circleTrends.dynamicUrlType == 3) {  // LINK VIDEO
            holder.setGone(R.id.fl_container, false);
            holder.setGone(R.id.link_album, true);
            holder.setGone(R.id.link_live, true);
            holder.setGone(R.id.link_video, false);
            holder.setGone(R.id.link_audio, true);

            CircleLinkVideo linkVideo = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkVideo.class);
            if (linkVideo != null) {
                bindLinkVideo(holder, linkVideo);
            } else {
                holder.setGone(R.id.fl_container, true);
            }

        } else if (circleTrends.dynamicUrlType == 4) {  // LINK AUDIO ALBUM
            holder.setGone(R.id.fl_container, false);
            holder.setGone(R.id.link_album, false);
            holder.setGone(R.id.link_live, true);
            holder.setGone(R.id.link_video, true);
            holder.setGone(R.id.link_audio, true);

            CircleLinkAudioAlbum linkAudioAlbum = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkAudioAlbum.class);
            if (linkAudioAlbum != null) {
                bindLinkAudioAlbum(holder, linkAudioAlbum);
            } else {
                holder.setGone(R.id.fl_container, true);
            }

        } else if (circleTrends.dynamicUrlType == 5) { // LINK AUDIO
            holder.setGone(R.id.fl_container, false);
            holder.setGone(R.id.link_album, true);
            holder.setGone(R.id.link_live, true);
            holder.setGone(R.id.link_video, true);
            holder.setGone(R.id.link_audio, false);

            CircleLinkAudio linkAudio = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkAudio.class);
            if (linkAudio != null) {
                bindLinkAudio(holder, linkAudio);
            } else {
                holder.setGone(R.id.fl_container, true);
            }

        } else {
            // Any type outside 1 to 5, including 0, shows no link card.
            holder.setGone(R.id.fl_container, true);
        }

        // user comment
        if (CollectionExtKt.isNotNullOrEmpty(circleTrends.commentList)) {
            holder.setGone(R.id.cl_user_comment, false);

            CircleComment comment = circleTrends.commentList.get(0);
            TextView userText = holder.getView(R.id.tv_fans_comment);
            userText.setText(EmojiUtils.replaceEmoji(context, userText, StringUtils.concatWithColor(comment.commentUserName + ":  ", comment.commentContent)));

            // 讲师回复
            if (StringExtKt.isNotNullOrEmpty(comment.commentAnswerContent)) {
                holder.setGone(R.id.tv_lecturer_replay, false);
                holder.setGone(R.id.line, false);
                TextView lecText = holder.getView(R.id.tv_lecturer_replay);
                lecText.setText(EmojiUtils.replaceEmoji(context, lecText, StringUtils.concatWithColor(comment.commentAnswerUserName + ":  ", comment.commentAnswerContent)));

            } else {
                holder.setGone(R.id.tv_lecturer_replay, true);
                holder.setGone(R.id.line, true);
            }
        } else {
            holder.setGone(R.id.cl_user_comment, true);
        }

        holder.setText(R.id.tv_circle_time, circleTrends.showTime);

        // Counts of zero or less show a single space instead of a number. The same rule applies to
        // shares, comments and likes, so 0 likes shows blank while 1200 shows NumberUtil's
        // formatted count.
        if (circleTrends.dynamicRelayNum > 0) {
            holder.setText(R.id.tv_share, NumberUtil.parseCountNumber(circleTrends.dynamicRelayNum));
        } else {
            holder.setText(R.id.tv_share, " ");
        }

        if (circleTrends.dynamicCommentNum > 0) {
            holder.setText(R.id.tv_comment, NumberUtil.parseCountNumber(circleTrends.dynamicCommentNum));
        } else {
            holder.setText(R.id.tv_comment, " ");
        }

        if (circleTrends.dynamicGoodNum > 0) {
            holder.setText(R.id.tv_prise, NumberUtil.parseCountNumber(circleTrends.dynamicGoodNum));
        } else {
            holder.setText(R.id.tv_prise, " ");
        }

        // haveLike equal to 1 shows the liked icon with red text. Any other value restores the
        // default icon and grey text, which a recycled holder needs.
        if (circleTrends.haveLike == 1) {
            holder.setImageResource(R.id.iv_prise, R.drawable.icon_circle_prised);
            holder.setTextColor(R.id.tv_prise, context.getResources().getColor(R.color.common_select_red));
        } else {
            holder.setImageResource(R.id.iv_prise, R.drawable.icon_circle_prise);
            holder.setTextColor(R.id.tv_prise, context.getResources().getColor(R.color.color_BBBBBB));
        }

        // img container
        ArrayList<String> picArr = JsonListParser.parseList(circleTrends.dynamicPicUrls, String.class);

        if (StringExtKt.isNotNullOrEmpty(circleTrends.dynamicPicUrls) && CollectionExtKt.isNotNullOrEmpty(picArr)) {
            holder.setGone(R.id.ll_img_container, false);
            // With exactly one URL, the second image is made invisible, keeping its space. With
            // two or more, the first two load and the rest are ignored, so three URLs show the
            // first two.
            if (picArr.size() == 1) {
                holder.setVisible(R.id.img_view_point_01, true);
                holder.setVisible(R.id.img_view_point_02, false);

                ImageView imageView = holder.getView(R.id.img_view_point_01);
                ImageLoader.loadWithPlaceholderNoAnimation(context, picArr.get(0), imageView, R.drawable.ico_recommedroom_loading);

            } else if (picArr.size() >= 2) {
                holder.setVisible(R.id.img_view_point_01, true);
                holder.setVisible(R.id.img_view_point_02, true);

                ImageView imgPoint1 = holder.getView(R.id.img_view_point_01);
                ImageView imgPoint2 = holder.getView(R.id.img_view_point_02);
                ImageLoader.loadWithPlaceholderNoAnimation(context, picArr.get(0), imgPoint1, R.drawable.ico_recommedroom_loading);
                ImageLoader.loadWithPlaceholderNoAnimation(context, picArr.get(1), imgPoint2, R.drawable.ico_recommedroom_loading);
            }
        } else {
            holder.setGone(R.id.ll_img_container, true);
        }

        // circle lable
        String label_name = circleTrends.publicUserTitle;
        // A null or empty publicUserTitle hides the label. Otherwise the label shows that title.
        if (StringExtKt.isNotNullOrEmpty(label_name)) {
            holder.setGone(R.id.tv_label, false);
            holder.setText(R.id.tv_label, circleTrends.publicUserTitle);
        } else {
            holder.setGone(R.id.tv_label, true);
        }

        if (circleTrends.publicUserType == 4) {
            holder.setVisible(R.id.tv_user_type, true);
            holder.setText(R.id.tv_user_type, "");
        } else if (circleTrends.publicUserType == 2) {
            holder.setVisible(R.id.tv_user_type, true);
            holder.setText(R.id.tv_user_type, "");
        } else if (circleTrends.publicUserType == 1) {
            holder.setVisible(R.id.tv_user_type, true);
            holder.setText(R.id.tv_user_type, "");
        } else {
            holder.setGone(R.id.tv_user_type, true);
        }

        // Only onLine equal to 1 shows the private-chat entry. Any other value removes it from the
        // layout.
        if (circleTrends.onLine == 1) {
            holder.setVisible(R.id.fl_private_chat, true);
        } else {
            holder.setGone(R.id.fl_private_chat, true);
        }


    }

    // 音频标题item
    private void convertAudioTitle(BaseViewHolder helper, MultiItemEntity entity) {
        // Type 9 items are cast to AudioInfo, and only the title is shown.
        AudioInfo audioInfo = (AudioInfo) entity;
        helper.setText(R.id.tv_title, audioInfo.title);
    }


    /**
     * A linked audio shows cover, duration, title and lecturer. Its view count is always hidden.
     */
    private void bindLinkAudio(BaseViewHolder holder, CircleLinkAudio linkAudio) {
        ImageLoader.loadWithPlaceholderNoAnimation(context, linkAudio.pic, holder.getView(R.id.iv_audio_cover), R.drawable.img_loading_video);
        holder.setText(R.id.tv_times, NumberUtil.parseMillis2TimeDuration(linkAudio.timeSize));
        holder.setText(R.id.tv_audio_title, linkAudio.title);
        holder.setGone(R.id.tv_views, true);
        holder.setText(R.id.tv_author, linkAudio.lecturerName);
    }

    /**
     * Fills the shared link_album views from an audio album's pic, title and referral.
     */
    private void bindLinkAudioAlbum(BaseViewHolder holder, CircleLinkAudioAlbum linkAudioAlbum) {
        ImageLoader.loadWithPlaceholderNoAnimation(context, linkAudioAlbum.pic, holder.getView(R.id.iv_album_avatar), R.drawable.img_loading_album);
        holder.setText(R.id.tv_album_title, linkAudioAlbum.title);
        holder.setText(R.id.tv_album_info, linkAudioAlbum.referral);
    }

    /**
     * The live link's image comes from roomBbsUrl, and its info line comes from name.
     */
    private void bindLinkLive(BaseViewHolder holder, CircleLinkLive circleLinkLive) {
        ImageLoader.loadWithPlaceholderNoAnimation(context, circleLinkLive.roomBbsUrl, holder.getView(R.id.iv_live_avatar), R.drawable.img_loading_live);
        holder.setText(R.id.tv_live_title, circleLinkLive.roomTitle);
        holder.setText(R.id.tv_live_info, circleLinkLive.name);
    }

    private void bindLinkVideo(BaseViewHolder holder, CircleLinkVideo circleLinkVideo) {
        ImageLoader.loadWithPlaceholderNoAnimation(context, circleLinkVideo.videoPic, holder.getView(R.id.iv_video_cover), R.drawable.img_loading_video);
        holder.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(circleLinkVideo.videoTime));
        holder.setText(R.id.tv_video_title, circleLinkVideo.videoTitle);
    }

    /**
     * Fills the same link_album views as bindLinkAudioAlbum, taking albumPic, albumName and
     * albumDesc.
     */
    private void bindLinkVideoAlbum(BaseViewHolder holder, CircleLinkVideoAlbum circleLinkVideoAlbum) {
        ImageLoader.loadWithPlaceholderNoAnimation(context, circleLinkVideoAlbum.albumPic, holder.getView(R.id.iv_album_avatar), R.drawable.img_loading_album);
        holder.setText(R.id.tv_album_title, circleLinkVideoAlbum.albumName);
        holder.setText(R.id.tv_album_info, circleLinkVideoAlbum.albumDesc);
    }

    /**
     * 热门讲师item
     */
    private void convertHotLecturers(BaseViewHolder helper, final MultiItemEntity entity) {

        // Each bind makes a new horizontal LinearLayoutManager and a new HotLecturerAdapter, so a
        // recycled holder always shows this entity's lecturers.
        final LecturerListEntity mEntity = (LecturerListEntity) entity;
        RecyclerView rv_list = helper.getView(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        lecturers.clear();
        lecturers.addAll(mEntity.lecturers);
        rv_list.setAdapter(new HotLecturerAdapter(context, mEntity.lecturers, ""));

    }

    // 正在直播，附下一节目预告
    private void bindRecommendLive(final BaseViewHolder helper, RecommendRoom mRecommendRoom) {
        // Type 4 reads both the live and the future part. Both must be non-null, since each is
        // dereferenced without a check.
        RecommendRoom.LiveBean liveBean = mRecommendRoom.getLive();
        RecommendRoom.FutureBean futureBean = mRecommendRoom.getFuture();
        //设置loading
        ImageLoader.loadWithPlaceholderNoAnimation(context, liveBean.getPicUrl() //背景图片
                , helper.getView(R.id.iv_bg), R.drawable.img_loading_live);

        helper.setBackgroundResource(R.id.iv_type, R.drawable.ic_current_live);

        helper.setText(R.id.tv_title, liveBean.getTitle());

        helper.setText(R.id.tv_next, liveBean.getDepict());


        helper.setGone(R.id.tv_next_preview, true);
        helper.setGone(R.id.ll_child_container, false);

        // The next-program time is the start date passed to DateFormatUtils.resetDataStyle with
        // the two patterns, then a dash, then getShortTimeStr built from start and end.
        helper.setText(R.id.tv_next_time, ""
                //时间
                + DateFormatUtils.INSTANCE.resetDataStyle(futureBean.getStartDate(), "MM月dd日 HH:mm", "yyyy-MM-dd HH:mm:ss") + "-" + DateFormatUtils.INSTANCE.getShortTimeStr(futureBean.getStartDate(), futureBean.getEndDate()));
        helper.setText(R.id.tv_next_title, futureBean.getTitle());
        helper.setGone(R.id.tv_reserve, false);

        helper.setBackgroundResource(R.id.ll_container, R.drawable.shape_bottom_conner);

        //已预约
        if (futureBean.getOrderStatus() == 1) {
            helper.setText(R.id.tv_reserve, context.getResources().getString(R.string.text_ordered));
            helper.setBackgroundResource(R.id.tv_reserve, R.drawable.shape_conner_white);
            helper.setTextColor(R.id.tv_reserve, context.getResources().getColor(R.color.common_select_red));
        } else {
            //立即预约
            helper.setText(R.id.tv_reserve, context.getResources().getString(R.string.text_order_now));
            helper.setBackgroundResource(R.id.tv_reserve, R.drawable.selector_conner_red_50);
            helper.setTextColor(R.id.tv_reserve, context.getResources().getColor(R.color.color_white));
        }

        // ll_container sits in a ConstraintLayout. Here it is stretched to full width with its
        // aspect ratio cleared, while bindRecommendFuture sets width 0. Because one holder can
        // serve all three room kinds, each binder sets the width itself.
        RelativeLayout itemView = helper.getView(R.id.ll_container);
        //设置满行
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) itemView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimensionRatio = "";
        itemView.setLayoutParams(params);
    }

    /**
     * 转换直播条目
     */
    private void convertLiveRoom(BaseViewHolder helper, final MultiItemEntity item) {
        final LiveRoom mLiveRoom = (LiveRoom) item;
        ImageLoader.loadWithPlaceholderNoAnimation(context, mLiveRoom.roomPic, helper.getView(R.id.iv_avatar), R.drawable.img_loading_live_room);
        if (TextUtils.isEmpty(mLiveRoom.roomlable)) {
            helper.setGone(R.id.tv_label, true);
        } else {
            helper.setGone(R.id.tv_label, false);
            helper.setText(R.id.tv_label, mLiveRoom.roomlable);
        }

        if (1 == mLiveRoom.living) {
            helper.setGone(R.id.ll_live_status, false);
        } else {
            helper.setGone(R.id.ll_live_status, true);
        }

        helper.setText(R.id.tv_title, mLiveRoom.roomTitle);

        if (TextUtils.isEmpty(mLiveRoom.classifiesName)) {
            helper.setGone(R.id.tv_type, true);
        } else {
            helper.setGone(R.id.tv_type, false);
            helper.setText(R.id.tv_type, mLiveRoom.classifiesName);
        }

        helper.setText(R.id.tv_name, mLiveRoom.roomName);
        helper.setText(R.id.tv_user_count, NumberUtil.parseCountNumber(mLiveRoom.onlineNum));

    }


    /**
     * 转换条目（推荐房间）
     */
    private void convertRecommendRoom(BaseViewHolder helper, MultiItemEntity entity) {
        // Types 4, 2 and 3 each pick a binder. Any other value leaves the views untouched.
        final RecommendRoom mRecommendRoom = (RecommendRoom) entity;

        if (mRecommendRoom.getType() == 4) {
            bindRecommendLive(helper, mRecommendRoom);
        } else if (mRecommendRoom.getType() == 2) {
            bindRecommendLiveNoPreview(helper, mRecommendRoom);
        } else if (mRecommendRoom.getType() == 3) {
            bindRecommendFuture(helper, mRecommendRoom);
        }
    }

    // 热门直播在线
    private void bindRecommendLiveNoPreview(BaseViewHolder helper, RecommendRoom mRecommendRoom) {
        // Only the live part is read, so getFuture may be null for this kind.
        RecommendRoom.LiveBean liveBean = mRecommendRoom.getLive();

        ImageLoader.loadWithPlaceholderNoAnimation(context, liveBean.getPicUrl() //背景图片
                , helper.getView(R.id.iv_bg), R.drawable.img_loading_live);

        helper.setBackgroundResource(R.id.iv_type, R.drawable.ic_current_live);

        helper.setText(R.id.tv_title, liveBean.getTitle());

        helper.setText(R.id.tv_next, liveBean.getDepict());

        // A fixed preview text replaces program details. The reserve button and child container
        // are hidden.
        helper.setText(R.id.tv_next_preview, "节目预告: 节目马上开始，请稍等一会哦!");

        helper.setVisible(R.id.tv_next_preview, true);

        helper.setBackgroundResource(R.id.ll_container, R.drawable.shape_bottom_conner);

        helper.setGone(R.id.tv_reserve, true);

        helper.setGone(R.id.ll_child_container, true);

        RelativeLayout itemView = helper.getView(R.id.ll_container);

        //设置满行
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) itemView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimensionRatio = "";
        itemView.setLayoutParams(params);
    }

    // 专家专栏item (付费专辑)
    private void convertPaidAlbum(BaseViewHolder helper, MultiItemEntity entity) {
        // convert sends type 61 here. The nested horizontal list is rebuilt on each bind from the
        // shared paidAlbumInfos list.
        PaidAlbum paidAlbum = (PaidAlbum) entity;
        RecyclerView rv_list = helper.getView(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The shared list is created lazily and reused. Clearing it before addAll keeps the
        // previous card's albums from mixing in.
        if (paidAlbumInfos != null) {
            paidAlbumInfos.clear();
        } else {
            paidAlbumInfos = new ArrayList<>();
        }
        paidAlbumInfos.addAll(paidAlbum.mPaidAlbumInfos);
        rv_list.setAdapter(new PaidAlbumAdapter(context, paidAlbumInfos));

    }


    // 直播预告（未开播）
    private void bindRecommendFuture(final BaseViewHolder helper, RecommendRoom mRecommendRoom) {
        // The not-yet-live kind reads only the future part, so getLive may be null here.
        RecommendRoom.FutureBean futureBean = mRecommendRoom.getFuture();
        //设置loading
        ImageLoader.loadWithPlaceholderNoAnimation(context, futureBean.getPicUrl() //背景图片
                , helper.getView(R.id.iv_bg), R.drawable.img_loading_live);

        helper.setBackgroundResource(R.id.iv_type, R.drawable.ic_reserve_live);

        helper.setText(R.id.tv_title, futureBean.getTitle());

        // The time range uses the same format as bindRecommendLive's next-program line, but here
        // it is shown in tv_next.
        helper.setText(R.id.tv_next, DateFormatUtils.INSTANCE.resetDataStyle(futureBean.getStartDate(), "MM月dd日 HH:mm", "yyyy-MM-dd HH:mm:ss") + "-" + DateFormatUtils.INSTANCE.getShortTimeStr(futureBean.getStartDate(), futureBean.getEndDate()));

        helper.setGone(R.id.tv_next_preview, true);
        helper.setGone(R.id.ll_child_container, true);


        helper.setGone(R.id.tv_reserve, false);

        // A transparent background replaces the rounded bottom shape that the two live kinds set.
        helper.setBackgroundResource(R.id.ll_container, R.color.color_transparent);

        //已预约
        if (futureBean.getOrderStatus() == 1) {
            helper.setText(R.id.tv_reserve, context.getResources().getString(R.string.text_ordered));
            helper.setBackgroundResource(R.id.tv_reserve, R.drawable.shape_conner_white);
            helper.setTextColor(R.id.tv_reserve, context.getResources().getColor(R.color.common_select_red));
        } else {
            //立即预约
            helper.setText(R.id.tv_reserve, context.getResources().getString(R.string.text_order_now));
            helper.setBackgroundResource(R.id.tv_reserve, R.drawable.selector_conner_red_50);
            helper.setTextColor(R.id.tv_reserve, context.getResources().getColor(R.color.color_white));
        }

        RelativeLayout itemView = helper.getView(R.id.ll_container);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) itemView.getLayoutParams();
        // In a ConstraintLayout, width 0 means the view follows its constraints instead of filling
        // the parent.
        params.width = 0;
        itemView.setLayoutParams(params);
    }

    // 自有房间
    private void convertSelfRoom(BaseViewHolder helper, MultiItemEntity entity) {
        // The fields189, fields191, fields192 and fields195 names are used as they stand, and only
        // the code shows what each one feeds.
        SelfRoom selfRoom = (SelfRoom) entity;

        ImageView imageView = helper.getView(R.id.iv_room_cover);
        // The same drawable serves as both placeholder and error image, and the cover is
        // centre-cropped.
        GlideHelper.withContext(context).load(selfRoom.fields189).placeholder(R.drawable.img_self_room_back)
                .error(R.drawable.img_self_room_back).centerCrop().into(imageView);

        TextView mTvNextTime = helper.getView(R.id.tv_next_time);
        TextView mTvState = helper.getView(R.id.tv_state);

        helper.setText(R.id.tv_live_title, selfRoom.fields191);

        if (StringUtils.isNullOrBlankString(selfRoom.fields192)) {
            helper.setGone(R.id.tv_second_title, true);
        } else {
            helper.setText(R.id.tv_second_title, selfRoom.fields192);
            helper.setGone(R.id.tv_second_title, false);
        }
        //正在直播
        if (StringExtKt.isEqualsOne(selfRoom.isLive)) {
            helper.setGone(R.id.tv_next_time, false);
            helper.setText(R.id.tv_state, "");

            mTvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_self_live, 0, 0, 0);
            mTvNextTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_self_room_people, 0, 0, 0);
            // usersum is parsed to a long with a default of 0, so a value that cannot be parsed
            // shows as a formatted 0.
            helper.setText(R.id.tv_next_time, NumberUtil.parseCountNumber(ConvertUtils.INSTANCE.parseStr2Long(selfRoom.usersum, 0)));
        }
        //当前不直播
        else {
            helper.setText(R.id.tv_state, "");
            // When not live, a blank fields195 hides the time line. Otherwise the time line shows
            // DateFormatUtils.parseTimeFromNow of that value.
            if (StringUtils.isNullOrBlankString(selfRoom.fields195)) {
                helper.setGone(R.id.tv_next_time, true);
            } else {
                helper.setText(R.id.tv_next_time, "" + DateFormatUtils.INSTANCE.parseTimeFromNow(selfRoom.fields195, null));
                helper.setGone(R.id.tv_next_time, false);
            }

            // Clears the icons the live branch sets, so a recycled holder does not keep them.
            mTvState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvNextTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    // 视频专辑item
    private void convertVideoAlbum(BaseViewHolder helper, MultiItemEntity entity) {

        // convert sends type 15 here. The title icon and label rules match convertAudioAlbum, with
        // labels read from labelList[i].labelName.
        VideoAlbum videoAlbum = (VideoAlbum) entity;

        // 标签等与音频专辑一致
        /**视频专辑*/
        TextView tv_title = helper.getView(R.id.tv_album_title);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        //输入空格，如果要添加图标需要空格占位
        stringBuilder.append("  ");
        //获取布局上：文字标签高度、图片显示高度
        float textHeight = context.getResources().getDimension(R.dimen.dp_14);
        float imgHeight = context.getResources().getDimension(R.dimen.dp_27);

        IconSpan iconSpan = new IconSpan(FinanceApp.getApp(), R.drawable.icon_album);
        // As in convertAudioAlbum, the icon covers only the first of the two leading spaces.
        stringBuilder.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.append(videoAlbum.albumName);

        // 专辑封面
        ImageLoader.loadWithPlaceholderNoAnimation(context, videoAlbum.albumPic
                , helper.getView(R.id.iv_album_cover), R.drawable.img_loading_album);

        helper.setText(R.id.tv_album_title, stringBuilder);

        //如果有标签Tag不为空
        if (videoAlbum.labelList != null && videoAlbum.labelList.size() > 0) {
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

        // For video albums, type 1 is the paid case that shows the tip instead of the view count,
        // while audio albums use albumType 2.
        if (videoAlbum.type == 1) {
            helper.setGone(R.id.tv_album_views, true);
            helper.setGone(R.id.tv_paid_tip, false);
        } else {
            helper.setGone(R.id.tv_paid_tip, true);
            helper.setGone(R.id.tv_album_views, false);
            helper.setText(R.id.tv_album_views, NumberUtil.parseCountNumber(videoAlbum.viewNum));
        }
        helper.setText(R.id.tv_album_num, NumberUtil.parseCountNumber(videoAlbum.videoNum) + "");
        helper.setText(R.id.tv_album_author, videoAlbum.nickname);
    }

    // 视频单品
    private void convertVideoInfo(BaseViewHolder helper, MultiItemEntity entity) {
        // Binds the same fields as each row of convertVideoParent, with the publish time hidden.
        VideoInfo videoInfo = (VideoInfo) entity;

        helper.setGone(R.id.tv_video_public_time, true);

        // 封面
        ImageView video_cover = helper.getView(R.id.iv_video_cover);
        ImageLoader.loadWithPlaceholderNoAnimation(context, videoInfo.videoPic, video_cover, R.drawable.img_loading_video);
        helper.setText(R.id.tv_video_time, NumberUtil.parseMillis2TimeDuration(videoInfo.videoTime));
        helper.setText(R.id.tv_video_title, ConvertUtils.INSTANCE.toDBC(videoInfo.videoTitle));
        helper.setText(R.id.tv_video_introduction, videoInfo.videoRemark);
        helper.setText(R.id.tv_video_views, NumberUtil.parseCountNumber(videoInfo.view));
        helper.setText(R.id.tv_video_lecture_name, videoInfo.nickname);
    }


    /**
     * The library calls this on every bind. It dispatches on the item type that was used to choose
     * the layout, so each case's cast must match the bean behind that type.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (item.getItemType()) {

            case 0:  // 标题
            case 1:
                TitleBean titleBean = (TitleBean) item;
                helper.setText(R.id.tv_title, titleBean.title);

                // With a subtitle, changeType 0 shows it in tv_play_all and hides tv_subtitle.
                // Values 1 to 3 show it in tv_subtitle with the change icon, 4 to 10 with the more
                // icon, and other values hide it. For example, 5 shows tv_subtitle with the more
                // icon and hides tv_play_all.
                if (!TextUtils.isEmpty(titleBean.subtitle)) {

                    if (titleBean.changeType == 0) {
                        helper.setText(R.id.tv_play_all, titleBean.subtitle);
                        helper.setVisible(R.id.tv_play_all, true);
                    } else {
                        helper.setGone(R.id.tv_play_all, true);
                    }

                    TextView titleSubTv = helper.getView(R.id.tv_subtitle);

                    helper.setText(R.id.tv_subtitle, titleBean.subtitle);

                    //判断标题类型
                    if (titleBean.changeType >= 1 && titleBean.changeType <= 3) {
                        titleSubTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_tag, 0);
                        helper.setGone(R.id.tv_subtitle, false);
                    } else if (titleBean.changeType >= 4 && titleBean.changeType <= 10) {
                        titleSubTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_more_tag, 0);
                        helper.setGone(R.id.tv_subtitle, false);
                    } else {
                        helper.setGone(R.id.tv_subtitle, true);
                    }

                } else {
                    // With no subtitle, both views are hidden whatever changeType is.
                    helper.setGone(R.id.tv_play_all, true);
                    helper.setGone(R.id.tv_subtitle, true);
                }

                break;

            // 换一批
            case 4:
                ChangeTag changeTag = (ChangeTag) item;
                helper.setText(R.id.tv_change, changeTag.changeText);

                break;

            case 15:  // 视频专辑
                convertVideoAlbum(helper, item);
                break;

            case 8:
                convertBanner(helper, item);
                break;

            case 11:  // 大直播
                convertLiveRoom(helper, item);
                break;

            case 9:  // 热点播报
                convertAudioTitle(helper, item);
                break;

            case 68:  // 圈子动态
                convertCircleTrends(helper, item);
                break;

            case 10:  // 自有房间
                convertSelfRoom(helper, item);
                break;

            case 5: // 热门讲师
                convertHotLecturers(helper, item);
                break;

            case 24:  // 音频专辑
                convertAudioAlbum(helper, item);
                break;

            case 55: // 音频包裹item
                convertAudioParent(helper, item);
                break;

            case 57:  // 大直播item包裹
                convertLiveParent(helper, item);
                break;

            case 56:  // 视频包裹
                convertVideoParent(helper, item);
                break;

            case 66:
                convertRecommendRoom(helper, item);
                break;

            case 61:  // 付费专栏
                convertPaidAlbum(helper, item);
                break;

            // Types with no case here get no binding.
            default:
                break;
        }
    }

    //热门讲师
    public static class LecturerListEntity implements MultiItemEntity {

        /**
         * The list handed straight to HotLecturerAdapter when the card is bound.
         */
        public List<LecturerInfo> lecturers;

        public LecturerListEntity(List<LecturerInfo> lecturers) {
            this.lecturers = lecturers;
        }

        @Override
        public int getItemType() {
            // Must match addItemType(5) in the constructor, which routes this entity to
            // convertHotLecturers.
            return 5;
        }
    }

    //banner
    public static class BannerListEntity implements MultiItemEntity {

        /**
         * Given to the shared banner adapter and indexed by position when a banner is tapped.
         */
        public List<Banner> banners;

        public BannerListEntity(List<Banner> banners) {
            this.banners = banners;
        }

        @Override
        public int getItemType() {
            // Must match addItemType(8) in the constructor, which routes this entity to
            // convertBanner.
            return 8;
        }
    }

}
