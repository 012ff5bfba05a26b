/*
 * Runs on the Handler's Looper thread and turns each Message into one call on the callback held by
 * RoomSocketManager. msg.what selects the packet kind, and the Bundle entry "receive_data" carries
 * the parsed Serializable payload, which is cast to the type the callback method expects. A login
 * response first copies room state, room property and the session key into RoomManager, which
 * later packet builders read. Code 100002 makes listener.sendTick() run instead of a callback, a
 * few codes in the 100000 range pass data.toString() as text, and unknown codes are ignored.
 */
package com.eldanex.finance.liveroom;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.eldanex.finance.present.GiftSendRequest;
import com.eldanex.finance.present.ManagerOperation;
import com.eldanex.finance.present.JsonPacket;
import com.eldanex.finance.present.UserNotifyMessage;
import com.eldanex.finance.present.GiftNotify;
import com.eldanex.finance.present.EquipmentState;
import com.eldanex.finance.present.UserActionRequest;
import com.eldanex.finance.present.ExtendedUserActionPacket;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.present.UserActionResponse;
import com.eldanex.finance.present.ExtendedUserActionResponse;
import com.eldanex.finance.present.RoomOperationResult;
import com.eldanex.finance.present.LeaveRoomNotify;
import com.eldanex.finance.present.RoomLoginResponse;
import com.eldanex.finance.present.ManagerOperation2;
import com.eldanex.finance.present.ManagerOperationPacket;
import com.eldanex.finance.present.MicConfigNotify;
import com.eldanex.finance.present.RoomMessage;
import com.eldanex.finance.present.RoomMessagePacket;
import com.eldanex.finance.present.GiftSendResponse;
import com.eldanex.finance.present.RoomPropertyData;
import com.eldanex.finance.present.RoomReport;
import com.eldanex.finance.present.PresentGoodsV4;
import com.eldanex.finance.present.PresentGoodsV4Ex;
import com.eldanex.finance.room.bean.RoomUser;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomMessageHandler extends Handler {
    /**
     * Supplies both the callback and sendTick; it may be null, which handleMessage checks before
     * anything else.
     */
    private final RoomSocketManager listener;

    public RoomMessageHandler(RoomSocketManager listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // This check runs before the switch, so even the 100002 tick is dropped while no callback
        // is set, and no tick is sent in that state.
        if (listener == null || listener.getCallback() == null) {
            return;
        }
        // Read for every code, although 1025 and 100005 ignore it. If a code arrives with a
        // payload of another type, the cast in its case throws ClassCastException on this thread.
        Serializable data = msg.getData().getSerializable("receive_data");
        switch (msg.what) {
            case 1002:
                RoomLoginResponse rp = (RoomLoginResponse)data;
                // Login state is stored in the shared RoomManager before the callback runs, so the
                // callback and every later RoomPacketWriter packet see the new session key through
                // currentStatus.
                RoomManager.getInstance().currentRoom.m_lRoomState = rp.m_lRoomState;
                RoomManager.getInstance().currentRoom.m_lRoomProperty = rp.m_lRoomProperty;

                RoomManager.getInstance().currentStatus = rp.m_lSessionKey;
                listener.getCallback().onRoomLogin(rp);
                break;
            case 1005://用户进入房间
                listener.getCallback().onRoomUserUpdate((RoomUser) data);
                break;
            case 1006://用户离开房间
                listener.getCallback().onLeaveRoomNotify((LeaveRoomNotify) data);
                break;
            case 1007://房间聊天发送
                listener.getCallback().onRoomMessage((RoomMessage) data);
                break;
            case 1009://麦的状态改变
                listener.getCallback().onMicConfig((MicConfigNotify) data);
                break;
            case 1011:
                listener.getCallback().onManagerOperation2((ManagerOperation2) data);
                break;
            case 1015://用户状态改变
                listener.getCallback().onRoomUser((RoomUser) data);
                break;
            case 1016://房间属性
                // This cast is unchecked, so the list's element type is not verified here; a wrong
                // element type fails only where the callback reads an element.
                listener.getCallback().onRoomProperties((ArrayList<RoomPropertyData>) data);
                break;
            case 1024://在线用户ID列表
                listener.getCallback().onUserIds((ArrayList<Long>) data);
                break;
            case 1025://房间关闭
                listener.getCallback().onRoomClosed();
                break;
            case 1026:
                listener.getCallback().onMicInfo((MicInfo) data);
                break;
            case 1029:
                listener.getCallback().onUserActionRequest((UserActionRequest) data);
                break;
            case 1030:
                // Uses the same payload type as 1029 but is routed to the reply callback.
                listener.getCallback().onUserActionReply((UserActionRequest) data);
                break;
            case 1033:
                listener.getCallback().onManagerOperation((ManagerOperation) data);
                break;
            case 1043:
                listener.getCallback().onEquipmentState((EquipmentState) data);
                break;
            case 1046:
                listener.getCallback().onGiftSendRequest((GiftSendRequest) data);
                break;
            case 1047:    //当前房间有人送礼物广播
                listener.getCallback().onGiftNotify((GiftNotify) data);
                break;
            case 100002:
                // Not forwarded to the callback; RoomSocketManager builds and sends its own tick
                // packet.
                listener.sendTick();
                break;
            case 1172:    //房间举报反馈
                listener.getCallback().onRoomReport((RoomReport) data);
                break;
            case 1157:
                listener.getCallback().onOperationResult((RoomOperationResult) data);
                break;
            case 1173://房间消息广播
                listener.getCallback().onRoomMessagePacket((RoomMessagePacket) data);
                break;
            case 1174://礼物广播
                listener.getCallback().onPresentGoodsV4((PresentGoodsV4) data);
                break;
            case 1176://是否接受发言请求
                listener.getCallback().onUserActionResponse((UserActionResponse) data);
                break;
            case 1179://管理员批量操作包
                listener.getCallback().onManagerOperationPacket((ManagerOperationPacket) data);
                break;
            case 1180:
                listener.getCallback().onUserNotify((UserNotifyMessage) data);
                break;
            case 1183:
                listener.getCallback().onUserAction((ExtendedUserActionPacket) data);
                break;
            case 1184:
                listener.getCallback().onExtendedUserActionResponse((ExtendedUserActionResponse) data);
                break;
            case 1185:
                listener.getCallback().onPresentGoodsV4Ex((PresentGoodsV4Ex) data);
                break;
            case 20001:
                listener.getCallback().onGiftSendResponse((GiftSendResponse) data);
                break;
            case 1212://房间服务发来的json字符串
                listener.getCallback().onJsonPacket((JsonPacket) data);
                break;

            case 100003:
                // These codes carry text. toString() throws NullPointerException if the Bundle had
                // no receive_data entry, because getSerializable then returns null.
                listener.getCallback().onText(data.toString());
                break;
            case 100004:
                listener.getCallback().onError(data.toString());
                break;
            case 100005:
                listener.getCallback().onEnterRoom();
                break;
            case 100007:
                listener.getCallback().onTopic(data.toString());
                break;

        }
    }
}
