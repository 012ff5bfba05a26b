/*
 * Multi-type row always of TYPE_CHANGE; changeType holds one of the four CHANGE_* kinds and
 * changeText its label.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChangeTag implements MultiItemEntity {
    public static final int CHANGE_VIDEO = 0;
    public static final int CHANGE_AUDIO = 1;
    public static final int CHANGE_LIVE = 2;
    public static final int CHANGE_CIRCLE_TRENDS = 3;
    public String changeText = "换一换";
    public int changeType;
    public ChangeTag(int changeType,String changeText){
        this.changeText = changeText;
        this.changeType = changeType;
    }
    /**
     * Keeps the default changeText; the two-argument constructor replaces it with whatever is
     * passed, null included.
     */
    public ChangeTag(int changeType){
        this.changeType = changeType;
    }
    @Override
    public int getItemType() {
        return ViewType.TYPE_CHANGE;
    }
}
