/*
 * Drives a two-step password reset, with one LiveData per step. getUserId sends the bound contact
 * and a web code with its key, then posts the returned string. resetPassWord sends the contact,
 * user id, token and new password, then posts Success(true). Request errors become a Failure
 * carrying the error's message and code.
 */
package com.eldanex.finance.component.account.password.reset

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.http.HttpResult

import com.eldanex.module_common.mvvm.v.BaseViewModel

class ResetPassWordViewModel : BaseViewModel(){

    val getUserIdLD = MutableLiveData<HttpResult<String>>()
    fun getUserId(bindContent: String, webVerifyCode: String, verifyCodeKey: String) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap.apply {
                this["bindContent"] = bindContent
                this["webVerifyCode"] = webVerifyCode
                this["verifyCodeKey"] = verifyCodeKey
            }
            val resetPassWordA = UserRepository.resetPassWordA(params)
            // A null result is not raised as an error, so it is turned into a fixed Failure with
            // code 100 here.
            if (resetPassWordA != null) {
                getUserIdLD.value = HttpResult.Success(resetPassWordA)
            } else {
                getUserIdLD.value = HttpResult.Failure("获取用户ID异常,请确认该手机号是否注册过账户", 100)
            }

        }, {
            getUserIdLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }


    val resetPassWordLD = MutableLiveData<HttpResult<Boolean>>()
    fun resetPassWord(bindContent: String, userId: Long, token: String, newPwd: String) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap.apply {
                this["bindContent"] = bindContent
                // userId is a Long here, while getUserId yields a String, so the caller has to
                // convert it between the two steps.
                this["userId"] = userId
                this["token"] = token
                this["newPwd"] = newPwd
            }
            UserRepository.resetPassWordB(params)
            resetPassWordLD.value = HttpResult.Success(true)
        }, {
            resetPassWordLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }
}
