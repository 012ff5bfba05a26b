/*
 * A chat message with sender, receiver, text content, and a whisper flag, with the fixed type code
 * 0.
 */
package com.eldanex.finance.room.chatmsg.message;

import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;

/**
 * 普通聊天消息
 */

public class NormalChatMessage extends ChatMessage {

    public RoomUser sender;
    public RoomUser receiver;
    public String content;
    public boolean isWhisper;

    @Override
    public int getType() {
        return 0;
    }

}
