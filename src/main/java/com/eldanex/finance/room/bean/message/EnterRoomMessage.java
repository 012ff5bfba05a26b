/*
 * Builds the outgoing enter-room packet: an envelope of msg, PkId and state that wraps an
 * EnterRoomObj holding the room, the entry type and the current user's identity.
 */
package com.eldanex.finance.room.bean.message;

import com.eldanex.finance.app.UserSateManager;

public class EnterRoomMessage {

    /**
     * Builds an enter-room packet. The user id and nickname are read from UserSateManager when this is
     * called, not when the packet is sent.
     */
    public static EnterRoomMessage getInstance(String enterRoomType,int roomId){
        EnterRoomMessage enterRoomMessage = new EnterRoomMessage();
        // Each request bean in this package fills the envelope the same way, with msg "SUCCESS",
        // state 0 and a PkId that names the protocol.
        enterRoomMessage.msg = "SUCCESS";
        enterRoomMessage.state = 0;
        enterRoomMessage.PkId = MessageType.ENTER_ROOM;
        EnterRoomObj enterRoomObj = new EnterRoomObj();
        enterRoomObj.enterRoomType = enterRoomType;
        // oemId is parsed from a fixed string, so every enter-room packet carries the same value,
        // and FollowMessage sets the same one.
        enterRoomObj.oemId = Integer.parseInt("28");
        enterRoomObj.roomId = roomId;
        enterRoomObj.userId = UserSateManager.INSTANCE.getUserLongID();
        enterRoomObj.userNickName = UserSateManager.INSTANCE.getGuaGuaName();
        enterRoomMessage.obj = enterRoomObj;
        return enterRoomMessage;
    }

    public String msg;
    public int PkId;
    public int state;
    public EnterRoomObj obj;

    public static  class EnterRoomObj {
        public String enterRoomType;
        public int oemId;
        public int roomId;
        public String userNickName;
        public long userId;
    }
}
