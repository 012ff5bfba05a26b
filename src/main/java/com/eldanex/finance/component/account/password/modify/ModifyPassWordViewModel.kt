/*
 * Runs a password change as a single request. The old and new passwords and two codes go into a
 * parameter map that is sent through UserRepository. The result is posted to modifyPasswordLD as
 * Success(true), or as a Failure carrying the error's message and code.
 */
package com.eldanex.finance.component.account.password.modify

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.http.HttpResult

import com.eldanex.module_common.mvvm.v.BaseViewModel

class ModifyPassWordViewModel : BaseViewModel() {
    val modifyPasswordLD = MutableLiveData<HttpResult<Boolean>>()


    fun modifyPassword(oldPassword: String,
                       newPassWord: String,
                       verify_code: String,
                       verifyCode: String) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap.apply {
                this["oldPassword"] = oldPassword
                this["newPassword"] = newPassWord
                // The names cross over here: verify_code is sent as verifyCode, while verifyCode
                // is sent as inputCode.
                this["verifyCode"] = verify_code
                this["inputCode"] = verifyCode
            }
            UserRepository.modifyPassword(params)
            modifyPasswordLD.value = HttpResult.Success(true)
        }, {
            modifyPasswordLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }
}
