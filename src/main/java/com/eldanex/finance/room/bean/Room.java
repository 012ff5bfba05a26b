/*
 * Serializable room record holding connection details, capacity counts and two bit-flag words. The
 * query methods each test one bit, either of m_lRoomState or of m_lRoomProperty.
 */
package com.eldanex.finance.room.bean;

import java.io.Serializable;

/**
 * 房间channel
 */
public class Room implements Serializable {

    public static final String ROOM_PWD_DEFAULT = "0";
    private static final long serialVersionUID = 1332232323L;
    public int m_szRoomId = 232425;
    public String m_szRoomPwd = ROOM_PWD_DEFAULT;
    public int IsRoomClose = 1;
    public String CasAddress;
    public int casPort;
    public int m_lPlugID;
    public int m_lRoomTypePlugID;
    //是否红馆
    public byte m_byRed;
    public int m_lDegree;
    public String roomName;
    public String loginServerType = "roomProx";
    public long cacheTimeMillis;
    public int state = 0;
    public short m_wMaxUserCount;
    public short m_wUserCount;
    public int m_lRoomState = 0;
    //房间属性
    public int m_lRoomProperty = 0;
    public int micNum = 0;
    public int casIspType = 0;
    public String noSayIng = "";

    public boolean isAllowPublicSendMsg() {
        // Tests bit 4 of m_lRoomState. For example, a state of 16 (binary 10000) returns true, and
        // a state of 15 returns false.
        return (m_lRoomState >> 4 & 1) == 1;
    }

    public boolean isCanGift() {
        // Tests bit 11 of m_lRoomProperty, so a property value of 2048 returns true.
        return (m_lRoomProperty >> 11 & 1) == 1;
    }

    /**
     * 房间状态，0位：禁止用户输入信息，1位：禁止进入房间（仅明星线有效，仅资管权限可见），2位：禁止主持人发言
     * 3位：禁止系统消息，4位：禁止普通用户发言，5位：禁止小助手角色发言，6位：禁止嘉宾角色发言
     * 7位：禁止主播角色发言，8位：禁止发文字，9位：禁止发语音
     */
    public boolean isLock(){
        // Tests bit 1 of m_lRoomState, so a state of 2 returns true.
        return (m_lRoomState >> 1 & 1) == 1;
    }

    /**
     * 房间属性 1:GPRS_LOGIN 房间有公网登陆信道; 11位:允许送礼物; 19位:允许私聊; 20位:隐身,
     * 21位:语音桌,22位:视频桌,23位:含广告属性, 15-0位：主播Id
     */
    public boolean isAnonymous() {
        return (m_lRoomProperty >> 20 & 1) == 1;
    }


}
