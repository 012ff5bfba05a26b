/*
 * Wraps a search response's room hits; list stays null when absent.
 */
package com.eldanex.finance.component.search.entry

import com.eldanex.module_common.http.base.BaseEntry

data class RoomSearchResult(
        var list: List<SearchRoomEntry>? = null
): BaseEntry
