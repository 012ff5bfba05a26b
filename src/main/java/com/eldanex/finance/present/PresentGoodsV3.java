/*
 * Holds one gift-sending record as a serializable set of public mutable fields: a sender block, a
 * receiver block with the same five fields, the goods fields and a room ID. There is no validation
 * or logic besides toString, which prints every field under a label that differs from the class
 * name, with the room ID first even though it is declared last.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

/**
 * 赠送礼物协议V3
 */
public class PresentGoodsV3 implements Serializable {

    /**
     * Kept fixed so that instances serialized earlier still deserialize; changing it makes Java
     * reject those streams with InvalidClassException.
     */
    private static final long serialVersionUID = 1000011;

    /**
     * 赠送者ID
     */
    public long m_i64SenderUserID;
    /**
     * 赠送者NickName
     */
    public String m_szSenderNickName;

    public byte m_bySenderUserRule;

    /**
     * 赠送者状态
     */
    public int m_lSenderUserState;

    /**
     * 赠送者设备状态
     */
    public long m_i64SenderEquipState;

    /**
     * Receiver fields mirror the five sender fields above in type and order.
     */
    public long m_i64RecvUserID;
    public String m_szRecvNickName;
    public byte m_byRecvUserRule;
    public int m_lRecvUserState;
    public long m_i64RecvEquipState;

    public int m_lGoodsID;

    /*基础礼物ID*/
    public int m_lBaseGoodsID;

    public int m_lGoodsCount;
    public String m_szDescribe;

    public int m_lGoodsTotal;

    /**
     * 直播间ID
     */
    public int m_lRoomID;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null prints as 'null'.
        return "STRU_CL_CAS_PRESENT_GOODS_ID_V3{" +
                "m_lRoomID=" + m_lRoomID +
                ", m_i64SenderUserID=" + m_i64SenderUserID +
                ", m_szSenderNickName='" + m_szSenderNickName + '\'' +
                ", m_bySenderUserRule=" + m_bySenderUserRule +
                ", m_lSenderUserState=" + m_lSenderUserState +
                ", m_i64SenderEquipState=" + m_i64SenderEquipState +
                ", m_i64RecvUserID=" + m_i64RecvUserID +
                ", m_szRecvNickName='" + m_szRecvNickName + '\'' +
                ", m_byRecvUserRule=" + m_byRecvUserRule +
                ", m_lRecvUserState=" + m_lRecvUserState +
                ", m_i64RecvEquipState=" + m_i64RecvEquipState +
                ", m_lGoodsID=" + m_lGoodsID +
                ", m_lBaseGoodsID=" + m_lBaseGoodsID +
                ", m_lGoodsCount=" + m_lGoodsCount +
                ", m_szDescribe='" + m_szDescribe + '\'' +
                ", m_lGoodsTotal=" + m_lGoodsTotal +
                '}';
    }
}
