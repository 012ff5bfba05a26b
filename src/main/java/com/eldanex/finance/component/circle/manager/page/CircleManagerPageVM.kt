/*
 * Loads a circle owner's or administrator's page, fetches lecturer summary info and toggles
 * shielding, each through vmLaunchHttpOnMain with request parameters put into
 * BaseParamKt.paramsMap. Results reach the UI only through the three LiveData fields.
 * loadManagerPageData also drives the state view: the second flag while loading, the first on
 * data, and the third on a null result or error.
 */
package com.eldanex.finance.component.circle.manager.page

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.toast.ToastUtil

import com.eldanex.module_common.mvvm.v.BaseViewModel

/**
 *  文件说明: 圈主/管理员 个人主页 VM
 */
class CircleManagerPageVM : BaseViewModel() {

    val manageUserPageLD = MutableLiveData<CircleManagerPageEntry>()

    val lecturerSimpleInfoLD = MutableLiveData<LectureInfoEntry>()

    val shieldLD = MutableLiveData<Int>()

    //屏蔽／解除屏蔽
    fun fansShield(manageUserId: Long, circleId: Long, result: Int) {
        vmLaunchHttpOnMain(
            {
                BaseParamKt.paramsMap.let {
                    it["receiveUserId"] = manageUserId
                    it["circlesId"] = circleId
                    it["status"] = result
                    CircleRepository.isShield(it)
                    // Posts the requested status, not a value from the response, and only after
                    // isShield returns.
                    shieldLD.value = result
                }
            },
            {
                // Failures only show the error message, so shieldLD keeps its old value.
                ToastUtil.showToast(it.msg)
            }
        )
    }


    fun getLectureInfo(manageUserId: Long) {
        vmLaunchHttpOnMain(
            {
                BaseParamKt.paramsMap.let {
                    it["ggid"] = manageUserId
                    val result = ApRepository.getLecturerSimpleInfo(it)
                    // A null result leaves lecturerSimpleInfoLD unchanged, and no error handler is
                    // passed here.
                    result?.let { data ->
                        lecturerSimpleInfoLD.value = data
                    }
                }
            }
        )
    }


    //加载圈主/管理员数据
    fun loadManagerPageData(manageUserId: Long, circleId: Long) {
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain(
            {
                BaseParamKt.paramsMap.let {
                    it["manageUserId"] = manageUserId
                    it["circleId"] = circleId
                    val result = CircleRepository.manageUserPage(it)
                    // A null body is treated the same as a failed request.
                    if (result == null) {
                        changeStateView(false, false, true, false)
                    } else {
                        manageUserPageLD.value = result
                        changeStateView(true, false, false, false)
                    }
                }
            },
            {
                changeStateView(false, false, true, false)
            }
        )
    }

}
