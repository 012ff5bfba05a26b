/*
 * Fetches live room lists from ApRepository.getLiveList in two modes: initData handles the first
 * load and drives the loading, empty, content and error views, while dataList publishes later
 * results to dataListLD and sends failures to errorLD.
 */
package com.eldanex.finance.component.main.classes.live.item

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class ClassLiveItemVM: BaseViewModel() {

    val initDataLD = MutableLiveData<MutableList<LiveRoomEntry>>()

    val dataListLD = MutableLiveData<MutableList<LiveRoomEntry>>()

    fun dataList(paramsMap: Map<String, Any>) {
       vmLaunchHttpOnMain({
           val list = ApRepository.getLiveList(paramsMap)
           // An empty list is published as is here, unlike in initData.
           dataListLD.value = list
       }, { e: ApiException ->
           errorLD.value = e
       })
    }

    fun initData(paramsMap: Map<String, Any>) {

        changeStateView(initLoading = true)

        vmLaunchHttpOnMain(
            {
                val list = ApRepository.getLiveList(paramsMap)
                // A null or empty result shows the empty view and leaves initDataLD unset, so
                // observers get no value.
                if (list.isNullOrEmpty()) {
                    changeStateView(emptyViewIsShow = true)
                } else {
                    initDataLD.value = list
                    changeStateView(contentIsShow = true)
                }
            }, { _: ApiException ->
                changeStateView(errorViewIsShow = true)
            }
        )
    }
}
