/*
 * Holds the circle home data: the joined circles, an unread flag, and three lists of
 * CircleInfoEntry items.
 */
package com.eldanex.finance.component.circle.entry

import com.eldanex.module_common.http.base.BaseEntry

/**
 * Each list defaults to null, so a field missing from the response stays null rather than empty.
 */
data class CircleIndexEntry(

    /**
     * 我加入的圈子
     */
    var myCircles: MutableList<MyJoinCircleEntry>? = null,
    /**
     * 有未看动态是否为1 0没有1 有
     */
    var haveNoRead: Int = 0,
    /**
     * 热门圈子
     */
    var popular: List<CircleInfoEntry>? = null,

    /**
     * 最新圈子
     */
    var newPopular: List<CircleInfoEntry>? = null,
    /**
     * 可能感兴趣的用户
     */
    var fans: List<CircleInfoEntry>? = null,
) : BaseEntry
