/*
 * Fetches an album's play list with the same repository call on two paths: initList calls
 * changeStateView to go from loading to empty, content or error and sets initListLD, while
 * dataList sets any result, even null or empty, on dataListLD and sends failures to errorLD.
 */
package com.eldanex.finance.component.video.album.info.list

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class VideoAlbumPlayListVM : BaseViewModel() {
    val initListLD: MutableLiveData<List<VideoInfoEntry>> = MutableLiveData()
    fun initList(paramsMap: MutableMap<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            {
                val res = ApRepository.videoAlbumPlayList(paramsMap)
                // On a null or empty result initListLD keeps its old value, so observers get
                // nothing new and only the empty view is shown.
                if (res.isNullOrEmpty()) {
                    changeStateView(emptyViewIsShow = true)
                } else {
                    initListLD.value = res
                    changeStateView(contentIsShow = true)
                }
            },
            { _: ApiException ->
                changeStateView(errorViewIsShow = true)
            }
        )
    }
    val dataListLD: MutableLiveData<List<VideoInfoEntry>> = MutableLiveData()
    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain(
            {
                val res = ApRepository.videoAlbumPlayList(paramsMap)
                dataListLD.value = res
            },
            {
                errorLD.value = it
            }
        )
    }
}
