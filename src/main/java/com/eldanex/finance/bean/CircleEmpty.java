/*
 * Placeholder list row whose item type defaults to 74. The int constructor lets this one class
 * stand for other empty-state layouts by passing a different type.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 占位符类型的数据类(泛型占位符)
 * 圈子动态，评论
 */
public class CircleEmpty implements MultiItemEntity {
    public int type =74;

    @Override
    public int getItemType() {
        return type;
    }

    public CircleEmpty() {
    }

    public CircleEmpty(int type) {
        this.type = type;
    }
}
