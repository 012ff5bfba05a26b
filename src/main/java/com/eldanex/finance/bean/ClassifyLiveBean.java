/*
 * Live category list, plus a list of live rooms.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class ClassifyLiveBean {
    public List<TabBean> classify;//分类集合
    public List<LiveBean> rooms;
}
