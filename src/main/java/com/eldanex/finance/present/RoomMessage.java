/*
 * Serializable room chat message with sender, target, a raw data buffer, text, font settings and
 * flags for private and welcome messages.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class RoomMessage implements Serializable{

    private static final long serialVersionUID = 1L;

    public long    m_i64UserID;
    public long    m_i64DstUserID;
    public int     m_lRoomID;
    public int     m_nSessionKey;
    /**
     * Stored separately from m_szDataBuff; nothing here keeps the two in step.
     */
    public short   m_wDataLen;
    public String m_szDataBuff;
    public byte    m_bIsPrivate;
    public byte    m_byWelcomeWord;
    public String txtMsg;
    public int fontColor;
    public boolean m_bSendToDestUser;
    public int effects;
    public short fontSize;
    public String fontName;
}
