/*
 * Loads and sends NeiCan items through ItlbRepository: an initial list load, a further list load
 * with caller-supplied parameters, and a send of content to a partner. Each result goes into its
 * own LiveData, and only the initial load drives changeStateView (loading, then content, empty or
 * error).
 */
package com.eldanex.finance.component.message.neican

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ItlbRepository
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.mvvm.v.BaseViewModel

class NeiCanDetailsVm : BaseViewModel() {

    val initNeiCanList = MutableLiveData<NeiCanListEntry>()
    val preNeiCanList = MutableLiveData<NeiCanListEntry>()
    val sentNeiCan = MutableLiveData<NeiCanEntry>()

    fun initNeiCanList() {
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            // The initial request sends empty clicked_at and created_at values, while
            // preNeiCanList takes a caller-built map instead.
            paramsMap["clicked_at"] = ""
            paramsMap["created_at"] = ""
            val useBundleEntry = ItlbRepository.neiCanList(paramsMap)
            // A null or empty messages list shows the empty state and leaves initNeiCanList unset,
            // so its observers receive nothing.
            if (useBundleEntry.messages.isNullOrEmpty()) {
                changeStateView(false, false, false, true)
            } else {
                initNeiCanList.value = useBundleEntry
                changeStateView(true, false, false, false)
            }

        }, {
            changeStateView(false, false, true, false)
        })
    }

    /**
     * Does not touch the state view, and a failure only reaches errorLD.
     */
    fun preNeiCanList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            val useBundleEntry = ItlbRepository.neiCanList(paramsMap)
            preNeiCanList.value = useBundleEntry;
        }, {
            errorLD.value = it
        })
    }

    fun sentNeiCan(content: String, partner_ggid: String) {
        vmLaunchHttpOnMain({
            // content and partner_ggid are added to the base parameters before sending.
            val map = BaseParamKt.paramsMap
            map["content"] = content
            map["partner_ggid"] = partner_ggid
            sentNeiCan.value = ItlbRepository.sentNeiCan(map)
        }, {
            // The same LiveData carries both outcomes, so observers must read null as a failed
            // send.
            sentNeiCan.value = null
            ToastUtil.showToast(it.toString())
        })
    }

}
