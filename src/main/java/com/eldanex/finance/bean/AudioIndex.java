/*
 * Audio detail payload: one InfoBean with album and track fields, the track list, the lecturer, a
 * likealbum list of AudioAlbum and a micRoom int. InfoBean mixes int prices and flags with long
 * ids, counts and times.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class AudioIndex {

    public InfoBean info;
    public List<AudioInfo> list;
    public LecturerInfo lecturer;
    public List<AudioAlbum> likealbum;
    public int micRoom;

    public static class InfoBean {
        public long id;
        public String title;
        public String courseInfo;
        public String lecturerInfo;
        public String lecturerName;
        public String endTime;
        public long lecturerGgid;
        public int giftDays;
        public int roomId;
        public String referral;
        public int originalPrice;
        public int saleStatus;
        public int realPrice;
        public long currentTime;
        public int isSub;
        public List<String> labels;
        public String pic;
        public String coursePic;
        public long albumId;
        public int albumType;
        public int roomMicUid;
        public String albumTitle;
        public long timeSize;
        public long playNum;
        public String updateTime;
        public long albumSubNum;
        public int audioNum;
        public String qq;
        public int isCollect;
        public int sort;
        public int type;
        /**
         * Stays 1 when the JSON lacks audioModel, because Gson builds InfoBean through its
         * no-argument constructor, which runs field initializers; any value present in the JSON
         * overrides it.
         */
        public int audioModel = 1;
    }
}
