/*
 * Finance tab payload: popular videos and audio, one featured video album, album lists and live
 * rooms.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class AppHomeFinance {

    public List<VideoInfo> rqVideo;
    public List<AudioInfo> rqAudio;
    public VideoAlbum financial;
    public List<VideoAlbum> video;
    public List<AudioAlbum> audio;
    public List<LiveRoom> lecturerRoom;

}
