package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 圈子页面的推荐列表
 * publicUserType=1代表呱特权 =2代表圈主
 */
public class CircleTrends implements MultiItemEntity {
    public long dynamicId;//动态id
    /**
     * dynamicUrlData must be read according to this type, since it may be an image, audio or video
     * address.
     */
    public byte dynamicUrlType;//封面类型 1图片 2声音 3视频
    public String dynamicUrlData;//封面地址
    public String dynamicPicUrls;
    public String dynamicContentText;//动态文字
    public long dynamicGoodNum;//点赞数
    public long dynamicCommentNum;//评论数
    public long dynamicRelayNum;//转发数
    public byte haveLike;//1有点赞   0没有点赞
    public long publicUserId;//发表用户id
    public String publicUserHeadImage;//发表用户头像
    public String publicUserName;//发表用户名称
    public String createTime;//创建时间
    //增加的时候会用到下面的字段
    public long circlesId;//圈子id
    public int haveJoin;//是否加入了圈子
    public int onLine;//是否在线（无论是在房间还是在app)  1：在线，0不在线
    public String showTime;//动态时间
    public byte publicUserType;//动态拥有者的类型，1：主播，2：圈主
    public String publicUserTitle;//动态发表者的头衔
    public String shareTitle;//分享的标题
    /**
     * role is a String here, so compare "0" to "3" as text. CircleDetail holds role as a byte.
     */
    public String role;//用户在当前圈子的角色：0：用户未加入此圈子，1：圈主，2：管理员，3：普通成员
    /**
     * Null when the JSON omits the key, so check before iterating.
     */
    public List<CircleComment> commentList;//评论列表
    public String shareUrl;
    public String shareContent;//分享链接和分享内容

    @Override
    public int getItemType() {
        // Always 68 for every post, whatever its cover type.
        return ViewType.TYPE_CIRCLE_TRENDS;
    }
}
