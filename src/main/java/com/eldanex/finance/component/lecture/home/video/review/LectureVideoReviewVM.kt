/*
 * Loads a lecturer's video data through ApRepository.lecturerAlbumOrVideo and hands it to
 * observers through two LiveData fields. initList handles the first load and drives the page state
 * view (loading, content, empty, error). dataList only publishes the lecturerVideos list and
 * reports failures through errorLD, leaving the state view alone.
 */
package com.eldanex.finance.component.lecture.home.video.review

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.lecture.home.video.LecturerVideoHomeEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

/**
 * 视频回顾的页面ViewModel
 */
class LectureVideoReviewVM : BaseViewModel() {

    val initListLD = MutableLiveData<LecturerVideoHomeEntry>()
    val dataListLD = MutableLiveData<List<VideoInfoEntry>>()

    fun dataList(paramsMap: Map<String,Any>) {
        vmLaunchHttpOnMain({
            val entry: LecturerVideoHomeEntry = ApRepository.lecturerAlbumOrVideo(paramsMap)
            dataListLD.value = entry.lecturerVideos
        }, { e: ApiException ->
            errorLD.value = e
        })
    }

    fun initList(paramsMap: Map<String,Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val entry: LecturerVideoHomeEntry = ApRepository.lecturerAlbumOrVideo(paramsMap)
            // Content shows if either lecturerVideos or recommendSmallVideos has items. The empty
            // view appears only when both are null or empty, and then initListLD is not set.
            if (entry.lecturerVideos.isNullOrEmpty()) {
                if (entry.recommendSmallVideos.isNullOrEmpty()){
                    changeStateView(emptyViewIsShow = true)
                }else{
                    initListLD.value = entry
                    changeStateView(contentIsShow = true)
                }
            } else {
                initListLD.value = entry
                changeStateView(contentIsShow = true)
            }
        }, {
            // The exception is dropped, so every failure shows the same error view.
            changeStateView(errorViewIsShow = true)
        })
    }
}
