/*
 * Describes a title row with an optional subtitle for a multi-type list; its item type follows
 * viewType, 0 by default.
 */
package com.eldanex.finance.viewtype.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

class TitleEntry @JvmOverloads constructor(
    var title: String,
    var viewType: Int = 0,
    var subtitle: String = "",
    var changeType: Int = -1,
    ) : BaseEntry, MultiItemEntity {

    override val itemType: Int
        get() = viewType


    /**
     * Codes run from 0 to 11 with no gaps; changeType's default of -1 lies outside them.
     */
    companion object {
        val TYPE_PLAY_ALL = 0//播放全部
        val CHANGE_LIVE = 1//切换直播列表
        val CHANGE_VIDEO_ALBUM = 2//切换视频专辑
        val CHANGE_AUDIO_ALBUM = 3//切换音频专辑

        val MORE_LIVE = 4//更多直播
        val MORE_VIDEO = MORE_LIVE + 1//更多视频
        val MORE_VIDEO_ALBUM = MORE_VIDEO + 1//更多视频专辑
        /**
         * Built from MORE_VIDEO plus 2, giving 7, right after MORE_VIDEO_ALBUM's 6.
         */
        val MORE_AUDIO_ALBUM = MORE_VIDEO + 2//更多音频专辑
        val MORE_CIRCLE_TRENDS = MORE_VIDEO + 3//更多圈子
        val MORE_LECTURER = MORE_CIRCLE_TRENDS + 1//更多讲师

        val MORE_PAID_ALBUM = MORE_LECTURER + 1//更多付费专栏
        val MORE_GOOD_VIDEOS = MORE_PAID_ALBUM + 1//更多优质视频
    }
}
