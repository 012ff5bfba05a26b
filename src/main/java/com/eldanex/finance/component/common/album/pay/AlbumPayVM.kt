/*
 * Drives an album purchase screen through three LiveData outputs. initData loads an order summary
 * and the pay types for a video album (albumType 1) or an audio album (albumType 2). getUserCoin
 * loads the user's coin balance, and startPay submits the payment and posts a Success or Failure
 * result. Each call runs its repository requests inside vmLaunchHttpOnMain and sets LiveData from
 * that block. The album id is sent under "albumId" for type 1 and under "id" for type 2.
 */
package com.eldanex.finance.component.common.album.pay

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.user.coin.UserCoinEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

class AlbumPayVM : BaseViewModel() {
    val initDataLD = MutableLiveData<Pair<AlbumOrderInfoEntry, List<AlbumPayTypeEntry>>>()
    val userCoinLD = MutableLiveData<UserCoinEntry>()
    val payResultLD = MutableLiveData<HttpResult<AlbumPayInfoEntry?>>()

    fun getUserCoin() {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            val userCoin = ApRepository.getUserCoin(paramsMap)
            // A null balance leaves userCoinLD unchanged, so observers keep their previous value.
            if (userCoin != null) userCoinLD.setValue(userCoin)
        })
    }

    fun initData(albumType: Int, albumId: Long) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            var entry: AlbumOrderInfoEntry? = null
            val paramsMap = BaseParamKt.paramsMap
            // Example: initData(2, 42) sends id=42 to the audio order request; any other albumType
            // adds no id and leaves entry null, which ends in the error view.
            if (albumType == 1) {
                paramsMap["albumId"] = albumId
            } else if (albumType == 2) {
                paramsMap["id"] = albumId
            }
            when (albumType) {
                1 -> entry = ApRepository.getVideoAlbumOrderInfo(paramsMap)
                2 -> entry = ApRepository.getAudioAlbumOrderInfo(paramsMap)
            }
            // pay types are requested with a fresh parameter map
            val entries = ApRepository.getAlbumPayType(BaseParamKt.paramsMap)
            // Content is shown only when the order info arrived and the pay type list is
            // non-empty; a missing or empty result switches to the error view.
            if (entry != null && entries != null && entries.isNotEmpty()) {
                initDataLD.setValue(Pair<AlbumOrderInfoEntry, List<AlbumPayTypeEntry>>(entry, entries))
                changeStateView(contentIsShow = true)
            } else {
                changeStateView(errorViewIsShow = true)
            }
        }) { changeStateView(errorViewIsShow = true) }
    }

    fun startPay(albumType: Int, payType: Int, albumId: Long) {
        vmLaunchHttpOnMain(
            {
                var payInfoEntry: AlbumPayInfoEntry? = null
                val paramsMap = BaseParamKt.paramsMap
                if (albumType == 1) {
                    paramsMap["albumId"] = albumId
                    paramsMap["payType"] = payType
                } else if (albumType == 2) {
                    paramsMap["id"] = albumId
                    paramsMap["payType"] = payType
                }
                when (albumType) {
                    1 -> payInfoEntry = ApRepository.doVideoAlbumPay(paramsMap)
                    2 -> payInfoEntry = ApRepository.doAudioAlbumPay(paramsMap)
                }
                // For an albumType other than 1 or 2 no pay request is made, and Success wraps
                // null.
                payResultLD.setValue(HttpResult.Success<AlbumPayInfoEntry?>(payInfoEntry))
            },
            { e: ApiException ->
                payResultLD.setValue(
                    HttpResult.Failure(
                        e.msg,
                        e.code
                    )
                )
            })
    }
}
