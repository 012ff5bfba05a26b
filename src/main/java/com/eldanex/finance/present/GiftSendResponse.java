/*
 * Serializable reply to a gift send, holding room and session, sender and receiver, goods and
 * consumed amount, a result byte, both users' state and rule values, names, and a record id with a
 * server id. Its only logic is toString, which prints every field for logs.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class GiftSendResponse implements Serializable{

    private static final long serialVersionUID = 1L;
    public int     m_iRoomID;
    public int     m_iSessionKey;
    public long    m_i64UserID;
    public long    m_i64RecvUserID;
    public int     m_iBaseGoodsID;
    public int     m_iGoodsId;
    public int     m_iConsumedAmount;
    public int     m_iGoodsCount;
    public byte    m_byResult;
    public String  m_szDescribe;
    public long    m_i64EquipState;
    public long    m_i64EquipState2;
    public long    m_i64RecvState;
    public long    m_i64RecvState2;
    public byte    m_bySendUserRule;
    public byte    m_byRecvUserRule;

    public int     m_iSendUserState;
    public int     m_iRecvUserState;

    public String m_szRoomName;
    public String m_szRecvNickName;
    public String m_szSrcNickName;

    /**
     * Declared last but printed first by toString, ahead of the room id.
     */
    public long    m_i64ID;
    public int     m_iSvrID;

    @Override
    public String toString() {
        // Fields appear in a fixed order that differs from the declaration order; string fields
        // are wrapped in single quotes, so a null m_szDescribe prints as ", m_szDescribe='null'",
        // while numbers print bare and bytes print as signed decimals such as -1.
        return "STRU_SVR_ACS_PACKAGE_PRESENT_RS{" +
                "m_iSvrID=" + m_iSvrID +
                ", m_iRoomID=" + m_iRoomID +
                ", m_iSessionKey=" + m_iSessionKey +
                ", m_i64UserID=" + m_i64UserID +
                ", m_i64RecvUserID=" + m_i64RecvUserID +
                ", m_i64ID=" + m_i64ID +
                ", m_iBaseGoodsID=" + m_iBaseGoodsID +
                ", m_iGoodsId=" + m_iGoodsId +
                ", m_iConsumedAmount=" + m_iConsumedAmount +
                ", m_iGoodsCount=" + m_iGoodsCount +
                ", m_byResult=" + m_byResult +
                ", m_szDescribe='" + m_szDescribe + '\'' +
                ", m_i64EquipState=" + m_i64EquipState +
                ", m_i64EquipState2=" + m_i64EquipState2 +
                ", m_i64RecvState=" + m_i64RecvState +
                ", m_i64RecvState2=" + m_i64RecvState2 +
                ", m_bySendUserRule=" + m_bySendUserRule +
                ", m_byRecvUserRule=" + m_byRecvUserRule +
                ", m_iSendUserState=" + m_iSendUserState +
                ", m_iRecvUserState=" + m_iRecvUserState +
                ", m_szRoomName='" + m_szRoomName + '\'' +
                ", m_szRecvNickName='" + m_szRecvNickName + '\'' +
                ", m_szSrcNickName='" + m_szSrcNickName + '\'' +
                '}';
    }
}
