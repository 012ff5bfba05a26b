/*
 * Binds each AudioInfoEntry to a bottom-sheet row. The row shows the entry's title, and the entry
 * whose state is 1 is marked in red with a playing icon, while other rows stay grey with no icon.
 * A tag view is shown only for entries whose audioModel is 3, and only while the flag passed to
 * setSub is false.
 */
package com.eldanex.finance.component.audio.play.list

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.setDrawablesWithIntrinsicBounds

class AlbumAudioListAdapter :
    BaseQuickAdapter<AudioInfoEntry, BaseViewHolder>(R.layout.item_bottom_sheet) {

    private var isSub: Boolean = false

    fun setSub(state: Boolean) {
        this.isSub = state
    }

    override fun convert(holder: BaseViewHolder, item: AudioInfoEntry) {
        holder.setText(R.id.tv_audio_name, item.title)

        val level1TV = holder.getView<TextView>(R.id.tv_audio_name)
        if (1 == item.state) {
            holder.setTextColor(
                R.id.tv_audio_name, getResColor(R.color.common_select_red)
            )
            level1TV.setDrawablesWithIntrinsicBounds(right = R.drawable.icon_audio_playing)
        } else {
            holder.setTextColor(
                R.id.tv_audio_name, getResColor(R.color.color_888888)
            )
            // Rows are recycled, so all four drawables are cleared here; otherwise a row that once
            // showed the playing icon would keep it.
            level1TV.setDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // When the flag is true, every row hides the tag, whatever its audioModel.
        if (isSub) {
            holder.setGone(R.id.tv_audio_tag, true)
        } else {
            if (item.audioModel == 3) {
                holder.setGone(R.id.tv_audio_tag, false)
            } else {
                holder.setGone(R.id.tv_audio_tag, true)
            }
        }
    }
}
