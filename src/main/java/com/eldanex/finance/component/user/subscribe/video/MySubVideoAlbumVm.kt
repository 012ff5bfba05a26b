/*
 * Fetches the user's subscribed video albums from the repository in two ways, both forwarding the
 * caller's query map unchanged. initList is for the first load and drives the shared state view
 * from loading to empty, content or error. dataList is for later loads; it never touches the state
 * view and reports only through dataListLD or errorLD.
 */
package com.eldanex.finance.component.user.subscribe.video

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class MySubVideoAlbumVm : BaseViewModel() {
    val initListLD = MutableLiveData<List<VideoAlbumEntry>>()
    val dataListLD = MutableLiveData<List<VideoAlbumEntry>>()
    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain(block = {
            ApRepository.userSubVideoAlbums(paramsMap)?.also {
                // A null result goes to errorLD as a null exception, but an empty list is still
                // posted here.
                dataListLD.value = it
            } ?: kotlin.run {
                errorLD.value = ApiException.makeNullException()
            }
        }, errorBlock = {
            errorLD.value = it
        })
    }

    fun initList(paramsMap: MutableMap<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(block = {
            val list = ApRepository.userSubVideoAlbums(paramsMap)
            if (list.isNullOrEmpty()) {
                // Both a null and an empty response show the empty view, so initListLD never
                // receives an empty list.
                changeStateView(emptyViewIsShow = true)
            } else {
                initListLD.value = list
                changeStateView(contentIsShow = true)
            }
        }, errorBlock = {
            changeStateView(errorViewIsShow = true)
        })
    }
}
