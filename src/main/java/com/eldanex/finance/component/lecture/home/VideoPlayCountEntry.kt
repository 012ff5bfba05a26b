/*
 * Holds a video view count as a Long, zero when absent.
 */
package com.eldanex.finance.component.lecture.home

import com.eldanex.module_common.http.base.BaseEntry

data class VideoPlayCountEntry(
    var viewNum: Long = 0
) : BaseEntry
