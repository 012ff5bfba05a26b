/*
 * Builds the user's message list by calling two repository message entrances one after the other
 * inside vmLaunchHttpOnMain, then publishes the combined list to messageListLD. The isFirstLoad
 * flag decides how progress and failure are shown: through changeStateView for the first load, or
 * through a toast plus errorLD on later loads.
 */
package com.eldanex.finance.component.message

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.finance.http.repository.ItlbRepository
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

class UserMessageViewModel : BaseViewModel() {

    val messageListLD = MutableLiveData<List<UserMessageEntry>>()

    fun getMessageList(isFirstLoad: Boolean) {
        if (isFirstLoad) changeStateView(false, true, false, false)
        vmLaunchHttpOnMain(
            {
                val circleEntry = CircleRepository.messageEntrance(BaseParamKt.paramsMap)
                // Sets type 6 on the circle entry before it joins the list.
                circleEntry.type = 6
                val itlbEntry = ItlbRepository.messageEntrance(BaseParamKt.paramsMap)
                val list = arrayListOf<UserMessageEntry>()
                // A null or empty my_messages is skipped, so the list can hold only the circle
                // entry; with three messages it holds four items, the circle entry last.
                if (itlbEntry.my_messages.isNotNullOrEmpty()) {
                    list.addAll(itlbEntry.my_messages!!)
                }
                list.add(circleEntry)
                messageListLD.value = list
                if (isFirstLoad) changeStateView(true, false, false, false)
            },
            {
                // A first-load failure switches to the error state view. Later failures keep the
                // page and report through a toast and errorLD instead.
                if (isFirstLoad) changeStateView(false, false, true, false)
                else {
                    ToastUtil.showToast(it.toString())
                    errorLD.value = it
                }
            })
    }
}
