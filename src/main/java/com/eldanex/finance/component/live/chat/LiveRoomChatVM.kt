/*
 * Loads the data that the live room chat screen shows and hands it out through LiveData.
 * getManagerCircleList fetches a manager's circle list. initData starts four room requests side by
 * side, waits for all of them, then turns the replies into a custom product entry and one combined
 * ad list. Observers of the LiveData fields see only what these two methods assign.
 */
package com.eldanex.finance.component.live.chat

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.live.chat.ad.CustomProductEntry
import com.eldanex.finance.component.live.chat.ad.RoomAdConfigEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.utils.extension.isEqualsOne
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import kotlinx.coroutines.async
import com.eldanex.module_common.mvvm.v.BaseViewModel

class LiveRoomChatVM : BaseViewModel() {

    /**
     * Assigned only when the reply has a non-empty productUrl, so observers never get a partial
     * entry.
     */
    val customEntranceLD = MutableLiveData<CustomProductEntry>()
    val adEntranceLD = MutableLiveData<List<RoomAdConfigEntry<*>>?>()
    val circleListLD = MutableLiveData<List<CircleInfoEntry>?>()

    /**
     * Assigns the reply as it comes, null included, so a null reply can clear a list shown
     * earlier.
     */
    fun getManagerCircleList(managerId: Long) {
        vmLaunchHttpOnMain(block = {
            val params = BaseParamKt.paramsMap
            params["managerId"] = managerId
            val response = ApRepository.getManagerCircleList(params)
            circleListLD.value = response
        }, errorBlock = {

        })
    }

    fun initData(roomId: Int) {
        vmLaunchHttpOnMain({
            val params = BaseParamKt.paramsMap
            params["roomId"] = roomId
            // The four async blocks start together, so the total wait follows the slowest request
            // rather than the sum of all four.
            val customEntranceJob = async {
                ApRepository.roomCustomEntrance(params)
            }
            val openAccountEntranceJob = async {
                ApRepository.roomOpenAccountEntrance(params)
            }
            val celebrateEntranceJob = async {
                ApRepository.roomCelebrateEntrance(params)
            }
            val roomAdEntranceJob = async {
                // The rid and code keys are written to params inside this block, just before the
                // room activity request.
                params["rid"] = roomId
                params["code"] = 1
                ApRepository.roomActivity(params)
            }
            // Each await returns in the order written, and all four replies arrive before any
            // LiveData is set.
            val customEntrance = customEntranceJob.await()
            val openAccountEntrance = openAccountEntranceJob.await()
            val celebrateEntrance = celebrateEntranceJob.await()
            val roomAdEntrance = roomAdEntranceJob.await()
            if (customEntrance != null && customEntrance.productUrl.isNotNullOrEmpty()) {
                customEntranceLD.value = customEntrance
            }
            // Ad types: 2 = celebrate event, 1 = open account, 3 = room ad
            val adEntrance = arrayListOf<RoomAdConfigEntry<*>>()
            // A celebration ad is added only when its eventId is positive.
            if (celebrateEntrance != null && celebrateEntrance.eventId > 0) {
                adEntrance.add(
                    RoomAdConfigEntry(
                        RoomAdConfigEntry.TYPE_CELEBRATION,
                        celebrateEntrance.eventId,
                        celebrateEntrance.img
                    )
                )
            }
            // An open-account ad is added only when exist passes isEqualsOne.
            if (openAccountEntrance != null && openAccountEntrance.exist.isEqualsOne()) {
                adEntrance.add(
                    RoomAdConfigEntry(
                        RoomAdConfigEntry.TYPE_OPEN_COUNT,
                        openAccountEntrance.url,
                        openAccountEntrance.img
                    )
                )
            }

           if (roomAdEntrance.isNotNullOrEmpty()){
               // Each room activity item becomes one room ad, kept in reply order after any
               // celebration and open-account ads.
               roomAdEntrance!!.forEach {
                   adEntrance.add(
                       RoomAdConfigEntry(
                           RoomAdConfigEntry.TYPE_ROOM_AD,
                           it.url,
                           it.picUrl
                       )
                   )
               }
           }
            // An empty list is not posted, so observers keep whatever ad list they last received.
            if (adEntrance.isNotNullOrEmpty()) {
                adEntranceLD.value = adEntrance
            }

        }, {

        })
    }
}
