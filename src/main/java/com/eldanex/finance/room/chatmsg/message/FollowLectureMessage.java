/*
 * A follow notice carrying the follower's and the lecturer's names, with the fixed type code 7.
 */
package com.eldanex.finance.room.chatmsg.message;

import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;

/**
 * 关注老师消息
 */

public class FollowLectureMessage extends ChatMessage {
    public String userName;
    public String lecturerName;

    @Override
    public int getType() {
        return 7;
    }
}
