/*
 * Chat message row whose layout depends on who sent it. getItemType compares sendUserId with the
 * logged-in user id from UserUtils to pick a sent or received layout, then uses chatType to pick
 * text or another layout.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldanex.finance.utils.UserUtils;

/**
 * 发送图片的状态：0：正在上传，1：上传成功，会收到图片url，-1：上传失败
 */
public class CircleChatBean implements MultiItemEntity {
    public int chatType;//聊天类型,1:文本，2：图片
    public String content;//聊天内容
    public long receiveUserId;//接收用户id，聊天类型为2时为0
    public String receiveUserIds;//接收人id，聊天类型为2时存值，逗号分隔
    public long circlesId;//圈子id
    public String receiveUserImage;//接收用户图片
    public String receiveUserNickName;//接收用户昵称
    public long sendTime;//发送时间戳
    public long sendUserId;//发送用户id
    public String sendUserImage;//发送用户图片
    public String sendUserNickName;//发送用户昵称
    public long id;//消息id
    public int view_type;//为了使用分类适配器，子类的类型与其一致即可

    public String picSize;//图片原始宽高
    public int imgLoadState = 0;//图片上传的加载（进度）状态
    @Override
    public int getItemType() {
        // The type is worked out again on each call and stored in view_type. For example, your own
        // text message gives 28 and someone else's chatType 2 message gives 91. Any chatType other
        // than 1 falls through to the non-text layout.
        if (UserUtils.getUid() == sendUserId){
            if (chatType == 1) {
                view_type= 28;
            } else {
                view_type = 90;
            }
        }
        else{
            if (chatType == 1) {
                view_type= 29;
            } else {
                view_type = 91;
            }
        }
        return view_type;

    }
}
