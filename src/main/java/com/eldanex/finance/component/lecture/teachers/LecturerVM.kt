/*
 * Backs the lecturer screen by loading lecturer data through ApRepository and publishing each
 * outcome to its own LiveData for the view to observe. Every request goes through
 * vmLaunchHttpOnMain. Its first block handles the response and its second receives the failure.
 * The initial load also drives the page state (loading, empty, content, error), while refresh,
 * paging and follow/unfollow report their results through HttpResult values or errorLD.
 */
package com.eldanex.finance.component.lecture.teachers

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class LecturerVM : BaseViewModel() {

    /**
     * 初始数据
     */
    val initListLD = MutableLiveData<LecturesEntry>()

    //刷新数据
    val refreshListLD = MutableLiveData<HttpResult<LecturesEntry>>()

    /**
     * 讲师列表数据集
     */
    val dataListLD = MutableLiveData<List<LectureInfoEntry>>()

    //关注讲师结果
    val userFollowLD = MutableLiveData<HttpResult<Boolean>>()

    //取关讲师结果
    val userUnFollowLD = MutableLiveData<HttpResult<Boolean>>()

    /**
     * 讲师列表
     */
    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain({
            val list = ApRepository.lecturerPage(paramsMap)
            dataListLD.value = list
        }, {
            // Paging failures go to the shared errorLD and leave the page state as it is, unlike
            // initList.
            errorLD.value = it
        })
    }

    /**
     * 初始数据
     */
    fun initList(paramsMap: MutableMap<String, Any>) {
        // The loading state is set before the request starts, so one of the later state calls
        // always replaces it.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val entry = ApRepository.getLecturerHomeList(paramsMap)
            // Content is shown when any of the three lists has items, and the empty view only when
            // all three are null or empty; e.g. hotItlb empty, lecturerFans empty and
            // recommendLecturer with 2 items gives content.
            if (entry.hotItlb.isNullOrEmpty()) {
                if (entry.lecturerFans.isNullOrEmpty()) {
                    if (entry.recommendLecturer.isNullOrEmpty()) {
                        changeStateView(emptyViewIsShow = true)
                    } else {
                        initListLD.value = entry
                        changeStateView(contentIsShow = true)
                    }
                } else {
                    initListLD.value = entry
                    changeStateView(contentIsShow = true)
                }
            } else {
                initListLD.value = entry
                changeStateView(contentIsShow = true)
            }
        }, {
            // Any failure shows the error view, and the error's message and code are not kept.
            changeStateView(errorViewIsShow = true)
        })
    }

    /**
     * 获取首页列表数据
     */
    fun refresh(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain({
            val entry = ApRepository.getLecturerHomeList(paramsMap)
            // No empty check is made here, so observers get the entry even when all its lists are
            // empty.
            refreshListLD.value = HttpResult.Success(entry)
        }, { ex ->
            refreshListLD.value = HttpResult.Failure(ex.msg, ex.code)
        })
    }

    /**
     * 用户取消关注讲师
     *
     * lectureId:讲师id
     */
    fun userCancelFollowLecturer(lectureId: Long) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["lecturerGgid"] = lectureId
            val entry = ApRepository.userCancelFollowLecturer(paramsMap)
            // Only data equal to 1 posts a result; any other value leaves userUnFollowLD
            // unchanged, so the observer gets no update.
            if (entry.data == 1) {
                userUnFollowLD.value = HttpResult.Success(true)
            }
        }, {
            // 1001: already unfollowed, treated as success
            if (it.code == 1001) {
                userUnFollowLD.value = HttpResult.Success(true)
            } else {
                userUnFollowLD.value = HttpResult.Failure(it.msg, it.code)
            }
        })
    }

    /**
     * 用户关注讲师
     *
     * lectureId：讲师id
     */
    fun userFollowLecturer(lectureId: Long) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["lecturerGgid"] = lectureId
            paramsMap["soucer"] = 7
            val entry = ApRepository.userFollowLecturer(paramsMap)
            // Success needs both a non-null attention and attention.data equal to 1; otherwise
            // userFollowLD gets no update.
            if (entry.attention != null) {
                if (entry.attention!!.data == 1) {
                    userFollowLD.value = HttpResult.Success(true)
                }
            }
        }, {
            // 1002: already followed, treated as success
            if (it.code == 1002) {
                userFollowLD.value = HttpResult.Success(true)
            } else {
                userFollowLD.value = HttpResult.Failure(it.msg, it.code)
            }
        })
    }
}
