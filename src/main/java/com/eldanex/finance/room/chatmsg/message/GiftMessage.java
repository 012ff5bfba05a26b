/*
 * A gift event with sender, receiver, gift name, gift URL, gift resource id, and count, with type
 * code 2.
 */
package com.eldanex.finance.room.chatmsg.message;

import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;

/**
 * 礼物消息
 */

public class GiftMessage extends ChatMessage {

    public String senderName;
    public String receiverName;
    public String giftName;
    public String giftUrl;
    public int giftId;
    public int count;

    @Override
    public int getType() {
        return 2;
    }

}
