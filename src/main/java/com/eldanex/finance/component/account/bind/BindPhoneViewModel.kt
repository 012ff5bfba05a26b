/*
 * Runs phone binding and user-state checks against the user repository inside vmLaunchHttpOnMain,
 * and publishes results to LiveData for the screen to observe. bindPhoneAndPassword builds one
 * request map from its arguments, then reports the outcome on bingStateLD; checkUserState posts
 * the returned check result to userStateLiveDate.
 */
package com.eldanex.finance.component.account.bind

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.account.CheckUserInfoEntry
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.mvvm.v.BaseViewModel

class BindPhoneViewModel : BaseViewModel() {


    /**
     * Set only when the check returns non-null, so observers otherwise keep the previous value.
     */
    val userStateLiveDate = MutableLiveData<CheckUserInfoEntry>()

    /**
     * Becomes true once the repository call returns without throwing, and false when an
     * ApiException reaches errorBlock.
     */
    val bingStateLD = MutableLiveData<Boolean>()


    /**
     * 绑定手机号
     */
    fun bindPhoneAndPassword(phone: String, inputCode: String, password: String?, mobile_bind_reason: Int?) {
        vmLaunchHttpOnMain(
            block = {
                // fetched once so that all parameters go into the same map
                val paramsMap = BaseParamKt.paramsMap
                paramsMap["phone"] = phone
                paramsMap["inputCode"] = inputCode
                if (password.isNullOrEmpty()) {
                    // A null or empty password, for example "", sends type 0 and no password key.
                    paramsMap["type"] = 0
                } else {
                    // A non-empty password sends type 2 together with the password.
                    paramsMap["type"] = 2
                    paramsMap["password"] = password
                }
                if(mobile_bind_reason!=null){
                    // The key is left out entirely when no reason is given.
                    paramsMap["mobile_bind_reason"] = mobile_bind_reason
                }

                UserRepository.bindPhoneAndPassword(paramsMap)
                bingStateLD.value = true
            }, errorBlock = { e: ApiException ->
                bingStateLD.value=false
                ToastUtil.showToast(e.toString())
            }
        )
    }

    /**
     * 获取用户状态信息
     */
    fun checkUserState() {
        // Unlike binding, no errorBlock is passed here.
        vmLaunchHttpOnMain(block = {
            val result = UserRepository.checkBindPhoneAndPassword(BaseParamKt.paramsMap)
            if (result != null) userStateLiveDate.value = result
        })
    }

}
