/*
 * Represents one video subcategory. Being Serializable lets it be put into an Intent or Bundle,
 * and isCheck records whether it is selected.
 */
package com.eldanex.finance.component.main.classes.video.entry.classy

import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable

class ClassifyChildVideoEntry : BaseEntry, Serializable {

    /**
     * 视频类别id
     */
    var typeId: Int = 0

    /**
     * 视频类别name
     */
    var typeName: String? = null

    /**
     * 是否被选择
     */
    var isCheck: Boolean = false

}
