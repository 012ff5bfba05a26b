/*
 * Pairs a list of audio classifications with a list of audio entries.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class TypeAudioBean {
    public List<ClassifyAudioBean> types;
    public List<AudioInfo> audios;
}
