/*
 * Data holder for one live broadcast. It has the same fields as FutureEntry, except that id is an
 * Int, orderStatus is absent, and there is an extra classX string.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.eldanex.module_common.http.base.BaseEntry
import com.google.gson.annotations.SerializedName

/**
 * @description: 正在直播
 */
class LiveEntry : BaseEntry{
    var depict: String? = null
    var endDate: String? = null
    var endTime: Long = 0
    var id = 0
    var md5Str: String? = null
    var pageNum = 0
    var pageStart = 0
    var picUrl: String? = null
    var roomId = 0
    var startDate: String? = null
    var startTime: Long = 0
    var title: String? = null

    /**
     * The JSON key class is a Kotlin keyword, so Gson maps it onto classX through this annotation.
     */
    @SerializedName("class")
    var classX: String? = null
}
