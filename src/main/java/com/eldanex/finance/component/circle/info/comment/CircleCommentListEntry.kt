/*
 * Wraps one page of comment entries together with the current page number and the total page
 * count.
 */
package com.eldanex.finance.component.circle.info.comment

import com.eldanex.module_common.http.base.BaseEntry

class CircleCommentListEntry : BaseEntry {
    var list: List<CircleCommentEntry>? = null

    var pageNum = 0

    var pages = 0
}
