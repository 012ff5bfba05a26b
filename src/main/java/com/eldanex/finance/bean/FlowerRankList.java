package com.eldanex.finance.bean;

public class FlowerRankList {
    // 1:女神  2:财主  3:直播间等级
    public long uId;
    /**
     * uId is a long while roomId is an int. living is 1 or 0.
     */
    public String uName;
    public String title;
    public int living;//1 是 0 否
    public int ranking;//排名
    public int roomId;//房间号
    public long flowerNum;//花花数目
    public String headImg;//头像地址

}
