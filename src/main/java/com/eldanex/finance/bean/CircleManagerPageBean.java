package com.eldanex.finance.bean;

/**
 * 圈子管理页面的管理员列表
 */
public class CircleManagerPageBean {
    /**
     * 1 means the current user has rights over this manager; 0 means not.
     */
    public byte type;//对该用户是否有权限   0否  1是
    public String manageNickName;//粉三昵称
    public String manageHeadImage;//粉三头像
    public long manageId;//管理员id
    public int status;
}
