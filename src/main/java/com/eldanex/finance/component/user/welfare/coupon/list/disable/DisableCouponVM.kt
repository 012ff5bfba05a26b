/*
 * Loads the coupon list with "state" set to 2 into LiveData for the page. initList does the first
 * load and moves the state view through one of three outcomes: data, nothing returned, or failure.
 * dataList fetches later pages and reports only data or errors. Both write "state" into the
 * caller's map before the request, so that map is changed.
 */
package com.eldanex.finance.component.user.welfare.coupon.list.disable

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.user.welfare.coupon.CouponEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class DisableCouponVM : BaseViewModel() {
    val initListLD = MutableLiveData<List<CouponEntry>>()
    val dataListLD = MutableLiveData<List<CouponEntry>>()

    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain({
            // This writes into the caller's map, so the same map keeps state 2 after the call.
            paramsMap["state"] = 2
            val dataList = ApRepository.userCoupon(paramsMap)
            // A missing list goes to errorLD as a null exception; an empty page goes out as an
            // empty list, so the page shows its empty view or ends load-more.
            if (dataList != null) {
                dataListLD.value = dataList
            } else {
                errorLD.value = ApiException.makeNullException()
            }
        }, {
            errorLD.value = it
        })
    }

    fun initList(paramsMap: MutableMap<String, Any>) {
        // The state view is set before the request starts, so it stays in this setting until a
        // result or failure arrives.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain({
            paramsMap["state"] = 2
            val dataList = ApRepository.userCoupon(paramsMap)
            // A null and an empty list both take the branch at 36, so unlike dataList, an empty
            // list never reaches initListLD.
            if (dataList.isNullOrEmpty()) {
                changeStateView(false, false, false, true)
            } else {
                // The list is posted before the state view switches to its content setting.
                initListLD.value = dataList
                changeStateView(true, false, false, false)
            }
        }, {
            changeStateView(false, false, true, false)
        })
    }
}
