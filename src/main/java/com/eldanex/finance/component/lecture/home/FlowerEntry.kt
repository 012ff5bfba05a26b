/*
 * Carries one Long count, receiveFlowerNum, zero by default, as a BaseEntry.
 */
package com.eldanex.finance.component.lecture.home

import com.eldanex.module_common.http.base.BaseEntry

data class FlowerEntry(var receiveFlowerNum: Long = 0) : BaseEntry
