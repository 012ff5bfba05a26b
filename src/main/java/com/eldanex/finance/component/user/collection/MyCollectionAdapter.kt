/*
 * Renders a mixed list of collected items in a multi-type list adapter. init maps each item type
 * code to a row layout, and convert switches on the same code to call the shared binder methods
 * from the DataIme interfaces. LoadMoreModule adds paged loading to the list.
 */
package com.eldanex.finance.component.user.collection

import android.content.Context

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.AudioListDataIme
import com.eldanex.finance.component.common.adapter.CircleListDataIme
import com.eldanex.finance.component.common.adapter.GoodVideoListDataIme
import com.eldanex.finance.component.common.adapter.LiveRoomListDataIme
import com.eldanex.finance.component.common.adapter.TitleDataIme

/**
 * mContext is passed to every binder call except setTitleData.
 */
class MyCollectionAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(),
    LoadMoreModule,
    CircleListDataIme, LiveRoomListDataIme, TitleDataIme, AudioListDataIme, GoodVideoListDataIme {

    init {
        /**
         * 设置数据
         */
        //  直播间列表
        addItemType(11, R.layout.item_live_layout)
        //  精品视频
        addItemType(12, R.layout.item_good_video)
        // 音频
        addItemType(22, R.layout.item_audio_layout)
        //  圈子
        addItemType(70, R.layout.item_circles_layout)
        //  顶部文字
        addItemType(0, R.layout.item_title_layout)
        //  暂无数据
        addItemType(74, R.layout.item_live_empty)
    }

    /**
     * The codes here must match those given to addItemType. Type 74 has a layout but no branch, so
     * an empty-state row is inflated from its layout and never bound.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            0 -> {
                setTitleData(holder, item)
            }
            70 -> {
                setCircleListData(mContext, holder, item)
            }
            11 -> {
                setLiveRoomListData(mContext, holder, item)
            }
            12 -> {
                // Video rows use the FromVideo form of the video binder rather than a plain
                // setGoodVideoListData call.
                setGoodVideoListDataFromVideo(mContext, holder, item)
            }
            22 -> {
                setAudioListData(mContext, holder, item)
            }
        }
    }

}
