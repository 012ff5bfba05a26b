package com.eldanex.finance.bean;

/**
 * 首页-消息界面的3条不同消息类型的进入
 * img	消息类型对应的图片
 * msg	消息内容
 * time	消息时间
 * type	消息类型	1系统，2点赞，3评论
 */
public class CircleNewsEnter {
    public String  img;
    public String  msg;
    public String  name;
    public String  time;
    /**
     * Numbering here is 1 system, 2 like, 3 comment. This differs from CircleNews.newsType, where
     * 2 is comment and 3 is like.
     */
    public int  type;
    /**
     * 是不是系统的未读消息
     */
    public boolean is_system;
    /**
     * 未读消息条数
     */
    public int unread_no;

}
