/*
 * Wraps a whole list as one multi-type row; its item type follows viewType, 5 by default.
 */
package com.eldanex.finance.viewtype.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

class HorizontalListEntry<T>(var list: MutableList<T>, var viewType: Int = 5) : BaseEntry,
    MultiItemEntity {
    override val itemType: Int
        get() = viewType

    /**
     * Refills the existing list object in place instead of replacing the reference.
     */
    fun setNewList(newList: MutableList<T>) {
        list.clear()
        list.addAll(newList)
    }

}
