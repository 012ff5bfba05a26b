/*
 * Gson model joining album details with coin and pea balances.
 */
package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;

public class AlbumOrderInfo {
    public AlbumInfo albumInfo;
    public Fortune fortune;

    public static class AlbumInfo {
        public long realPrice;
        public long giftDays;
        /**
         * Several AlbumInfo fields accept two JSON names each, id or albumId, albumType or type,
         * title or albumName, pic or albumPic, so payloads using either naming fill the same
         * field.
         */
        @SerializedName(value = "id", alternate = "albumId")
        public long albumId;
        @SerializedName(value = "albumType", alternate = "type")
        public int type;
        @SerializedName(value = "title", alternate = "albumName")
        public String albumName;
        @SerializedName(value = "pic", alternate = "albumPic")
        public String albumPic;
        public long ggyb;

    }

    public static class Fortune {
        public long coins;
        public long peas;
    }
}
