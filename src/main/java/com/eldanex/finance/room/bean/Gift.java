/*
 * Serializable gift record with identity, type, price, display resources, animation flags and UI
 * selection state. It has no behavior, so callers set and read the public fields directly.
 */
package com.eldanex.finance.room.bean;

import java.io.Serializable;

/**
 * 礼物channel
 */
public class Gift implements Serializable {
    public static final int PACKAGE_GIFT = 1;
    public static final int TYPE_MAX_COUNT = 6;
    private static final long serialVersionUID = 1L;
    public String giftId;
    public int typeId;
    public int giftType = 0;
    public String typeName;
    public String giftSrc;
    /**
     * 0:不展示动画（小皮球动画） 1：需要展示动画
     */
    public int greateGiftAnimalEnable;
    public String giftVersion;
    public int giftPrice;
    public String name;
    /**
     * 1:超级礼物（跑车等大礼物）
     */
    public int isSuper;
    /**
     * 超级礼物地址
     */
    public String greatGiftUrl;
    public String unit;
    public int giftNum;
    /**
     * UI selection state kept next to the catalog data. Because it is not transient, it is
     * serialized along with the other fields.
     */
    public boolean isSelected;
    /** 标识这个礼物类型是不是官聊专享礼物的类型(厅的背景礼物以及一些专享的礼物)*/
    public boolean isShowVideoArea;
    public String succ_tips;
    public String giftViewSrc;

    public String giftDesc;
    public String baseGoodId;
}
