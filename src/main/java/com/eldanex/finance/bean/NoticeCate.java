/*
 * Holds a room notice with its id, parameter, content, image, activity type, timestamp, room ids
 * and activity id.
 */
package com.eldanex.finance.bean;

public class NoticeCate {
    public int notice_id;
    public String param;
    public String content;
    public String img;
    public int act_type; /// 0  为 文告  10  为 抽奖
    public long timestamp;
    public int guagua_id; /// 直播id
    public int room_guagua_id; /// 房间号id
    public String activityId;
}
