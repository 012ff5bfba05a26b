/*
 * Loads a circle's dynamics list for the first screen and for later pages, and sends like or
 * unlike requests, publishing each outcome through LiveData. Each request runs through
 * vmLaunchHttpOnMain with a success block and a failure block. The initial load also drives the
 * state view (loading, empty, content, error), while paging reports failures to errorLD. Each list
 * result is a Pair whose Boolean is true only when the page's leftPage equals 1.
 */
package com.eldanex.finance.component.circle.detail.trends

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleTrendsVM : BaseViewModel() {

    val initListLD = MutableLiveData<Pair<Boolean, List<CircleTrendsEntry>>>()
    val dataListLD = MutableLiveData<Pair<Boolean, List<CircleTrendsEntry>>>()

    val priseStateLD = MutableLiveData<HttpResult<Boolean>>()

    fun dataList(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain({
            val page = CircleRepository.detailDynamics(paramsMap)

            // A missing or empty page still posts (false, empty list), so the observer gets an
            // answer for the paging request.
            if (page?.list.isNullOrEmpty()) {
                dataListLD.value = Pair(false, arrayListOf())
                return@vmLaunchHttpOnMain
            }

            val list = page?.list
            val leftPage = page?.leftPage

            if (leftPage == 1) {
                dataListLD.value = Pair(true, list!!)
            } else {
                dataListLD.value = Pair(false, list!!)
            }
        }, {
            errorLD.value = it
        })
    }

    /**
     *  点赞
     *  type
     *  3 点赞圈子动态
     *  4 取消点赞圈子动态
     */
    fun doPrise(hasLike: Boolean, dynamicId: Long) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            // With hasLike true this sends type 4 to cancel the like; otherwise it sends 3 to add
            // one.
            params["type"] = if (hasLike) 4 else 3
            params["dynamicId"] = dynamicId
            CircleRepository.shareCommentLike(params)

            // Posted only after shareCommentLike returns without throwing; the true value does not
            // say whether the like was added or removed.
            priseStateLD.value = HttpResult.Success(true)
        }, {
            priseStateLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

    fun initList(paramsMap: Map<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val page = CircleRepository.detailDynamics(paramsMap)

            // On an empty result only the empty view is shown, and initListLD receives nothing.
            if (page?.list.isNullOrEmpty()) {
                changeStateView(emptyViewIsShow = true)
                return@vmLaunchHttpOnMain
            }

            val list = page?.list
            val leftPage = page?.leftPage

            if (leftPage == 1) {
                initListLD.value = Pair(true, list!!)
            } else {
                initListLD.value = Pair(false, list!!)
            }
            // The content view is shown after the list has been posted.
            changeStateView(contentIsShow = true)
        }, {
            changeStateView(errorViewIsShow = true)
        })
    }
}
