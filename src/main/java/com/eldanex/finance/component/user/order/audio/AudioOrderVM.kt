/*
 * Fetches audio album orders from ApRepository and posts them to one of two LiveData fields.
 * initOrderList fills initListLD and drives the four-flag state view. getOrderList fills
 * orderListLD and sends failures to errorLD.
 */
package com.eldanex.finance.component.user.order.audio

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.user.order.AlbumOrderEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException

import com.eldanex.module_common.mvvm.v.BaseViewModel

class AudioOrderVM : BaseViewModel() {
    val initListLD = MutableLiveData<List<AlbumOrderEntry>>()
    val orderListLD = MutableLiveData<List<AlbumOrderEntry>>()

    fun getOrderList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            // A null result posts makeNullException to errorLD, while an empty list is still
            // posted to orderListLD.
            ApRepository.getAudioAlbumOrder(paramsMap)?.let {
                orderListLD.value = it
            }
                ?: run {
                    errorLD.value = ApiException.makeNullException()
                }
        }, {
            errorLD.value = it
        })
    }


    /**
     * 初始化列表
     * @param paramsMap Map<String, Any>
     */
    fun initOrderList(paramsMap: Map<String, Any>) {
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain({
            ApRepository.getAudioAlbumOrder(paramsMap).let {
                // Null and empty results are handled alike and set only the fourth flag.
                if (it == null || it.isEmpty()) {
                    changeStateView(false, false, false, true)
                } else {
                    initListLD.value = it
                    changeStateView(true, false, false, false)
                }
            }
        }, {
            // A failure sets only the third flag and leaves errorLD untouched.
            changeStateView(false, false, true, false)
        })
    }

}
