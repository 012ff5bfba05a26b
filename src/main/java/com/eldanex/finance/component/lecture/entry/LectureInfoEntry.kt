/*
 * Carries one lecturer's profile, counts, live flag and optional album and circle lists, and acts
 * as a multi-type list item whose type comes from viewType.
 */
package com.eldanex.finance.component.lecture.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * Every field has a default, so an empty constructor call is valid: strings and lists stay null,
 * counts start at 0, enable starts true.
 */
data class LectureInfoEntry (

    /**
     * ViewType
     */
    var viewType: Int = 41,

    var name:String? = null,

    /**
     * 讲师id
     */
    var ggid:Long = 0,

    var id:Long = 0,

    /**
     * 讲师头像
     */
    var avatar:String? = null,

    /**
     * 讲师昵称
     */
    var loginname:String? = null,

    /**
     * 讲师背景
     */
    var introduce:String? = null,

    /**
     * 讲师简介
     */
    var title:String? = null,

    /**
     * 关注量
     */
    var attention:Int = 0,

    /**
     * 收听人数
     */
    var num:Long = 0L,

    /**
     * 关注数量
     */
    var attentionCount:Long = 0L,

    /**
     * 	0讲师未直播 1 关注
     */
    var living:Int = 0,

    /** 礼物数  */
    var receiveFlowerNum:Long = 0L,

    /**
     * 课程
     */
    var albums:List<VideoAlbumEntry>? = null,

    /**
     * 圈子
     */
    var circles:List<CircleInfoEntry>? = null,

    var isShowRightPadding:Boolean = false,

    var enable:Boolean = true
): MultiItemEntity, BaseEntry{
    /**
     * Read on each access, so changing viewType later changes the type; if unset, it reports 41.
     */
    override val itemType: Int get() {
        return viewType
    }
}
