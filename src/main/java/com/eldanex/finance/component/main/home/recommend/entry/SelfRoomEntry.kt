/*
 * Row model made entirely of nullable string fields, all null until filled; every instance reports
 * the same item type to a multi-type adapter.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity

class SelfRoomEntry : MultiItemEntity {

    var fields189: String? = null

    var usersum: String? = null

    var fields190: String? = null

    var isLive: String? = null

    var fields191: String? = null

    var id: String? = null

    var fields192: String? = null

    var fields194: String? = null

    var fields195: String? = null

    var fields196: String? = null

    override val itemType: Int
        get() = 10
}
