/*
 * Adapter row with a fixed view type of 4 that carries only the title passed to its constructor.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MoreBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 4;
    }

    public MoreBean(String string) {
        this.title = string;
    }

    public String title;
}
