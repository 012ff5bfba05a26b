/*
 * Pairs a mutable list of videos with a mutable list of categories. Both lists start null.
 */
package com.eldanex.finance.component.main.classes.video.entry.classy

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

class TypeVideoEntry:BaseEntry {
    var videos: MutableList<VideoInfoEntry>? = null
    var types: MutableList<ClassifyVideoEntry>? = null
}
