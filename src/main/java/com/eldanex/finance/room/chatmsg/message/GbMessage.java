/*
 * A room broadcast carrying a time, a sender name, and HTML content, with type code 5.
 */
package com.eldanex.finance.room.chatmsg.message;

import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;

/**
 * GB消息（房间广播）
 */

public class GbMessage extends ChatMessage {

    public long time;
    public String userName;
    public String content;

    @Override
    public int getType() {
        return 5;
    }

}
