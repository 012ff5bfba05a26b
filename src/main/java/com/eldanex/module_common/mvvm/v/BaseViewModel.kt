package com.eldanex.module_common.mvvm.v

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.mvvm.StateLayoutEnum

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The view models' common base: the state view and request errors as LiveData, and requests run
 * in viewModelScope on the main dispatcher.
 */
open class BaseViewModel : ViewModel() {

    val stateViewLD = MutableLiveData<StateLayoutEnum>()

    val errorLD = MutableLiveData<ApiException>()

    /** The first flag that is true picks the state: content (hides the state view), loading, error, empty. */
    fun changeStateView(
        contentIsShow: Boolean = false,
        initLoading: Boolean = false,
        errorViewIsShow: Boolean = false,
        emptyViewIsShow: Boolean = false
    ) {
        when {
            contentIsShow -> stateViewLD.value = StateLayoutEnum.HIDE
            initLoading -> stateViewLD.value = StateLayoutEnum.LOADING
            errorViewIsShow -> stateViewLD.value = StateLayoutEnum.ERROR
            emptyViewIsShow -> stateViewLD.value = StateLayoutEnum.EMPTY
        }
    }

    fun vmLaunchHttpOnMain(
        block: suspend CoroutineScope.() -> Unit,
        errorBlock: (suspend (ApiException) -> Unit)? = null
    ): Job = launchHttpOnMain(viewModelScope, block, errorBlock)
}
