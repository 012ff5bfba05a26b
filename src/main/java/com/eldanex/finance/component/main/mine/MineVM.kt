/*
 * Loads the combined user info and fortune data for the mine screen and publishes it through
 * mineInfoLD, with at most one request running at a time.
 */
package com.eldanex.finance.component.main.mine

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.user.subscribe.MineInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import kotlinx.coroutines.Job
import com.eldanex.module_common.mvvm.v.BaseViewModel

class MineVM: BaseViewModel() {
    private var job: Job? = null
    val mineInfoLD = MutableLiveData<MineInfoEntry>()

    fun getUserInfoAndFortune(){
        // A call made while the previous job is still running is dropped, not queued; a null
        // result leaves mineInfoLD unchanged.
        if (job == null || job!!.isCompleted) {
            job = vmLaunchHttpOnMain({
                ApRepository.getUserInfoAndFortune(BaseParamKt.paramsMap)?.let {
                    mineInfoLD.value = it
                }
            })
        }
    }
}
