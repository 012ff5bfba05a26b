/*
 * Describes a circle the user has joined, shown as a my-join-circle row in a multi-type adapter.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyJoinCircleBean implements MultiItemEntity {


    /**
     * id : 2510
     * name : 测试水电费机叔嫂嫂呵呵呵呵呵
     * state : 6
     * headImage :
     */

    public long id;
    public String name;
    /**
     * state is a byte, so it can hold only values from -128 to 127.
     */
    public byte state;
    public String headImage;

    @Override
    public int getItemType() {
        return ViewType.TYPE_My_JOIN_CIRCLE;
    }
}
