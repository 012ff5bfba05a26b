/*
 * Fetches the user's gift list from UserRepository for MyGiftFragment in two ways.
 * loadUserGiftList sets the state view before the request and again on its outcome.
 * refreshUserGiftList leaves the state view alone and uses null for empty or failed results.
 */
package com.eldanex.finance.component.user.welfare.gift

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

import com.eldanex.module_common.mvvm.v.BaseViewModel

/**
 * Description: 我的礼物页面view model
 */
class MyGiftVM : BaseViewModel() {
    //用户礼物列表
    val userGiftList = MutableLiveData<List<UserGiftEntry>>()

    //下拉刷新获取礼物列表
    val refreshGistList = MutableLiveData<List<UserGiftEntry>?>()

    /**
     * 下拉刷新时刷新的接口
     */
    fun refreshUserGiftList() {
        // Failures reach errorLD as a toast and end the refresh; the state layout is not changed here.
        vmLaunchHttpOnMain(
            {
                val param = BaseParamKt.paramsMap
                val result = UserRepository.getUserGifts(param)
                // An empty list becomes null. For example, zero gifts on refresh yields null, and
                // the fragment keeps its old rows.
                refreshGistList.value =
                    result.run {
                        if (result.isNotNullOrEmpty()) result else null
                    }
            },
            errorBlock = {
                errorLD.value = it
                refreshGistList.value = null
            })
    }

    fun loadUserGiftList() {
        // Set before the request, then replaced in each outcome branch below: empty, data or
        // failure.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain(
            block = {
                val param = BaseParamKt.paramsMap
                val result = UserRepository.getUserGifts(param)
                if (result.isNullOrEmpty()) {
                    // With no entries, userGiftList is not updated, so the adapter keeps whatever
                    // it already held.
                    changeStateView(false, false, false, true)
                } else {
                    userGiftList.value = result
                    changeStateView(true, false, false, false)
                }
            },
            errorBlock = {
                changeStateView(false, false, true, false)
            })
    }
}
