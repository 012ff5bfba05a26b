/*
 * Serializable result of a room operation: room, result byte, user and target user ids, session
 * key and description.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

/**
 * Room operation result
 */
public class RoomOperationResult implements Serializable{

    private static final long serialVersionUID = 1000050L;
    public int     m_lRoomID;              //房间ID
    public byte    m_byResult;             //操作反馈结果
    public long    m_i64UsrId;             //用户ID
    public int     m_lSessionKey;          //会话ID
    public String  m_szDescribe;

    public long m_i64DstUserId;            //目标用户ID
}
