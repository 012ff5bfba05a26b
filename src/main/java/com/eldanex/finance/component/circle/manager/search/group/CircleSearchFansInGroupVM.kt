/*
 * Searches fans of one circle group: doSearchFans builds request parameters, calls
 * CircleRepository.searchFans via vmLaunchHttpOnMain, and publishes the list to searchFansListLD
 * or an ApiException to errorLD.
 */
package com.eldanex.finance.component.circle.manager.search.group

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.manager.search.CircleFansSearchEntry
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleSearchFansInGroupVM : BaseViewModel() {

    val searchFansListLD = MutableLiveData<List<CircleFansSearchEntry>>()

    /**
     * 搜索圈子内粉丝列表
     */
    fun doSearchFans(circlesId: Long, groupId: Long, keyWords: String) {
        vmLaunchHttpOnMain({
            // keyWords is sent as given, with no trimming or length check.
            val params = BaseParamKt.paramsMap.apply {
                put("circlesId", circlesId)
                put("keyWords", keyWords)
                put("groupId", groupId)
            }
            val list = CircleRepository.searchFans(params)
            // If searchFans throws ApiException, this is skipped and the previous list stays.
            searchFansListLD.value = list
        }, { e: ApiException ->
            errorLD.value = e
        })
    }
}
