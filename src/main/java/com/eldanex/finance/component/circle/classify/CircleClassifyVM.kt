/*
 * Fetches a circle classification list from CircleRepository in two ways: initList drives the page
 * state view and publishes to initListLD, while dataList publishes to dataListLD and sends
 * failures to errorLD without changing the state view.
 */
package com.eldanex.finance.component.circle.classify

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException

import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleClassifyVM : BaseViewModel() {

    val initListLD = MutableLiveData<List<CircleInfoEntry>>()
    val dataListLD = MutableLiveData<List<CircleInfoEntry>>()

    fun dataList(paramsMap: Map<String,Any>) {

        vmLaunchHttpOnMain({

            dataListLD.value = CircleRepository.circlesClassifyList(paramsMap)

        }, { e: ApiException ->

            errorLD.value = e
        })


    }


    fun initList(paramsMap: Map<String,Any>) {

        changeStateView(initLoading = true)

        vmLaunchHttpOnMain({

            val list = CircleRepository.circlesClassifyList(paramsMap)

            // A null or empty result only shows the empty view, and initListLD is not set.
            if(list.isNullOrEmpty()) {

                changeStateView(emptyViewIsShow = true)

            }else {

                initListLD.value = list

                changeStateView(contentIsShow = true)

            }

        }, {

            // Any failure here shows the error view, and the exception itself is not passed on.
            changeStateView(errorViewIsShow = true)
        })


    }
}
