/*
 * Fetches the products a coupon can be used on and publishes them to observers. initList drives
 * the page's state view from loading to empty, content or error, while dataList only pushes
 * results, reporting failures and empty results through errorLD. Both forward the same parameter
 * map to one repository call.
 */
package com.eldanex.finance.component.user.welfare.coupon.list.product

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.user.welfare.coupon.list.ProductForCouponEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CouponProductListVM : BaseViewModel() {

    val initListLD: MutableLiveData<List<ProductForCouponEntry>> = MutableLiveData()
    val dataListLD: MutableLiveData<List<ProductForCouponEntry>> = MutableLiveData()

    fun dataList(paramsMap: Map<String, Any?>) {
        vmLaunchHttpOnMain({
            val list = ApRepository.couponCanUseProduct(paramsMap)

            // A null or empty list becomes a null-result exception here, so this method never
            // posts an empty list to dataListLD.
            if (list.isNotNullOrEmpty()) {
                dataListLD.value = list
            } else {
                errorLD.value = ApiException.makeNullException()
            }
        }, {
            errorLD.value = it
        })
    }

    fun initList(paramsMap: Map<String, Any?>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val list = ApRepository.couponCanUseProduct(paramsMap)

            if (list.isNullOrEmpty()) {
                changeStateView(emptyViewIsShow = true)
            } else {
                initListLD.value = list
                changeStateView(contentIsShow = true)
            }
        }, {
            changeStateView(errorViewIsShow = true)
        })
    }


}
