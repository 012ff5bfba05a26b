/*
 * Requests a verification code for a phone number and commits the change of the account's bound
 * phone, each through a UserRepository call launched by vmLaunchHttpOnMain; each outcome is posted
 * to its own LiveData as Success or Failure.
 */
package com.eldanex.finance.component.account.change

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class ChangeBindPhoneVM : BaseViewModel() {

    val sentVerifyCodeLD = MutableLiveData<HttpResult<Boolean>>()

    val changBingLD = MutableLiveData<HttpResult<String>>()

    fun changeBindPhone(phoneNumber: String, verifyCode: String) {
        vmLaunchHttpOnMain({
            BaseParamKt.paramsMap.apply {
                put("phone", phoneNumber)
                put("verifyCode", verifyCode)
            }.let {
                UserRepository.changeBindCommit(it)
            }
            // Success carries the submitted phone number, not the result of changeBindCommit,
            // which is discarded.
            changBingLD.value = HttpResult.Success(phoneNumber)
        }, {
            // Failure copies msg and code from the error passed to the failure block.
            changBingLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

    fun sentBindVerifyCode(phone: String) {
        vmLaunchHttpOnMain({
            BaseParamKt.paramsMap.apply {
                put("phone", phone)
            }.let {
                UserRepository.changeBindVerifyCode(it)
            }
            // Reached only once changeBindVerifyCode returns.
            sentVerifyCodeLD.value = HttpResult.Success(true)
        }, {
            sentVerifyCodeLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

}
