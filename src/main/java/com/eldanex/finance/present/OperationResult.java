/*
 * Serializable outcome of a room operation: type, user, int result, extra parameter and
 * description.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class OperationResult implements Serializable{

    public int     m_lRoomID;
    public byte    m_byOptType;
    public long    m_i64UserID;
    public int     m_lResult;
    public int     m_lOtherParam;
    public String  m_szDescribe;
}
