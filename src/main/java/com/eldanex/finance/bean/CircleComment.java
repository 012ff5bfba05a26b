package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 圈子动态页面的评论列表
 * commentId 评论id
 * commentUserHeader 评论用户头像
 * commentUserId 评论用户id
 * commentUserName 评论用户昵称
 * commentContent 评论内容
 * commentTime 评论时间
 * role 评论用户在圈子中的身份：1表示圈主，2表示管理员，3表示普通人
 * haveLike 是否有点赞 1：有，0：没有
 * commentGoodNum 评论点赞数量
 * commentAnswerContent 评论作者回复的内容
 * answerHaveLike 回复是否有点赞 1：有，0：没有
 * answerTime 评论作者回复的时间
 * answerGoodNum 评论作者回复点赞数量
 * commentAnswerUserId 评论作者的用户id
 * commentAnswerUserName 评论作者的用户昵称
 */
public class CircleComment implements MultiItemEntity {
    /**
     * One comment together with the author's reply to it, shown as a single row.
     */
    public long commentId;
    public String commentUserHeader;
    public long commentUserId;
    public String commentUserName;
    public String commentContent;
    public String commentTime;
    /**
     * role is a String here, so compare it with "1", "2" or "3" as text, not as numbers.
     */
    public String role;
    public byte haveLike;
    public long commentGoodNum;
    public String commentAnswerContent;
    public byte answerHaveLike;
    public String answerTime;
    public long answerGoodNum;
    public long commentAnswerUserId;
    public String commentAnswerUserName;

    @Override
    public int getItemType() {
        // Always 75, whatever the role or reply state.
        return ViewType.TYPE_CIRCLE_COMMENT;
    }
}
