package com.eldanex.finance.present;

import java.io.Serializable;

/**
 * A manager's operation told to the room (packet 1033): the fields of ManagerOperation2 and the
 * manager's nickname.
 */
public class ManagerOperation implements Serializable {

    private static final long serialVersionUID = 1L;
    public byte    m_byOptType;            //操作类型
    public long    m_i64ManagerId;         //操作管理员ID
    public long    m_i64DstUserId;         //目标用户ID
    public byte    m_byResult;             //操作反馈结果
    public int     m_lOtherParam;          //其他参数
    public String  m_szDescribe;           //操作反馈描述
    public String  m_szManagerNickName;    //管理员昵称

}
