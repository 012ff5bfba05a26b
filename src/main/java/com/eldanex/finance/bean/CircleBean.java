/*
 * Circle entry filled by Gson and shown in a multi-type list. getItemType returns the mutable
 * viewType field, so a caller can change the row layout of each instance.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleBean implements MultiItemEntity,Serializable{
    /**
     * Gson accepts id, circles_id or circlesId for this field, so payloads shaped differently all
     * fill the same id.
     */
    @SerializedName(alternate = {"circles_id","circlesId"},value = "id")
    public long id;//圈子id
    @SerializedName(alternate = "circlesName",value ="name")
    public String name;//圈子名称
    /**
     * The primary JSON key is fasnNum, and fansNum is accepted as an alternate.
     */
    @SerializedName(alternate = "fansNum",value = "fasnNum")
    public long fansNum;//粉三数
    public String headImage;//图片

    public long viewNum;//浏览量
    public long addFansNum;//新增粉丝数
    public String recommend;//推荐语
    public String introduce;//简介
    public byte type;//圈子类型-1:私密圈，2:公开圈
    public byte haveNoRead;//未读消息数
    @SerializedName(alternate = "state",value = "isIn")
    public byte isIn;//加入状态 0:未加入，1：已加入
    public int viewType = 70;
    @Override
    public int getItemType() {
        return viewType;
    }
}
