/*
 * Wraps one Long value, zero by default, as a BaseEntry response type.
 */
package com.eldanex.finance.component.lecture.home

import com.eldanex.module_common.http.base.BaseEntry

data class AudioPlayCountEntry(var data: Long = 0) : BaseEntry
