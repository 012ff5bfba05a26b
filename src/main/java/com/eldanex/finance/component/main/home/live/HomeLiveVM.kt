/*
 * Fetches live room lists through ApRepository.getLiveList and publishes them as LiveData.
 * initData drives the screen's loading, empty, content and error states, while dataList delivers
 * later loads as they come and sends failures to errorLD.
 */
package com.eldanex.finance.component.main.home.live

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.http.repository.ApRepository

import com.eldanex.module_common.mvvm.v.BaseViewModel

class HomeLiveVM : BaseViewModel() {
    val initDataLD: MutableLiveData<List<LiveRoomEntry>> = MutableLiveData()
    val dataListLD: MutableLiveData<List<LiveRoomEntry>> = MutableLiveData()


    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain(
            {
                val requestData = ApRepository.getLiveList(paramsMap)
                // Setting value directly relies on this block running on the main thread, since
                // LiveData.setValue throws otherwise; null or empty lists are posted unchanged.
                dataListLD.value = requestData
            },
            errorBlock = {
                errorLD.value = it
            }
        )
    }

    fun initData(paramsMap: MutableMap<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            {
                val requestData = ApRepository.getLiveList(paramsMap)
                // Null and empty results both show the empty view, so initDataLD only ever
                // receives a non-empty list.
                if (requestData.isNullOrEmpty()) {
                    changeStateView(emptyViewIsShow = true)
                } else {
                    initDataLD.value = requestData
                    changeStateView(contentIsShow = true)
                }
            },
            errorBlock = {
                changeStateView(errorViewIsShow = true)
            }
        )
    }
}
