/*
 * Holds one comment with its author, time, text, like count and like flag, plus an optional answer
 * carrying its own author, text, time and like data, for use as a row in a multi-item list.
 */
package com.eldanex.finance.component.circle.info.comment

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

class CircleCommentEntry : BaseEntry, MultiItemEntity {
    var commentId: Long = 0

    var commentUserId: Long = 0

    var commentUserName: String? = null

    var role: String? = null

    var commentTime: String? = null

    var commentContent: String? = null

    var commentGoodNum: Long = 0

    var haveLike: Int = 0

    var commentAnswerUserId: Long = 0

    var commentAnswerUserName: String? = null

    var commentAnswerContent: String? = null

    var answerTime: String? = null

    var answerGoodNum: Long = 0

    var answerHaveLike: Int = 0

    var commentUserHeader: String? = null

    /**
     * The same constant is used for every instance, so a multi-item adapter gives all comment rows
     * one view type.
     */
    override val itemType: Int = 75
}
