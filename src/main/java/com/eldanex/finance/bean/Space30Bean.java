/*
 * Empty row whose only job is to return the TYPE_SPACE_30 view type.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Space30Bean implements MultiItemEntity{

    @Override
    public int getItemType() {
        return ViewType.TYPE_SPACE_30;
    }
}
