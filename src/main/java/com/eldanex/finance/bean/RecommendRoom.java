/*
 * Models a room recommendation that can carry a current live session, an upcoming one, or both,
 * through private fields with plain getters and setters. LiveBean and FutureBean share most
 * fields: id, date strings, long start and end times, title, room id, picture, paging numbers,
 * md5Str and depict. LiveBean adds classX and FutureBean adds orderStatus. The stored type is
 * independent of getItemType, which always returns the live-drainage view type whatever type
 * holds.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class RecommendRoom implements MultiItemEntity {

    /**
     * live and future start null and stay so unless set, so readers must handle an absent session.
     */
    private LiveBean live;
    private FutureBean future;
    /**
     * Only getType and setType touch this value, and it has no effect on getItemType.
     */
    private int type;

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public FutureBean getFuture() {
        return future;
    }

    public void setFuture(FutureBean future) {
        this.future = future;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_LIVE_DRAINAGE;
    }

    /**
     * Details of the current session. It mirrors FutureBean but carries classX instead of
     * orderStatus.
     */
    public static class LiveBean {

        private int id;
        private String startDate;
        private String endDate;
        /**
         * Times are held twice, as strings in startDate/endDate and as longs here. Each has its
         * own setter, so updating one leaves the other as it was.
         */
        private long startTime;
        private long endTime;
        private String title;
        private int roomId;
        private String picUrl;
        private int pageNum;
        private int pageStart;
        /**
         * class is a Java keyword, so the field is named classX and Gson reads it from the JSON
         * key class.
         */
        @SerializedName(value = "class")
        private String classX;
        private String md5Str;
        private String depict;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageStart() {
            return pageStart;
        }

        public void setPageStart(int pageStart) {
            this.pageStart = pageStart;
        }

        public String getClassX() {
            return classX;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public String getMd5Str() {
            return md5Str;
        }

        public void setMd5Str(String md5Str) {
            this.md5Str = md5Str;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }
    }

    /**
     * Details of an upcoming session, laid out like LiveBean except that orderStatus replaces
     * classX.
     */
    public static class FutureBean {

        private int id;
        private String startDate;
        private String endDate;
        private long startTime;
        private long endTime;
        private String title;
        private int roomId;
        private String picUrl;
        private int pageNum;
        private int pageStart;
        /**
         * Exists only in FutureBean, and its integer value comes from outside this class.
         */
        private int orderStatus;
        private String md5Str;
        private String depict;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageStart() {
            return pageStart;
        }

        public void setPageStart(int pageStart) {
            this.pageStart = pageStart;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getMd5Str() {
            return md5Str;
        }

        public void setMd5Str(String md5Str) {
            this.md5Str = md5Str;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }
    }
}
