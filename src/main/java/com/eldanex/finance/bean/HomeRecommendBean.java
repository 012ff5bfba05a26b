package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeRecommendBean {

        /**
         * "list:1" : [
         {
         "id" : 35,
         "title" : "废墟图书馆：可能是全球最具深度的艺术宇宙",
         "groupId" : 0,
         "adType" : 1,
         "adClass" : 1,
         "adJumpTo" : 2,
         "adBegin" : "",
         "adEnd" : "",
         "status" : 1,
         "createTime" : 0,
         "createAdmin" : 0,
         "updateTime" : 0,
         "type" : "1"
         }
         ],
         "list:5" : [
         {
         "id" : 3,
         "title" : "主播教课",
         "groupId" : "1",
         "adType" : 1,
         "adClass" : 1,
         "adJumpTo" : 1,
         "jumpTo" : "{"type":"room","params":{"roomId":"366500"}}",
         "adBegin" : "",
         "adEnd" : "",
         "status" : 1,
         "createTime" : 0,
         "createAdmin" : 0,
         "updateTime" : 0,
         "type" : "1"
         },
     {@link RecommendBean}
         */

    @SerializedName("list:5")
    public List<RecommendBean> list;
}
