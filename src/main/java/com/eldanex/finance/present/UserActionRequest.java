/*
 * Serializable user action: type, session, room, acting and target user ids, an int result, a
 * description and one extra parameter.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class UserActionRequest implements Serializable{

    private static final long serialVersionUID = 1L;
    public byte    m_byOptType;
    public int     m_nSessionKey;
    public int     m_lRoomID;
    public long    m_i64UserID;
    public long    m_i64DstUserId;
    public int     m_lResult;
    public String  m_szDescribe;
    public int     m_lOtherParam;
}
