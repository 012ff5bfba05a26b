/*
 * Wraps the hot lecturer list as a single multi-type list row that always reports the
 * horizontal-list item type.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HotLecturerBean implements MultiItemEntity {
    public List<LecturerInfo> hotLecturer;

    public HotLecturerBean(List<LecturerInfo> hotLecturer) {
        this.hotLecturer = hotLecturer;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_HORIZONTAL_LIST;
    }
}
