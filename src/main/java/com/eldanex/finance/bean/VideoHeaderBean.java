/*
 * A list row with no data whose item type is the literal 45 rather than a ViewType constant.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 视频头部
 */
public class VideoHeaderBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 45;
    }
}
