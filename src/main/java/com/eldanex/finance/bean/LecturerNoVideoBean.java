package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LecturerNoVideoBean implements MultiItemEntity {

    public String text;

    public LecturerNoVideoBean(String text1) {
        this.text = text1;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_NO_VIDEO;
    }
}
