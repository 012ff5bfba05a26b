/*
 * Serializable manager action: operation type, acting manager and target user ids, a result byte,
 * one extra int parameter and a description.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class ManagerOperation2 implements Serializable {

    private static final long serialVersionUID = 1L;
    public byte    m_byOptType;            //操作类型
    public long    m_i64ManagerId;         //操作管理员ID
    public long    m_i64DstUserId;         //目标用户ID
    public byte    m_byResult;             //操作反馈结果
    public int     m_lOtherParam;          //其他参数
    public String  m_szDescribe;           //操作反馈描述

}
