/*
 * Binds a mixed home feed to a RecyclerView. The init block maps each integer item type to a row
 * layout, and convert switches on the holder's view type to fill that row. Some types are filled
 * inline. Others go to helper methods from the implemented data interfaces. Types 5, 61 and 83
 * each attach a nested horizontal RecyclerView with its own adapter. The banner adapter and the
 * web command parser are made once and kept across binds, so all banner rows share them; the item
 * list starts as null and is set later by the caller.
 */
package com.eldanex.finance.component.main.home.recommend

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.common.ChangeTagEntry
import com.eldanex.finance.component.common.HotLecturerAdapter
import com.eldanex.finance.component.common.adapter.AudioAlbumListDataIme
import com.eldanex.finance.component.common.adapter.ChangeLiveDateIme
import com.eldanex.finance.component.common.adapter.CircleTrendsListDataIme
import com.eldanex.finance.component.common.adapter.LiveRoomListDataIme
import com.eldanex.finance.component.common.adapter.TitleDataIme
import com.eldanex.finance.component.common.adapter.VideoAlbumListDataIme
import com.eldanex.finance.component.main.home.recommend.banner.ImageBannerAdapter
import com.eldanex.finance.component.main.home.recommend.entry.BannerListEntry
import com.eldanex.finance.component.main.home.recommend.entry.GoodVideosListEntry
import com.eldanex.finance.component.main.home.recommend.entry.HotLecturerListEntry
import com.eldanex.finance.component.main.home.recommend.entry.PaidAlbumEntry
import com.eldanex.finance.component.main.home.recommend.entry.PaidAlbumInfoEntry
import com.eldanex.finance.component.main.home.recommend.entry.RecommendRoomEntry
import com.eldanex.finance.component.main.home.recommend.entry.SelfRoomEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResString
import com.eldanex.module_common.utils.extension.isEqualsOne
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.setDrawablesWithIntrinsicBounds
import com.eldanex.module_common.utils.statics.ConvertUtils
import com.eldanex.module_common.widget.banner.AppBanner
import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.navigation.WebCmdParser

/**
 * The Context given here is used for images, layout managers and nested adapters. It is also cast
 * to Activity when mWebCmdParser is first built, and that happens inside the banner click
 * listener.
 */
