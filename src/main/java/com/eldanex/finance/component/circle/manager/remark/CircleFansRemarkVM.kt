/*
 * Sends a member's new remark name to the circle repository and publishes the outcome through
 * remarkNameLD, which the remark screen observes.
 */
package com.eldanex.finance.component.circle.manager.remark

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

/**
 * 圈子成员备注
 */
class CircleFansRemarkVM : BaseViewModel() {

    /** 备注名称回调 */
    val remarkNameLD = MutableLiveData<HttpResult<Any>>()

    /** 更新成员备注名*/
    fun updateRemarkName(circlesId: Long, peopleId: Long, remarkName: String) {
        vmLaunchHttpOnMain({
            val requestMap = BaseParamKt.paramsMap
            requestMap.put("circlesId", circlesId)
            // The member id goes out under the key userId.
            requestMap.put("userId", peopleId)
            requestMap.put("remarkName", remarkName)

            val data = CircleRepository.updateRemarkName(requestMap)
            remarkNameLD.value = HttpResult.Success(data)
        }, {
            // Failures carry the error message and code instead of data, so observers can show the
            // reason.
            remarkNameLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

}
