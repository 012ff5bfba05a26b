/*
 * Circle search result that is both a Gson model and a multi-type list row. It also extends
 * LitePalSupport, so instances can be saved locally.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import org.litepal.crud.LitePalSupport;

public class CircleSearchBean extends LitePalSupport implements MultiItemEntity {
    /**
     * The JSON key id fills circleId rather than a field named id.
     */
    @SerializedName(value = "id")
    public long circleId;
    public String name;
    public String headImage;
    public String keyWord;

    @Override
    public int getItemType() {
        return ViewType.TYPE_SEARCH_CIRCLE;
    }
}
