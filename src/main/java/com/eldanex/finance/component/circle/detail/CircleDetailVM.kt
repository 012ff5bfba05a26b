/*
 * Loads a circle's detail and its recommended circles, and joins or leaves a circle, publishing
 * each result through its own LiveData for the view to observe. Each method puts the circle id
 * into paramsMap, calls CircleRepository inside vmLaunchHttpOnMain and sets its LiveData from
 * inside that block. Join and leave report errors as HttpResult.Failure carrying the exception's
 * message and code. Detail loading sends errors to errorLD, and recommendations pass no error
 * handler.
 */
package com.eldanex.finance.component.circle.detail

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.paramsMap
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult

import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleDetailVM : BaseViewModel() {
    val initDataLD = MutableLiveData<CircleDetailInfoEntry>()
    val recommendCirclesLD = MutableLiveData<List<CircleInfoEntry>>()
    val joinCircleLD = MutableLiveData<HttpResult<Boolean>>()
    val outCircleLD = MutableLiveData<HttpResult<Boolean>>()

    fun getRecommendCircles(circleId: Long) {
        vmLaunchHttpOnMain({
            paramsMap.apply {
                this["circlesId"] = circleId
            }.also {
                // This request sends the id under the key circlesId, and the repository result is
                // assigned straight to the LiveData.
                recommendCirclesLD.value = CircleRepository.circleRecommend(it)
            }
        })
    }

    fun initData(circleId: Long) {
        // Puts the view into its loading state before the request; only the success path then
        // calls changeStateView(true), after the detail is set.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            paramsMap.apply {
                this["circleId"] = circleId
            }.also {
                initDataLD.value = CircleRepository.circlesDetailInfo(it)
                changeStateView(true)
            }
        }, { e: ApiException ->
            errorLD.value = e
        })
    }

    fun joinCircle(circleId: Long) {
        vmLaunchHttpOnMain({
            paramsMap.apply {
                this["circleId"] = circleId
            }.also {
                CircleRepository.joinCircle(it)
                // Success is posted only if joinCircle returns without throwing; its return value
                // is not used.
                joinCircleLD.value = HttpResult.Success(true)
            }
        }, {
            joinCircleLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

    fun outCircle(circleId: Long) {
        vmLaunchHttpOnMain({
            paramsMap.apply {
                this["circleId"] = circleId
            }.also {
                CircleRepository.outCircle(it)
                outCircleLD.value = HttpResult.Success(true)
            }
        }, {
            outCircleLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }
}
