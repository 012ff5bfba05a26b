/*
 * Represents one top-level video category with its subcategories. The child list is null until
 * set, and serializing needs each child to be Serializable, which ClassifyChildVideoEntry is.
 */
package com.eldanex.finance.component.main.classes.video.entry.classy

import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable

class ClassifyVideoEntry : BaseEntry, Serializable {
    /**
     * 视频类别id
     */
    var typeId: Int = 0

    /**
     * 视频类别名name
     */
    var typeName: String? = null

    /**
     * 视频子类型
     */
    var child: MutableList<ClassifyChildVideoEntry>? = null


}
