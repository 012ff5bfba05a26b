/*
 * Holds one page of circle messages with its paging state. The list defaults to null.
 */
package com.eldanex.finance.component.circle.message

import com.eldanex.module_common.http.base.BaseEntry

data class CircleMessageListEntry (
    var pageNum: Int = 0,
    var pages: Int = 0,
    var hasNextPage: Boolean = false,
    var list:List<CircleMessageEntry>? = null,
): BaseEntry
