/*
 * Audio category page data: the category tabs, hot lecturers, several audio album lists, daily
 * listening items and paid albums.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class ClassAudioBean {
    public TypeAudioBean typeAudio;//分类
    public List<LecturerInfo> hotlecturer;
    public List<AudioAlbum> rqlist;//音频专辑
    public List<AudioAlbum> sublist;//音频专辑
    public List<AudioAlbum> jingcai;//音频精彩列表
    public List<AudioAlbum> hotaudio;//音频中间推荐列表
    public List<AudioInfo> dailylistening;//音频每日必听
    public List<PaidAlbumInfo> payAlbum;//付费专辑列表
}
