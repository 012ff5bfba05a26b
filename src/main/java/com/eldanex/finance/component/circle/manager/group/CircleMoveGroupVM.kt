/*
 * Sends the create-group request on a coroutine and posts the outcome to addGroupLD for the
 * activity to observe. Success wraps the returned entry, and failure wraps the error message and
 * code.
 */
package com.eldanex.finance.component.circle.manager.group

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleMoveGroupVM : BaseViewModel() {

    val addGroupLD =
        MutableLiveData<HttpResult<AddGroupEntry>>()

    fun addGroup(circlesId: Long, groupName: String) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params.put("circlesId", circlesId)
            params.put("groupName", groupName)
            val resultEntry = CircleRepository.addGroup(params)
            // Overwrites the returned name with the one the user submitted, so the activity shows
            // exactly what was typed.
            resultEntry.groupName = groupName
            addGroupLD.value = HttpResult.Success(resultEntry)
        }, {
            addGroupLD.value = HttpResult.Failure(
                it.msg,
                it.code
            )
        })
    }
}
