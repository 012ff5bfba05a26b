/*
 * Loads the lecture circle's dynamic list and sends like requests, each through vmLaunchHttpOnMain
 * with a success block and a failure block. Results are posted to LiveData fields. initList
 * reports progress through changeStateView, while dataList reports failures through errorLD.
 */
package com.eldanex.finance.component.lecture.home.circle

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

/**
 * 老师圈 - 圈内动态
 */
class LectureCircleTrendsVM : BaseViewModel() {
    val initListLD: MutableLiveData<List<CircleTrendsEntry>> = MutableLiveData()
    /**
     * Set on every successful dataList call, with an empty list when the response or its list is
     * missing, so observers never receive null here.
     */
    val dataListLD: MutableLiveData<List<CircleTrendsEntry>> = MutableLiveData()

    val priseStateLD: MutableLiveData<HttpResult<Boolean>> = MutableLiveData()

    /**
     * 点赞
     */
    fun doPrise(hasLike: Boolean, dynamicId: Long) {
        vmLaunchHttpOnMain({

            // also returns the same paramsMap object, so these keys are written into
            // BaseParamKt.paramsMap itself.
            val praiseParams = BaseParamKt.paramsMap.also {
                // type is 4 when hasLike is true and 3 otherwise.
                it["type"] = if (hasLike) 4 else 3
                it["dynamicId"] = dynamicId
            }
            CircleRepository.shareCommentLike(praiseParams)
            // Posted only when shareCommentLike completes without going to the failure block.
            priseStateLD.value = HttpResult.Success(true)

        }, {
            priseStateLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

    /**
     * 加载数据
     */
    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain({
            val entry = CircleRepository.lectureCircleTrendsList(paramsMap)
            entry?.dynamicMaps?.let {
                if (it.isNullOrEmpty().not()) {
                    dataListLD.value = it
                } else {
                    dataListLD.value = mutableListOf()
                }
            } ?: let {
                dataListLD.value = mutableListOf()
            }
        }, {
            errorLD.value = it
        })
    }


    /**初始化数据
     * */
    fun initList(paramsMap: Map<String, Any>) {
        // Only the second flag is set before the request; each outcome below sets exactly one
        // flag.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain({
            val entry = CircleRepository.lectureCircleTrendsList(paramsMap)
            entry?.dynamicMaps?.let {
                if (it.isNullOrEmpty().not()) {
                    initListLD.value = it
                    changeStateView(true, false, false, false)
                } else {
                    changeStateView(false, false, false, true)
                }
            } ?: let {
                changeStateView(false, false, false, true)
            }
        }, {
            changeStateView(false, false, true, false)
        })
    }
}
