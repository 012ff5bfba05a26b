/*
 * Loads and updates a lecturer's profile through ApRepository and publishes the results to
 * LiveData observers. getLecturerInfo moves the screen's state view from loading to content or
 * error. updateLecturerInfo instead reports a success or failure result to updateInfoLD. In both,
 * the success block sets LiveData.value directly, which LiveData allows only on the main thread.
 */
package com.eldanex.finance.component.lecture.setting

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.paramsMap
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class LecturerInfoSettingVM : BaseViewModel() {

    val lectureInfoLD: MutableLiveData<LecturerSettingEntry> = MutableLiveData()
    val updateInfoLD: MutableLiveData<HttpResult<Boolean>> = MutableLiveData()

    fun getLecturerInfo() {
        // The loading state is set before the request starts, so the screen shows loading until
        // either callback replaces it.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val paramsMap = paramsMap
            val lecturerSettingEntry = ApRepository.getLecturerInfo(paramsMap)
            // The entry is published before the state switches to content, so observers already
            // hold data when the content appears.
            lectureInfoLD.value = lecturerSettingEntry
            changeStateView(contentIsShow = true)
        }, { e: ApiException ->
            changeStateView(errorViewIsShow = true)
        })
    }

    fun updateLecturerInfo(paramsMap: Map<String, Any?>) {
        vmLaunchHttpOnMain({
            val lecturerSettingEntry = ApRepository.updateLecturerInfo(paramsMap)
            // A data value of 100 means the lecturer name is already taken
            when (lecturerSettingEntry.data) {
                100 -> {
                    // Any other data value, including the default 0, counts as success.
                    updateInfoLD.value = HttpResult.Failure("讲师名称已存在", 100)
                }
                else -> {
                    updateInfoLD.value = HttpResult.Success(true)
                }
            }
        }, { e: ApiException ->
            updateInfoLD.value = HttpResult.Failure(e.msg, e.code)
        })
    }
}
