/*
 * Row of view type 47; LecturerVideoAlbumAdapter puts its text into tv_no_date.
 */
package com.eldanex.finance.component.lecture.home.video

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class LecturerNoVideoEntry(var text: String = "") : BaseEntry, MultiItemEntity {

    override val itemType: Int
        get() = 47
}
