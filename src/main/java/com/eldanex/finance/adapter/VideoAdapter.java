/*
 * Binds a mixed feed of sections in a RecyclerView, choosing both a layout and a bind method from
 * each item's integer type: an official-album block with scrollable tabs, titles, a two-tab header
 * with a more link, rows of recommended albums, a banner, and a horizontal list of paid albums.
 * convert dispatches each item to its bind method. The official block keeps its bound views and
 * bean in fields, so its tab listener can later call refreshOfficial for another album. The tab
 * header likewise keeps the checked tab in a field that its more link reads. Types registered
 * without a case in convert only get their layout inflated.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.banneradapter.VideoBannerAdapter;
import com.eldanex.finance.bean.OfficialVideoBean;
import com.eldanex.finance.bean.PaidAlbum;
import com.eldanex.finance.bean.PaidAlbumInfo;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoAlbumOfficial;
import com.eldanex.finance.bean.VideoAlbumRecommendBean;
import com.eldanex.finance.bean.VideoBannerBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AlbumListActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.lib_widget.banner.AppBanner;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Items must implement MultiItemEntity, and the value their getItemType returns picks both the
 * layout registered in the constructor and the branch in convert.
 */
public class VideoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;
    /**
     * Last bound official bean; the tab listener indexes its mVideoAlbums by the checked tab's
     * position.
     */
    private OfficialVideoBean officialBean;
    /**
     * Scroll view that holds the official tabs, kept so the tab listener can scroll the checked
     * tab into view.
     */
    private HorizontalScrollView tabScrollView;
    /**
     * Id of the checked header tab, set by bindTabs and its listener and read by the more link.
     */
    private int checkedTabId;
    /**
     * One list reused by each bindPaidAlbums call: it is cleared and refilled, then handed to a
     * new PaidAlbumAdapter.
     */
    private List<PaidAlbumInfo> albumInfos;

    /**
     * Views of the official block, set by bindOfficial before refreshOfficial first runs;
     * refreshOfficial writes to whichever views were bound last.
     */
    private ImageView coverView, playView;
    private TextView introView, subscribeView;

    /**
     * Sizes are in pixels and are applied with COMPLEX_UNIT_PX, so they are not scaled a second
     * time.
     */
    private int titleTextSize, subtitleTextSize;
    /**
     * Padding in pixels applied to each recommend row.
     */
    private int horizontalPadding, verticalPadding;

    public VideoAdapter(Context c, List<MultiItemEntity> data) {
        super(data);
        context = c;

        // getDimensionPixelSize rounds to whole pixels, while the (int) casts on the padding
        // values below truncate.
        titleTextSize = context.getResources().getDimensionPixelSize(R.dimen.sp_18);
        subtitleTextSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        horizontalPadding = (int) context.getResources().getDimension(R.dimen.dp_20);
        verticalPadding = (int) context.getResources().getDimension(R.dimen.dp_10);

        // Maps each item type to its layout; the numbers must match what the beans report from
        // getItemType, and type 60 gets its layout but no binding in convert.
        addItemType(14, R.layout.item_video_official_layout);
        addItemType(0, R.layout.item_title_layout);
        addItemType(2, R.layout.item_title_album_layout);
        addItemType(21, R.layout.item_change_parent);
        addItemType(16, R.layout.item_banner_video_layout);
        addItemType(60, R.layout.item_space_layout_30);
        addItemType(61, R.layout.item_list_layout);
    }

    /**
     * A new VideoBannerAdapter over the bean's infos is set on every bind.
     */
    private void bindBanner(final BaseViewHolder helper, final MultiItemEntity item) {
        VideoBannerBean deSerViceClassificationBean = (VideoBannerBean) item;
        AppBanner appBanner = helper.getView(R.id.app_banner);
        appBanner.setBannerAdapter(new VideoBannerAdapter(context, deSerViceClassificationBean.mVideoBannerInfos));
    }

    /**
     * Subscribed albums get the cancel text and its background, and all others get the subscribe
     * text and the common selector; the cover loads through Glide with a placeholder.
     */
    private void refreshOfficial(VideoAlbumOfficial videoAlbumOfficial){
        if (videoAlbumOfficial.subscriber) {
            subscribeView.setText(context.getResources().getString(R.string.text_free_cancel_sub));
            subscribeView.setBackgroundResource(R.drawable.back_audio_album_sub);
        } else {
            subscribeView.setText(context.getResources().getString(R.string.text_free_sub));
            subscribeView.setBackgroundResource(R.drawable.selector_app_common);
        }
        introView.setText(videoAlbumOfficial.albumDesc);
        GlideImageLoader.INSTANCE.loadImage(context, videoAlbumOfficial.videoPic, coverView, R.drawable.img_loading_video_detail);

        // Each view carries the album it currently shows as its tag, so any code that reads a tag
        // gets the album the tabs last selected.
        playView.setTag(videoAlbumOfficial);
        introView.setTag(videoAlbumOfficial);
        subscribeView.setTag(videoAlbumOfficial);
    }

    /**
     * Builds one RadioButton tab per album, checks the first tab and shows the first album; a null
     * or empty list leaves the block unbound.
     */
    private void bindOfficial(final BaseViewHolder helper, final MultiItemEntity item) {

        officialBean = (OfficialVideoBean) item;
        List<VideoAlbumOfficial> list = officialBean.mVideoAlbums;

        if (list != null && list.size() > 0) {

            tabScrollView = helper.getView(R.id.clip_horizontal);
            // Clears the tabs from an earlier bind, because a HorizontalScrollView accepts only
            // one child and adding a second would throw.
            tabScrollView.removeAllViews();

            RadioGroup tabGroup = new RadioGroup(context);
            tabGroup.clearCheck();
            tabGroup.setOrientation(RadioGroup.HORIZONTAL);
            tabGroup.setGravity(Gravity.CENTER_VERTICAL);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            tabScrollView.addView(tabGroup, layoutParams);
            for (int i = 0; i < list.size(); i++) {
                VideoAlbumOfficial albumOfficial = list.get(i);
                RadioButton radioButton = new RadioButton(context);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The first tab gets a 40 px left margin and the rest get 10 px; these margins are
                // raw pixels, not dp.
                if (i == 0) {
                    params.setMargins(40, 0, 0, 0);
                } else {
                    params.setMargins(10, 0, 0, 0);
                }
                // Ids are the list positions 0, 1, 2 and so on; the listener maps the checked
                // button back to its position with indexOfChild.
                radioButton.setId(i);
                radioButton.setText(albumOfficial.albumName);
                radioButton.setTextSize(14);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setLayoutParams(params);
                radioButton.setBackgroundResource(R.drawable.selector_indicator_back);
                // A transparent button drawable hides the radio circle, so only the background
                // selector marks the checked tab.
                radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                radioButton.setTextColor(context.getResources().getColorStateList(R.color.selector_text_indicator));
                tabGroup.addView(radioButton);
            }

            RadioButton rbOne = (RadioButton) tabGroup.getChildAt(0);
            // Checked before the listener is attached, so the initial selection neither refreshes
            // nor reports; the first album is shown at the end of this method instead.
            rbOne.setChecked(true);
            // Scrolls so the tab's left edge sits a screen width divided by 4.5 from the left; on
            // a 1080 px screen that offset is 240 px, so a tab at left 600 scrolls to 360.
            // Negative targets are clamped to 0 by the scroll view.
            tabScrollView.smoothScrollTo(tabGroup.getChildAt(0).getLeft() - (int) (ScreenUtils.getScreenWidth(context) / 4.5), 0);
            tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // The checked button's child index equals the album's position, because tabs
                    // were added in list order.
                    RadioButton checkedRadioButton = group.findViewById(group.getCheckedRadioButtonId());
                    int currentIndex = group.indexOfChild(checkedRadioButton);
                    tabScrollView.smoothScrollTo(checkedRadioButton.getLeft() - (int) (ScreenUtils.getScreenWidth(context) / 4.5), 0);
                    VideoAlbumOfficial albumOfficial = officialBean.mVideoAlbums.get(currentIndex);

                    refreshOfficial(albumOfficial);

                    // Reports the selection with a fixed label and the album id.
                    ReportLogger.reportAlbumClick("\u8bfe\u5802-\u89c6\u9891-\u5471\u5471\u51fa\u54c1-\u4e13\u8f91", albumOfficial.albumId);
                }
            });
        }

        // With a null or empty list nothing below runs, and the view fields keep whatever an
        // earlier bind set.
        if (list == null || list.isEmpty()) {
            return;
        }
        VideoAlbumOfficial videoAlbumOfficial = list.get(0);

        // These views are stored in fields before refreshOfficial reads them, and the tab listener
        // reuses them later.
        coverView = helper.getView(R.id.iv_video_cover);
        introView = helper.getView(R.id.tv_video_introduction);
        subscribeView = helper.getView(R.id.tv_subscription);
        playView = helper.getView(R.id.iv_video_play);

        refreshOfficial(videoAlbumOfficial);
    }

    /**
     * Sets item type 62 on each paid album info and shows the list in a horizontal
     * PaidAlbumAdapter.
     */
    private void bindPaidAlbums(final BaseViewHolder helper, final MultiItemEntity item) {

        PaidAlbum paidAlbum = (PaidAlbum) item;

        // A new LinearLayoutManager is created on each bind.
        RecyclerView paidRecyclerView = helper.getView(R.id.rv_list);
        paidRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        if (albumInfos != null){
            albumInfos.clear();
        } else {
            albumInfos = new ArrayList<>();
        }
        for (PaidAlbumInfo info:paidAlbum.mPaidAlbumInfos
             ) {
            // This changes the beans inside the item itself, so they still carry type 62 on later
            // binds.
            info.itemType = 62;
        }
        albumInfos.addAll(paidAlbum.mPaidAlbumInfos);

        PaidAlbumAdapter paidAlbumAdapter = new PaidAlbumAdapter(context, albumInfos);
        paidRecyclerView.setAdapter(paidAlbumAdapter);
    }

    /**
     * Checks the first tab of the header group, keeps checkedTabId in step with the selection,
     * restyles the two named tabs and routes the more link by the checked tab.
     */
    private void bindTabs(final BaseViewHolder helper, final MultiItemEntity item){
        RadioGroup tabGroup = helper.getView(R.id.rg_container);
        RadioButton rbHotArea =helper.getView(R.id.rb_hot_area);
        RadioButton rbWonderfulFirst =helper.getView(R.id.rb_wonderful_first);
        RadioButton rbOne = (RadioButton) tabGroup.getChildAt(0);
        // Checked before the listener is set, so the listener does not fire here; checkedTabId is
        // set by hand on the next line, and the starting text styles come from the layout.
        rbOne.setChecked(true);
        checkedTabId = tabGroup.getChildAt(0).getId();
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedTabId = checkedId;
                // The checked tab gets the larger bold size and the other tab the smaller normal
                // size; each tab is styled on its own, so if another child of the group is
                // checked, both tabs become small.
                if (checkedId == rbHotArea.getId()) {
                    rbHotArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                    rbHotArea.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    rbHotArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
                    rbHotArea.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                if (checkedId == rbWonderfulFirst.getId()) {
                    rbWonderfulFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                    rbWonderfulFirst.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    rbWonderfulFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
                    rbWonderfulFirst.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        });

        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hot area opens the album list with a last argument of 0 and the other tab with
                // 1; any other checked id opens nothing.
                if (checkedTabId == rbHotArea.getId()) {
                    AlbumListActivity.start(context, 0, 0);
                } else if (checkedTabId == rbWonderfulFirst.getId()) {
                    AlbumListActivity.start(context, 0, 1);
                }
            }
        });
    }

    /**
     * Lays out recommended albums three to a row: one row for up to three albums and two rows when
     * there are more, so at most six albums are shown.
     */
    private void bindRecommend(final BaseViewHolder helper, final MultiItemEntity item) {
        VideoAlbumRecommendBean recommendBean = (VideoAlbumRecommendBean) item;
        LinearLayout parentLayout = helper.getView(R.id.ll_container);
        // Removes the rows from an earlier bind before new ones are inflated.
        parentLayout.removeAllViews();

        int parentCount = 1;
        if (recommendBean.mVideoAlbums.size() > 3) {
            parentCount = 2;
        }
        View childView;

        for (int i = 0; i < parentCount; i++) {
            // Inflated with no parent, so the xml root's layout params are dropped and addView
            // below supplies the LinearLayout defaults.
            childView = AppContext.getLayoutInflater().inflate(R.layout.item_video_album_recommend, null, false);
            // Row i starts at album i*3, and j%3 picks the slot; slot 2 breaks out of the loop.
            // With five albums, row 0 fills slots 0 to 2 with albums 0 to 2, and row 1 fills slots
            // 0 and 1 with albums 3 and 4, leaving slot 2 as the layout set it.
            albumLoop:
            for (int j = i * 3; j < recommendBean.mVideoAlbums.size(); j++) {
                // Final so that each click listener captures its own album.
                final VideoAlbum videoAlbum = recommendBean.mVideoAlbums.get(j);
                switch (j % 3) {
                    case 0:
                        ConstraintLayout clContainer = childView.findViewById(R.id.cl_container);
                        clContainer.setVisibility(View.VISIBLE);
                        clContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VideoAlbumActivity.start(context, videoAlbum.albumId);
                                ReportLogger.reportAlbumClick(videoAlbum.classifyTitle, videoAlbum.albumId);
                            }
                        });
                        ImageView cover00 = childView.findViewById(R.id.iv_album_cover);
                        TextView title00 = childView.findViewById(R.id.tv_album_title);
                        TextView views00 = childView.findViewById(R.id.tv_album_views);
                        TextView paidTip = childView.findViewById(R.id.tv_paid_tip);

                        GlideImageLoader.INSTANCE.loadImage(context, videoAlbum.albumPic, cover00, R.drawable.img_loading_album);

                        title00.setText(videoAlbum.albumName);
                        // Type 1 albums show the paid tip in place of the view count, and the same
                        // rule holds for the other two slots.
                        if (videoAlbum.type == 1) {
                            views00.setVisibility(View.GONE);
                            paidTip.setVisibility(View.VISIBLE);
                        } else {
                            paidTip.setVisibility(View.GONE);
                            views00.setVisibility(View.VISIBLE);
                            views00.setText(NumberUtil.parseCountNumber(videoAlbum.viewNum));
                        }
                        break;
                    case 1:
                        ConstraintLayout clContainer01 = childView.findViewById(R.id.cl_container_01);
                        clContainer01.setVisibility(View.VISIBLE);
                        clContainer01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VideoAlbumActivity.start(context, videoAlbum.albumId);
                                ReportLogger.reportAlbumClick(videoAlbum.classifyTitle, videoAlbum.albumId);
                            }
                        });
                        ImageView cover01 = childView.findViewById(R.id.iv_album_cover_01);
                        TextView title01 = childView.findViewById(R.id.tv_album_title_01);
                        TextView views01 = childView.findViewById(R.id.tv_album_views_01);
                        TextView paidTip01 = childView.findViewById(R.id.tv_paid_tip_01);

                        GlideImageLoader.INSTANCE.loadImage(context, videoAlbum.albumPic, cover01, R.drawable.img_loading_album);

                        title01.setText(videoAlbum.albumName);
                        if (videoAlbum.type == 1) {
                            views01.setVisibility(View.GONE);
                            paidTip01.setVisibility(View.VISIBLE);
                        } else {
                            paidTip01.setVisibility(View.GONE);
                            views01.setVisibility(View.VISIBLE);
                            views01.setText(NumberUtil.parseCountNumber(videoAlbum.viewNum));
                        }
                        break;
                    case 2:
                        ConstraintLayout clContainer02 = childView.findViewById(R.id.cl_container_02);
                        clContainer02.setVisibility(View.VISIBLE);
                        clContainer02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VideoAlbumActivity.start(context, videoAlbum.albumId);
                                ReportLogger.reportAlbumClick(videoAlbum.classifyTitle, videoAlbum.albumId);
                            }
                        });
                        ImageView cover02 = childView.findViewById(R.id.iv_album_cover_02);
                        TextView title02 = childView.findViewById(R.id.tv_album_title_02);
                        TextView views02 = childView.findViewById(R.id.tv_album_views_02);
                        TextView paidTip02 = childView.findViewById(R.id.tv_paid_tip_02);

                        GlideImageLoader.INSTANCE.loadImage(context, videoAlbum.albumPic, cover02, R.drawable.img_loading_album);

                        title02.setText(videoAlbum.albumName);
                        if (videoAlbum.type == 1) {
                            views02.setVisibility(View.GONE);
                            paidTip02.setVisibility(View.VISIBLE);
                        } else {
                            paidTip02.setVisibility(View.GONE);
                            views02.setVisibility(View.VISIBLE);
                            views02.setText(NumberUtil.parseCountNumber(videoAlbum.viewNum));
                        }
                        // the third album completes this row
                        break albumLoop;
                }
            }
            childView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            parentLayout.addView(childView);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Type 0 titles are bound inline here; a type with no case gets no binding.
        switch (item.getItemType()) {
            case 14:
                bindOfficial(helper, item);
                break;
            case 0:
                TitleBean bean = (TitleBean) item;
                helper.setText(R.id.tv_title, bean.title);
                TextView tvSubTitle = helper.getView(R.id.tv_subtitle);
                // Only change types 6 and 10 show the subtitle with a trailing more icon; every
                // other type hides it.
                if (bean.changeType == 6 || bean.changeType == 10) {
                    helper.setVisible(R.id.tv_subtitle, true);
                    helper.setText(R.id.tv_subtitle, bean.subtitle);
                    tvSubTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_more_tag, 0);
                } else {
                    helper.setGone(R.id.tv_subtitle, true);
                }
                break;
            case 21:
                bindRecommend(helper, item);
                break;
            case 16:
                bindBanner(helper, item);
                break;
            case 2:
                bindTabs(helper, item);
                break;
            case 61:
                bindPaidAlbums(helper, item);
                break;
            default:
                break;
        }
    }

}
