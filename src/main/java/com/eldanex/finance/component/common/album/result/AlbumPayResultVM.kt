/*
 * Queries an album order's payment status and publishes it for AlbumPayResultActivity.
 * checkOrderState shows loading, picks the video or audio status request by album type, then posts
 * the response to checkOrderStateLD or signals an error state.
 */
package com.eldanex.finance.component.common.album.result

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ApRepository

import com.eldanex.module_common.mvvm.v.BaseViewModel

class AlbumPayResultVM : BaseViewModel() {

    val checkOrderStateLD = MutableLiveData<AlbumPayStatusEntry>()

    fun checkOrderState(albumType: Int, orderCode: String) {

        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["orderCode"] = orderCode
            // Only types 1 and 2 are queried. Any other type yields null and so the error state,
            // which the activity shows as failure.
            val response = when (albumType) {
                1 -> {
                    ApRepository.checkVideoOrderStatus(paramsMap)
                }
                2 -> {
                    ApRepository.checkAudioOrderStatus(paramsMap)
                }
                else -> null
            }
            // The value is posted before the content state so the observer has the order when
            // loading is hidden.
            if (response != null) {
                checkOrderStateLD.value = response
                changeStateView(contentIsShow = true)
            } else {
                changeStateView(errorViewIsShow = true)
            }
        }, {
            // A failed request ends in the same error state as an unknown album type.
            changeStateView(errorViewIsShow = true)
        })

    }
}
