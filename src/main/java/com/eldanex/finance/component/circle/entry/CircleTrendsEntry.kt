/*
 * Holds one circle trend post as a mutable data class: author, content, picture and link data,
 * share text, counts, attached comments and flags. As a MultiItemEntity, a multi-type adapter
 * places it by its fixed item type.
 */
package com.eldanex.finance.component.circle.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.circle.info.comment.CircleCommentEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * Every parameter has a default: null for text and 0 for counts and flags.
 */
data class CircleTrendsEntry(

		var commentList: List<CircleCommentEntry>? = null,
		var shareUrl: String? = null,
		var shareTitle: String? = null,   //分享标题
		var shareContent: String? = null, //分享内容
		var publicUserHeadImage: String? = null,
		var dynamicContentText: String? = null,
		var createTime: String? = null,
		var showTime: String? = null,
		var dynamicPicUrls: String? = null,
		var publicUserName: String? = null,
		var publicUserTitle: String? = null,
		var publicUserId: Long = 0L,
		var dynamicRelayNum: Long = 0L,//转发数量
		var dynamicId: Long = 0L,
		var circlesId: Long = 0L,
		var dynamicCommentNum: Long = 0L, //评论数量
		var dynamicGoodNum: Long = 0L,
		var publicUserType: Int = 0,
		var haveLike: Int = 0,
		var dynamicUrlType: Int = 0,
		var dynamicUrlData: String? = null,
		var haveJoin: Int = 0,
		var role: String? = null,
		var onLine: Int = 0

) : BaseEntry, MultiItemEntity {
	// adapter view type of this entry
	override val itemType: Int get() {
		// The value is constant, so every instance reports the same view type whatever its fields
		// hold.
		return 68
	}
}
