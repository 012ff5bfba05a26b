/*
 * Discover page data: the unread count, three circle lists with different sort orders, and the
 * circles the user has joined.
 */
package com.eldanex.finance.bean;

import java.util.List;

/**
 * 发现页面的数据
 */
public class CirclesFragmentBean {
    public int haveNoRead;//圈子未读消息数
    public List<CircleBean> newPopular;//热门圈子（最新）
    public List<CircleBean> popular;//热门圈子（浏览量）
    public List<CircleBean> fans;//粉丝圈子（浏览量）
    public List<MyJoinCircleBean> myCircles;
}
