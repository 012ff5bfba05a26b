package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页 热门直播
 */
public class LiveBean implements MultiItemEntity {
    public long onlineNum; //人气 |75.2万|
    public String roomPic; //房间图片 |[可以点击进入直播房间观看]|
    public String roomName;//房间名称 |花若向梦春风中|
    public String roomTitle;// 房间标题|维多利亚的秘密|
    public int roomid; //直播id|2000001|
    public String roomlable;//房间标签
    public int living; //0:直播结束  1:直播正在进行中
    public String ClassifyTitle;//声明，表酸|
    public int receiveFlowerNum;
    public String classifiesName;

    /**
     * Same view type 11 as the LiveRoom default, so both use one layout.
     */
    @Override
    public int getItemType() {
        return ViewType.TYPE_LIVE;
    }


}
