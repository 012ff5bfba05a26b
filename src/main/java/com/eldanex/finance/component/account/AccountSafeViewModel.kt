/*
 * Fetches whether the user has a bound phone and a password, and drives the screen's state view.
 */
package com.eldanex.finance.component.account

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.mvvm.v.BaseViewModel

class AccountSafeViewModel :BaseViewModel() {
    val userStateLiveDate:MutableLiveData<CheckUserInfoEntry> = MutableLiveData()

    fun checkUserState() {
        // Loading is shown first. A non-null result is published and then content is shown, while
        // a null result or a failed request both end in the error view.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(block = {
            val userInfoEntry = UserRepository.checkBindPhoneAndPassword(BaseParamKt.paramsMap)
            if (userInfoEntry != null) {
                userStateLiveDate.value = userInfoEntry
                changeStateView(contentIsShow = true)
            } else {
                changeStateView(errorViewIsShow = true)
            }
        }, errorBlock = {
            changeStateView(errorViewIsShow = true)
        })
    }
}
