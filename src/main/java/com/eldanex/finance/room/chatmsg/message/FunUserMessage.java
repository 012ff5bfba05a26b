/*
 * An entertainment-user message holding only a user name, with the fixed type code 4.
 */
package com.eldanex.finance.room.chatmsg.message;

import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;

/**
 * 娱乐用户消息
 */

public class FunUserMessage extends ChatMessage {

    public String userName;

    @Override
    public int getType() {
        return 4;
    }

}
