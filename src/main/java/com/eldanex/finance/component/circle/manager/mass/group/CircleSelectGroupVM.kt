/*
 * Asks CircleRepository.fansList for the fans data matching paramsMap and publishes its groupType
 * list to initListLD, switching the state view between loading, content, empty and error as the
 * request goes.
 */
package com.eldanex.finance.component.circle.manager.mass.group

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.circle.manager.fans.list.entry.GroupType
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleSelectGroupVM : BaseViewModel(){

    val initListLD = MutableLiveData<List<GroupType>>()

    fun initList(paramsMap: Map<String, Any?>){
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            block = {
                val entry = CircleRepository.fansList(paramsMap)
                if (entry.groupType.isNotNullOrEmpty()){
                    // The non-null assertion holds because the check above rejected a null or
                    // empty groupType; in that case the empty view shows and initListLD keeps
                    // whatever value it had.
                    initListLD.value = entry.groupType!!
                    changeStateView(true)
                }else{
                    changeStateView(emptyViewIsShow = true)
                }
            },
            errorBlock = { _: ApiException ->
                changeStateView(errorViewIsShow = true)
            }
        )
    }
}
