/*
 * Room row with an id, a user count, isLive and strings kept under their raw numbered fieldsN
 * names. getItemType returns the literal 10 rather than a ViewType constant.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SelfRoom implements MultiItemEntity {

    public String id;
    public String usersum;
    public String fields189;
    public String fields190;
    public String fields191;
    public String fields192;
    public String fields194;
    public String fields195;
    public String fields196;

    public String isLive;

    @Override
    public int getItemType() {
        return 10;
    }
}
