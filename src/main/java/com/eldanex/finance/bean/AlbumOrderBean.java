/*
 * Gson model of an album order, with price, gift days, pay type, creation time and a menu of named
 * links.
 */
package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumOrderBean {

    public String albumName;
    public String endTime;
    /**
     * Accepts albumPic or pic from JSON; on output Gson writes albumPic.
     */
    @SerializedName(value = "albumPic", alternate = "pic")
    public String albumPic;
    public String orderCode;
    public long giftDays;
    public long albumId;
    public long price;
    public List<ShowMenuItem> showMenu;
    public int payType;
    public String createTime;

    public static class ShowMenuItem {
        public int id;
        public String name;
        public String url;
    }
}
