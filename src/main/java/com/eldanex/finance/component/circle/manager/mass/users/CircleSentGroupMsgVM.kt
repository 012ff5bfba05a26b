/*
 * Loads a circle's group-fan list from CircleRepository and publishes it through LiveData.
 * initData drives the shared state view through loading, empty, content or error, while dataList
 * only delivers the list or the error.
 */
package com.eldanex.finance.component.circle.manager.mass.users

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.circle.manager.search.CircleFansSearchEntry
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException

import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleSentGroupMsgVM : BaseViewModel() {

    val initDataLd = MutableLiveData<List<CircleFansSearchEntry>>()
    val dataListLD = MutableLiveData<List<CircleFansSearchEntry>>()

    /**
     * Unlike initData, this never touches the state view and publishes the list even when it is
     * empty, so failures surface only through errorLD.
     */
    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain(block = {
            val list = CircleRepository.getGroupFansList(paramsMap)
            dataListLD.value = (list)
        }, errorBlock = {
            errorLD.value = (it)
        })
    }

    fun initData(paramsMap: MutableMap<String, Any>) {
        // Exactly one of the four flags is set at each stage: the second before the request, the
        // fourth when empty, the first with data and the third on error.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain(block = {
            val list = CircleRepository.getGroupFansList(paramsMap)
            if (list.isNullOrEmpty()) {
                changeStateView(false, false, false, true)
            } else {
                initDataLd.value = (list)
                changeStateView(true, false, false, false)
            }
        }, errorBlock = {
            changeStateView(false, false, true, false)
        })
    }
}
