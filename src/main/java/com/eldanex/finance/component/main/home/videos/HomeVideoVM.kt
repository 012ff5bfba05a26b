/*
 * Loads video entries with typeId 2 and drives the state view, showing loading first and then
 * empty, content or error, with the entries published through initDataLD.
 */
package com.eldanex.finance.component.main.home.videos

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.main.classes.video.entry.classy.ClassifyChildVideoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class HomeVideoVM : BaseViewModel() {

    val initDataLD = MutableLiveData<MutableList<ClassifyChildVideoEntry>>()

    fun initData() {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            {
                val params = BaseParamKt.paramsMap
                params["typeId"] = 2
                val entries = ApRepository.classVideoVideoType(params)

                // Only a null result shows the empty view, so an empty list is still posted and
                // shown as content.
                if (entries == null) {
                    changeStateView(emptyViewIsShow = true)
                } else {
                    initDataLD.value = entries
                    changeStateView(contentIsShow = true)
                }
            },
            { _: ApiException ->
                changeStateView(errorViewIsShow = true)
            }
        )
    }
}
