/*
 * Describes one paid album for list display. The Gson alternate names let the same class read
 * either the albumId/albumPic/albumName keys or the id/pic/title keys.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class PaidAlbumInfo implements MultiItemEntity{

    @SerializedName(value = "albumId",alternate = {"id"})
    public long albumId;
    public int albumType;
    @SerializedName(value = "albumPic",alternate = {"pic"})
    public String albumPic;
    @SerializedName(value = "albumName",alternate = {"title"})
    public String albumName;

    /**
     * Starts at -1 until a caller sets it. getItemType returns this field, so each instance picks
     * its own row layout.
     */
    public int itemType = -1;

    @Override
    public int getItemType() {
        return itemType;
    }
}
