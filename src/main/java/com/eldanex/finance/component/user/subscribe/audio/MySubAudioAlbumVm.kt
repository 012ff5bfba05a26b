/*
 * Loads the user's subscribed audio albums from ApRepository.userSubAudioAlbums and publishes them
 * as LiveData. initList drives the page's loading, empty, content and error views for the first
 * load, while dataList only pushes results or errors and leaves the state views unchanged.
 */
package com.eldanex.finance.component.user.subscribe.audio

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class MySubAudioAlbumVm : BaseViewModel() {

    val initListLD = MutableLiveData<List<AudioAlbumEntry>>()
    val dataListLD = MutableLiveData<List<AudioAlbumEntry>>()

    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain({
            val data = ApRepository.userSubAudioAlbums(paramsMap)
            // A null result becomes a null exception on errorLD, but an empty list still reaches
            // dataListLD.
            if (data != null) {
                dataListLD.value = data
            } else {
                errorLD.value = ApiException.makeNullException()
            }
        }, {
            errorLD.value = it
        })
    }

    fun initList(paramsMap: MutableMap<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val data = ApRepository.userSubAudioAlbums(paramsMap)
            // Null and empty both show the empty view, so initListLD is set only when there is at
            // least one album.
            if (data.isNullOrEmpty()) {
                changeStateView(emptyViewIsShow = true)
            } else {
                initListLD.value = data
                changeStateView(contentIsShow = true)
            }
        }, {
            changeStateView(errorViewIsShow = true)
        })
    }
}
