/*
 * Fetches the recharge page for CMBWebViewActivity. It sends the parameter string under
 * jsonRequestData to the given domain and path through CmbRepository. It then publishes the
 * response text and the matching view state through LiveData.
 */
package com.eldanex.finance.component.user.recharge.cmb

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.CmbRepository
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CMBWebViewVM : BaseViewModel() {

    /**
     * This holds the raw response body, which the activity loads into its web view.
     */
    val cmbPayJsonStringLD = MutableLiveData<String>()
    fun initData(domainUrl: String?, url: String?, param: String?) {
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            // A null param is sent as an empty string, and the same holds for a null domainUrl or
            // url below.
            paramsMap["jsonRequestData"] = param ?: ""
            val body = CmbRepository.cmbPayJsonString(domainUrl ?: "", url ?: "", paramsMap)
            val s = body?.string()
            // An empty or null body takes the same state change as a failed request in the error
            // block.
            if (s.isNotNullOrEmpty()) {
                cmbPayJsonStringLD.value = s!!
                changeStateView(true, false, false, false)
            } else {
                changeStateView(false, false, true, false)
            }
        }, {
            changeStateView(false, false, true, false)
        })
    }

}
