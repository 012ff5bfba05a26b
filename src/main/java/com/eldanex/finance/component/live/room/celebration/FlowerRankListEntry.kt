/*
 * Holds one flower-ranking row: user id, name, avatar, flower count, rank, and the user's live
 * room status fields.
 */
package com.eldanex.finance.component.live.room.celebration

import com.eldanex.module_common.http.base.BaseEntry

/**
 *  鲜花榜的数据
 * */
class FlowerRankListEntry : BaseEntry {

    var uId: Long = 0L

    var uName: String? = null

    var headImg: String? = null

    /**用户在该场活动获得的鲜花数量*/
    var flowerNum: Long = 0L

    var ranking: Int = 0

    var living: Int = 0
    var title: String? = null
    var roomId: Int = 0
}
