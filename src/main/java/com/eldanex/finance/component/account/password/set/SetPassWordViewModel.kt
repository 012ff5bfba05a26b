/*
 * Sends the new password through UserRepository and sets setPassWordLD to true on success for the
 * activity to observe.
 */
package com.eldanex.finance.component.account.password.set

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.mvvm.v.BaseViewModel

class SetPassWordViewModel : BaseViewModel() {

    val setPassWordLD = MutableLiveData<Boolean>()

    fun setPassWord(passwordStr: String) {
        // setPassWordLD becomes true only if UserRepository.setPassWord returns without failing.
        // The error block instead toasts the failure's msg, and the LiveData stays unchanged.
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params["password"] = passwordStr
            UserRepository.setPassWord(params)
            setPassWordLD.value = true
        }, {
            ToastUtil.showToast(it.msg)
        })
    }
}
