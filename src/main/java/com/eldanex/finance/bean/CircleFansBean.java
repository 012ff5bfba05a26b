package com.eldanex.finance.bean;

/**
 * 圈子管理内粉三历史页面的列表数据
 */
public class CircleFansBean {
    /**
     * One row in the history of fans who left. showTime holds the leave time as text.
     */
    public String headImage;//粉三头像
    public long id;
    public String fansName;//粉三昵称
    public String remarkName;//粉三备注名称
    public String showTime;//退圈时间
    public long fansId;//粉三id
}
