/*
 * Loads a lecturer's home page by requesting lecturer info and circle trends concurrently, then
 * publishes both together through initDataLD and switches the state view to content or error.
 * Follow and unfollow requests post their outcomes to separate LiveData. For each of them, one
 * specific error code is reported as success and every other error becomes a Failure carrying its
 * message and code. Only initData calls changeStateView; the follow calls leave the view state
 * alone.
 */
package com.eldanex.finance.component.lecture.home

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.lib_base.log.LogUtils
import kotlinx.coroutines.async
import com.eldanex.module_common.mvvm.v.BaseViewModel

class LectureHomeVM : BaseViewModel() {
    val initDataLD = MutableLiveData<Pair<LecturerHomeInfoEntry, LectureHomeCircleEntry>>()
    val userFollowLD = MutableLiveData<HttpResult<Boolean>>()
    val userUnFollowLD = MutableLiveData<HttpResult<Boolean>>()

    fun initData(lectureGgId: Long) {
        // The loading view is shown before either request starts.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            {
                // Lecturer info and circle trends are requested in parallel
                val lectureInfo = async {
                    val params = BaseParamKt.paramsMap
                    params["lecturerggid"] = lectureGgId
                    ApRepository.lectureHomeInfo(params)
                }
                val circleInfo = async {
                    val params = BaseParamKt.paramsMap
                    params["enterType"] = 3
                    params["pageNum"] = 1
                    params["pageSize"] = 0
                    params["lectureGgId"] = lectureGgId
                    CircleRepository.lectureCircleTrendsList(params)
                }

                // Both awaits finish before anything is published, so the pair always holds both
                // responses. An exception rethrown by either await ends the block before any value
                // is set.
                val entry = lectureInfo.await()
                val circleEntry = circleInfo.await()

                // A response without info shows the error view, even if the circle trends arrived.
                if (entry.info == null) {
                    changeStateView(
                        errorViewIsShow = true
                    )
                } else {
                    initDataLD.value = Pair(entry, circleEntry)
                    changeStateView(
                        contentIsShow = true
                    )
                }
            },
            {
                LogUtils.logInfo(it.toString())
                changeStateView(errorViewIsShow = true)
            }
        )
    }

    /**
     * 用户取消关注老师
     *
     * @param lectureId    指定的老师ggid
     */
    fun userCancelFollowLecturer(lectureId: Long) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["lecturerGgid"] = lectureId
            val result = ApRepository.userCancelFollowLecturer(paramsMap)
            // Any data value other than 1 posts nothing, so observers of userUnFollowLD get no
            // update.
            if (result.data == 1) {
                userUnFollowLD.value = HttpResult.Success(true)
            }
        }, {
            // Code 1001 is posted as Success(true), the same as a normal unfollow. Any other code,
            // for example 500, gives Failure(msg, 500).
            if (it.code == 1001) {
                userUnFollowLD.value =
                    HttpResult.Success(true)
            } else {
                userUnFollowLD.value = HttpResult.Failure(it.msg, it.code)
            }
        })

    }

    /**
     * 用户关注老师
     *
     * @param lectureId    指定的老师ggid
     */
    fun userFollowLecturer(lectureId: Long) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["lecturerGgid"] = lectureId
            paramsMap["soucer"] = 0
            val entry = ApRepository.userFollowLecturer(paramsMap)
            // If attention is null or its data is not 1, nothing is posted.
            if (entry.attention?.data == 1) {
                userFollowLD.value = HttpResult.Success(true)
            }
        }, {
            // Code 1002 is treated as success here, just as 1001 is for unfollowing.
            if (it.code == 1002) {
                userFollowLD.value = HttpResult.Success(true)
            } else {
                userFollowLD.value = HttpResult.Failure(it.msg, it.code)
            }
        })
    }
}
