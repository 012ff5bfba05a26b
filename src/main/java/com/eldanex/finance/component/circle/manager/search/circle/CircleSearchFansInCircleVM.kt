/*
 * Runs a fan search inside one circle and publishes the matches through searchFansListLD, while
 * failures go to the inherited errorLD.
 */
package com.eldanex.finance.component.circle.manager.search.circle

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.manager.search.CircleFansSearchEntry
import com.eldanex.finance.http.repository.CircleRepository

import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleSearchFansInCircleVM : BaseViewModel() {

    val searchFansListLD = MutableLiveData<List<CircleFansSearchEntry>>()

    /**
     * Builds the request from BaseParamKt.paramsMap plus circlesId and keyWords, then sets
     * searchFansListLD with value, which LiveData allows only on the main thread.
     */
    fun doSearchFans(circlesId: Long, keyWords: String) {
        vmLaunchHttpOnMain(
                block = {
                    val param = BaseParamKt.paramsMap
                    param["circlesId"] = circlesId
                    param["keyWords"] = keyWords
                    searchFansListLD.value = CircleRepository.searchFans(param)
                },
                errorBlock = {
                    errorLD.value = it
                })
    }

}
