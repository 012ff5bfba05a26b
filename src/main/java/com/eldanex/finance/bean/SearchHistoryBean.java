/*
 * Search history row holding one text. getItemType returns the literal 1 rather than a ViewType
 * constant.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchHistoryBean implements MultiItemEntity{
    public String popularContent;

    public SearchHistoryBean(String popularContent) {
        this.popularContent = popularContent;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
