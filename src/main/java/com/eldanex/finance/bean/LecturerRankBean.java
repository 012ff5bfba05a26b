/*
 * Adapter row of the lecturer-rank type carrying a lecturer list and one string. Both are passed
 * to the constructor and kept by reference.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 排行榜
 */
public class LecturerRankBean implements MultiItemEntity {


    public List<LecturerInfo> mList;
    public String mString;

    public LecturerRankBean(List<LecturerInfo> list, String string) {
        mList = list;
        mString = string;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_LECTURER_RANK;
    }
}
