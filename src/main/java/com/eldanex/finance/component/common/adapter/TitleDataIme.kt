/*
 * Binds a section header row from a TitleEntry. The title is always set, and changeType decides
 * whether the subtitle appears in the play-all view, in the subtitle view with a change or more
 * icon, or in both.
 */
package com.eldanex.finance.component.common.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.module_common.utils.extension.setDrawablesWithIntrinsicBounds

interface TitleDataIme {

    fun setTitleData(helper: BaseViewHolder, item: MultiItemEntity) {
        val titleEntry = item as TitleEntry
        helper.setText(R.id.tv_title, titleEntry.title)
        // An empty or null subtitle hides both side views, whatever the changeType.
        if (TextUtils.isEmpty(titleEntry.subtitle)) {
            helper.setGone(R.id.tv_play_all, true)
            helper.setGone(R.id.tv_subtitle, true)
        } else {
            // The shown case uses setVisible, while any other changeType removes the play-all view
            // with setGone.
            if (titleEntry.changeType == TitleEntry.TYPE_PLAY_ALL) {
                helper.setText(R.id.tv_play_all, titleEntry.subtitle)
                helper.setVisible(R.id.tv_play_all, true)
            } else {
                helper.setGone(R.id.tv_play_all, true)
            }
            val tv = helper.getView<TextView>(R.id.tv_subtitle)
            helper.setText(R.id.tv_subtitle, titleEntry.subtitle)
            // Both ranges include their end values. A changeType outside both ranges hides the
            // subtitle, even though its text was just set.
            when {
                titleEntry.changeType >= TitleEntry.CHANGE_LIVE && titleEntry.changeType <= TitleEntry.CHANGE_AUDIO_ALBUM -> {
                    // Only the end drawable is set, and it replaces whatever icon a reused view
                    // held.
                    tv.setDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_tag, 0)
                    helper.setGone(R.id.tv_subtitle, false)
                }
                titleEntry.changeType >= TitleEntry.MORE_LIVE && titleEntry.changeType <= TitleEntry.MORE_GOOD_VIDEOS -> {
                    tv.setDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_more_tag, 0)
                    helper.setGone(R.id.tv_subtitle, false)
                }
                else -> {
                    helper.setGone(R.id.tv_subtitle, true)
                }
            }
        }
    }
}
