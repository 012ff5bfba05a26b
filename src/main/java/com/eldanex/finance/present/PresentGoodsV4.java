/*
 * Extends a V3 gift record by composition: it holds the V3 object by reference alongside two short
 * counts, and nests that object's text form in toString.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

/**
 * 赠送礼物协议V4
 */

public class PresentGoodsV4 implements Serializable {
    private static final long serialVersionUID = 1000010;

    public PresentGoodsV3 goodsV3;

    public short m_wSrcPhotoNum;

    public short m_wDesPhotoNum;

    @Override
    public String toString() {
        // Requires goodsV3 to be set, because a null throws NullPointerException here.
        return "STRU_CL_CAS_PRESENT_GOODS_ID_V4{" +
                "goodsV3=" + goodsV3.toString() +
                ", m_wSrcPhotoNum=" + m_wSrcPhotoNum +
                ", m_wDesPhotoNum=" + m_wDesPhotoNum +
                '}';
    }
}
