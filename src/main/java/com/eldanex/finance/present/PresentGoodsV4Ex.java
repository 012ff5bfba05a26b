/*
 * Adds two more equipment-state fields to a V4 gift record, built from an existing V4.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

/**
 *  赠送礼物V4Ex版本
 */
public class PresentGoodsV4Ex extends PresentGoodsV4 implements Serializable {
    private static final long serialVersionUID = 1;

    public long m_i64SenderEquipState2;//赠送者设备状态2

    public long m_i64RecvEquipState2;//接收者设备状态2

    /**
     * Shares the source's goodsV3 object rather than copying it, and the two new fields stay 0
     * until set.
     */
    public PresentGoodsV4Ex(PresentGoodsV4 presentGoodsV4) {
        goodsV3 = presentGoodsV4.goodsV3;
        m_wDesPhotoNum = presentGoodsV4.m_wDesPhotoNum;
        m_wSrcPhotoNum = presentGoodsV4.m_wSrcPhotoNum;
    }
}
