/*
 * One page of gifts and its place within a gift group, with NumberPerPage setting eight gifts per
 * page. The static giftPageList is a single list shared by every user of this class.
 */
package com.eldanex.finance.bean;

import com.eldanex.finance.room.bean.Gift;

import java.util.ArrayList;

/**
 * 礼物单页信息
 */
public class GiftPage {

    public static final int NumberPerPage = 8;// 每页礼物数量
    public static ArrayList<GiftPage> giftPageList = new ArrayList<GiftPage>();// 从服务器取到的礼物总列表

    public final ArrayList<Gift> giftList = new ArrayList<Gift>();// 该页礼物列表
    public int page;// 当前页码
    public int group;// 该页位于的组
    public int totlePage;// 所在组的总页数
    public int groupPageSize;//有多少个礼物组
}
