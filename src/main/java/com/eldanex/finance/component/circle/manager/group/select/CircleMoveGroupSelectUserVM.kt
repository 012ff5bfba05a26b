/*
 * Loads a circle group's fan list from CircleRepository using a caller-built parameter map.
 * initData handles the first load and drives the loading, empty, content and error state view.
 * dataList delivers later results without touching that state.
 */
package com.eldanex.finance.component.circle.manager.group.select

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.circle.manager.search.CircleFansSearchEntry
import com.eldanex.module_common.http.ApiException

import com.eldanex.finance.http.repository.CircleRepository

import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleMoveGroupSelectUserVM : BaseViewModel(){
    val initDataLd = MutableLiveData<List<CircleFansSearchEntry>>()
    val dataListLD = MutableLiveData<List<CircleFansSearchEntry>>()

    fun dataList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            // The result is posted as it comes back, so observers may get an empty or null list,
            // and failures go to errorLD.
            dataListLD.value = CircleRepository.getGroupFansList(paramsMap)
        },{ e: ApiException ->
            errorLD.value = e
        })
    }

    fun initData(paramsMap: Map<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val list = CircleRepository.getGroupFansList(paramsMap)
            // An empty or null first page shows the empty view and leaves initDataLd unset.
            if (list.isNullOrEmpty()) {
                changeStateView(emptyViewIsShow = true)
            } else {
                initDataLd.value = list
                changeStateView(contentIsShow = true)
            }
        },{
            changeStateView(errorViewIsShow = true)
        })
    }
}
