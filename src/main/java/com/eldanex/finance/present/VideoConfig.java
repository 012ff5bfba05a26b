package com.eldanex.finance.present;

import java.io.Serializable;

/**
 * Video encoding configuration info
 */
public class VideoConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    public short m_sFrameWidth      = 0;    //帧宽
    public short m_sFrameHeight     = 0;    //帧高
    public short m_sColorSpace      = 0;    //颜色空间
    /**
     * Has no initializer, but a field's default is 0 anyway, so all six fields start at 0.
     */
    public byte   m_byCodeType;       //视频编码方式
    public short  m_sFramesPerSec   = 0;    //采集频率
    public byte   m_byVideoQuality  = 0;    //视频的质量级别
}
