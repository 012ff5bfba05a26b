/*
 * Fetches video lists through ApRepository.getVideoList in two ways. initData moves the state view
 * from loading to empty, content or error, and publishes only non-empty results to initDataLD.
 * dataList sends any result, null included, to dataListLD and sends failures to errorLD, leaving
 * the state view alone.
 */
package com.eldanex.finance.component.main.classes.video.item

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import kotlinx.coroutines.Job
import com.eldanex.module_common.mvvm.v.BaseViewModel

class ClassVideoItemVM : BaseViewModel() {
    val initDataLD = MutableLiveData<List<VideoInfoEntry>>()
    val dataListLD = MutableLiveData<List<VideoInfoEntry>>()
    private var launchJob: Job? = null

    fun initData(paramsMap: Map<String, Any>) {
        changeStateView(initLoading = true)
        // Only the latest initial load may deliver its result
        launchJob?.cancel()
        launchJob = vmLaunchHttpOnMain({
            val list = ApRepository.getVideoList(paramsMap)
            if (list.isNullOrEmpty()) {
                changeStateView(emptyViewIsShow = true)
            } else {
                initDataLD.value = list
                changeStateView(contentIsShow = true)
            }
        }, { e: ApiException ->
            changeStateView(errorViewIsShow = true)
        })
    }

    /**
     * This launch is not stored in launchJob, so initData never cancels it, and overlapping calls
     * may deliver their results out of order.
     */
    fun dataList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            val list = ApRepository.getVideoList(paramsMap)
            dataListLD.value = list
        }, { e: ApiException ->
            errorLD.value = e
        })
    }
}
