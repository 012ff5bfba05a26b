package com.eldanex.finance.room.chatmsg.chatbase;

/**
 * A line of the room chat. Its type picks the layout and holder the chat adapters show it with.
 */
public abstract class ChatMessage {

    public abstract int getType();
}
