/*
 * Holds one audio album for a multi-type list. itemType returns viewType, which defaults to 24, so
 * setting viewType picks the item's layout without touching the other fields.
 */
package com.eldanex.finance.component.audio.album

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class AudioAlbumEntry(var viewType: Int = 24
,var id: Long = 0
,var title:String?=null
,var pic:String?=null
,var playNum: Long = 0
,var audioNum: Int = 0

,var lecturerGgid: Long = 0
,var subNum: Long = 0
,var referral: String?=null
,var isSub: Int = 0
,var albumType: Int = 0
,var lecturerName: String? = null
,var labels: List<String>? = null
,var classifyTitle: String? = null
    ): BaseEntry, MultiItemEntity {

  override val itemType: Int
    get() = viewType
}
