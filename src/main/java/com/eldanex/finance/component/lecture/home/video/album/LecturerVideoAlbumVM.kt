/*
 * Fetches a lecturer's albums and recommended short videos through
 * ApRepository.lecturerAlbumOrVideo and publishes them through LiveData; initList switches the
 * page's state view for the first load, while dataList only updates the album list and sends
 * failures to errorLD.
 */
package com.eldanex.finance.component.lecture.home.video.album

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.lecture.home.video.LecturerVideoHomeEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.http.repository.ApRepository

import com.eldanex.module_common.mvvm.v.BaseViewModel

class LecturerVideoAlbumVM : BaseViewModel() {

    val initListLD = MutableLiveData<LecturerVideoHomeEntry>()
    val dataListLD = MutableLiveData<List<VideoAlbumEntry>>()

    /**
     * Publishes only lecturerAlbums; the entry's recommended videos are dropped, and the state
     * view is left as it is.
     */
    fun dataList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain(block = {
            val entry = ApRepository.lecturerAlbumOrVideo(paramsMap)
            dataListLD.value = entry.lecturerAlbums
        }, errorBlock = {
            errorLD.value = it
        })
    }

    fun initList(paramsMap: Map<String, Any>) {
        changeStateView(initLoading = true)

        vmLaunchHttpOnMain(block = {
            val entry = ApRepository.lecturerAlbumOrVideo(paramsMap)
            when {
                // Shows the empty view only when both lists are null or empty; one non-empty list
                // is enough to show content.
                entry.lecturerAlbums.isNullOrEmpty() && entry.recommendSmallVideos.isNullOrEmpty() -> {
                    changeStateView(emptyViewIsShow = true)
                }
                else -> {
                    initListLD.value = entry
                    changeStateView(contentIsShow = true)
                }
            }
        }, errorBlock = {
            changeStateView(errorViewIsShow = true)
        })
    }
}
