/*
 * Loads a live room's lecturer data and follows or unfollows a lecturer, publishing each outcome
 * through its own LiveData for the screen to observe. Every call builds its parameters on
 * BaseParamKt.paramsMap, calls ApRepository inside vmLaunchHttpOnMain, and handles an ApiException
 * in the second block. initData also drives the loading, content, empty and error views through
 * changeStateView, while refreshData leaves view state alone and reports only through
 * refreshDataLD.
 */
package com.eldanex.finance.component.live.lecture

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

/**
 * Description:直播间讲师界面VM<br/>
 */
class LiveRoomTeacherVM : BaseViewModel() {

    /**
     * 讲师相关数据
     */
    val initDataLD = MutableLiveData<RoomLecturerIndexEntry>()


    /**
     * 刷新讲师相关数据
     */
    val refreshDataLD: MutableLiveData<HttpResult<RoomLecturerIndexEntry?>> = MutableLiveData()

    /**
     * 用户关注讲师
     */
    val userFollowLD: MutableLiveData<HttpResult<Boolean>> = MutableLiveData()

    /**
     * 用户取消关注讲师
     */
    val userUnFollowLD: MutableLiveData<HttpResult<Boolean>> = MutableLiveData()


    /**
     * 获取直播间主界面讲师数据
     */
    fun initData(
        roomId: Int,
        onMicUserId: Long? = null,
    ) {
        // Loading is shown first, and each branch below then switches to the content, empty or
        // error view.
        changeStateView(
            initLoading = true
        )
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap.also {
                it["roomid"] = roomId
                if (onMicUserId != null) {
                    // firstGgid is sent only when an on-mic user is given; with null only roomid
                    // is added to the map.
                    it["firstGgid"] = onMicUserId
                }
            }
            val result = ApRepository.liveLecturersData(params)
            // A null result and an empty lecturer list both lead to the empty view, so initDataLD
            // is set only when there is at least one lecturer.
            if (result != null && result.lecturers.isNotNullOrEmpty()) {
                initDataLD.value = result
                /**  设置加载界面UI状态*/
                changeStateView(
                    contentIsShow = true
                )
            } else {
                /**  设置加载界面UI状态*/
                changeStateView(
                    emptyViewIsShow = true
                )
            }
        }, { _: ApiException ->
            /**  接口调用失败，显示网络异常界面*/
            changeStateView(
                errorViewIsShow = true
            )
        })


    }

    /**
     * 获取直播间主界面讲师数据
     */
    fun refreshData(
        roomId: Int,
        onMicUserId: Long? = null,
    ) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap.also {
                it["roomid"] = roomId
                if (onMicUserId != null) {
                    it["firstGgid"] = onMicUserId
                }
            }
            val result = ApRepository.liveLecturersData(params)
            // Unlike initData, this wraps the result as Success even when it is null or has no
            // lecturers, so observers of refreshDataLD must check the payload themselves.
            refreshDataLD.value = HttpResult.Success(result)
        }, { err: ApiException ->
            refreshDataLD.value = HttpResult.Failure(err.msg, err.code)
        })
    }


    /**
     * 取消关注
     * @param lectureId 讲师ID
     */
    fun userCancelFollowLecturer(lectureId: Long) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap.also {
                it["lecturerGgid"] = lectureId
            }
            val data = ApRepository.userCancelFollowLecturer(params)
            // Only a data value of 1 posts a result; any other value leaves userUnFollowLD
            // unchanged.
            if (data.data == 1) {
                //取消关注成功
                userUnFollowLD.value = HttpResult.Success(true)
            }
        }, { err: ApiException ->
            if (err.code == 1001) {
                // Error code 1001 reaches observers the same way as a successful unfollow.
                userUnFollowLD.value = HttpResult.Success(true)
            } else {
                userUnFollowLD.value = HttpResult.Failure(err.msg, err.code)
            }
        })
    }

    /**
     * 用户关注讲师
     * @param lectureId 讲师ID
     */
    fun userFollowLecturer(lectureId: Long) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap.also {
                it["lecturerGgid"] = lectureId
                it["soucer"] = 4
            }
            val result = ApRepository.userFollowLecturer(params)
            // If attention is null the comparison is false, and as with any value other than 1,
            // userFollowLD is not updated.
            if (result.attention?.data == 1) {
                //关注成功
                userFollowLD.value = HttpResult.Success(true)
            }
        }, { err: ApiException ->
            if (err.code == 1002) {
                // Error code 1002 is reported the same way as a successful follow.
                userFollowLD.value = HttpResult.Success(true)
            } else {
                userFollowLD.value = HttpResult.Failure(err.msg, err.code)
            }
        })
    }
}
