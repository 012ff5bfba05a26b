/*
 * Loads circle message entries through CircleRepository.oldNews into LiveData and changes a
 * comment's state. initData loads the first page and switches the page between loading, empty,
 * content and error views. dataList posts later pages as hasNextPage/list pairs and sends failures
 * to errorLD.
 */
package com.eldanex.finance.component.circle.message

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleMessageCenterVM : BaseViewModel() {

    val initDataLD = MutableLiveData<Pair<Boolean, List<CircleMessageEntry>>>()

    val dataListLD = MutableLiveData<Pair<Boolean, List<CircleMessageEntry>?>>()

    val commentStateLD = MutableLiveData<HttpResult<Int>>()

    fun changeCommentState(state: Int, commentId: Long) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["state"] = state
            paramsMap["commentId"] = commentId
            CircleRepository.commentState(paramsMap)
            // Success carries the state that was requested, not a value read back from the server,
            // because the commentState result is not used.
            commentStateLD.value = HttpResult.Success(state)
        }, {
            commentStateLD.value = HttpResult.Failure(it.msg, it.code)
        })

    }

    fun dataList(paramsMap: Map<String, Any?>) {
        vmLaunchHttpOnMain({
            CircleRepository.oldNews(paramsMap).let {
                // The list may be null here, unlike in initDataLD, so observers must handle null.
                dataListLD.value = Pair(it.hasNextPage, it.list)
            }
        }, {
            errorLD.value = it
        })
    }

    fun initData(paramsMap: Map<String, Any?>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            CircleRepository.oldNews(paramsMap).let {
                // A null or empty first page shows the empty view and never posts to initDataLD,
                // so the !! below cannot fail.
                if (it.list.isNullOrEmpty()) {
                    changeStateView(emptyViewIsShow = true)
                } else {
                    initDataLD.value = Pair(it.hasNextPage, it.list!!)
                    changeStateView(contentIsShow = true)
                }
            }
        }, {
            changeStateView(errorViewIsShow = true)
        })
    }
}
