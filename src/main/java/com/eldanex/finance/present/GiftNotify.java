/*
 * Serializable notice of a gift sent in a room: sender and receiver ids and nicknames, base and
 * specific goods ids, the count and a description.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class GiftNotify implements Serializable {

    private static final long serialVersionUID = 1L;
    public int     m_lRoomID;              //房间ID
    public long    m_i64UserID;            //送礼用户ID
    public long    m_i64RecvUserID;        //收礼用户ID
    public int     m_lBaseGoodsID;         //礼物基础ID
    public int     m_lGoodsID;             //礼物ID
    public int     m_lGoodsCount;          //礼物数量
    public String  m_szDescribe;
    public String  m_szSrcNickName;
    public String  m_szRecvNickName;
}
