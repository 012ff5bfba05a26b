/*
 * Builds the room stream-state request (PkId 3014), which carries only the room id, and serializes
 * it through GsonUtil for sending. The matching response id is ROOM_STEAM_STATE_RESULT (3006), and
 * RoomStreamResultMessage describes that response's shape.
 */
package com.eldanex.finance.room.bean.message;

import com.eldanex.finance.utils.GsonUtil;

/**
 * 房间流的信息的请求的bean
 */

public class RoomStreamRequestMessage {

    public static RoomStreamRequestMessage getInstance(int roomId) {
        RoomStreamRequestMessage roomStreamRequestMessage = new RoomStreamRequestMessage();
        roomStreamRequestMessage.msg = "SUCCESS";
        roomStreamRequestMessage.PkId = MessageType.ROOM_STEAM_STATE_REQUEST;
        roomStreamRequestMessage.state = 0;
        RoomStreamState roomStreamState = new RoomStreamState();
        roomStreamState.roomId = roomId;
        roomStreamRequestMessage.obj = roomStreamState;
        return roomStreamRequestMessage;
    }

    /**
     * No user id is attached, unlike RoomRtmpMessage, so the string depends only on roomId.
     */
    public static String getSentMsg(int roomId) {
        RoomStreamRequestMessage instance = getInstance(roomId);
        return GsonUtil.toJson(instance);
    }

    public int PkId;
    public String msg;
    public int state;
    public RoomStreamState obj;

    public static class RoomStreamState {
        public int roomId;
    }
}
