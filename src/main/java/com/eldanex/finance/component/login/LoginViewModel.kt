/*
 * Runs three account requests (password login, WeChat login and registration) through the base
 * class's vmLaunchHttpOnMain helper. Each request sends its returned user record to its own
 * LiveData. A thrown error or a null response goes to the shared errorLD, so the screen watches
 * one error channel plus one success channel per flow. WeChat login makes two calls in order: it
 * exchanges the code, then binds using the token it got back.
 */
package com.eldanex.finance.component.login

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.db.UserLoginInfoDB
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.finance.http.repository.WxRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.utils.statics.ConvertUtils
import com.eldanex.module_common.mvvm.v.BaseViewModel

class LoginViewModel : BaseViewModel() {

    /**
     * Each flow has its own LiveData, so observers can tell which request succeeded.
     */
    val userInfoLiveData = MutableLiveData<UserLoginInfoDB>()
    fun doLogin(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain(block = {
            val entry = UserRepository.userLogin(paramsMap)
            if (entry != null) {
                userInfoLiveData.value = entry
            } else {
                // A null result is turned into an exception, so the UI handles it the same way as
                // a failed request.
                errorLD.value = ApiException.makeNullException()
            }
        }, errorBlock = {
            errorLD.value = it
        })
    }

    val wxInfoLiveData = MutableLiveData<UserLoginInfoDB>()
    fun doWxLogin(code: String) {
        // Builds the bind parameters in BaseParamKt.paramsMap. expires_in goes through
        // parseStr2Long with 7200 as the default and is then multiplied by 1000, so "3600" becomes
        // 3600000.
        vmLaunchHttpOnMain(block = {
            val wxEntry = WxRepository.userWxLogin(code)
            if (wxEntry == null) {
                errorLD.value = ApiException.makeNullException()
                // Leaves the block early, so the bind call never runs without WeChat data.
                return@vmLaunchHttpOnMain
            }
            val map = BaseParamKt.paramsMap
            map["accessToken"] = wxEntry.access_token ?: ""
            map["partyid"] = wxEntry.partyid
            map["tokenExpir"] = ConvertUtils.parseStr2Long(wxEntry.expires_in, 7200) * 1000
            map["oemid"] = "28"
            map["did"] = AppCommonInfo.deviceId
            map["openid"] = wxEntry.openid ?: ""
            map["unionid"] = wxEntry.unionid ?: ""

            val userInfo = UserRepository.userBindWx(map)
            if (userInfo != null) {
                wxInfoLiveData.value = userInfo
            } else {
                errorLD.value = ApiException.makeNullException()
            }
        }, errorBlock = {
            errorLD.value = it
        })
    }


    val registerLiveData = MutableLiveData<UserLoginInfoDB>()
    fun userRegister(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain(block = {
            val userInfo = UserRepository.userRegister(paramsMap)
            if (userInfo != null) {
                registerLiveData.value = userInfo
            } else {
                errorLD.value = ApiException.makeNullException()
            }
        }, errorBlock = {
            errorLD.value = it
        })
    }
}
