/*
 * Recommend tab payload bundling banners, a SelfRoom, lecturers, hot and popular audio, popular
 * video, audio and video albums, paid albums, live rooms and a RecommendRoom read from the rotate
 * key.
 */
package com.eldanex.finance.bean;

import java.util.List;

/**
 * 说明：推荐 数据类
 */
public class AppHomeRecommend {
    public List<Banner> banner;
    public SelfRoom selfRoom;
    public List<LecturerInfo> lecturer;
    public List<AudioInfo> hotAudio;
    public List<VideoInfo> rqVideo;
    public List<AudioInfo> rqAudio;
    public List<VideoAlbum> video;
    public List<AudioAlbum> audio;
    public List<PaidAlbumInfo> payalbum;
    public List<LiveRoom> lecturerRoom;
    public RecommendRoom rotate;
}
