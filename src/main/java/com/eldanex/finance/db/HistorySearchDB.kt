/*
 * Keeps one search-history record as a LitePal row that is also a list item. The companion's three
 * overloads copy a lecture, room or circle search result into it and set type to 1, 2 or 3, as the
 * field comment lists.
 */
package com.eldanex.finance.db

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.search.entry.SearchCircleEntry
import com.eldanex.finance.component.search.entry.SearchLectureEntry
import com.eldanex.finance.component.search.entry.SearchRoomEntry
import com.eldanex.module_common.http.base.BaseEntry
import org.litepal.crud.LitePalSupport

/**
 * By default, ggid and type are both 0, and no factory produces a type of 0.
 */
data class HistorySearchDB(
    var ggid : Long = 0,
    var name: String? = null,
    var icon: String? = null,
    var type : Int = 0 //1 金牌讲师 2 主题直播间 3 基金圈子
) : LitePalSupport(), BaseEntry, MultiItemEntity {
    /**
     * Fixed at 36 for every row, so itemType does not change with type.
     */
    override val itemType: Int = 36
    companion object Factory{
        /**
         * The overloads share one name and are picked by argument type. This one stores the
         * lecture's avatar as icon.
         */
        fun generateFromLecture(entry: SearchLectureEntry) :HistorySearchDB{
            return HistorySearchDB(entry.ggid,entry.name,entry.avatar,1)
        }
        fun generateFromLecture(entry: SearchRoomEntry) :HistorySearchDB{
            // roomId is converted with toLong() to fit ggid, and roomBbsUrl becomes the icon.
            return HistorySearchDB(entry.roomId.toLong(),entry.name,entry.roomBbsUrl,2)
        }
        fun generateFromLecture(entry: SearchCircleEntry) :HistorySearchDB{
            // The circle id goes in as is, and headImage becomes the icon.
            return HistorySearchDB(entry.circleId,entry.name,entry.headImage,3)
        }
    }
}
