/*
 * Loads the tracks of one audio album and publishes them as a mutable list through initDataLD.
 * While the request runs it also reports one of four screen states by raising a single flag of
 * changeStateView: the second before the request, the first on data, the fourth on an empty result
 * and the third on failure.
 */
package com.eldanex.finance.component.audio.album.info.list

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

class AudioAlbumPlayListVM : BaseViewModel() {

    val initDataLD = MutableLiveData<MutableList<AudioInfoEntry>>()

    fun initData(albumId: Long) {
        changeStateView(false, true, false, false)
        // The first block runs the request and the second block runs on failure, so an error
        // leaves initDataLD unchanged.
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["albumId"] = albumId
            val list = ApRepository.audioAlbumPlayList(paramsMap)
            // The null-or-empty check covers a null result, which is what makes the non-null
            // assertion on the next line hold.
            if (list.isNotNullOrEmpty()) {
                initDataLD.value = list!!.toMutableList()
                changeStateView(true, false, false, false)
            } else {
                changeStateView(false, false, false, true)
            }
        }, {
            changeStateView(false, false, true, false)
        })
    }
}
