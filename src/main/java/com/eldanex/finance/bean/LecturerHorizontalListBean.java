/*
 * Wraps a list of lecturers as one adapter row of the horizontal-list type. The constructor keeps
 * the given list reference rather than copying it.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LecturerHorizontalListBean implements MultiItemEntity {
    public List<LecturerInfo> mList;

    public LecturerHorizontalListBean(List<LecturerInfo> list) {
        mList = list;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_HORIZONTAL_LIST;
    }
}
