/*
 * Mutable BaseEntry pairing an albumId with the isSub boolean flag.
 */
package com.eldanex.finance.event.entry

import com.eldanex.module_common.http.base.BaseEntry

class AlbumSubState(
    var isSub:Boolean,
    var albumId:Long,
):BaseEntry
