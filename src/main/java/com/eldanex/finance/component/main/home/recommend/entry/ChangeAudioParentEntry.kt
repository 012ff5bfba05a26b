/*
 * Wraps a list of audio items as one row of type 55. HomeStockAdapter inflates item_change_parent
 * for it and binds it through setChangeAudioDate.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.audio.entry.AudioInfoEntry

class ChangeAudioParentEntry(mList: List<AudioInfoEntry>) :
    MultiItemEntity {
    val mList: List<AudioInfoEntry> = mList

    override val itemType: Int = 55
}
