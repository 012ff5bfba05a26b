/*
 * Live room row for a multi-type adapter, carrying popularity, picture, name, title, live state,
 * label, flower count and category.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveRoom implements MultiItemEntity {
    /**
     * The view type is a mutable field that defaults to 11, and getItemType returns it unchanged.
     * Reassigning it shows the same room in another row layout.
     */
    public int itemType = 11;

    public int onlineNum; //人气 |75.2万|


    public String roomPic;

    public String roomName;// 房间标题|维多利亚的秘密|
    public int roomid; //直播id|2000001|
    public int living; //0:直播结束  1:直播正在进行中
    public String roomTitle; //房间的标题 "呵呵呵呵"
    public String roomlable;//房间标签
    public int receiveFlowerNum; //"receiveFlowerNum":1,//热度数量

    public String classifiesName; //分类的名称

    public int classifies;//分类id

    @Override
    public int getItemType() {
        return itemType;
    }
}
