/*
 * Renders a mixed home-page list in which each row is a MultiItemEntity whose itemType picks both
 * its layout and its binder. The init block maps type numbers to layouts. The convert method
 * switches on the row's view type and calls the set methods supplied by the implemented
 * interfaces, passing the stored context along. Several types share a layout, so for them convert
 * alone tells the rows apart. LoadMoreModule is mixed in for paged loading, and
 * HomeFinancialAdapter and HomeFuturesAdapter reuse all of this unchanged.
 */
package com.eldanex.finance.component.main.home.stock

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.common.adapter.AudioAlbumListDataIme
import com.eldanex.finance.component.common.adapter.AudioListDataIme
import com.eldanex.finance.component.common.adapter.ChangeAudioAlbumDataIme
import com.eldanex.finance.component.common.adapter.ChangeAudioDateIme
import com.eldanex.finance.component.common.adapter.ChangeLiveDateIme
import com.eldanex.finance.component.common.adapter.ChangeVideoAlbumDataIme
import com.eldanex.finance.component.common.adapter.ChangeVideoDateIme
import com.eldanex.finance.component.common.adapter.CircleTrendsListDataIme
import com.eldanex.finance.component.common.adapter.LiveRoomListDataIme
import com.eldanex.finance.component.common.adapter.TitleDataIme
import com.eldanex.finance.component.common.adapter.VideoAlbumListDataIme
import com.eldanex.finance.component.common.adapter.VideoListDataIme
import com.eldanex.finance.component.video.album.VideoAlbumEntry

/**
 * Open so that subclasses can reuse it. The implemented interfaces provide every set method that
 * convert calls, and mContext is handed to those methods and to the image loader.
 */
open class HomeStockAdapter(private val mContext: Context) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(),
        LoadMoreModule,
        TitleDataIme, VideoAlbumListDataIme, AudioAlbumListDataIme, CircleTrendsListDataIme, LiveRoomListDataIme, AudioListDataIme,
VideoListDataIme, ChangeLiveDateIme, ChangeVideoDateIme, ChangeAudioDateIme, ChangeVideoAlbumDataIme, ChangeAudioAlbumDataIme{
    /**
     * A type number must be registered here before a row of that type is shown, and it must equal
     * the itemType its entity reports.
     */
    init {
        /*添加复用布局*/
        addItemType(0, R.layout.item_title_layout)
        addItemType(1, R.layout.item_title_layout_top30)
        addItemType(4, R.layout.item_change_layout)
        addItemType(11, R.layout.item_live_layout)
        addItemType(15, R.layout.item_video_album)
        addItemType(24, R.layout.item_audio_album)
        addItemType(12, R.layout.item_video_layout)
        addItemType(22, R.layout.item_audio_layout)
        // Types 55 through 59 all inflate item_change_parent. The wrapper entries report 55, 56,
        // 58 and 59, so the binder chosen in convert is what differs between them.
        addItemType(57, R.layout.item_change_parent)
        addItemType(58, R.layout.item_change_parent)
        addItemType(59, R.layout.item_change_parent)
        addItemType(55, R.layout.item_change_parent)
        addItemType(56, R.layout.item_change_parent)
        // Single-picture row, bound directly in convert, not through an interface method.
        addItemType(6, R.layout.item_fiance_image_layout)
    }

    /**
     * Dispatches on helper.itemViewType, the registered type of this row. For example, a
     * ChangeVideoParentEntry reports 56, inflates item_change_parent, then goes to
     * setChangeVideoDate.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            // Both title types share one binder, and only their layouts differ.
            0, 1 -> setTitleData(helper, item)
            15 -> setVideoAlbumListData(mContext, helper, item)
            24 -> setAudioAlbumListData(mContext, helper, item)
            11 -> setLiveRoomListData(mContext, helper, item)
            12 -> setVideoListData(mContext, helper, item)
            22 -> setAudioListData(mContext, helper, item)
            57 -> setChangeLiveDate(mContext, helper, item)
            56 -> setChangeVideoDate(mContext, helper, item)
            55 -> setChangeAudioDate(mContext, helper, item)
            58 -> setChangeVideoAlbumDate(mContext, helper, item)
            59 -> setChangeAudioAlbumDate(mContext, helper, item)
            // Precondition: a type-6 item must be a VideoAlbumEntry, or the cast throws
            // ClassCastException. Its albumPic is loaded into the iv_avatar view.
            6 ->
                GlideImageLoader.loadImage(mContext, (item as VideoAlbumEntry).albumPic, helper.getView<ImageView>(R.id.iv_avatar), R.color.color_F0F0F0)
            else -> {
            }
        }


    }
}
