/*
 * Serializable mic setup for a room: mic count and type, a video codec count kept apart from the
 * video config list's own size, and one audio config.
 */
package com.eldanex.finance.present;

import java.io.Serializable;
import java.util.ArrayList;

public class MicConfigNotify implements Serializable {

    private static final long serialVersionUID = 1000030L;

    public int     m_lRoomID;          //房间ID
    public byte    m_byMicCount;       //房间麦克风个数
    public byte    m_byMicType;        //房间麦克风类别
    public byte    m_nVideoTypeCount;  //视频编码种类
    public ArrayList<VideoConfig> m_szVideoConfig;
    public AudioConfig     m_oAudioConfig;
}
