package com.eldanex.finance.bean;

import java.util.List;

/**
 * Album and video lists are independent; an absent one stays null.
 */
public class LecturerVideoHome {
    public List<VideoAlbum> lecturerAlbums;
    public List<VideoInfo> lecturerVideos;
    public List<VideoInfo> recommendVideos;
}
