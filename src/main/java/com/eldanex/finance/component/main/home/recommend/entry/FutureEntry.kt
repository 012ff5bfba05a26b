/*
 * Data holder for one upcoming live broadcast: id and roomId, picture URL, title and description,
 * start and end as both date strings and Long times, paging fields, md5Str and an orderStatus int.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.eldanex.module_common.http.base.BaseEntry

/**
 * @description: 预告直播
 */
class FutureEntry : BaseEntry{
    var depict: String? = null
    var endDate: String? = null
    var endTime: Long = 0
    var id: Long = 0
    var md5Str: String? = null
    var pageNum = 0
    var pageStart = 0
    var picUrl: String? = null
    var roomId = 0
    var startDate: String? = null
    var startTime: Long = 0
    var title: String? = null

    var orderStatus = 0
}
