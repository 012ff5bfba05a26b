/*
 * Loads the classroom audio data through ApRepository.classAudioData with the shared
 * BaseParamKt.paramsMap and publishes it. initData posts to initDataLD and drives the page state
 * through changeStateView, while refreshData posts to refreshDataLD and reports problems only
 * through the inherited errorLD.
 */
package com.eldanex.finance.component.main.classes.audio

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.main.classes.audio.entry.ClassAudioEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException

import com.eldanex.module_common.mvvm.v.BaseViewModel

class ClassAudioVM : BaseViewModel() {

    val initDataLD: MutableLiveData<ClassAudioEntry> = MutableLiveData()
    val refreshDataLD: MutableLiveData<ClassAudioEntry> = MutableLiveData()

    fun initData() {
        // Sets only the second changeStateView flag before the request; success, a null result and
        // a failure each switch to a different single flag.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain(
            {
                val classAudio = ApRepository.classAudioData(BaseParamKt.paramsMap)
                if (classAudio != null) {
                    initDataLD.value = classAudio
                    changeStateView(true, false, false, false)
                } else {
                    changeStateView(false, false, false, true)
                }
            },
            {
                changeStateView(false, false, true, false)
            })
    }

    fun refreshData() {
        vmLaunchHttpOnMain(
            {
                val classAudio = ApRepository.classAudioData(BaseParamKt.paramsMap)
                if (classAudio != null) {
                    refreshDataLD.value = classAudio
                } else {
                    // A null result becomes an ApiException, so errorLD observers handle it the
                    // same way as a failed request.
                    errorLD.value = ApiException(100, "数据异常")
                }
            },
            {
                errorLD.value = it
            })
    }
}
