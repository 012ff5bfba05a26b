/*
 * Loads a lecturer's video home data for a ggid, publishes it through initDataLD and steps the
 * state view with changeStateView. initDataLD is set only when at least one of the three lists has
 * items.
 */
package com.eldanex.finance.component.lecture.home.video

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.paramsMap
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class LectureVideoVM : BaseViewModel() {
    val initDataLD = MutableLiveData<LecturerVideoHomeEntry>()

    fun initData(lectureGgId: Long) {
        // Only the second flag is raised before the request; each later path raises exactly one
        // other flag.
        changeStateView(false, true, false, false)

        vmLaunchHttpOnMain({
            val paramsMap = paramsMap
            paramsMap["ggid"] = lectureGgId

            val lecturerVideoEntry = ApRepository.lecturerHomeVideo(paramsMap)
            val lecturerAlbumList = lecturerVideoEntry.lecturerAlbums
            val lecturerVideoList = lecturerVideoEntry.lecturerVideos
            val recommendVideoList = lecturerVideoEntry.recommendSmallVideos
            // When all three lists are null or empty, the fourth flag is set and initDataLD gets
            // no update.
            if (lecturerAlbumList.isNullOrEmpty() && lecturerVideoList.isNullOrEmpty() && recommendVideoList.isNullOrEmpty()){
                changeStateView(false, false, false, true)
                return@vmLaunchHttpOnMain
            }
            initDataLD.value = lecturerVideoEntry
            changeStateView(true, false, false, false)
        }, {
           changeStateView(false, false, true, false)
        })
    }
}
