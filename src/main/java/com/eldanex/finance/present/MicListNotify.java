/*
 * Serializable list of mic entries for one room and mic type, held in a plain array.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class MicListNotify implements Serializable {

    private static final long serialVersionUID = 1L;

    public int     m_lRoomID;          //房间ID
    public byte    m_byMicType;        //麦序类型(视频/音频)
    public MicInfo mic[];
}
