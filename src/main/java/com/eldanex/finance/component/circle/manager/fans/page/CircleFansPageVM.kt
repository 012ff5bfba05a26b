/*
 * Loads a fan's page data for a circle and runs two member actions, each publishing its outcome
 * through its own LiveData. Each call fills BaseParamKt.paramsMap with ids, calls a
 * CircleRepository method inside vmLaunchHttpOnMain, and handles errors in the second lambda.
 */
package com.eldanex.finance.component.circle.manager.fans.page

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.HttpResult

import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleFansPageVM : BaseViewModel() {

    /**
     * Receives only successful results; initData reports failure through changeStateView instead.
     */
    val initDataLD = MutableLiveData<CircleFansPageEntry>()

    fun initData(fansUserId: Long,circlesId: Long) {
        // The second flag is set before the request, the first on success and the third on
        // failure.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params["fansUserId"] = fansUserId
            params["circleId"] = circlesId
            val result = CircleRepository.fansUserPage(params)
            initDataLD.value = result
            // Runs after the entry is posted, so observers already have the data when the state
            // switches.
            changeStateView(true, false, false, false)
        }, {
            changeStateView(false, false, true, false)
        })
    }

    //移出屏蔽
    val exitAndInBlackLD = MutableLiveData<HttpResult<Any>>()
    fun exitAndInBlack(circlesId: Long, peopleId: Long) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params["circleId"] = circlesId
            params["uid"] = peopleId
            val result = CircleRepository.exitAndInBlack(params)
            // The raw repository result is wrapped; failures carry the error's msg and code.
            exitAndInBlackLD.value = HttpResult.Success(result)
        }, { e ->
            exitAndInBlackLD.value = HttpResult.Failure(e.msg, e.code)
        })
    }


    val onlineCallLD = MutableLiveData<HttpResult<Any>>()
    fun onlineCall(circlesId: Long, peopleId: Long,onlineSign:Int) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params["circleId"] = circlesId
            params["uid"] = peopleId
            // onlineSign is sent unchanged, with no range check here.
            params["onlineSign"] = onlineSign
            val result = CircleRepository.onlineCall(params)
            onlineCallLD.value = HttpResult.Success(result)
        }, { e ->
            onlineCallLD.value = HttpResult.Failure(e.msg, e.code)
        })
    }
}
