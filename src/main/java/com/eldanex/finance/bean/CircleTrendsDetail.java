/*
 * Response for one circle post. dynamicDetail holds the post, its author, counters, the current
 * user's role and a page of comments. visitDynamicLimit says whether a visitor who has not joined
 * the circle may enter.
 */
package com.eldanex.finance.bean;

public class CircleTrendsDetail {
    public DynamicDetail dynamicDetail;
    public DynamicLimit visitDynamicLimit;

    public static class DynamicDetail{
        public long publicUserId;//动态发表者的Id
        public String publicUserHeadImage;//动态发表者的头像
        public String publicUserName;//动态发表者的昵称
        public byte dynamicUrlType;//封面类型：1图片 2声音 3视频
        public String dynamicUrlData;
        public String showTime;
        public String createTime;
        public String shareTitle;
        public String shareContent;
        public String dynamicContent; //动态文字
        public long dynamicGoodNum;
        public long dynamicCommentNum;
        public long dynamicRelayNum;
        public byte haveLike;
        public long circlesId;
        /**
         * Comments come paged, with pageNum and pages available for loading more.
         */
        public CircleCommentList commentList;
        public int isManager;
        public int role;
        public byte publicUserType;//动态拥有者的类型，1：主播，2：圈主
        public String publicUserTitle;//动态发表者的头衔
        public String shareUrl;
    }
    public static class DynamicLimit{
        public String headImage;//当前未加入圈子的提示的图片
        public int isLimit;//1当前动态发布者的粉丝勋章大于等于3级，可以发动态进入圈子,0表示不可以进入圈子
        public int isInCircle;//0表示未加入圈子，1表示已加入圈子
    }
}
