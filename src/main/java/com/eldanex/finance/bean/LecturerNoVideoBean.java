/*
 * Adapter row of the no-video type that carries only the text to display, set once through the
 * constructor.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LecturerNoVideoBean implements MultiItemEntity {

    public String text;

    public LecturerNoVideoBean(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_NO_VIDEO;
    }
}
