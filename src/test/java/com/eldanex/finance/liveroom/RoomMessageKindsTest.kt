package com.eldanex.finance.liveroom

import android.util.Base64
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.R
import com.eldanex.finance.component.user.logIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The live room's chat kinds beyond plain lines and gifts, each from what the room server sends:
 * the room's welcome as a system line, a member's enter and follow notices, a picture line, a super
 * gift's broadcast in the private list, and a line on the full-screen barrage.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMessageKindsTest {

    @After
    fun leaveTheRoom() = leaveRoom()

    /** A JSON packet (1211) as RoomPacketWriter.buildSendJsonRequest writes it. */
    private fun RoomChatTest.Member.json(type: Int, json: String) {
        send(RoomChatTest.bytes(RoomChatTest.putString(RoomChatTest.buffer().putShort(1211.toShort()).putShort(type.toShort()), json)))
    }

    /** A picture line: {length;width;height} then the address, Base64 twice around the rotation RoomLoader.decodeSwap undoes. */
    private fun picture(url: String): String {
        val b = Base64.encode(url.toByteArray(), Base64.NO_WRAP)
        var i = 0
        while (i < b.size - 5) {
            val first = b[i]
            b[i] = b[i + 1]
            b[i + 1] = b[i + 2]
            b[i + 2] = first
            i += 3
        }
        val encoded = Base64.encodeToString(b, Base64.NO_WRAP)
        return "&rspich:GGCJSendPic{${encoded.length};40;30}$encoded"
    }

    @Test
    fun eachKindShowsInTheChatAndLinesOnTheBarrage() {
        logIn()
        val room = openPlayingRoom()
        val chat = room.findViewById<RecyclerView>(R.id.chat_public)
        waitShown { texts(chat).contains("系统消息: 直播时间：每个交易日 9:00-11:00") }
        room.findViewById<View>(R.id.iv_full_screen).performClick()

        val other = joinAs(10009)
        other.json(3007, """{"PkId":3007,"state":0,"obj":{"enterRoomType":"主页","roomId":100101,"userId":10009,"userNickName":"大户老陈"}}""")
        other.json(3008, """{"PkId":3008,"state":0,"obj":{"lectureIdGgid":20001,"lectureName":"王明","roomId":100101,"userId":10009,"userNickName":"大户老陈"}}""")
        waitShown { texts(chat).contains("大户老陈 通过 主页 来了") }
        waitShown { texts(chat).contains("大户老陈 关注了 王明 下次开播会收到提醒") }

        other.say(picture("rmpicftp://127.0.0.1/pic/1.png"))
        waitShown { (0 until chat.adapter!!.itemCount).any { chat.adapter!!.getItemViewType(it) == 3 } }
        other.say("看多后市")
        waitShown { texts(room.findViewById(R.id.danmu_view)).any { it.contains("看多后市") } }

        // a rocket (a super gift) to the lecturer is broadcast to the room
        other.send(RoomChatTest.bytes(RoomChatTest.buffer().putShort(1045.toShort()).putInt(RoomChatTest.ROOM).putLong(other.uid)
            .putInt(other.session).putLong(20001).put(0.toByte()).putInt(3).putInt(3).putInt(1)))
        waitShown { texts(room.findViewById(R.id.chat_private)).any { it.startsWith("[房间广播] 大户老陈:") && it.endsWith("送给王明 1个火箭") } }
    }
}
