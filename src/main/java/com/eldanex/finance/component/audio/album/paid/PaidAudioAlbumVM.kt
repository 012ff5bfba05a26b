/*
 * Loads paid audio albums from ApRepository and publishes them as LiveData. initList serves the
 * first load and switches the loading, empty, content and error state views, while dataList posts
 * later results to its own LiveData and forwards its failure value to errorLD.
 */
package com.eldanex.finance.component.audio.album.paid

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.http.repository.ApRepository

import com.eldanex.module_common.mvvm.v.BaseViewModel

/**
 * description：音频专辑viewModel - 付费专辑列表
 */
class PaidAudioAlbumVM : BaseViewModel() {

    val initListLD: MutableLiveData<List<AudioAlbumEntry>> = MutableLiveData()
    val dataListLD: MutableLiveData<List<AudioAlbumEntry>> = MutableLiveData()

    fun dataList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            dataListLD.value = ApRepository.getPayAudioAlbumList(paramsMap)
        }, { errorLD.value = it })
    }

    fun initList(paramsMap: Map<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val response = ApRepository.getPayAudioAlbumList(paramsMap)
            // A null or empty result shows the empty view and never updates initListLD.
            if (response.isNullOrEmpty()) {
                changeStateView(emptyViewIsShow = true)
            } else {
                initListLD.value = response
                changeStateView(contentIsShow = true)
            }
        }, { changeStateView(errorViewIsShow = true) })
    }
}
