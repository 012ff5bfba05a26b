/*
 * Loads paid video album lists for a screen, picking the home or video endpoint by the type
 * constant. initList handles the first load and drives the state view, while dataList fetches
 * later results into a separate LiveData.
 */
package com.eldanex.finance.component.video.album.paid

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.common.album.PaidAlbumListActivity
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.http.repository.ApRepository

import com.eldanex.module_common.mvvm.v.BaseViewModel

class PaidVideoAlbumVM : BaseViewModel() {
    val initListLD = MutableLiveData<List<VideoAlbumEntry>>()

    val dataListLD = MutableLiveData<List<VideoAlbumEntry>>()

    /**
     * Any other type posts null to dataListLD; failures go to errorLD and leave the state view
     * unchanged.
     */
    fun dataList(type: Int, paramsMap: Map<String, Any>) {
        vmLaunchHttpOnMain(
            {
                // 视频专辑列表
                val dataList =
                    when (type) {
                        PaidAlbumListActivity.HOME_PAID_ALBUM -> ApRepository.getHomePayVideoAlbumMore(paramsMap)
                        PaidAlbumListActivity.VIDEO_PAID_ALBUM -> ApRepository.getPayVideoAlbumMore(paramsMap)
                        else -> null
                    }
                dataListLD.value = dataList
            },
            {
                errorLD.value = it
            }
        )
    }

    fun initList(type: Int, paramsMap: Map<String, Any>) {
        // Sets the state view before the request; each later outcome replaces it.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain(
            {
                // 视频专辑列表
                val initList =
                    when (type) {
                        PaidAlbumListActivity.HOME_PAID_ALBUM -> ApRepository.getHomePayVideoAlbumMore(paramsMap)
                        PaidAlbumListActivity.VIDEO_PAID_ALBUM -> ApRepository.getPayVideoAlbumMore(paramsMap)
                        else -> null
                    }
                // A null result, including one from an unknown type, is treated like an empty
                // list, so initListLD never receives an empty value.
                if (!initList.isNullOrEmpty()) {
                    initListLD.value = initList
                    changeStateView(true, false, false, false)
                } else {
                    changeStateView(false, false, false, true)
                }
            },
            {
                // Failures only switch the state view here; errorLD is not set.
                changeStateView(false, false, true, false)
            }
        )
    }
}
