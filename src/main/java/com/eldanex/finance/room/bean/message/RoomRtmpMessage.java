/*
 * Builds the request for a room's RTMP address (PkId 3022) and turns it into the JSON string to
 * send. The RoomRtmp payload also has a liveUri field, which this request leaves null.
 */
package com.eldanex.finance.room.bean.message;

import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.app.UserSateManager;

/**
 *  获取房间的rtmp地址的请求BEAN
 */

public class RoomRtmpMessage {

    public static RoomRtmpMessage getInstance(int roomId) {
        RoomRtmpMessage roomRtmpMessage = new RoomRtmpMessage();
        roomRtmpMessage.msg = "SUCCESS";
        roomRtmpMessage.PkId = MessageType.ROOM_RTMP_URL_REQUEST;
        roomRtmpMessage.state = 0;
        RoomRtmp roomRtmp = new RoomRtmp();
        roomRtmp.userId = UserSateManager.INSTANCE.getUserLongID();
        roomRtmp.roomId = roomId;
        roomRtmp.requestType = 200;
        roomRtmpMessage.obj = roomRtmp;
        return roomRtmpMessage;
    }

    /**
     * Builds a fresh bean on each call, so the user id is read from UserSateManager again every
     * time. Returns the bean as JSON through GsonUtil.
     */
    public static String getSentMsg(int roomId) {
        RoomRtmpMessage instance = getInstance(roomId);
        return GsonUtil.toJson(instance);
    }

    public int PkId;
    public String msg;
    public int state;
    public RoomRtmp obj;

    public static  class RoomRtmp {
        public long userId;
        public int roomId;
        //请求方类型,客户端查询为200
        public int requestType;
        //返回的rtmp地址,在请求时为空
        public String liveUri;


    }
}
