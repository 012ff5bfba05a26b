/*
 * Runs a single-page keyword search in one of three result categories and publishes the items to
 * observers through a LiveData. It moves the screen from loading to empty, content or error around
 * the request.
 */
package com.eldanex.finance.component.search.more

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

class SearchMoreVM : BaseViewModel() {
    val searchMoreListLD = MutableLiveData<List<MultiItemEntity>>()

    /**
     * title picks the category; any value other than the three matched strings makes no request
     * and ends in the empty view.
     */
    fun searchList(title: String, keyWord: String) {
        changeStateView(initLoading = true)
        val list = ArrayList<MultiItemEntity>()
        vmLaunchHttpOnMain(block = {
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["kw"] = keyWord
            paramsMap["pageNum"] = 1
            paramsMap["pageSize"] = 50
            when (title) {
                "lecturers" -> {
                    val result = ApRepository.searchLecture(paramsMap)
                    if (result != null)
                        list.addAll(result)
                }
                "rooms" -> {
                    val result = ApRepository.searchRoom(paramsMap)
                    // Room results come wrapped around a nested list, so both the wrapper and that
                    // list must be present before adding.
                    if (result != null && result.list.isNotNullOrEmpty())
                        list.addAll(result.list!!)
                }
                "circles" -> {
                    val result = ApRepository.searchCircle(paramsMap)
                    if (result != null)
                        list.addAll(result)
                }
            }
            if (list.isEmpty()) {
                // On an empty result the LiveData is left untouched, so observers keep the list
                // they last received.
                changeStateView(emptyViewIsShow = true)
            } else {
                searchMoreListLD.value = list
                changeStateView(contentIsShow = true)
            }
        }, errorBlock = {
            changeStateView(errorViewIsShow = true)
        })
    }

}
