/*
 * Builds the audio home list from one ClassAudioBean. updateClassAudio lays out sections in the
 * items field as a title row followed by content rows, then hands the list to setList. Each row's
 * item type picks a layout registered in the constructor. convert switches on that type: it binds
 * simple rows itself and hands album grids, rank lists, lecturer strips and paid-album strips to
 * helpers that inflate child views or nest horizontal RecyclerViews. Album lists copied into the
 * section fields get a fixed classifyTitle, which click listeners send to ReportLogger with the
 * album id. The refresh methods copy those lists back into matching rows, so they only act after
 * updateClassAudio has filled items.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.bean.AudioAlbumRecommendBean;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.AudioRankBean;
import com.eldanex.finance.bean.ClassAudioBean;
import com.eldanex.finance.bean.HotLecturerBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.PaidAlbum;
import com.eldanex.finance.bean.PaidAlbumInfo;
import com.eldanex.finance.bean.Space30Bean;
import com.eldanex.finance.bean.TitleAlbumBean;
import com.eldanex.finance.bean.TitleAudioBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AlbumListActivity;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.widget.GallerySnapHelper;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders MultiItemEntity rows whose getItemType value selects both the layout and the branch in
 * convert.
 */
public class AudioAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Used for resource and string lookups, image loading and starting activities from click
     * listeners, so it must stay valid while rows are bound.
     */
    private Context context;

    /**
     * Row list assembled by updateClassAudio and scanned by the refresh methods. It is not the
     * data list passed to the constructor until setList receives it.
     */
    private List<MultiItemEntity> items = new ArrayList<>();

    /**
     * Section lists that addAlbumRecommendSections and addRankSections fill only when both lists
     * of their pair are non-empty. Each update clears and refills them.
     */
    private List<AudioAlbum> hotAreaAlbums = new ArrayList<>();
    private List<AudioAlbum> wonderfulAlbums = new ArrayList<>();
    private List<AudioAlbum> popularityAlbums = new ArrayList<>();
    private List<AudioAlbum> subscriptionAlbums = new ArrayList<>();
    /**
     * Refilled on each bind of a paid-album row and given to a new PaidAlbumAdapter, so it holds
     * the infos of the paid row bound most recently.
     */
    private List<PaidAlbumInfo> paidAlbums = new ArrayList<>();

    /**
     * View id of the checked tab in the hot-area/wonderful header. Every bind of that row resets
     * it to the first tab, the tab listener updates it, and the "more" click reads it.
     */
    private int selectedTabId;
    private GallerySnapHelper snapHelper;

    /**
     * getDimensionPixelSize already returns pixels, which is why the tab listeners pass these
     * sizes with COMPLEX_UNIT_PX. The checked tab gets large bold text and the other tab small
     * normal text.
     */
    private int largeTextSize;
    private int smallTextSize;

    /**
     * getDimension returns a float that the cast truncates. These values pad every row built in
     * bindAlbumRecommend.
     */
    private int horizontalPadding;
    private int verticalPadding;

    public AudioAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;

        // Sizes are resolved once here rather than on each tab change.
        largeTextSize = this.context.getResources().getDimensionPixelSize(R.dimen.sp_18);
        smallTextSize = this.context.getResources().getDimensionPixelSize(R.dimen.sp_14);

        horizontalPadding = (int) this.context.getResources().getDimension(R.dimen.dp_20);
        verticalPadding = (int) this.context.getResources().getDimension(R.dimen.dp_10);

        // These numbers must match the cases in convert, so a new row type needs both a layout
        // entry here and a case there. Types 23 and 25 share one layout because both helpers fill
        // its ll_container, and 5 and 61 share one because both fill its rv_list.
        addItemType(0, R.layout.item_title_layout);
        addItemType(9, R.layout.item_hot_spot_broadcast);

        addItemType(2, R.layout.item_title_album_layout);
        addItemType(25, R.layout.item_change_parent);

        addItemType(3, R.layout.item_title_rank_layout);
        addItemType(23, R.layout.item_change_parent);

        addItemType(5, R.layout.item_list_layout);

        // Type 60 has no case in convert, so a row of this type only takes this spacer layout.
        addItemType(60, R.layout.item_space_layout_30);

        addItemType(61, R.layout.item_list_layout);
    }

    //人气榜和订阅榜
    private void addRankSections(List<AudioAlbum> popularityRankings, List<AudioAlbum> subscriptionRankings) {
        // Adds one title row and one rank row. When both lists have entries, a TitleAudioBean
        // header is added and the rank row wraps popularityAlbums. subscriptionAlbums is filled
        // and tagged but gets no row of its own; it only reaches the screen through
        // refreshSubscriptionRanks. With one list present, a plain TitleBean and a rank row over
        // that argument list are used instead.
        if (null != popularityRankings && popularityRankings.size() > 0
                && null != subscriptionRankings && subscriptionRankings.size() > 0) {
            //排行榜标题
            TitleAudioBean rankBean = new TitleAudioBean();
            items.add(rankBean);
            // The list is cleared before addAll so repeated updates do not pile up albums. The
            // size check only skips clearing a list that is already empty.
            if (null != popularityAlbums && popularityAlbums.size() > 0) {
                popularityAlbums.clear();
            }
            popularityAlbums.addAll(popularityRankings);
            //bi数据用
            for (AudioAlbum album : popularityAlbums) {
                // Every album gets this fixed label, which the click listeners in bindAlbumRank
                // log as the event name.
                album.classifyTitle = "\u8bfe\u5802-\u97f3\u9891-\u4eba\u6c14\u699c-\u67d0\u4e2a\u4e13\u8f91";
            }
            //热度榜bean
            AudioRankBean popularityBean = new AudioRankBean(popularityAlbums);
            items.add(popularityBean);

            if (null != subscriptionAlbums && subscriptionAlbums.size() > 0) {
                subscriptionAlbums.clear();
            }
            subscriptionAlbums.addAll(subscriptionRankings);
            //bi数据用
            for (AudioAlbum album : subscriptionAlbums) {
                album.classifyTitle = "\u8bfe\u5802-\u97f3\u9891-\u8ba2\u9605\u699c-\u67d0\u4e2a\u4e13\u8f91";
            }
        } else if (null != popularityRankings && popularityRankings.size() > 0) {
            //标题
            items.add(new TitleBean(context.getString(R.string.text_popularity)));
            //热度榜bean
            AudioRankBean popularityBean = new AudioRankBean(popularityRankings);
            items.add(popularityBean);
        } else if (null != subscriptionRankings && subscriptionRankings.size() > 0) {
            //标题
            items.add(new TitleBean(context.getString(R.string.text_subscription)));
            //订阅榜bean
            AudioRankBean subscriptionBean = new AudioRankBean(subscriptionRankings);
            items.add(subscriptionBean);
        }
    }

    //火爆专区和精彩抢鲜
    private void addAlbumRecommendSections(List<AudioAlbum> hotAreas, List<AudioAlbum> wonderfuls) {
        // Follows the same pattern as addRankSections. With both lists present, a TitleAlbumBean
        // header and a recommend row over hotAreaAlbums are added. wonderfulAlbums is only filled
        // and tagged for refreshWonderfulAlbums. With one list present, a TitleBean and a row over
        // that list are added, with no classifyTitle stamping.
        if (null != hotAreas && hotAreas.size() > 0
                && null != wonderfuls && wonderfuls.size() > 0) {
            //标题
            TitleAlbumBean titleAlbumBean = new TitleAlbumBean();
            items.add(titleAlbumBean);
            //火爆专区专辑
            if (null != hotAreaAlbums && hotAreaAlbums.size() > 0) {
                hotAreaAlbums.clear();
            }
            hotAreaAlbums.addAll(hotAreas);
            //bi数据用
            for (AudioAlbum album : hotAreaAlbums) {
                // This fixed label becomes the event name that bindAlbumRecommend's click
                // listeners log.
                album.classifyTitle = "\u8bfe\u5802-\u97f3\u9891-\u706b\u7206\u4e13\u533a";
            }
            //火爆专区
            AudioAlbumRecommendBean audioAlbumRecommendBean = new AudioAlbumRecommendBean(hotAreaAlbums);
            items.add(audioAlbumRecommendBean);
            //精彩抢鲜专区专辑
            if (null != wonderfulAlbums && wonderfulAlbums.size() > 0) {
                wonderfulAlbums.clear();
            }
            wonderfulAlbums.addAll(wonderfuls);
            //bi数据用
            for (AudioAlbum album : wonderfulAlbums) {
                album.classifyTitle = "\u8bfe\u5802-\u97f3\u9891-\u7cbe\u5f69\u62a2\u9c9c";
            }
        } else if (null != hotAreas && hotAreas.size() > 0) {
            //标题
            items.add(new TitleBean(0, context.getString(R.string.text_more), context.getString(R.string.text_hot_area),
                    7));
            //火爆专区
            AudioAlbumRecommendBean audioAlbumRecommendBean = new AudioAlbumRecommendBean(hotAreas);
            items.add(audioAlbumRecommendBean);
        } else if (null != wonderfuls && wonderfuls.size() > 0) {
            //标题
            items.add(new TitleBean(0, context.getString(R.string.text_more),
                    context.getString(R.string.text_wonderful_first), 7));
            //精彩抢鲜
            AudioAlbumRecommendBean audioAlbumRecommendBean = new AudioAlbumRecommendBean(wonderfuls);
            items.add(audioAlbumRecommendBean);
        }
    }

    /**
     * Lays albums out in rows of up to three slots. A row count of one is used for up to three
     * albums and two otherwise, so at most six albums are shown. Example with 5 albums: two rows;
     * row 0 fills indexes 0, 1 and 2, and row 1 fills 3 and 4 before the list runs out.
     */
    private void bindAlbumRecommend(BaseViewHolder holder, MultiItemEntity item) {
        AudioAlbumRecommendBean audioAlbumRecommendBean = (AudioAlbumRecommendBean) item;

        LinearLayout llContainer = holder.getView(R.id.ll_container);
        // Holders are recycled, so rows from an earlier bind must be removed or they would stack
        // up.
        llContainer.removeAllViews();

        //显示行数
        int line = audioAlbumRecommendBean.mAudioAlbums.size() > 3 ? 2 : 1;
        for (int i = 0; i < line; i++) {
            // A fresh view is inflated for each row, so the visibility changes below never carry
            // over from a previous album.
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_audio_album_recommend, null, false);

            //每行最多三张专辑，填完第三张即结束本行
            albumLoop:
            for (int index = i * 3; index < audioAlbumRecommendBean.mAudioAlbums.size(); index++) {
                final AudioAlbum album = audioAlbumRecommendBean.mAudioAlbums.get(index);

                // index % 3 picks the slot, and each slot has its own ids with no suffix, _01 or
                // _02. A slot is only made visible when an album lands in it.
                switch (index % 3) {
                    case 0:
                        ConstraintLayout clContainer = view.findViewById(R.id.cl_container);
                        clContainer.setVisibility(View.VISIBLE);
                        clContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the album page by id and logs the click with the
                                // classifyTitle stamped earlier.
                                AudioAlbumActivity.start(context, album.id);
                                //bi数据打点
                                ReportLogger.logRouteBusEvent(album.classifyTitle,
                                        album.id);
                            }
                        });

                        ImageView ivAlbum = view.findViewById(R.id.iv_album_cover);
                        TextView albumTitle = view.findViewById(R.id.tv_album_title);
                        TextView albumViews = view.findViewById(R.id.tv_album_views);
                        TextView paidTip = view.findViewById(R.id.tv_paid_tip);

                        GlideImageLoader.INSTANCE.loadImage(context, album.pic, ivAlbum, R.drawable.img_loading_album);
                        albumTitle.setText(album.title);
                        // For albumType 2 the paid tip replaces the play count. Both views are set
                        // in both branches, so exactly one of them shows.
                        if (album.albumType == 2){
                            paidTip.setVisibility(View.VISIBLE);
                            albumViews.setVisibility(View.GONE);
                        }else {
                            paidTip.setVisibility(View.GONE);
                            albumViews.setVisibility(View.VISIBLE);
                            albumViews.setText(NumberUtil.parseCountNumber(album.playNum));
                        }
                        break;
                    case 1:
                        clContainer = view.findViewById(R.id.cl_container_01);
                        clContainer.setVisibility(View.VISIBLE);
                        clContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AudioAlbumActivity.start(context, album.id);
                                //bi数据打点
                                ReportLogger.logRouteBusEvent(album.classifyTitle,
                                        album.id);
                            }
                        });

                        ivAlbum = view.findViewById(R.id.iv_album_cover_01);
                        albumTitle = view.findViewById(R.id.tv_album_title_01);
                        albumViews = view.findViewById(R.id.tv_album_views_01);
                        paidTip = view.findViewById(R.id.tv_paid_tip_01);

                        GlideImageLoader.INSTANCE.loadImage(context, album.pic, ivAlbum, R.drawable.img_loading_album);
                        albumTitle.setText(album.title);
                        if (album.albumType == 2){
                            albumViews.setVisibility(View.GONE);
                            paidTip.setVisibility(View.VISIBLE);
                        }else {
                            paidTip.setVisibility(View.GONE);
                            albumViews.setVisibility(View.VISIBLE);
                            albumViews.setText(NumberUtil.parseCountNumber(album.playNum));
                        }
                        break;
                    case 2:
                        clContainer = view.findViewById(R.id.cl_container_02);
                        clContainer.setVisibility(View.VISIBLE);
                        clContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AudioAlbumActivity.start(context, album.id);
                                //bi数据打点
                                ReportLogger.logRouteBusEvent(album.classifyTitle,
                                        album.id);
                            }
                        });

                        ivAlbum = view.findViewById(R.id.iv_album_cover_02);
                        albumTitle = view.findViewById(R.id.tv_album_title_02);
                        albumViews = view.findViewById(R.id.tv_album_views_02);
                        paidTip = view.findViewById(R.id.tv_paid_tip_02);

                        GlideImageLoader.INSTANCE.loadImage(context, album.pic, ivAlbum, R.drawable.img_loading_album);
                        albumTitle.setText(album.title);
                        if (album.albumType == 2){
                            albumViews.setVisibility(View.GONE);
                            paidTip.setVisibility(View.VISIBLE);
                        }else {
                            paidTip.setVisibility(View.GONE);
                            albumViews.setVisibility(View.VISIBLE);
                            albumViews.setText(NumberUtil.parseCountNumber(album.playNum));
                        }
                        // Leaving the inner loop after slot 2 caps a row at three albums. The next
                        // outer pass then starts at the following multiple of three.
                        break albumLoop;
                }
            }
            // Padding is set in code because the view was inflated without a parent.
            view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            llContainer.addView(view);
        }
    }

    /**
     * Builds one inflated row per album, with no cap on count. Rank numbers, colours and the
     * subtitle all come from the album's position and counts.
     */
    private void bindAlbumRank(BaseViewHolder holder, MultiItemEntity item) {
        AudioRankBean audioRankBean = (AudioRankBean) item;

        LinearLayout llContainer = holder.getView(R.id.ll_container);
        llContainer.removeAllViews();

        for (int position = 0; position < audioRankBean.mAudioAlbums.size(); position++) {
            final AudioAlbum album = audioRankBean.mAudioAlbums.get(position);
            View view = AppContext.getLayoutInflater().inflate(R.layout.item_audio_rank, null, false);

            TextView tvRank = view.findViewById(R.id.tv_rank);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvViews = view.findViewById(R.id.tv_views);

            // The int addition is evaluated before the string concatenation, so position 0 shows
            // "1".
            tvRank.setText(position + 1 + "");
            tvName.setText(album.title);
            String subtitle = "";
            // A playNum of 0 gives the subscription count with 订阅 appended, even when subNum is
            // also 0. A subNum of 0 gives the play count with 播放 appended. When both counts are
            // non-zero the subtitle stays empty.
            if (album.playNum == 0) {
                subtitle = NumberUtil.parseCountNumber(album.subNum) + "订阅";
            } else if (album.subNum == 0) {
                subtitle = NumberUtil.parseCountNumber(album.playNum) + "播放";
            }
            tvViews.setText(subtitle);

            // Positions 0 to 2 get white numbers on distinct round backgrounds, and every later
            // position gets grey text on a transparent background.
            switch (position) {
                case 0:
                    tvRank.setTextColor(context.getResources().getColor(R.color.color_white));
                    tvName.setTextColor(context.getResources().getColor(R.color.color_252525));
                    tvRank.setBackgroundResource(R.drawable.bg_round_yellow);
                    break;
                case 1:
                    tvRank.setTextColor(context.getResources().getColor(R.color.color_white));
                    tvName.setTextColor(context.getResources().getColor(R.color.color_252525));
                    tvRank.setBackgroundResource(R.drawable.bg_round_blue);
                    break;
                case 2:
                    tvRank.setTextColor(context.getResources().getColor(R.color.color_white));
                    tvName.setTextColor(context.getResources().getColor(R.color.color_252525));
                    tvRank.setBackgroundResource(R.drawable.bg_round_sauce);
                    break;
                default:
                    tvRank.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                    tvName.setTextColor(context.getResources().getColor(R.color.color_585858));
                    tvRank.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                    break;
            }

            // The whole row is the click target. It opens the album and logs its classifyTitle and
            // id.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioAlbumActivity.start(context, album.id);
                    //bi数据打点
                    ReportLogger.logRouteBusEvent(album.classifyTitle,
                            album.id);
                }
            });

            llContainer.addView(view);
        }
    }

    /**
     * Each bind creates a new horizontal LayoutManager and adapter over the lecturer list. A fixed
     * label string goes to HotLecturerAdapter.
     */
    private void bindHotLecturer(BaseViewHolder holder, MultiItemEntity item) {
        HotLecturerBean audioHotBean = (HotLecturerBean) item;

        RecyclerView rvList = holder.getView(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        HotLecturerAdapter hotLecturerAdapter = new HotLecturerAdapter(context, audioHotBean.hotLecturer,
                "\u8bfe\u5802-\u97f3\u9891-\u4eba\u6c14\u540d\u5e08");
        rvList.setAdapter(hotLecturerAdapter);
    }

    //付费专辑
    private void bindPaidAlbum(BaseViewHolder holder, MultiItemEntity item) {
        PaidAlbum bean = (PaidAlbum) item;

        RecyclerView rvList = holder.getView(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        if (null != paidAlbums && paidAlbums.size() > 0){
            paidAlbums.clear();
        }
        for (PaidAlbumInfo albumInfo : bean.mPaidAlbumInfos){
            albumInfo.itemType = 63;
        }
        paidAlbums.addAll(bean.mPaidAlbumInfos);

        PaidAlbumAdapter paidAlbumAdapter = new PaidAlbumAdapter(context,paidAlbums);
        rvList.setAdapter(paidAlbumAdapter);
    }

    //刷新火爆专区
    public void refreshHotAreaAlbums() {
        if (null != items && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItemType() == 25) {
                    AudioAlbumRecommendBean bean = (AudioAlbumRecommendBean) items.get(i);
                    bean.mAudioAlbums.clear();
                    bean.mAudioAlbums.addAll(hotAreaAlbums);
                    notifyItemChanged(i);
                }
            }
        }
    }

    //刷新精彩抢鲜
    public void refreshWonderfulAlbums() {
        if (null != items && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItemType() == 25) {
                    AudioAlbumRecommendBean bean = (AudioAlbumRecommendBean) items.get(i);
                    bean.mAudioAlbums.clear();
                    bean.mAudioAlbums.addAll(wonderfulAlbums);
                    notifyItemChanged(i);
                }
            }
        }
    }

    //刷新热度榜榜单
    public void refreshPopularityRanks() {
        if (null != items && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItemType() == 23) {
                    AudioRankBean bean = (AudioRankBean) items.get(i);
                    bean.mAudioAlbums.clear();
                    bean.mAudioAlbums.addAll(popularityAlbums);
                    notifyItemChanged(i);
                }
            }
        }
    }

    //刷新订阅榜榜单
    public void refreshSubscriptionRanks() {
        if (null != items && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItemType() == 23) {
                    AudioRankBean bean = (AudioRankBean) items.get(i);
                    bean.mAudioAlbums.clear();
                    bean.mAudioAlbums.addAll(subscriptionAlbums);
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts the item to the bean that its updateClassAudio section uses for that
        // type. Types with no case, such as 60, are only inflated.
        switch (item.getItemType()) {
            case 0:
                TitleBean selectedTitleBean = (TitleBean) item;
                helper.setText(R.id.tv_title, selectedTitleBean.title);
                // Example: changeType 0 with a subtitle shows it in tv_play_all and hides
                // tv_subtitle through the final else. changeType 7 hides tv_play_all and shows
                // tv_subtitle with the "more" icon. An empty subtitle hides both views.
                if (!TextUtils.isEmpty(selectedTitleBean.subtitle)) {
                    if (selectedTitleBean.changeType == 0) {
                        helper.setText(R.id.tv_play_all, selectedTitleBean.subtitle);
                        helper.setVisible(R.id.tv_play_all, true);
                    } else {
                        helper.setGone(R.id.tv_play_all, true);
                    }
                    TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
                    helper.setText(R.id.tv_subtitle, selectedTitleBean.subtitle);
                    helper.setVisible(R.id.tv_subtitle, true);
                    // Values 1 to 3 get the change icon and 4 to 10 the "more" icon. Any other
                    // value, including 0, hides tv_subtitle.
                    if (selectedTitleBean.changeType >= 1 && selectedTitleBean.changeType <= 3) {
                        tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_tag, 0);
                    } else if (selectedTitleBean.changeType >= 4 && selectedTitleBean.changeType <= 10) {
                        tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_more_tag, 0);
                    } else {
                        helper.setGone(R.id.tv_subtitle, true);
                    }
                } else {
                    helper.setGone(R.id.tv_play_all, true);
                    helper.setGone(R.id.tv_subtitle, true);
                }
                break;
            case 2:
                RadioGroup rgTab = helper.getView(R.id.rg_container);
                RadioButton hotArea = helper.getView(R.id.rb_hot_area);
                RadioButton wonderfulFirst = helper.getView(R.id.rb_wonderful_first);

                // Every bind checks the first tab and resets selectedTabId, so after rebinding the
                // "more" link always follows the hot-area tab until the user switches.
                RadioButton rbHotArea = (RadioButton) rgTab.getChildAt(0);
                rbHotArea.setChecked(true);
                selectedTabId = rgTab.getChildAt(0).getId();

                // Switching tabs here only restyles the two buttons and records the id. Replacing
                // the album grid is left to refreshHotAreaAlbums and refreshWonderfulAlbums.
                rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        selectedTabId = checkedId;
                        if (checkedId == hotArea.getId()) {
                            hotArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
                            hotArea.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            hotArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                            hotArea.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }

                        if (checkedId == wonderfulFirst.getId()) {
                            wonderfulFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
                            wonderfulFirst.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            wonderfulFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                            wonderfulFirst.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                });

                View tvMore = helper.getView(R.id.tv_more);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The hot-area tab opens AlbumListActivity with arguments 1, 0, and the
                        // wonderful tab with 1, 1. Any other id starts nothing.
                        if (selectedTabId == hotArea.getId()) {
                            AlbumListActivity.start(context, 1, 0);
                        } else if (selectedTabId == wonderfulFirst.getId()) {
                            AlbumListActivity.start(context, 1, 1);
                        }
                    }
                });
                break;
            case 3:
                RadioGroup paneRankFilter = helper.getView(R.id.rg_tab);
                RadioButton popularity = helper.getView(R.id.rb_popularity);
                RadioButton subscription = helper.getView(R.id.rb_subscription);

                // The first rank tab is checked on every bind. The listener below only restyles
                // the buttons and does not touch the rank row.
                RadioButton rbPopularity = (RadioButton) paneRankFilter.getChildAt(0);
                rbPopularity.setChecked(true);

                paneRankFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        if (checkedId == popularity.getId()) {
                            popularity.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
                            popularity.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            popularity.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                            popularity.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }

                        if (checkedId == subscription.getId()) {
                            subscription.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
                            subscription.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            subscription.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                            subscription.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                });
                break;
            case 9:
                // A daily-listening row shows only the item's title.
                AudioInfo audioBean = (AudioInfo) item;
                //热点播报
                helper.setText(R.id.tv_title, audioBean.title);
                break;
            case 23:
                bindAlbumRank(helper, item);
                break;
            case 25:
                bindAlbumRecommend(helper, item);
                break;
            case 5:
                bindHotLecturer(helper, item);
                break;
            case 61:
                bindPaidAlbum(helper,item);
                break;
        }
    }

    /**
     * Rebuilds items from scratch in a fixed order: daily listening, hot/wonderful, paid albums,
     * rankings, then lecturers with a spacer. Any section whose list is null or empty is left out
     * entirely.
     */
    public void updateClassAudio(ClassAudioBean audioBean) {
        if(null != items && items.size()>0){
            items.clear();
        }
        //添加每日听听
        List<AudioInfo> dailylistening = audioBean.dailylistening;
        if (null != dailylistening && dailylistening.size() > 0) {
            //标题
            TitleBean titleBean = new TitleBean(0, context.getString(R.string.play_all),
                    context.getString(R.string.text_daily_listen), 0);
            items.add(titleBean);
            //每日听听
            for (AudioInfo audioInfo : audioBean.dailylistening) {
                // Each entry gets viewType 9, the number registered for the broadcast layout and
                // handled as an AudioInfo in convert.
                audioInfo.viewType = 9;
            }
            items.addAll(audioBean.dailylistening);
        }

        //添加火爆专区 精彩抢鲜
        addAlbumRecommendSections(audioBean.hotaudio, audioBean.jingcai);

        //付费专辑
        List<PaidAlbumInfo> paidAlbumInfos = audioBean.payAlbum;
        if (null != paidAlbumInfos && paidAlbumInfos.size() > 0) {
            // The trailing 10 lies in the 4 to 10 range that convert marks with the "more" icon
            // when it is the row's changeType.
            items.add(new TitleBean(0,"更多",
                    context.getString(R.string.text_title_14), 10));
            items.add(new PaidAlbum(audioBean.payAlbum));
        }

        //添加排行榜 人气榜 订阅榜
        addRankSections(audioBean.rqlist, audioBean.sublist);

        //添加人气名师
        List<LecturerInfo> hotLecturer = audioBean.hotlecturer;
        if (null != hotLecturer && hotLecturer.size() > 0) {
            //标题
            items.add(new TitleBean(context.getString(R.string.text_popular_teacher)));
            //名师
            HotLecturerBean hotLecturerBean = new HotLecturerBean(audioBean.hotlecturer);
            items.add(hotLecturerBean);
            //留三十
            Space30Bean space30Bean = new Space30Bean();
            items.add(space30Bean);
        }
        // The base adapter receives the completed list, and later refresh calls scan this same
        // items field.
        setList(items);
    }
}
