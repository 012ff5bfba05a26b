/*
 * Circle message row whose list layout is chosen from newsType in getItemType.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页-圈子-消息界面的item内容
 */
public class CircleNews implements MultiItemEntity {
    public long commentId;//消息id
    public long publicUserId;//回复用户id
    public String publicUserName;//回复用户昵称
    public String replayContent;//回复内容
    public String commentTime;//消息回复时间
    public String dynamicContentText;//动态信息
    public byte dynamicUrlType;//封面类型动态封面只有第一张
    public String dynamicUrlData;//封面地址
    public String commentContent;//评论的内容
    public String commentUserName;//评论人
    public long dynamicId;  //动态id
    public String showTime;
    public String replayUserName;//回复谁的评论
    public byte commentState;//已删除评论   1:已删除
    public byte newsType;//消息的种类，动态未读消息更新传1，评论未读消息更新传2,点赞未读消息更新传3
    public byte isAnswer;

    @Override
    public int getItemType() {
        // newsType 1, 2 and 3 map to the fans-comment, move-selected and replay view types, in
        // that order. Any other value skips all three branches.
        if (newsType ==1){
            return ViewType.TYPE_CIRCLE_FANS_COMMENT;
        }else if (newsType ==2){
            return ViewType.TYPE_CIRCLE_MOVE_SELECTED;
        }
        else if (newsType == 3){
            return ViewType.TYPE_CIRCLE_REPLAY;
        }
        // Any other newsType yields -1, including 0, which is the default of an unset byte.
        return -1;

    }
}
