/*
 * Loads a fan list's group types and submits a fan regrouping request, publishing results through
 * two LiveData fields for a view to observe. initList drives the page's loading, content, empty
 * and error states, while groupFans reports failures only as a toast.
 */
package com.eldanex.finance.component.circle.manager.group.move

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.circle.manager.fans.list.entry.GroupType
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleFansGroupManagerVM : BaseViewModel() {

    val initListLD = MutableLiveData<List<GroupType>>()

    val groupFansLD = MutableLiveData<Any>()

    fun initList(paramsMap: Map<String, Any>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            {
                val circleFansListEntry = CircleRepository.fansList(paramsMap)
                // A null or empty group list shows the empty view and leaves initListLD holding
                // its previous value.
                if(circleFansListEntry.groupType.isNotNullOrEmpty()) {
                    initListLD.value = circleFansListEntry.groupType!!
                    changeStateView(contentIsShow = true)
                }else{
                    changeStateView(emptyViewIsShow = true)
                }
            }, {
                changeStateView(errorViewIsShow = true)
            })
    }


    fun groupFans(paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain(
            {
                // The repository result is posted untyped, so observers must cast it themselves.
                groupFansLD.value = CircleRepository.groupFans(paramsMap)
            }, {
                ToastUtil.showToast(it.msg)
            })
    }
}
