/*
 * Wraps the joined circles as one horizontal-list row whose list can be refilled in place.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyJoinCircleHorizontalListBean implements MultiItemEntity {
    public List<MyJoinCircleBean> mList;

    public MyJoinCircleHorizontalListBean(List<MyJoinCircleBean> list) {
        mList = list;
    }

    /**
     * Copies the new items into the existing list, so any holder of that same reference sees the
     * new contents. The method does nothing when mList is null. If list is mList itself, clear
     * empties it first and addAll then adds nothing, leaving it empty.
     */
    public void setList(List<MyJoinCircleBean> list) {
        if (mList != null) {
            mList.clear();
            mList.addAll(list);
        }

    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_HORIZONTAL_LIST_01;
    }
}
