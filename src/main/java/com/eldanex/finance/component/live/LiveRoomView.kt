/*
 * Declares the calls a live-room screen must answer: starting the stream from an RTMP url, showing
 * chat and gift messages, gift pages, mic seats, user count and title, and closing the room.
 */
package com.eldanex.finance.component.live

import com.eldanex.finance.room.bean.Gift
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage
import com.eldanex.finance.room.gift.GiftMessage

/**
 * What the live room's loader (RoomLoader) tells the room screen while it is connected.
 */
interface LiveRoomView {
    fun startPlay(rtmpUrl: String?)

    fun showRoomMsg(isPrivate: Boolean, chatMsg: ChatMessage?)

    fun showGift(gift: GiftMessage?)

    fun sendMoneyRequest()

    /**
     * Gift lists are grouped under String keys, and the LinkedHashMap keeps them in insertion
     * order.
     */
    fun initPageGift(packageGiftMap: LinkedHashMap<String, ArrayList<Gift>>?)

    fun reMoveViewPageGift(gift: Gift?)

    fun upDateGiftState(canGift: Boolean)

    fun wsEnterRoom()

    fun setCurrentState(mCurrentState: Int)

    fun setPointState(messageCount: Int)

    fun closeRoom()

    fun updateRoomUserCount(roomUserCount: Int)

    fun setRoomTitle(roomName: String?)

    fun setMicList()

    fun userDownMic(micIndex: Int)

    fun userUpMic(m_i64DstUserId: Long, micIndex: Int)

    fun receiveMicUserCallBack()

    fun disMissGiftDialog()
}
