/*
 * A page of circle posts; leftPage set to 1 means more pages can be loaded.
 */
package com.eldanex.finance.bean;

import java.util.List;

/**
 * 动态列表
 * leftPage动态列表是否可以分页，1---还有数据可以分页 0--没数据可以分页
 */
public class CircleTrendsListBean {
    public byte leftPage;
    public List<CircleTrends> list;
}
