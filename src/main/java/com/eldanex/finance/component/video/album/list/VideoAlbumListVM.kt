/*
 * Fetches video album pages from ApRepository and publishes them through LiveData: initList loads
 * the first page and drives the state view, while dataList loads later pages into dataListLD and
 * failures into errorLD.
 */
package com.eldanex.finance.component.video.album.list

import androidx.lifecycle.MutableLiveData

import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.http.repository.ApRepository

import com.eldanex.module_common.mvvm.v.BaseViewModel

class VideoAlbumListVM : BaseViewModel() {

    /**
     * 首次加数据
     */
    val initListLD = MutableLiveData<List<VideoAlbumEntry>>()

    /**
     * 追加数据
     */
    val dataListLD = MutableLiveData<List<VideoAlbumEntry>>()

    /**
     * positionType 0 fetches the hot list and any other value the marvellous one; whatever comes
     * back, even an empty or null list, is posted as is, and the state view is not changed.
     */
    fun dataList(paramsMap: Map<String, Any?>, positionType: Int) {

        vmLaunchHttpOnMain(block = {
            when (positionType) {
                0 -> {
                    dataListLD.value = ApRepository.getVideoHotMore(paramsMap)
                }

                else -> {
                    dataListLD.value = ApRepository.getVideoMarvellousMore(paramsMap)
                }
            }


        }, errorBlock = { e ->
            errorLD.value = e
        })
    }

    fun initList(paramsMap: Map<String, Any?>, positionType: Int) {
        // Each call sets exactly one of the four flags: the second while loading, then the fourth
        // for an empty or null page, the first once data is posted, or the third on failure.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain(block = {
            val list = when (positionType) {
                0 -> {
                    ApRepository.getVideoHotMore(paramsMap)
                }

                else -> {
                    ApRepository.getVideoMarvellousMore(paramsMap)
                }
            }
            if (list.isNullOrEmpty()) {
                changeStateView(false, false, false, true)
            } else {
                initListLD.value = list
                changeStateView(true, false, false, false)
            }

        }, errorBlock = {
            changeStateView(false, false, true, false)
        })

    }
}
