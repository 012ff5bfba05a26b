/*
 * One page of circle messages with paging info. hasNextPage tells whether another page can be
 * requested.
 */
package com.eldanex.finance.bean;

import java.util.List;

/**
 * 首页-圈子-消息界面的列表
 */
public class CircleNewsBean {
    public int pageNum;//页码
    public int pages;//总页数
    public boolean hasNextPage;
    public List<CircleNews> list;
}
