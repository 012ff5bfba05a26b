/*
 * Checks whether the current user has bound a phone and loads the gifts offered for binding. Both
 * requests use the shared BaseParamKt.paramsMap and post their results to LiveData for the screen
 * to observe.
 */
package com.eldanex.finance.component.user.welfare

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.account.bind.UserBindPhoneGiftEntry
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.utils.extension.isEqualsOne
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

class MyWelfareVM : BaseViewModel() {
    val bindGiftsLD = MutableLiveData<List<UserBindPhoneGiftEntry>>()
    val bindPhoneStateLD = MutableLiveData<HttpResult<Boolean>>()

    fun checkUserState() {
        vmLaunchHttpOnMain(block = {
            val entry = UserRepository.checkBindPhoneAndPassword(BaseParamKt.paramsMap)
            bindPhoneStateLD.value = HttpResult.Success(entry != null && entry.bindPhone.isEqualsOne())
        }, errorBlock = {
            bindPhoneStateLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

    fun getUserGift() {
        // There is no errorBlock, and a null or empty list is skipped, so observers keep whatever
        // value they had before.
        vmLaunchHttpOnMain(block = {
            val list = UserRepository.getBindGifts(BaseParamKt.paramsMap)
            if (list.isNotNullOrEmpty()) {
                bindGiftsLD.value = list!!
            }
        })
    }
}
