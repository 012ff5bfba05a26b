/*
 * Loads the user's collected live rooms and removes a room from the collection, publishing
 * outcomes through LiveData. initList drives the shared page state view through loading, then
 * empty, error or content, posting data to initListLD. dataList sends the same request but wraps
 * each outcome in an HttpResult for its observer to handle.
 */
package com.eldanex.finance.component.user.collection.live

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class MyCollectionLiveVM : BaseViewModel() {

    val initListLD = MutableLiveData<MyCollectionRoomListEntry>()

    val dataList = MutableLiveData<HttpResult<MyCollectionRoomListEntry>>()

    val cancelStateLD = MutableLiveData<HttpResult<Boolean>>()

    fun cancelCollectionRoom(roomid: Int) {
        vmLaunchHttpOnMain(
            {
                val map = BaseParamKt.paramsMap
                map["roomid"] = roomid
                ApRepository.cancelRoomFav(map)
                // Reached only if cancelRoomFav returns without throwing an ApiException.
                cancelStateLD.value = HttpResult.Success(true)
            },
            { e: ApiException ->
                cancelStateLD.value = HttpResult.Failure(e.msg, e.code)
            }
        )
    }

    fun dataList(paramsMap: Map<String, Any?>) {
        vmLaunchHttpOnMain(
            {
                val myCollectEntry = ApRepository.collectionLiveRoom(paramsMap)
                // && binds tighter than ||, so a response counts as empty only when it is null or
                // both lists are null or empty; one circle with no rooms still succeeds. Code -100
                // with a blank message marks that empty case.
                if (myCollectEntry == null || myCollectEntry.favRecommendCircles.isNullOrEmpty() && myCollectEntry.list.isNullOrEmpty()) {
                    dataList.value = HttpResult.Failure("", -100)
                } else {
                    dataList.value = HttpResult.Success(myCollectEntry)
                }
            },
            { e: ApiException ->
                dataList.value = HttpResult.Failure(e.msg, e.code)
            }
        )
    }

    fun initList(paramsMap: Map<String, Any?>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            {
                val myCollectEntry = ApRepository.collectionLiveRoom(paramsMap)
                if (myCollectEntry == null || myCollectEntry.favRecommendCircles.isNullOrEmpty() && myCollectEntry.list.isNullOrEmpty()) {
                    changeStateView(emptyViewIsShow = true)
                } else {
                    initListLD.value = myCollectEntry
                    changeStateView(true)
                }
            },
            {
                // The exception's message and code are dropped; any ApiException just shows the
                // error view.
                changeStateView(errorViewIsShow = true)
            }
        )
    }
}
