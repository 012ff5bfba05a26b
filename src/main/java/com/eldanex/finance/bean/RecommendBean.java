/*
 * Search recommendation row. Gson maps the numbered fieldsN keys to readable field names, so a key
 * change needs only an annotation edit.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class RecommendBean implements MultiItemEntity {

    public String id;
    public String opId;
    public String status;
    public String createTime;

    @SerializedName("fields9")
    public String icon;
    @SerializedName("fields10")
    public String title;
    @SerializedName("fields11")
    public String color;
    @SerializedName("fields12")
    public String type;
    /**
     * The keys are not in field order: sort reads fields14 while protocol reads fields13.
     */
    @SerializedName("fields14")
    public String sort;
    @SerializedName("fields13")
    public String protocol;

    @Override
    public int getItemType() {
        return ViewType.TYPE_SEARCH_RECOMMEND;
    }
}
