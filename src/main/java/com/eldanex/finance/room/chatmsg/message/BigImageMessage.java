/*
 * An image chat message with the sender, the image URL, and a pixel size; getType returns the
 * fixed code 3.
 */
package com.eldanex.finance.room.chatmsg.message;

import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;

/**
 * 大图类消息
 */

public class BigImageMessage extends ChatMessage {
    public RoomUser user;
    public String imageUrl;
    public int width;
    public int height;

    @Override
    public int getType() {
        return 3;
    }
}
