/*
 * A multi-type adapter list item that always reports item type 4, carrying a label and one of the
 * change-type codes below.
 */
package com.eldanex.finance.component.common

import com.chad.library.adapter.base.entity.MultiItemEntity

class ChangeTagEntry(var changeText: String = "换一换" , var changeType : Int) : MultiItemEntity {

    override val itemType: Int = 4

    companion object {
        const val CHANGE_VIDEO = 0
        const val CHANGE_AUDIO = 1
        const val CHANGE_LIVE = 2
        const val CHANGE_CIRCLE_TRENDS = 3
    }
}
