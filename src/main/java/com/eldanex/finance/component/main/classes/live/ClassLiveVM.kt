/*
 * Loads the live-room class data from ApRepository.classLiveData with fixed request type values
 * and publishes it on one of two LiveData fields. initData drives the page state view from loading
 * to content or error. refreshData leaves the state view alone and reports a null result or a
 * failure through errorLD instead.
 */
package com.eldanex.finance.component.main.classes.live

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException

import com.eldanex.module_common.mvvm.v.BaseViewModel

class ClassLiveVM : BaseViewModel() {
    /**
     * Gets the result of initData only; refreshLD gets refresh results, so observers can tell a
     * first load from a reload.
     */
    val initDataLD = MutableLiveData<ClassLiveEntry>()
    val refreshLD = MutableLiveData<ClassLiveEntry>()

    fun initData() {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val data = ApRepository.classLiveData(BaseParamKt.paramsMap.apply {
                this["rqtype"] = 5
                this["mstype"] = 6
                this["rqltype"] = 1
            })
            // A null response is treated as a failure, the same as a thrown error.
            if (data != null) {
                initDataLD.value = data
                changeStateView(contentIsShow = true)
            } else {
                changeStateView(errorViewIsShow = true)
            }
        }, {
            changeStateView(errorViewIsShow = true)
        })
    }

    fun refreshData() {
        vmLaunchHttpOnMain({
            val data = ApRepository.classLiveData(BaseParamKt.paramsMap.apply {
                this["rqtype"] = 5
                this["mstype"] = 6
                this["rqltype"] = 1
            })
            if (data != null) {
                refreshLD.value = data
            } else {
                // Null data has no exception of its own, so an ApiException with code 100 is built
                // to report it through errorLD.
                errorLD.value = ApiException(100, "数据异常")
            }
        }, {
            errorLD.value = it
        })
    }
}
