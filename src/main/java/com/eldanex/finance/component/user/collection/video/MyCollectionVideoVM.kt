/*
 * Fetches the user's collected videos from ApRepository.collectionVideos with caller-supplied
 * parameters and publishes them as LiveData. initList drives the shared state view through
 * loading, empty, content or error and fills initListLD; dataList fills dataListLD and reports
 * failures through errorLD instead.
 */
package com.eldanex.finance.component.user.collection.video

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException

import com.eldanex.module_common.mvvm.v.BaseViewModel

class MyCollectionVideoVM : BaseViewModel() {

    val initListLD = MutableLiveData<List<VideoInfoEntry>>()
    val dataListLD = MutableLiveData<List<VideoInfoEntry>>()

    fun dataList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            ApRepository.collectionVideos(paramsMap = paramsMap)?.let {
                dataListLD.value = it
            } ?: let {
                errorLD.value = ApiException.makeNullException()
            }
        }, { e ->
            errorLD.value = e
        })
    }

    fun initList(paramsMap: Map<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            ApRepository.collectionVideos(paramsMap = paramsMap).let {
                // Null and empty both show the empty view, whereas dataList treats null as an
                // error.
                if (it.isNullOrEmpty()) {
                    changeStateView(emptyViewIsShow = true)
                } else {
                    initListLD.value = it
                    changeStateView(contentIsShow = true)
                }
            }
        }, { e ->
            changeStateView(errorViewIsShow = true)
        })
    }

}
