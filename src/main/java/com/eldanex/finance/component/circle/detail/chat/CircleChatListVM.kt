/*
 * Loads circle chat entries from CircleRepository.getChatList in two ways: initList drives the
 * state view and publishes to initListLD or initErrorLD, while dataList publishes straight to
 * dataListLD and sends failures to the inherited errorLD.
 */
package com.eldanex.finance.component.circle.detail.chat

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleChatListVM : BaseViewModel() {

    val initListLD = MutableLiveData<List<CircleChatListEntry>>()
    val initErrorLD by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<ApiException>() }

    val dataListLD = MutableLiveData<List<CircleChatListEntry>>()

    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain({ dataListLD.value = CircleRepository.getChatList(paramsMap) }, { errorLD.value = it })
    }

    fun initList(paramsMap: MutableMap<String, Any>) {
        // Each changeStateView call sets exactly one flag true: the second before the request, the
        // fourth on a null or empty result, the first when data arrives, the third on failure.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain({
            val circleChatList = CircleRepository.getChatList(paramsMap)
            if (circleChatList == null || circleChatList.isEmpty()) {
                changeStateView(false, false, false, true)
            } else {
                initListLD.value = circleChatList
                changeStateView(true, false, false, false)
            }
        }, {
            changeStateView(false, false, true, false)
            initErrorLD.value = it
        })
    }

}
