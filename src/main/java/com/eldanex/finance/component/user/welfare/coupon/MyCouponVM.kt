/*
 * Loads the more-coupons link from the app configuration list and publishes it through urlLD,
 * which MyCouponFragment observes.
 */
package com.eldanex.finance.component.user.welfare.coupon

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

class MyCouponVM : BaseViewModel() {

    val urlLD = MutableLiveData<String>()

    fun getUrl() {
        vmLaunchHttpOnMain({
            val list = mutableListOf<String>()
            list.add("11|null|null")
            val result = ApRepository.appConfigList(list)
            if (result != null && result.list.isNotNullOrEmpty()) {
                result.list!!.forEach {
                    // Every entry whose fields37 equals "20102" sets urlLD in turn, so the last
                    // match wins. If no entry matches, urlLD is never set.
                    if (it.fields37 == "20102") {
                        urlLD.value = it.fields38
                    }
                }
            }
        })
    }
}
