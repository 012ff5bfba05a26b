/*
 * Pairs an album record with a list of video entries.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class VideoAlbumIndex {
    public VideoAlbum albumInfo;
    public List<VideoInfo> videos;
}
