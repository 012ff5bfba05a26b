/*
 * Plain serializable holder of audio codec settings: codec type, decodes per packet, sample bits,
 * channels, sample rate and declared bandwidth, all public fields with no checks.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class AudioConfig implements Serializable{

    private static final long serialVersionUID = 1000040L;

    public byte    m_byCodeType;        //音频解码方式
    public short   m_wPerPackTimes;     //包的解码次数
    public short   m_wBitsPerSample;    //采样位数
    public short   m_wChannels;         //声道
    public int     m_dwSamplesPerSec;   //音频采样频率
    public short   m_wBandWidth;        //带宽申报值
}
