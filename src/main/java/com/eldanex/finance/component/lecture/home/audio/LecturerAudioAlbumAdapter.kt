/*
 * Shows a list with several row types, each chosen by an item's integer type. Type 24 rows are
 * bound by setAudioAlbumListData from AudioAlbumListDataIme, and type 47 rows show the text of a
 * LecturerNoVideoEntry. Type 45 header rows only inflate their layout.
 */
package com.eldanex.finance.component.lecture.home.audio

import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.AudioAlbumListDataIme
import com.eldanex.finance.component.lecture.home.video.LecturerNoVideoEntry

class LecturerAudioAlbumAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(), LoadMoreModule,
    AudioAlbumListDataIme {
    init {
        // 24: 音频专辑, 45: 列表头部, 47: 讲师无内容
        addItemType(24, R.layout.item_audio_album)
        addItemType(45, R.layout.item_video_header)
        addItemType(47, R.layout.item_lecturer_no_video)

    }

    /**
     * holder.itemViewType is the item's itemType, which addItemType in init maps to a layout.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val viewType = holder.itemViewType
        when (viewType) {
            24 -> setAudioAlbumListData(mContext, holder, item)
            47 -> {
                // This cast throws ClassCastException if a type 47 item is not a
                // LecturerNoVideoEntry.
                item as LecturerNoVideoEntry
                holder.setText(R.id.tv_no_date, item.text)
            }
        }
    }
}
