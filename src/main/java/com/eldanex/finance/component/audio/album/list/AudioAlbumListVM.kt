/*
 * Loads audio album lists from ApRepository and publishes them through LiveData. Both methods pick
 * the source the same way: a nonzero positionType calls splendidPrefectureList, and zero calls
 * pageHotPrefecturList. initList also switches the screen's state view before and after the
 * request. dataList only publishes results and sends ApiException failures to errorLD.
 */
package com.eldanex.finance.component.audio.album.list

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class AudioAlbumListVM : BaseViewModel() {

    val initListLD = MutableLiveData<List<AudioAlbumEntry>>()
    val dataListLD = MutableLiveData<List<AudioAlbumEntry>>()

    fun dataList(paramsMap: Map<String, Any>,positionType : Int) {
        vmLaunchHttpOnMain(
            {
                val list = if (positionType != 0) {
                    ApRepository.splendidPrefectureList(paramsMap)
                } else {
                    ApRepository.pageHotPrefecturList(paramsMap)
                }

                // Published as returned, even when null or empty, unlike in initList.
                dataListLD.value = list
            },
            { e: ApiException ->
                errorLD.value = e
            }
        )
    }

    fun initList(paramsMap: Map<String, Any>,positionType : Int) {
        changeStateView(false,true,false,false)
        vmLaunchHttpOnMain(
            {
                val list = if (positionType != 0) {
                    ApRepository.splendidPrefectureList(paramsMap)
                } else {
                    ApRepository.pageHotPrefecturList(paramsMap)
                }
                // Null and empty lists both take the empty-state branch, and initListLD is left
                // unchanged.
                if(list == null || list.isEmpty()){
                    changeStateView(false,false,false,true)
                }else{
                    initListLD.value = list
                    changeStateView(true,false,false,false)
                }
            },
            {
                // Failures here only change the state view; errorLD is not set.
                changeStateView(false,false,true,false)
            }
        )
    }

}
