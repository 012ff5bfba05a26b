/*
 * Holds a decoded stream-state response and answers two questions from its obj: whether a stream
 * exists, and which room id to pull it from.
 */
package com.eldanex.finance.room.bean.message;

/**
 * 房间流的信息的响应的bean
 */

public class RoomStreamResultMessage {

    public int PkId;
    public String msg;
    public int state;
    public RoomStreamState obj;

    public static class RoomStreamState {
        // 0 非rbs房间号  1rbs房间号
        public byte isRbs;
        //房间号
        public int rmId;
        //是否有流（0 无，1 有）
        public byte streamStatus;
        //如果rmId为rbs时，该值为直播的房间号
        public int liveRmId;
        public long micUId;
        public byte captureType;
        public byte micStatus;
        public byte streamType;
        public byte type;
        public String tips;
    }

    /**
     * 判断是否有流（0 无，1 有）
     */
    public boolean isHaveStream() {
        return obj.streamStatus == 1;
    }

    /**
     * 返回获取流的房间号
     */
    public int getStreamRoomId() {
        // For an rbs room the stream is found under liveRmId, otherwise under rmId. For example,
        // isRbs 1, rmId 100 and liveRmId 200 return 200. Both accessors need obj to be non-null.
        if (obj.isRbs == 1) {
            return obj.liveRmId;
        } else {
            return obj.rmId;
        }
    }
}