class HomeRecommendAdapter constructor(
    private val mContext: Context,
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), LoadMoreModule, TitleDataIme,
    VideoAlbumListDataIme,
    AudioAlbumListDataIme, CircleTrendsListDataIme, LiveRoomListDataIme, ChangeLiveDateIme {

    /**
     * Null until the first type 8 bind, then reused. Each later banner bind swaps in that entry's
     * banner list and a new listener, then attaches the same adapter to the current row's
     * AppBanner.
     */
    private var mBannerAdapter: ImageBannerAdapter? = null

    /**
     * Created on first access. LazyThreadSafetyMode.NONE skips locking, so this must only be read
     * from one thread; its one read here is in a banner click callback.
     */
    private val mWebCmdParser by lazy(LazyThreadSafetyMode.NONE) {
        WebCmdParser().apply { setActions(NavActionHandler(mContext as Activity)) }
    }

    /**
     * Registers one layout per view type; only these fifteen types have layouts. Types 5, 61 and
     * 83 share item_list_layout and differ only in what convert puts into its rv_list. Types 0 and
     * 1 differ in layout but share one binder.
     */
    init {
        addItemType(0, com.eldanex.finance.R.layout.item_title_layout)
        addItemType(1, com.eldanex.finance.R.layout.item_title_layout_top30)
        addItemType(4, com.eldanex.finance.R.layout.item_change_layout)
        addItemType(8, com.eldanex.finance.R.layout.item_banner_layout)
        addItemType(9, com.eldanex.finance.R.layout.item_hot_spot_broadcast)
        addItemType(10, com.eldanex.finance.R.layout.item_home_self_support_room)
        addItemType(11, com.eldanex.finance.R.layout.item_live_layout)
        addItemType(15, com.eldanex.finance.R.layout.item_video_album)
        addItemType(5, com.eldanex.finance.R.layout.item_list_layout)
        addItemType(83, com.eldanex.finance.R.layout.item_list_layout)
        addItemType(24, com.eldanex.finance.R.layout.item_audio_album)
        addItemType(57, com.eldanex.finance.R.layout.item_change_parent)
        addItemType(61, com.eldanex.finance.R.layout.item_list_layout)
        addItemType(66, com.eldanex.finance.R.layout.item_live_drainage_layout_new)
        addItemType(68, R.layout.item_circle_trends)
    }

    /**
     * One list is reused by all type 61 binds. It is cleared and refilled from the current entry,
     * and each new PaidAlbumAdapter gets its own copy of it.
     */
    private val mPaid = mutableListOf<PaidAlbumInfoEntry>()

    /**
     * The base adapter calls this for each row being shown. Each branch casts item to the entry
     * class its type is expected to carry, so an item whose itemType does not match its class
     * fails with a ClassCastException at the cast.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0, 1 -> {
                setTitleData(holder, item)
            }
            8 -> {
                val bannerEntry = item as BannerListEntry
                val appBanner = holder.getView<AppBanner>(com.eldanex.finance.R.id.app_banner)
                if (mBannerAdapter == null) {
                    mBannerAdapter = ImageBannerAdapter(mContext)
                }
                mBannerAdapter?.setDateList(bannerEntry.mBanners)
                // The listener is replaced on every bind. A click passes the clicked banner's
                // act_type to the command parser, then records a fixed statistics event.
                mBannerAdapter?.setBannerListener { _, data ->
                    mWebCmdParser.handleCommand(data.act_type)
                    StatisticsAgent.businessType2("首页-推荐-banner")
                }
                appBanner.setBannerAdapter(mBannerAdapter)
            }
            9 -> {
                holder.setText(R.id.tv_title, (item as AudioInfoEntry).title)
            }
            10 -> {
                val selfRoomEntry = item as SelfRoomEntry
                val ivRoomCover = holder.getView<ImageView>(com.eldanex.finance.R.id.iv_room_cover)
                // fields189 is loaded as the cover, center-cropped. The same drawable shows while
                // loading and on error, so an empty or broken value still fills the view.
                Glide.with(mContext).load(selfRoomEntry.fields189)
                    .placeholder(com.eldanex.finance.R.drawable.img_self_room_back)
                    .error(com.eldanex.finance.R.drawable.img_self_room_back).centerCrop()
                    .into(ivRoomCover)

                val tvTime = holder.getView<TextView>(com.eldanex.finance.R.id.tv_next_time)
                val tvState = holder.getView<TextView>(com.eldanex.finance.R.id.tv_state)

                holder.setText(com.eldanex.finance.R.id.tv_live_title, selfRoomEntry.fields191)

                // tv_second_title is shown only when fields192 has text. Both visibilities are set
                // explicitly because a recycled holder keeps whatever an earlier row left.
                if (selfRoomEntry.fields192.isNullOrEmpty().not()) {
                    holder.setText(com.eldanex.finance.R.id.tv_second_title, selfRoomEntry.fields192)
                    holder.setGone(com.eldanex.finance.R.id.tv_second_title, false)
                } else {
                    holder.setGone(com.eldanex.finance.R.id.tv_second_title, true)
                }
                // isEqualsOne on isLive picks the live or the replay layout. For live rows,
                // tv_next_time shows usersum parsed to Long and passed through parseCountNumber,
                // with a people icon. For replay rows it shows fields195 relative to now, or is
                // hidden when fields195 is null or empty.
                if (selfRoomEntry.isLive.isEqualsOne()) {
                    holder.setGone(com.eldanex.finance.R.id.tv_next_time, false)
                    holder.setText(com.eldanex.finance.R.id.tv_state, "直播中")
                    tvState.setDrawablesWithIntrinsicBounds(R.drawable.icon_self_live)
                    tvTime.setDrawablesWithIntrinsicBounds(R.drawable.img_self_room_people)
                    holder.setText(com.eldanex.finance.R.id.tv_next_time, ConvertUtils.parseStr2Long(selfRoomEntry.usersum).parseCountNumber())

                } else {
                    holder.setText(com.eldanex.finance.R.id.tv_state, "直播回看")
                    if (selfRoomEntry.fields195.isNullOrEmpty()) {
                        holder.setGone(com.eldanex.finance.R.id.tv_next_time, true)
                    } else {
                        holder.setText(com.eldanex.finance.R.id.tv_next_time, "下期直播:  ${DateFormatUtils.parseTimeFromNow(selfRoomEntry.fields195)}")
                        holder.setGone(com.eldanex.finance.R.id.tv_next_time, false)
                    }
                    // Drawables are cleared in the replay branch so a holder that last bound a
                    // live room does not keep its icons.
                    tvState.setDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    tvTime.setDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            66 ->
                setLiveDrainage(holder, item)
            11 -> {
                setLiveRoomListData(mContext, holder, item)
            }
            15 -> {
                setVideoAlbumListData(mContext, holder, item)
            }
            5 -> {
                // Each bind builds a fresh horizontal LayoutManager and a new HotLecturerAdapter
                // over the entry's lecturer list. A fixed string goes along with it, so scroll
                // position and adapter state are not kept across rebinds.
                val hotLecturerListEntry = item as HotLecturerListEntry
                val recyclerHotLecturerList = holder.getView<RecyclerView>(com.eldanex.finance.R.id.rv_list)
                recyclerHotLecturerList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                recyclerHotLecturerList.adapter = HotLecturerAdapter(
                    mContext,
                    hotLecturerListEntry.lecturer,
                    "首页-推荐-名师推荐-老师"
                )
            }
            83 -> {
                setGoodVideoListDate(mContext, holder, item)
            }
            24 -> {
                setAudioAlbumListData(mContext, holder, item)
            }
            57 -> {
                setChangeLiveDate(mContext, holder, item)
            }
            4 -> {
                holder.setText(com.eldanex.finance.R.id.tv_change, (item as ChangeTagEntry).changeText)
            }
            61 -> {
                val paidAlbumEntry = item as PaidAlbumEntry
                val recyclerPaidList = holder.getView<RecyclerView>(com.eldanex.finance.R.id.rv_list)
                recyclerPaidList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                // mPaid is cleared and refilled here, and toMutableList hands the adapter a
                // separate list. Because of that, a later type 61 bind that clears mPaid leaves
                // the data of adapters already made unchanged.
                mPaid.clear()
                mPaid.addAll(paidAlbumEntry.mPaidAlbumInfos)
                recyclerPaidList.adapter = PaidAlbumAdapter(mContext, mPaid.toMutableList())
            }
            // The shared circle trends binder is called with its flag set to true.
            68 ->
                setCircleTrendsListData(mContext, holder, item, true)
            else -> {
                //未知类型
            }
        }
    }

    /**
     * The type is checked with when. Values 2, 3 and 4 each go to their own binder. Any other
     * value binds nothing, so the row keeps whatever content the recycled holder had.
     */
    private fun setLiveDrainage(holder: BaseViewHolder, item: MultiItemEntity) {
        item as RecommendRoomEntry
        // 2: live without reserve, 3: reserve without live, 4: live and reserve
        when (item.type) {
            2 -> {
                setLiveNotReserveData(holder, item)
            }
            3 -> {
                setReserveNotLiveData(holder, item)
            }
            4 -> {
                setLiveAndReserveData(holder, item)
            }
        }
    }

    /**
     * Uses only item.live. It shows the live badge, title and depict, plus a fixed preview line
     * forced visible. The reserve button and child container are hidden, so a holder reused from a
     * type 3 or 4 row loses those parts.
     */
    private fun setLiveNotReserveData(holder: BaseViewHolder, item: RecommendRoomEntry) {
        val liveBean = item.live

        GlideImageLoader.loadImage(mContext, liveBean?.picUrl, holder.getView(com.eldanex.finance.R.id.iv_bg), com.eldanex.finance.R.drawable.img_loading_live)
        holder.setBackgroundResource(com.eldanex.finance.R.id.iv_type, com.eldanex.finance.R.drawable.ic_current_live)
        holder.setText(com.eldanex.finance.R.id.tv_title, liveBean?.title)
        holder.setText(com.eldanex.finance.R.id.tv_next, liveBean?.depict)
        holder.setText(com.eldanex.finance.R.id.tv_next_preview, "节目预告: 节目马上开始，请稍等一会哦!")
        holder.setVisible(com.eldanex.finance.R.id.tv_next_preview, true)
        holder.setGone(com.eldanex.finance.R.id.tv_reserve, true)
        holder.setGone(com.eldanex.finance.R.id.ll_child_container, true)
    }

    /**
     * Uses only item.future. tv_next joins the start time, formatted as MM月dd日 HH:mm, and
     * getShortTimeStr of start and end with a dash. The preview line and child container are
     * hidden and the reserve button is shown.
     */
    private fun setReserveNotLiveData(holder: BaseViewHolder, item: RecommendRoomEntry) {
        val reserve = item.future
        GlideImageLoader.loadImage(mContext, reserve?.picUrl, holder.getView(com.eldanex.finance.R.id.iv_bg), com.eldanex.finance.R.drawable.img_loading_live)
        holder.setBackgroundResource(com.eldanex.finance.R.id.iv_type, com.eldanex.finance.R.drawable.ic_reserve_live)
        holder.setText(com.eldanex.finance.R.id.tv_title, reserve?.title)

        holder.setText(
            com.eldanex.finance.R.id.tv_next,
            DateFormatUtils.resetDataStyle(reserve?.startDate, "MM月dd日 HH:mm") + "-" +
                DateFormatUtils.getShortTimeStr(reserve?.startDate, reserve?.endDate)
        )

        holder.setGone(com.eldanex.finance.R.id.tv_next_preview, true)
        holder.setGone(com.eldanex.finance.R.id.ll_child_container, true)
        holder.setGone(com.eldanex.finance.R.id.tv_reserve, false)

        // orderStatus 1 gives the ordered text in red on a white shape. Any other value, including
        // a null future, gives the order-now text in white on the red selector.
        if (reserve?.orderStatus == 1) {
            holder.setText(com.eldanex.finance.R.id.tv_reserve, getResString(com.eldanex.finance.R.string.text_ordered))
            holder.setBackgroundResource(com.eldanex.finance.R.id.tv_reserve, com.eldanex.finance.R.drawable.shape_conner_white)
            holder.setTextColor(com.eldanex.finance.R.id.tv_reserve, getResColor(com.eldanex.finance.R.color.common_select_red))
        } else {
            holder.setText(com.eldanex.finance.R.id.tv_reserve, getResString(com.eldanex.finance.R.string.text_order_now))
            holder.setBackgroundResource(com.eldanex.finance.R.id.tv_reserve, com.eldanex.finance.R.drawable.selector_conner_red_50)
            holder.setTextColor(com.eldanex.finance.R.id.tv_reserve, getResColor(com.eldanex.finance.R.color.color_white))
        }
    }

    /**
     * Fills the top part from item.live the same way setLiveNotReserveData does. It then shows the
     * child container with the time range and title of item.future, and the reserve button follows
     * the same orderStatus rule.
     */
    private fun setLiveAndReserveData(holder: BaseViewHolder, item: RecommendRoomEntry) {
        val liveBean = item.live
        val reserve = item.future
        GlideImageLoader.loadImage(mContext, liveBean?.picUrl, holder.getView(com.eldanex.finance.R.id.iv_bg), com.eldanex.finance.R.drawable.img_loading_live)
        holder.setBackgroundResource(com.eldanex.finance.R.id.iv_type, com.eldanex.finance.R.drawable.ic_current_live)
        holder.setText(com.eldanex.finance.R.id.tv_title, liveBean?.title)
        holder.setText(com.eldanex.finance.R.id.tv_next, liveBean?.depict)
        holder.setGone(com.eldanex.finance.R.id.tv_next_preview, true)
        holder.setGone(com.eldanex.finance.R.id.ll_child_container, false)

        // Same start-time and getShortTimeStr format as the reserve-only row, with a fixed prefix,
        // written to tv_next_time inside the child container instead of tv_next.
        holder.setText(
            com.eldanex.finance.R.id.tv_next_time,
            "节目预告: " + DateFormatUtils.resetDataStyle(reserve?.startDate, "MM月dd日 HH:mm") + "-" +
                DateFormatUtils.getShortTimeStr(reserve?.startDate, reserve?.endDate)
        )
        holder.setText(com.eldanex.finance.R.id.tv_next_title, reserve?.title)

        holder.setGone(com.eldanex.finance.R.id.tv_reserve, false)

        if (reserve?.orderStatus == 1) {
            holder.setText(com.eldanex.finance.R.id.tv_reserve, getResString(com.eldanex.finance.R.string.text_ordered))
            holder.setBackgroundResource(com.eldanex.finance.R.id.tv_reserve, com.eldanex.finance.R.drawable.shape_conner_white)
            holder.setTextColor(com.eldanex.finance.R.id.tv_reserve, getResColor(com.eldanex.finance.R.color.common_select_red))
        } else {
            holder.setText(com.eldanex.finance.R.id.tv_reserve, getResString(com.eldanex.finance.R.string.text_order_now))
            holder.setBackgroundResource(com.eldanex.finance.R.id.tv_reserve, com.eldanex.finance.R.drawable.selector_conner_red_50)
            holder.setTextColor(com.eldanex.finance.R.id.tv_reserve, getResColor(com.eldanex.finance.R.color.color_white))
        }
    }


    /**
     * The mContext parameter shadows the field of the same name. Each bind creates a new
     * horizontal LayoutManager and a new GoodVideoListAdapter over the entry's goodVideos.
     */
    private fun setGoodVideoListDate(mContext: Context, holder: BaseViewHolder, item: MultiItemEntity) {
        val videoListEntry = item as GoodVideosListEntry
        val mRecyclerView = holder.getView<RecyclerView>(com.eldanex.finance.R.id.rv_list)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val mAdapter = GoodVideoListAdapter(mContext, videoListEntry.goodVideos)
        // A click opens NewVideoPlayActivity with the whole goodVideos list and the tapped
        // position. The 0 and 1 arguments are fixed for every click.
        mAdapter.setOnItemClickListener { _, _, position ->
            NewVideoPlayActivity.startActivityWithList(mContext, 0, videoListEntry.goodVideos, 1, position)
        }
        mRecyclerView.adapter = mAdapter
    }

}
