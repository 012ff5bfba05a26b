/*
 * Backs a coupon list screen through three LiveData outputs: initListLD for a first load that also
 * drives changeStateView, dataListLD for loads from dataList that leave the state view alone, and
 * buyUrl for a purchase URL paired with the chosen coupon. Both list loads call
 * ApRepository.userCoupon with the caller's map after setting state to 1, while
 * getCouponCanUseList reads ApRepository.appConfigList instead. Every request runs through
 * vmLaunchHttpOnMain, and each errorBlock sends failures to errorLD, buyUrl or the state view.
 */
package com.eldanex.finance.component.user.welfare.coupon.list.enable

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.user.welfare.coupon.CouponEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

import com.eldanex.module_common.mvvm.v.BaseViewModel

class EnableCouponVM : BaseViewModel() {
    val initListLD = MutableLiveData<List<CouponEntry>>()
    val dataListLD = MutableLiveData<List<CouponEntry>>()
    /**
     * On Success it holds the URL paired with the coupon; on Failure it holds a reason and a code,
     * with code -100 when no URL was found.
     */
    val buyUrl = MutableLiveData<HttpResult<Pair<String, CouponEntry>>>()

    /**
     * Sets "state" to 1 in the caller's map, overwriting any earlier value. A missing list goes to
     * errorLD; an empty page goes out as an empty list.
     */
    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain(block = {
            paramsMap["state"] = 1
            val list = ApRepository.userCoupon(paramsMap)
            if (list != null) dataListLD.value = list
            else errorLD.value = ApiException.makeNullException()
        }, errorBlock = { e -> errorLD.value = e })
    }

    fun getCouponCanUseList(coupon: CouponEntry) {
        vmLaunchHttpOnMain(block = {
            val list = mutableListOf("11|null|null")
            val entry = ApRepository.appConfigList(list)
            // the config entry whose fields37 is "20101" carries the purchase URL in fields38
            var requestUrl: String? = null
            if (null != entry && entry.list.isNotNullOrEmpty()) {
                for (db in entry.list!!) {
                    // There is no break, so when several entries match, the last one's fields38
                    // wins; if that value is empty, the result is still a Failure.
                    if (db.fields37 == "20101") requestUrl = db.fields38
                }
            }
            buyUrl.value = if (requestUrl.isNotNullOrEmpty()) HttpResult.Success(requestUrl!! to coupon) else HttpResult.Failure(reason = "请稍后重试", code = -100)
        }, errorBlock = { e -> buyUrl.value = HttpResult.Failure(reason = e.msg, code = e.code) })
    }

    fun initList(paramsMap: MutableMap<String, Any>) {
        // The second flag is set before the request starts. The result then switches to the first
        // flag on a non-empty list, the fourth on a null or empty list, and the third on an error.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain(block = {
            paramsMap["state"] = 1
            val list = ApRepository.userCoupon(paramsMap)
            if (!list.isNullOrEmpty()) {
                // Unlike dataList, a null or empty list is never emitted here, so initListLD only
                // ever receives non-empty lists.
                initListLD.value = list
                changeStateView(true, false, false, false)
            } else
                changeStateView(false, false, false, true)
        }, errorBlock = { e ->
            changeStateView(false, false, true, false)
        })
    }
}
