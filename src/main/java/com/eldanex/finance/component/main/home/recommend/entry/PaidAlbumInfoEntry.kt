/*
 * Holds one paid album. Its itemType simply returns viewType, so a caller that sets viewType to 62
 * or 63 fixes which detail screen PaidAlbumAdapter opens. The default of -1 leaves that choice to
 * albumType.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry
import com.google.gson.annotations.SerializedName

/**
 * @description: 付费专辑 单个Item数据
 */
class PaidAlbumInfoEntry : MultiItemEntity,BaseEntry {

    /**
     * 返回的专辑类型 0是视频专辑  1是音频专辑
     */
    var albumType: Int = 0

    // 做哪种类型的专辑展示,默认 -1，为 62表示视频，为 63 表示音频
    var viewType: Int = -1

    /**
     * Gson reads this field from either albumId or id, so both response shapes fill it. The name
     * and pic fields below accept title and pic the same way.
     */
    @SerializedName(value = "albumId",alternate = ["id"])
    var albumId: Long = 0

    @SerializedName(value = "albumName",alternate = ["title"])
    var albumName: String? = null

    @SerializedName(value = "albumPic",alternate = ["pic"])
    var albumPic: String? = null


    override val itemType: Int
        get() = viewType
}
