/*
 * A system notice holding HTML content, with the fixed type code 1.
 */
package com.eldanex.finance.room.chatmsg.message;

import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;

/**
 * 系统消息
 */

public class SystemMessage extends ChatMessage {

    public String content;

    @Override
    public int getType() {
        return 1;
    }

}
