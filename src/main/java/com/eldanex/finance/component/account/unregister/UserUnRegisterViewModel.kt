/*
 * Drives an account-unregister screen. checkUnregisterState loads the current state into
 * unRegisterStateLD and switches the state view between loading, content and error.
 * requestUnregister sends the user's contact text and reports the outcome through requestStateLD.
 * Both run through vmLaunchHttpOnMain, whose second lambda handles an ApiException.
 */
package com.eldanex.finance.component.account.unregister

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class UserUnRegisterViewModel : BaseViewModel() {

    val unRegisterStateLD = MutableLiveData<UnRegisterStateEntry>()
    val requestStateLD = MutableLiveData<HttpResult<Boolean>>()

    fun checkUnregisterState(){
        changeStateView( initLoading = true)
        vmLaunchHttpOnMain({
            UserRepository.userUnregisterState(BaseParamKt.paramsMap)?.also {
                unRegisterStateLD.value = it
                changeStateView(true)
            }?:kotlin.run {
                // A null state is treated like a failed request, so the error view is shown rather
                // than empty content.
                changeStateView(errorViewIsShow = true)
            }
        },{ _: ApiException ->
            changeStateView(errorViewIsShow = true)
        })
    }

    fun requestUnregister(contactString: String){
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            // The contact text goes into the map returned by BaseParamKt.paramsMap, alongside
            // whatever entries it already holds.
            paramsMap["contactInformation"] = contactString
            UserRepository.requestUnregister(paramsMap)
            // Success is posted only if requestUnregister returns without throwing, and its return
            // value is ignored.
            requestStateLD.value = HttpResult.Success(true)
        },{
            requestStateLD.value = HttpResult.Failure(it.msg,it.code)
        })
    }

}
