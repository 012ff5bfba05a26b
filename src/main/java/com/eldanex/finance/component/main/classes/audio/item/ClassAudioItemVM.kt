/*
 * Loads audio lists from ApRepository in two ways. dataList publishes the raw result, which may be
 * null, to dataListLD and sends errors to errorLD. initData sets the second state-view flag before
 * the request. It then publishes a non-empty list to initDataLD with the first flag, or sets the
 * fourth flag on an empty result and the third on an error.
 */
package com.eldanex.finance.component.main.classes.audio.item

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import kotlinx.coroutines.Job
import com.eldanex.module_common.mvvm.v.BaseViewModel

/**
 *音频
 */
class ClassAudioItemVM : BaseViewModel() {
    /**
     * Holds only the latest initData request; dataList requests are not tracked here.
     */
    private var launchJob: Job? = null
    val initDataLD = MutableLiveData<List<AudioInfoEntry>>()

    val dataListLD = MutableLiveData<List<AudioInfoEntry>?>()

    fun dataList(paramsMap: Map<String, Any?>) {
        vmLaunchHttpOnMain({
            dataListLD.value = ApRepository.getAudioList(paramsMap)
        }, errorBlock = {
            errorLD.value = it
        })
    }

    fun initData(paramsMap: Map<String, Any?>) {
        changeStateView(false, true, false, false)
        // Cancelling an earlier request keeps a slower old response from overwriting a newer one.
        launchJob?.cancel()
        launchJob = vmLaunchHttpOnMain({
            var list =  ApRepository.getAudioList(paramsMap)
            // Null and empty results both choose the empty state, and initDataLD keeps its
            // previous value.
            if (list.isNullOrEmpty()){
                changeStateView(false, false, false, true)
            }else{
                initDataLD.value = list
                changeStateView(true, false, false, false)
            }
        }, errorBlock = {
            changeStateView(false, false, true, false)
        })
    }
}
