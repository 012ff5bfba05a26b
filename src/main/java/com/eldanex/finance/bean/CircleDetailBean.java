package com.eldanex.finance.bean;

import java.util.List;
import java.util.Map;

/**
 * 圈子详情
 */
public class CircleDetailBean {
    public CircleDetail circleDetail;
    /**
     * Keyed by user id. get() returns null for an absent id, so unboxing to int needs a null check
     * first.
     */
    public Map<Long,Integer> isUsersOnMic;
    public static class CircleDetail{
        public long circleId;//圈子Id
        public String circleIntroduce;//圈子介绍
        public String circleName;//圈子名称
        public long masterId;//圈子主id
        public long addFansNum;//新增粉三
        public long circleViewNum;//圈子浏览量
        public long circleFansNum;//圈子粉三数
        public byte type;//圈子类型-1:私密圈，2:公开圈
        /**
         * Here role is a byte and 0 means not joined. CircleTrends.role carries the same roles as
         * a String.
         */
        public byte role;//当前用户的角色 1：圈主 2：管理员 3：普通用户 0：未加入圈子
        public String circleHeadImage;//当前圈子的头像
        public String masterName;//圈主昵称
        public List<ManagerUserId> managerUserId;//圈子管理员
        public String shareUrl;//圈子分享链接
    }
    public static class ManagerUserId{
        public String userHeadImage;
        public String userName;
        /**
         * userid is a long while roomId is an int.
         */
        public long  userid;
        public int roomId;

    }
}
