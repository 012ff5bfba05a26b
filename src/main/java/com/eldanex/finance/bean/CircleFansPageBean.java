package com.eldanex.finance.bean;

/**
 * 圈子管理页面的粉丝列表
 */
public class CircleFansPageBean {
    public long fansId;//粉三id
    public long visitNum;//浏览数量
    public long commentNum;//评论数量
    public long relayNum;//转发数量
    public String fansNickName;//粉三昵称
    public String fansRemarkName;//粉三备注名称
    public String fansHeadImage;//粉三头像
    public long goodNum;//点赞数量
    public String time;//加圈日期
    public long  groupId;//分组id
    public String groupName;//分组名称
    /**
     * onLine and privateTalkType are 0/1 ints, not booleans, so test them against 1.
     */
    public int onLine;//是否在线（无论是在房间还是在app)  1：在线，0不在线
    /**
     * A value of 0 means this fan cannot be messaged privately.
     */
    public int privateTalkType;//是否能私聊  0不能   1能
    public int onlineSign;

}
