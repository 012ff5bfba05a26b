/*
 * Loads the system notification list through ItlbRepository.systemPush and publishes each result
 * to notificationListLD. initList also drives the page state view, from loading to empty, content
 * or error. loadList only replaces the data and reports failures to errorLD.
 */
package com.eldanex.finance.component.message.notification

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.http.repository.ItlbRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class NotificationCenterVM : BaseViewModel() {
    /**
     * 数据
     */
    val notificationListLD = MutableLiveData<NotificationCenterListEntry>()

    /**
     * 获取列表
     */
    fun initList(paramsMap: Map<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val listData = ItlbRepository.systemPush(paramsMap)
            // The list is posted before the state view changes, so observers get the data even
            // when the empty view is chosen.
            notificationListLD.value = listData
            if (listData.contents.isNullOrEmpty()) {
                changeStateView(emptyViewIsShow = true)
            } else {
                changeStateView(contentIsShow = true)
            }


        }, {
            changeStateView(errorViewIsShow = true)
        })
    }

    /**
     * The state view is left alone here, so a failed reload keeps the current content on screen.
     */
    fun loadList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            notificationListLD.value = ItlbRepository.systemPush(paramsMap)

        }, {
            errorLD.value = it

        })

    }
}
