/*
 * Loads and shows a list of CircleTrendsEntry items and sends likes. initList fetches with
 * caller-supplied params and switches the state view between loading, empty, content and error.
 * dataList fetches the same way into its own LiveData and reports failures through errorLD.
 * doPrise sends a like action and posts Success or Failure. Each call runs through
 * vmLaunchHttpOnMain with a request block and a failure block.
 */
package com.eldanex.finance.component.main.trends.item

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class HomeTrendsItemVM : BaseViewModel() {

    /**
     * Set only by initList, and only when the result is non-empty.
     */
    val initListLD = MutableLiveData<List<CircleTrendsEntry>>()

    /**
     * Gets the raw result with no empty check, so observers may receive an empty list.
     */
    val dataListLD = MutableLiveData<List<CircleTrendsEntry>>()

    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain({
            val result = CircleRepository.circleTrendsList(paramsMap)
            dataListLD.value = result
        }, {
            errorLD.value = it
        })
    }

    val priseStateLD = MutableLiveData<HttpResult<Boolean>>()

    fun doPrise(hasLike: Boolean, dynamicId: Long) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            // hasLike picks the type code: doPrise(true, 9) sends type 4 and dynamicId 9, while
            // doPrise(false, 9) sends type 3.
            params["type"] = if (hasLike) {
                4
            } else {
                3
            }
            params["dynamicId"] = dynamicId
            //记录点赞操作 记录成功 前台ui同步点赞 成功不需要上层返回值
            CircleRepository.shareCommentLike(params)
            priseStateLD.value = HttpResult.Success(true)
        }, {
            priseStateLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

    fun initList(paramsMap: MutableMap<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val result = CircleRepository.circleTrendsList(paramsMap)
            // A null result and an empty list both show the empty view, and initListLD keeps its
            // old value.
            if (result.isNullOrEmpty()) {
                changeStateView(emptyViewIsShow = true)
            } else {
                initListLD.value = result
                changeStateView(contentIsShow = true)
            }
        }, {
            // A failed first load shows only the error view and does not post to errorLD.
            changeStateView(errorViewIsShow = true)
        })
    }
}
