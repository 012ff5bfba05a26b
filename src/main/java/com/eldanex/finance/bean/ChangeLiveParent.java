/*
 * Multi-type row wrapping live rooms under TYPE_CHANGE_PARENT_LIVE; the list is kept by reference,
 * not copied.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ChangeLiveParent implements MultiItemEntity {
    public List<LiveRoom> mList;
    public ChangeLiveParent(List<LiveRoom> list){
        this.mList = list;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_CHANGE_PARENT_LIVE;
    }
}
