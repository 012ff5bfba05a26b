/*
 * Groups one search response: rooms wrapped in RoomSearchResult, lecturers, and circles under
 * fans; each may be null.
 */
package com.eldanex.finance.component.search.entry

import com.eldanex.module_common.http.base.BaseEntry

data class HomeSearchEntry(
        var rooms: RoomSearchResult? = null,
        var lecturers: List<SearchLectureEntry>? = null,
        var fans: List<SearchCircleEntry>? = null
) : BaseEntry
