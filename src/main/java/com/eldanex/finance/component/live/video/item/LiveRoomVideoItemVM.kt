/*
 * Fetches live-room videos via ApRepository.getLiveRoomVideos into two LiveData streams. initList
 * moves the state view from loading to empty, content or error, and posts only a non-empty list.
 * dataList posts further results and routes failures to errorLD. Results are assigned with value,
 * which LiveData allows only on the main thread.
 */
package com.eldanex.finance.component.live.video.item

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.http.repository.ApRepository

import com.eldanex.module_common.mvvm.v.BaseViewModel

class LiveRoomVideoItemVM: BaseViewModel() {

    private val initList = MutableLiveData<List<VideoInfoEntry>>()

    val initListLD get() = initList                                             //首次加载列表数据
    val dataListLD get() = dataList                                             //添加数据

    private val dataList = MutableLiveData<List<VideoInfoEntry>>()

    fun dataList(paramsMap: MutableMap<String, Any>) {

        vmLaunchHttpOnMain({
            // Null or empty results are posted unchanged, unlike in initList.
            dataList.value = ApRepository.getLiveRoomVideos(paramsMap)
        },{
            errorLD.value = it
        })
    }

    fun initList(paramsMap: MutableMap<String, Any>) {

        changeStateView(initLoading = true)

        vmLaunchHttpOnMain({
            val list = ApRepository.getLiveRoomVideos(paramsMap)
            if (list.isNullOrEmpty()) {
                changeStateView(emptyViewIsShow = true)
            } else {
                initList.value = list
                changeStateView(contentIsShow = true)
            }
        },{
            changeStateView(errorViewIsShow = true)
        })
    }
}
