/*
 * Holds one dynamic's author, content, media link, share text and counts of comments, likes and
 * relays, plus its comment list. Every field is mutable and starts at zero or null, so anything
 * never assigned reads as that default.
 */
package com.eldanex.finance.component.circle.info

import com.eldanex.finance.component.circle.info.comment.CircleCommentListEntry
import com.eldanex.module_common.http.base.BaseEntry

class DynamicDetailEntry : BaseEntry {
    var haveLike: Byte = 0
    var publicUserType: Byte = 0
    var role: Int = 0
    var shareContent: String? = null
    var shareTitle: String? = null
    var shareUrl: String? = null
    var circlesId: Long = 0
    var dynamicCommentNum: Long = 0
    var dynamicGoodNum: Long = 0
    var dynamicRelayNum: Long = 0
    var dynamicUrlData: String? = null
    var publicUserId: Long = 0
    var dynamicContent: String? = null
    var dynamicUrlType: Byte = 0
    var createTime: String? = null
    var isManager: Int = 0
    var publicUserHeadImage: String? = null
    var publicUserTitle: String? = null
    var showTime: String? = null
    var publicUserName: String? = null
    var commentList: CircleCommentListEntry? = null

}
