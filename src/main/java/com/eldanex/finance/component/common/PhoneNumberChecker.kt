/*
 * Decides whether a bind-phone flow is needed. If no phone is stored locally and the
 * "is_must_bind" flag is not zero, it asks UserRepository for the binding state, caches any phone
 * that comes back in UserSateManager, and reports the result through callbacks or a
 * PhoneNumberState. Both overloads share checkJob, so this instance runs at most one remote check
 * at a time.
 */
package com.eldanex.finance.component.common

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.utils.extension.isEqualsOne
import com.eldanex.module_common.utils.extension.isEqualsZero
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.statics.MMKVHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * When scope is null, each check launches on a new CoroutineScope on Dispatchers.Main, which this
 * class never cancels.
 */
class PhoneNumberChecker(private val scope: CoroutineScope? = null) {
    private var checkJob: Job? = null

    fun checkBindPhoneState(
        hasBindPhone: (() -> Unit)? = null,
        notBindPhone: (() -> Unit)? = null
    ) {
        val isMustBind = MMKVHelper.getString("is_must_bind", "0")
        if (UserSateManager.isHavePhoneNumber().not() && !isMustBind.isEqualsZero()) {
            // A call made while the previous check is still active launches nothing and invokes
            // neither callback.
            if (checkJob == null || checkJob!!.isCompleted) {
                checkJob =
                    (scope ?: CoroutineScope(Dispatchers.Main)).launchHttpOnMain({
                        val bean =
                            UserRepository.checkBindPhoneAndPassword(BaseParamKt.paramsMap)
                        // The user counts as bound only when a response exists, its bindPhone
                        // passes isEqualsOne and its phone is non-empty.
                        if (bean != null && bean.bindPhone.isEqualsOne() && bean.phone.isNotNullOrEmpty()) {
                            UserSateManager.setUserPhone(bean.phone)
                            hasBindPhone?.invoke()
                        } else {
                            notBindPhone?.invoke()
                        }
                    }, {
                        // The second block given to launchHttpOnMain also reports not bound.
                        notBindPhone?.invoke()
                    })
            }
        } else {
            // No request is made here, so this runs synchronously on the caller's thread.
            hasBindPhone?.invoke()
        }
    }

    /**
     * This follows the same flow as the lambda overload, but both outcomes go to one required
     * PhoneNumberState.
     */
    fun checkBindPhoneState(state: PhoneNumberState) {
        val isMustBind = MMKVHelper.getString("is_must_bind", "0")
        if (UserSateManager.isHavePhoneNumber().not() && !isMustBind.isEqualsZero()) {
            if (checkJob == null || checkJob!!.isCompleted) {
                checkJob =
                    (scope ?: CoroutineScope(Dispatchers.Main)).launchHttpOnMain({
                        val bean =
                            UserRepository.checkBindPhoneAndPassword(BaseParamKt.paramsMap)
                        if (bean != null && bean.bindPhone.isEqualsOne() && bean.phone.isNotNullOrEmpty()) {
                            UserSateManager.setUserPhone(bean.phone)
                            state.hasBindPhone()
                        } else {
                            state.notBindPhone()
                        }
                    }, {
                        state.notBindPhone()

                    })
            }
        } else {
            state.hasBindPhone();
        }
    }
}
