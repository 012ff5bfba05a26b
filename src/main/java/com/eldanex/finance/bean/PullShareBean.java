/*
 * One red-packet record: ids for the packet, source, room, user and record, plus prize data, time
 * strings, a day count and an expired value.
 */
package com.eldanex.finance.bean;

public class PullShareBean {

    public String lastTime;
    public int day;
    public int redPacketId;
    public int sourceId;
    public String redPacketName;
    public int prizeNum;
    public String prizeName;
    public String createTime;
    public int roomId;
    public long userIp;
    public int id;
    public int userId;
    public int expired;
}
