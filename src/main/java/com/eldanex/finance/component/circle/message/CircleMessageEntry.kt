/*
 * Holds one circle message record with follow, comment and reply fields. As a MultiItemEntity it
 * exposes itemType, which is derived from newsType, so a multi-type list adapter can pick its
 * layout.
 */
package com.eldanex.finance.component.circle.message

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class CircleMessageEntry(
    var publicUserId: Long = 0L,//: 关注人ID
    var dynamicId: Long = 0L, //: 圈子Id
    var commentId :Long = 0L,  //: 评论id
    var showTime :String? = null,//: 显示新闻的时间
    var commentUserName :String? = null,// : 评论用户昵称
    var commentContent :String? = null,// : 评论内容
    var publicUserName :String?= null,// : 公来人昵称
    var dynamicContentText :String?= null,// : 动态内容
    var newsType : Byte = 0,
    var commentState:Byte = 0,
    var isAnswer :Byte = 0,
    var dynamicUrlType:Byte = 0,
    var dynamicUrlData:String?= null, // : 跳转对应的url
    var commentTime :String? = null, //: 评论展示时间
    var replayUserName :String?= null,// : 评论回复昵称
    var replayContent :String?= null,// : 回复内容
    ) :BaseEntry,MultiItemEntity {
    /**
     * Maps newsType 1, 2 and 3 to view types 71, 72 and 73, so newsType 2 yields 72. Any other
     * value, including the default 0, gives -1.
     */
    override val itemType: Int get() {
        return when (newsType.toInt()) {
            1 -> 71
            2 -> 72
            3 -> 73
            else -> -1
        }
    }
}
