/*
 * Loads video album orders from ApRepository and publishes them through two LiveData fields.
 * initOrderList handles the initial load and switches the page between loading, empty, content and
 * error views. getOrderList delivers later results to orderListLD and reports null or failed
 * responses through errorLD.
 */
package com.eldanex.finance.component.user.order.video

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.user.order.AlbumOrderEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class VideoOrderVM : BaseViewModel() {

    /**
     * Set only when the initial load returns a non-empty list.
     */
    val initListLD = MutableLiveData<List<AlbumOrderEntry>>()
    val orderListLD = MutableLiveData<List<AlbumOrderEntry>>()

    fun getOrderList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            ApRepository.getVideoAlbumOrder(paramsMap)?.let {
                orderListLD.value = it
            } ?: let {
                // A null response becomes an exception, so errorLD observers treat it like a
                // failed request.
                errorLD.value = ApiException.makeNullException()
            }
        }, { e ->
            //加载失败-展示加载失败页面
            errorLD.value = e
        })
    }

    fun initOrderList(paramsMap: Map<String, Any>) {
        // Shows the loading view first; every branch below replaces it with the empty, content or
        // error view.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            ApRepository.getVideoAlbumOrder(paramsMap)?.let { data ->
                if (data.isNullOrEmpty()) {
                    // An empty list and a null response both show the empty view, so initListLD
                    // never receives empty data.
                    changeStateView(emptyViewIsShow = true)
                } else {
                    initListLD.value = data
                    changeStateView(contentIsShow = true)
                }
            } ?: let {
                //加载空数据-展示加载空页面
                changeStateView(emptyViewIsShow = true)
            }
        }, { e ->
            //加载失败-展示加载失败页面
            changeStateView(errorViewIsShow = true)
        })
    }
}
