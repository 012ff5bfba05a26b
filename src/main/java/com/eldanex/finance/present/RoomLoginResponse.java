/*
 * Serializable result of joining a room: the login result and error text, session key, room limits
 * and state, an encryption key, a verify key and a media server address.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class RoomLoginResponse implements Serializable{

    private static final long serialVersionUID = 1L;
    public int     m_lRoomID;
    public int     m_lSessionKey;
    public short   m_wRoomMaxUser;
    public byte    m_byMicCount;
    public byte    m_byVideoCount;
    public byte    m_byLoginResult;
    public String  m_szErrInfo;
    /**
     * The length field is stored separately from the byte array and is not derived from it.
     */
    public short   m_wEncryKeyLen;
    public byte[]  m_szEncryKey;
    public long    m_i64UserID;
    public int     m_lRoomState;
    public int     m_lRoomProperty;
    public int     m_lNatIpAddr;
    public long    m_i64MOPID;
    public String  m_szVerifyKey;

    /**
     * mcs服务器的ip
     */
    public String m_szMcsAddr;

    
    /**
     * mcs服务器的port
     */
    public short m_wMcsPort;

    public int allowedCheers;
    
}
