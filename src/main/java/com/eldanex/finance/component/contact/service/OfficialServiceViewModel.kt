/*
 * Loads and sends customer-service chat messages through ItlbRepository, each request running in
 * vmLaunchHttpOnMain and publishing its result to its own LiveData. The first page goes to
 * initChatListLD and drives the loading, content and error views. Older pages go to
 * moreChatListLD, newer ones to newChatListLD, and a sent message comes back on sentChatListLD.
 * Every request is built by adding keys to BaseParamKt.paramsMap.
 */
package com.eldanex.finance.component.contact.service

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ItlbRepository
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.mvvm.v.BaseViewModel

class OfficialServiceViewModel : BaseViewModel() {

    val initChatListLD = MutableLiveData<ServiceChatEntry>()
    val moreChatListLD = MutableLiveData<ServiceChatEntry>()
    val newChatListLD = MutableLiveData<ServiceChatEntry>()
    val sentChatListLD = MutableLiveData<ServiceChatMessageEntry>()

    fun initChatList() {
        changeStateView(initLoading = true)
        // The content view shows only after the first page of 10 is set, and a failure switches to
        // the error view.
        vmLaunchHttpOnMain(
            {
                initChatListLD.setValue(ItlbRepository.serviceChatList(BaseParamKt.paramsMap.apply {
                    put("per", 10)
                }))
                changeStateView(
                    contentIsShow = true
                )
            }, {
                changeStateView(
                    errorViewIsShow = true
                )
            })
    }

    fun serviceChatList(createdAt: String? = null) {
        vmLaunchHttpOnMain({
            moreChatListLD.setValue(ItlbRepository.serviceChatList(BaseParamKt.paramsMap.apply {
                put("per", 10)
                // A null createdAt leaves created_at out of the request.
                createdAt?.let {
                    put("created_at", createdAt)
                }
            }))
        }, {
            // A failure is shown as a toast and also posted to errorLD.
            ToastUtil.showToast(it.toString())
            errorLD.setValue(it)
        })
    }

    // The messages after createdAt, oldest first.
    fun serviceNewChatList(createdAt: String?) {
        vmLaunchHttpOnMain({
            newChatListLD.setValue(ItlbRepository.serviceNewChatList(BaseParamKt.paramsMap.apply {
                createdAt?.let {
                    put("created_at", createdAt)
                }
            }))
        })
    }

    fun serviceSentMsg(content: String) {
        vmLaunchHttpOnMain({
            sentChatListLD.setValue(
                ItlbRepository.serviceSentMsg(BaseParamKt.paramsMap.apply {
                    put("content", content)
                })
            )
        }, {
            // A failed send posts null, so observers must handle a null message.
            sentChatListLD.setValue(null)
        })
    }

}
