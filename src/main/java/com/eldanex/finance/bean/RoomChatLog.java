/*
 * One chat log entry: sender and receiver ids and names, the message and a long datetime.
 */
package com.eldanex.finance.bean;

public class RoomChatLog {
    public long userId;
    public String username;
    public long receiverId;
    public String receiverName;
    public String chatMsg;
    public long datetime;
}
