/*
 * Holds the circles screen's data as LiveData that the screen observes. initList moves the state
 * view from loading to content or error and publishes to circleIndexLD. refreshData fetches the
 * same index into refreshIndexLD and passes any ApiException to errorLD. getMyCircles loads the
 * joined-circle list into myCircleListLD.
 */
package com.eldanex.finance.component.main.circles

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.entry.CircleIndexEntry
import com.eldanex.finance.component.circle.entry.MyJoinCircleEntry
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CirclesVM : BaseViewModel() {
    /**
     * Only initList sets this; refreshData publishes to refreshIndexLD, so observers can tell a
     * first load from a refresh.
     */
    val circleIndexLD = MutableLiveData<CircleIndexEntry>()
    val refreshIndexLD = MutableLiveData<CircleIndexEntry>()
    val myCircleListLD = MutableLiveData<MutableList<MyJoinCircleEntry>>()

    /**
     * Uses the shared BaseParamKt.paramsMap, not caller-supplied params, and passes no error
     * handler.
     */
    fun getMyCircles() {
        vmLaunchHttpOnMain({
            val list = CircleRepository.myCircles(BaseParamKt.paramsMap)
            myCircleListLD.value = list
        })
    }

    /**
     * First load: drives the state view from loading to content, or to the error view on
     * ApiException.
     */
    fun initList(paramsMap: Map<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val indexEntry = CircleRepository.circleIndex(paramsMap)
            circleIndexLD.value = indexEntry
            changeStateView(contentIsShow = true)
        }, { _: ApiException ->
            changeStateView(errorViewIsShow = true)
        })
    }

    /**
     * Leaves the state view untouched, so a failed refresh is reported through errorLD only.
     */
    fun refreshData(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            val indexEntry = CircleRepository.circleIndex(paramsMap)
            refreshIndexLD.value = indexEntry
        }, { e: ApiException ->
            errorLD.value = e
        })
    }
}
