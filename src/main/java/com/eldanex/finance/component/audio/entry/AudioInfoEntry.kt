/*
 * Holds one audio item's details for list display and Serializable transfer, with equality defined
 * by id alone.
 */
package com.eldanex.finance.component.audio.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

import java.io.Serializable

/**
 * description：音视频详情
 */
data class AudioInfoEntry(
        var viewType: Int = 22,
        var id: Long = 0,  // 音频id
        var timeSize: Long = 0,  // 时长
        var pic: String? = null,  // 封面
        var title: String? = null,  // 标题
        var playNum: Long = 0,  // 浏览量
        var isCollect: Int = 0,  // 是否收藏
        /*当前播放的位置序号*/
        var orderNo: Int = 0,
        var lecturerName: String? = null,  // 文稿（作者）
        var updateTime: String? = null,  // 逻辑更新时间（发布时间）
        var state: Int = 0,
        var audioModel: Int = 1, var isSub: Boolean = false//是否订阅此专辑

) : BaseEntry, MultiItemEntity, Serializable {

    /**
     * The multi-type adapter reads viewType here to choose the row layout, and it defaults to 22.
     */
    override val itemType: Int get() {
        return viewType
    }

    /**
     * Two entries with the same id are equal even if every other field differs, which affects
     * contains, indexOf and set or map lookups; copy and componentN still use all properties.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else other is AudioInfoEntry && this.id == other.id
    }

    /**
     * Hashes only id, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return this.id.hashCode()
    }

    override fun toString(): String {
        return "AudioInfoEntry(viewType=$viewType, id=$id, timeSize=$timeSize, pic=$pic, title=$title, playNum=$playNum, isCollect=$isCollect, orderNo=$orderNo, lecturerName=$lecturerName, updateTime=$updateTime, state=$state, audioModel=$audioModel, isSub=$isSub)"
    }

}
