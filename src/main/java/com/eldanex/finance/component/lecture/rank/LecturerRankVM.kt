/*
 * Loads lecturer ranking lists and follows or unfollows lecturers, publishing outcomes through
 * LiveData for a view to observe. dataList picks a repository call by type and, when showState is
 * true, drives the loading, empty and error state views. The follow and unfollow calls each post
 * an HttpResult to their own LiveData. Each one turns one specific error code into a success
 * result.
 */
package com.eldanex.finance.component.lecture.rank

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.paramsMap
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.HttpResult

import com.eldanex.module_common.mvvm.v.BaseViewModel

class LecturerRankVM : BaseViewModel() {
    val dataListLD = MutableLiveData<List<LectureInfoEntry>?>()
    val userFollowLD = MutableLiveData<HttpResult<Boolean>>()
    val userUnFollowLD = MutableLiveData<HttpResult<Boolean>>()

    /**
     * When showState is false no state view changes. An empty list is still posted to dataListLD,
     * and failures go to errorLD, so the caller handles both itself.
     */
    fun dataList(type: Int, showState: Boolean) {
        if (showState) changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val data = when (type) {
                0 -> ApRepository.mostPopular(paramsMap)
                1 -> ApRepository.hotItlb(paramsMap)
                2 -> ApRepository.itlbSellWell(paramsMap)
                else -> ArrayList()
            }
            // With showState true, an empty result (for example type 5, which yields an empty
            // ArrayList) shows the empty view and leaves dataListLD unchanged.
            if (data.isNullOrEmpty() && showState) {
                changeStateView(emptyViewIsShow = true)
            } else {
                dataListLD.value = data
                if (showState) changeStateView(true)
            }
        }, {
            if (showState) changeStateView(errorViewIsShow = true)
            else errorLD.value = it
        })
    }

    /**
     * 讲师取消关注
     */
    fun userCancelFollowLecturer(lectureId: Long) {
        // Success is posted only when the response data equals 1. Any other value posts nothing. A
        // failure with code 1001 is posted as Success(true), and any other failure as Failure with
        // its message and code.
        vmLaunchHttpOnMain({
            val params = paramsMap
            params["lecturerGgid"] = lectureId
            val data = ApRepository.userCancelFollowLecturer(params)
            if (data.data == 1) {
                userUnFollowLD.value = HttpResult.Success(data = true)
            }
        }, { userUnFollowLD.value = if (it.code == 1001) HttpResult.Success(data = true) else HttpResult.Failure(it.msg, it.code) })
    }

    /**
     * 用户关注讲师
     */
    fun userFollowLecturer(lectureId: Long) {
        vmLaunchHttpOnMain({
            val params = paramsMap
            params["lecturerGgid"] = lectureId
            // The follow request also sends "soucer" = 7 alongside the lecturer id.
            params["soucer"] = 7
            val data = ApRepository.userFollowLecturer(params)
            // If attention is null or its data is not 1, nothing is posted. A failure with code
            // 1002 is treated as a successful follow.
            if (data.attention != null && data.attention!!.data == 1) {
                userFollowLD.value = HttpResult.Success(data = true)
            }
        }, { userFollowLD.value = if (it.code == 1002) HttpResult.Success(data = true) else HttpResult.Failure(it.msg, it.code) })
    }
}
