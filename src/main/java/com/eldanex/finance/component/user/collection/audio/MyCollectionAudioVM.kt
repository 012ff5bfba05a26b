/*
 * Fetches the user's collected audio list with ApRepository.collectionAudios on the main-thread
 * HTTP launcher and publishes it to two LiveData streams. initList drives the page state view
 * through loading, empty, content or error, while dataList only pushes results and sends null
 * results or failures to errorLD.
 */
package com.eldanex.finance.component.user.collection.audio

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException

import com.eldanex.module_common.mvvm.v.BaseViewModel

class MyCollectionAudioVM :BaseViewModel(){

    val initListLD = MutableLiveData<List<AudioInfoEntry>>()
    /**
     * Can carry an empty list, because dataList treats only null as an error.
     */
    val dataListLD = MutableLiveData<List<AudioInfoEntry>>()

    fun dataList(paramsMap: MutableMap<String, Any>
    ){
        vmLaunchHttpOnMain(
            block = {
                val collectionAudiosLd = ApRepository.collectionAudios(paramsMap)
                if (collectionAudiosLd != null) {
                    dataListLD.value = collectionAudiosLd
                } else {
                    errorLD.value = ApiException.makeNullException()
                }
            },
            errorBlock = { exception -> errorLD.value = exception }
        )
    }


    fun initList(paramsMap: MutableMap<String, Any>,){
        // Sets the loading state before the request starts.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            block = {
                val collectionAudiosLd = ApRepository.collectionAudios(paramsMap)
                if (collectionAudiosLd.isNullOrEmpty()) {
                    // Both null and empty results land here, unlike in dataList.
                    changeStateView(emptyViewIsShow = true)
                } else {
                    initListLD.value = collectionAudiosLd
                    changeStateView(contentIsShow = true)
                }
            },
            errorBlock ={
                changeStateView(errorViewIsShow = true)
            }
        )
    }
}
