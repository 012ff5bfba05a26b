/*
 * Numeric protocol ids that the message beans store in their int PkId field, which takes these
 * short values by widening. Requests and responses come in pairs: stream state is 3014 and 3006,
 * and the RTMP address is 3022 and 3023.
 */
package com.eldanex.finance.room.bean.message;

public interface MessageType {
    /**
     * 房间赠送鲜花的协议
     */
    short SENT_FLOWER = 3004;
    /**
     * 进入房间的协议
     */
    short ENTER_ROOM = 3007;
    /**
     * 关注老师
     */
    short FOLLOW_MESSAGE = 3008;
    /**
     * 房间流的状态(请求)
     */
    short ROOM_STEAM_STATE_REQUEST = 3014;
    /**
     * 房间流的状态(响应)
     */
    short ROOM_STEAM_STATE_RESULT = 3006;

    //获取房间的rtmp地址的请求协议
    short ROOM_RTMP_URL_REQUEST = 3022;

    //获取房间的rtmp地址的响应协议
    short ROOM_RTMP_URL_RESULT = 3023;
}
