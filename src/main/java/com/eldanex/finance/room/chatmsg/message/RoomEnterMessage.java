/*
 * A room-entry notice carrying a user name and a label, with the fixed type code 6.
 */
package com.eldanex.finance.room.chatmsg.message;

import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;

/**
 * 进入房间消息
 */

public class RoomEnterMessage extends ChatMessage {

    public String userName;

    public String label;

    @Override
    public int getType() {
        return 6;
    }

}
