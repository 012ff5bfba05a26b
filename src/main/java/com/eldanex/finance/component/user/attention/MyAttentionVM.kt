/*
 * Loads the follow list from ApRepository.userFollow on the main dispatcher and publishes it
 * through LiveData. initList drives the state view for a first load, while dataList feeds later
 * loads and reports a null result or failure on errorLD.
 */
package com.eldanex.finance.component.user.attention

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class MyAttentionVM : BaseViewModel() {

    val initListLD = MutableLiveData<List<LectureInfoEntry>>()

    val dataListLD = MutableLiveData<List<LectureInfoEntry>>()

    /**
     * A null response becomes ApiException.makeNullException on errorLD, but an empty list is
     * still posted to dataListLD.
     */
    fun dataList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain(
            { ApRepository.userFollow(paramsMap)?.run { dataListLD.value = this } ?: { errorLD.value = ApiException.makeNullException() }() },
            { errorLD.value = it }
        )
    }

    fun initList(paramsMap: Map<String, Any>) {
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain(
            {
                ApRepository.userFollow(paramsMap).let {
                    when {
                        // A null or empty result shows the empty state and leaves initListLD
                        // unchanged.
                        it.isNullOrEmpty() -> changeStateView(false, false, false, true)
                        else -> {
                            initListLD.value = it
                            changeStateView(true, false, false, false)
                        }
                    }
                }
            },
            { changeStateView(false, false, true, false) }
        )

    }

}
