/*
 * Bundles lecturer, album and current video details with a video list, similar videos and similar
 * albums, plus two int flags.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class VideoIndex {
    public int living;
    public int inRoom;
    public LecturerInfo lecturerInfo;
    public VideoAlbum albumInfo;
    public VideoInfo videoInfo;
    public List<VideoInfo> videos;
    public List<VideoInfo> similarVideos;
    public List<VideoAlbum> similarAlbums;
}
