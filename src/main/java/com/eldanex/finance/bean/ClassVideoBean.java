/*
 * Video category page data: category tabs, recommended items, official albums, hot and featured
 * video albums, and paid albums.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class ClassVideoBean {
    public TypeVideoBean typeVideo;//分类
    public List<VideoBannerInfo> hotlecturer;//热门讲师（推荐视频）
    public List<VideoAlbumOfficial> ggcjproduce;//官方出品
    public List<VideoAlbum> hotvideo;//热门视频
    public List<VideoAlbum> jingcai;//精彩视频
    public List<PaidAlbumInfo> payalbum;//付费专辑列表
}
