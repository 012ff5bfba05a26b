/*
 * Models one entry in the lecturer trend feed. The raw content is turned into a typed video or
 * audio item, chosen by serviceType, when getItemEntity is called.
 */
package com.eldanex.finance.component.lecture.home.all

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.internal.LinkedTreeMap
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.module_common.http.base.BaseEntry
import com.eldanex.module_common.utils.extension.runWithCatchException

class LecturerAllTrendEntry : BaseEntry {
    var serviceType: Int = 0
    var datetime: Long = 0
    /**
     * Kept as an untyped Gson tree because its shape depends on serviceType.
     */
    var content: LinkedTreeMap<*, *>? = null

    /**
     * Returns null when content is null, when serviceType is neither 5 nor 7, or when the block
     * run by runWithCatchException does not complete.
     */
    fun getItemEntity(): MultiItemEntity? {
        var resultData: MultiItemEntity? = null
        if (content != null) {
            // content is re-serialized and parsed by service type: 5 video, 7 audio
            when (serviceType) {
                5 -> {
                    runWithCatchException {
                        val json = GsonUtil.toJson(content)
                        resultData = GsonUtil.fromJson(json, VideoInfoEntry::class.java)
                    }
                }
                7 -> {
                    runWithCatchException {
                        val json = GsonUtil.toJson(content)
                        resultData = GsonUtil.fromJson(json, AudioInfoEntry::class.java)
                    }
                }
            }
        }
        return resultData
    }
}
