package com.eldanex.finance.present;

import java.io.Serializable;

/**
 * Notification that a user leaves the room
 */
public class LeaveRoomNotify implements Serializable {

    private static final long serialVersionUID = 1L;

    public int     m_lRoomID;       //房间ID
    public long m_i64UserID;        //用户ID
    public byte    m_byLeaveType;   //用户退出类型
    /**
     * Both strings default to null when unset, so check them before display.
     */
    public String  m_szReason;      //离开房间的原因
    public String  m_szLeaveTip;  //退出的提示文案
}
