/*
 * Loads a lecturer's trend list page by page and publishes the results through LiveData for the UI
 * to observe. initList fetches the first page, drives the loading, empty, content and error views,
 * and posts non-empty results to initListLD. dataList fetches later pages from a time cursor and
 * posts results to dataListLD, with failures going to errorLD. Both build request parameters from
 * BaseParamKt.paramsMap and call ApRepository.lectureAllTrends.
 */
package com.eldanex.finance.component.lecture.home.all

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.mvvm.v.BaseViewModel

class LectureAllTrendsVM : BaseViewModel() {

    /**
     * Set only when the first page comes back non-empty; a null or empty result shows the empty
     * view instead.
     */
    val initListLD: MutableLiveData<List<LecturerAllTrendEntry>> = MutableLiveData()
    /**
     * Receives whatever the repository returns for later pages, including null or empty lists, so
     * observers must handle the end of the data themselves.
     */
    val dataListLD: MutableLiveData<List<LecturerAllTrendEntry>> = MutableLiveData()

    fun dataList(lectureGgId: Long, pageSize: Int, lastDataTime: Long) {
        vmLaunchHttpOnMain(
            {

                val paramsMap = BaseParamKt.paramsMap
                paramsMap["lecturerggid"] = lectureGgId
                paramsMap["pageSize"] = pageSize
                // 0 means the first page, so no time cursor is sent
                if (lastDataTime != 0L) {
                    paramsMap["datetime"] = lastDataTime.toString()
                }
                val result = ApRepository.lectureAllTrends(paramsMap)
                dataListLD.value = result
            },
            { errorLD.value = it }
        )
    }
    fun initList(lectureGgId: Long, pageSize: Int) {
        // The loading state is shown before the request starts; the success or failure branch then
        // replaces it with the content, empty or error view.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            {
                val paramsMap = BaseParamKt.paramsMap
                paramsMap["lecturerggid"] = lectureGgId
                paramsMap["pageSize"] = pageSize
                val result = ApRepository.lectureAllTrends(paramsMap)
                if (result.isNullOrEmpty()) {
                    changeStateView(emptyViewIsShow = true)
                } else {
                    initListLD.value = result
                    changeStateView(contentIsShow = true)
                }

            },
            { changeStateView(errorViewIsShow = true) }
        )
    }
}
