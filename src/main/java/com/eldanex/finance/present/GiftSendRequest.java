/*
 * Serializable gift-send message with room, sender, receiver, goods ids and count, a private flag
 * byte, a result byte and a description.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class GiftSendRequest implements Serializable{

    private static final long serialVersionUID = 1000013L;

    public int m_lRoomID;
    public long m_i64UserID;
    public long m_i64RecvUserID;
    public int m_lBaseGoodsID;
    public int m_lGoodsID;
    public int m_lGoodsCount;
    public byte m_bIsPrivate;
    public byte m_byResult;
    public String m_szDescribe;
}
