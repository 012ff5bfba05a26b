/*
 * Fetches a room's name and submits a room report through vmLaunchHttpOnMain, writing each result
 * into its own LiveData as HttpResult.Success, or as HttpResult.Failure with the ApiException
 * message and code. The two requests share no state and can be called in any order.
 */
package com.eldanex.finance.component.live.report

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.paramsMap
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class ReportRoomVM : BaseViewModel() {
    val roomNameLd = MutableLiveData<HttpResult<String>>()
    val reportRoomLD = MutableLiveData<HttpResult<Boolean>>()
    /**
     * A null roomId is sent as an empty roomid value.
     */
    fun getRoomName(roomId: String?) {
        vmLaunchHttpOnMain(block = {
            val params = paramsMap
            params["roomid"] = roomId ?: ""
            val roomName = ApRepository.getRoomName(params)
            roomNameLd.value = HttpResult.Success(roomName)
        }, errorBlock = { e: ApiException ->
            roomNameLd.value = HttpResult.Failure(e.msg, e.code)
        })
    }

    /**
     * The caller builds the whole request map, and a success only posts true.
     */
    fun reportRoom(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain(block = {
            ApRepository.reportRoom(paramsMap)
            reportRoomLD.value = HttpResult.Success(true)
        }, errorBlock = { e: ApiException ->
            reportRoomLD.value = HttpResult.Failure(e.msg, e.code)
        })
    }
}
