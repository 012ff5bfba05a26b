package com.eldanex.finance.bean;

/**
 * type消息类型（1:系统消息，2:圈聊，3：圈圈代聊）
 * readStatus状态,1--已读 0--未读
 * chatType消息内容类型 1文字 2图片
 *content消息内容
 *peopleNickName对方昵称
 *remarkName备注名称
 *createTime消息时间
 *type 代聊状态 0：未代聊 1：代聊
 * peopleId用户Id
 */
public class CircleChatListBean {
    public byte type;
    public int chatType;
    public String content;
    public String peopleNickName;
    public String remarkName;
    public String createTime;
    public String peopleHeadImage;
    public long peopleId;
    /**
     * Defaults to 1 (read), so an item whose JSON lacks readStatus shows as read.
     */
    public byte readStatus = 1;
    public int onLine;
}
