/*
 * Renders an album's play list with two kinds of row: audio rows bound from AudioInfoEntry, and a
 * play-all header bound from PlayAllTagEntry that shows the sort direction. Each row kind is
 * picked by its view type, so an item's type must match its class, or the cast in convert fails.
 * Audio rows set their title colour from the playing state and the local play history, and isSub
 * decides whether the tag label can show.
 */
package com.eldanex.finance.component.audio.album.info.list

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.player.AudioPlayProgressSaver
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration

/**
 * 播单列表
 */
class AudioAlbumPlayListAdapter(private val isSub: Boolean) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    init {
        // 64: audio item, 65: "play all" header
        addItemType(64, R.layout.item_audio_album_list)
        addItemType(65, R.layout.item_audio_play_all)
    }

    /**
     * Sets every visibility and colour on every branch, because a recycled holder would otherwise
     * keep the previous row's state.
     */
    private fun setPlayListDate(helper: BaseViewHolder, itemEntity: MultiItemEntity) {
        val item = itemEntity as AudioInfoEntry
        // The isSub block at the end always overrides this, so the tag's final visibility is
        // decided there.
        helper.setGone(R.id.tv_audio_tag, false)
        helper.setText(R.id.tv_audio_name, item.title)
        helper.setText(R.id.tv_audio_time, item.timeSize.parseMillis2TimeDuration())
        helper.setText(R.id.tv_audio_public_time, DateFormatUtils.second2TimeDesc(item.updateTime))

        // The play count is hidden for audioModel 2 and 3, and any other model shows playNum
        // formatted by parseCountNumber.
        if (item.audioModel == 3 || item.audioModel == 2) {
            helper.setGone(R.id.tv_audio_play_count, true)
        } else {
            helper.setGone(R.id.tv_audio_play_count, false)
            helper.setText(R.id.tv_audio_play_count, item.playNum.parseCountNumber())
        }
        helper.setText(R.id.tv_position, item.orderNo.toString())
        // When state is 1, the row is highlighted in red and the player icon replaces the order
        // number.
        if (item.state == 1) {
            helper.setGone(R.id.tv_position, true)
            helper.setGone(R.id.iv_player_state, false)
            helper.setTextColor(R.id.tv_audio_name, getResColor(R.color.common_select_red))
            helper.setTextColor(R.id.tv_audio_public_time, getResColor(R.color.color_888888))
        } else {
            // For a row that is not playing, the order number shows, and a true result from
            // getPlayedAudio turns the title and date grey.
            if (AudioPlayProgressSaver.getPlayedAudio(item.id)) {
                helper.setGone(R.id.iv_player_state, true)
                helper.setGone(R.id.tv_position, false)
                helper.setTextColor(R.id.tv_audio_name, getResColor(R.color.color_BBBBBB))
                helper.setTextColor(R.id.tv_audio_public_time, getResColor(R.color.color_BBBBBB))
            } else {
                helper.setGone(R.id.iv_player_state, true)
                helper.setGone(R.id.tv_position, false)
                helper.setTextColor(R.id.tv_audio_name, getResColor(R.color.text_title_color))
                helper.setTextColor(R.id.tv_audio_public_time, getResColor(R.color.color_888888))
            }
        }
        // In a subscribed list the tag is always hidden; otherwise it shows only for audioModel 3.
        if (isSub) {
            helper.setGone(R.id.tv_audio_tag, true)
        } else {
            if (item.audioModel == 3) {
                helper.setGone(R.id.tv_audio_tag, false)
            } else {
                helper.setGone(R.id.tv_audio_tag, true)
            }
        }

    }

    /**
     * Dispatches on the view types registered in init: 64 binds an audio row and 65 binds the
     * header, while any other type binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            64 -> {
                setPlayListDate(holder, item)
            }
            65 -> {
                val listEntry = item as PlayAllTagEntry
                // A true sortType shows the reverse-sort icon, and false shows the normal one.
                if (listEntry.sortType) {
                    holder.setImageResource(R.id.iv_sort, R.drawable.icon_sort_reverse)
                } else {
                    holder.setImageResource(R.id.iv_sort, R.drawable.icon_sort_normal)
                }
            }
        }
    }
}
