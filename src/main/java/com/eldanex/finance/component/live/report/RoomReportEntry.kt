/*
 * Holds one report reason with its text, id and selection flag.
 */
package com.eldanex.finance.component.live.report

import com.eldanex.module_common.http.base.BaseEntry

data class RoomReportEntry(var isSelected: Boolean, var content: String, var reasonId: Int) : BaseEntry
