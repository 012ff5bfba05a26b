/*
 * A serializable video record that is also used as a list row. Its item type comes from view_type,
 * which defaults to ViewType.TYPE_VIDEO. Here vote and view are longs, while VideoBean keeps them
 * as ints.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 视频
 */
public class VideoInfo implements MultiItemEntity, Serializable {

    public boolean collection;
    public int inRoom;
    public boolean like;
    public long lecturerGgid;
    public String nickname;
    public long vid;
    public long videoTime;
    public String avatar;
    public int model;
    public long vote;
    public long view;
    public String videoTitle;
    public String videoRemark;
    public String aliyunVideoId;
    public String videoPic;
    public long videoSize;
    public String shelfTime;
    public int videoSource;
    /**
     * Holds the nested lecturer details that sit next to the flat lecturerGgid, nickname and
     * avatar fields.
     */
    public LecturerInfo info;

    /**
     * getItemType returns this unchanged, so setting it moves the video into another row layout.
     */
    public int view_type = ViewType.TYPE_VIDEO;

    @Override
    public int getItemType() {
        return view_type;
    }
}
