/*
 * Stock tab payload with the finance tab's lists, minus the featured financial album.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class AppHomeStock {

    public List<VideoInfo> rqVideo;
    public List<AudioInfo> rqAudio;
    public List<VideoAlbum> video;
    public List<AudioAlbum> audio;
    public List<LiveRoom> lecturerRoom;

}
