/*
 * A video album record used both as parsed data and as a list row. getItemType returns view_type,
 * which starts at 15 unless a caller changes it. Prices are ints, counts are longs, and labels
 * arrive as a list of id and name pairs.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VideoAlbum implements MultiItemEntity{
    public String qq;//QQ群号
    public String coursePic;
    public String endTime;
    public String lecturerInfo;//讲师简介
    public String albumDesc;//简介
    public String albumName;
    public int type;
    public String courseInfo;

    public String classifyTitle;//书单标签title
    public int roomId;
    public int sysId;
    public long viewNum;
    public int originalPrice;
    public long subNum;
    public long videoNum;
    public String videoPic;
    public long currentTime;
    public int realPrice;
    /**
     * Default row kind is 15; assign another value before adding the album to a list to show it in
     * a different layout.
     */
    public int view_type = 15;
    public long vid;
    public boolean subscriber;
    public int saleStatus;

    public String albumPic;//书单封面
    public long lecturerGgid;//讲师ggid
    public String nickname;//讲师昵称
    public int albumId;
    public int giftDays;//赠送天数
    public int roomMicUid;

    /**
     * Each entry pairs a label id with a label name.
     */
    public List<LabelListBean> labelList;

    public int positionType;

    @Override
    public int getItemType() {
        return view_type;
    }

    public static class LabelListBean {
        public int labelId;//标签id
        public String labelName;//标签名称
    }
}
