/*
 * Loads the list of small videos from ApRepository.smallVideosNew in two ways. initData drives the
 * shared state view from loading to content or error, and publishes the list through initDataLD.
 * dataList leaves the state view alone and wraps each outcome in an HttpResult on dataListLD, so
 * the observer handles success and failure itself.
 */
package com.eldanex.finance.component.main.home.videos.list

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.HttpResult

import com.eldanex.module_common.mvvm.v.BaseViewModel

class HomeVideosListVM : BaseViewModel() {

    val initDataLD = MutableLiveData<MutableList<VideoInfoEntry>>()

    val dataListLD = MutableLiveData<HttpResult<MutableList<VideoInfoEntry>>>()

    /**
     * Both outcomes go to the same LiveData: a Success with the fetched list, or a Failure with
     * the error's message and code.
     */
    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain(
            block = {
                val list = ApRepository.smallVideosNew(paramsMap)
                dataListLD.value = HttpResult.Success(list)
            },
            errorBlock = {
                dataListLD.value = HttpResult.Failure(it.msg, it.code)
            }
        )
    }

    fun initData(paramsMap: MutableMap<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            block = {
                val list = ApRepository.smallVideosNew(paramsMap)
                if (list == null) {
                    // A null list counts as an error rather than as empty content, while an empty
                    // list is still published and shows content.
                    changeStateView(errorViewIsShow = true)
                } else {
                    initDataLD.value = list
                    changeStateView(contentIsShow = true)
                }
            },
            errorBlock = {
                changeStateView(errorViewIsShow = true)
            }
        )
    }

}
