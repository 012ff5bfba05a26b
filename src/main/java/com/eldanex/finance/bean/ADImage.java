/*
 * Ad image entry for a multi-type list, always reporting the TYPE_IMAGE view type.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ADImage implements MultiItemEntity {
    public String img;
    public String act_type;

    @Override
    public int getItemType() {
        return ViewType.TYPE_IMAGE;
    }
}
