package com.eldanex.finance.present;

import com.eldanex.finance.room.bean.Anchor;

import java.io.Serializable;

/**
 * Microphone / speaker information
 */
public class MicInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Mic slot index
     */
    public short m_sMicIndex = -1;
    /**
     * Mic type
     */
    public short m_byMicType;
    /**
     * Mic state
     */
    public int  m_lMicState;
    /**
     * Manager ID
     */
    public long m_i64ManagerID;
    /**
     * User speaking on the mic
     */
    public long m_i64SpeakUserID;
    /**
     * Mic time
     */
    public short m_sMicTime;
    /**
     * Audio channel ID
     */
    public long  m_lAudioChannelID;
    /**
     * Video channel ID
     */
    public long  m_lVideoChannelID;

    /**
     * Serializing a MicInfo requires Anchor to be Serializable; a null anchor is written as null.
     */
    public Anchor anchor;
}
