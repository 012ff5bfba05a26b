/*
 * Loads a live room's videos over HTTP, publishes them through LiveData and switches the page
 * between loading, content, empty and error views. When the room's list comes back null or empty,
 * initData falls back to changeVideos, which publishes a short popular list instead.
 */
package com.eldanex.finance.component.live.video

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class LiveRoomVideoVM : BaseViewModel() {

    /**
     * Set before the result is checked, so observers can receive a null or empty list here.
     */
    val initDataLD = MutableLiveData<List<VideoInfoEntry>>()

    /**
     * Only ever set with a non-empty list.
     */
    val changeVideosLD = MutableLiveData<List<VideoInfoEntry>>()

    fun initData(roomId: Int) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap.apply {
                put("roomId", roomId)
                put("isHot", 0)
                // Asks for the first page of up to 10 of the room's videos.
                put("pagesize", 10)
                put("pagenum", 1)
            }
            val entries = ApRepository.getLiveRoomVideos(params)
            initDataLD.value = entries
            if (entries.isNullOrEmpty()) {
                //如果作者没上传视频 则改成展示热门的
                changeVideos()
            } else {
                changeStateView(contentIsShow = true)
            }
        }, errorBlock = { _: ApiException ->
            changeStateView(errorViewIsShow = true)
        })
    }

    internal fun changeVideos() {
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap.apply {
                put("type", 1)
                put("pagenum", 1)
                // Only the first 3 popular videos are requested.
                put("pagesize", 3)
            }
            val entries = ApRepository.popularityVideo(params)
            if (entries.isNullOrEmpty()) {
                // When reached from initData, this means both the room list and the popular list
                // were empty.
                changeStateView(emptyViewIsShow = true)
            } else {
                changeVideosLD.value = entries
                changeStateView(contentIsShow = true)
            }
        }, errorBlock = { _: ApiException ->
            changeStateView(errorViewIsShow = true)
        })
    }

}
