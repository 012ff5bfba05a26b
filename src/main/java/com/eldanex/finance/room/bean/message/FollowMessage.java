package com.eldanex.finance.room.bean.message;

import com.eldanex.finance.app.UserSateManager;

public class FollowMessage {

    /**
     * Builds a follow packet. lectureIdGgid and lectureName describe the one being followed.
     * userId and userNickName are the current user, read from UserSateManager at call time.
     */
    public static FollowMessage getInstance(long lectureIdGgid,String lectureName,int roomId){
        FollowMessage followMessage = new FollowMessage();
        followMessage.msg = "SUCCESS";
        followMessage.PkId = MessageType.FOLLOW_MESSAGE;
        followMessage.state = 0;
        FollowObj followObj = new FollowObj();
        followObj.lectureIdGgid = lectureIdGgid;
        followObj.lectureName = lectureName;
        followObj.roomId = roomId;
        // The same fixed oemId of 28 as EnterRoomMessage.
        followObj.oemId = Integer.parseInt("28");
        followObj.userId = UserSateManager.INSTANCE.getUserLongID();
        followObj.userNickName = UserSateManager.INSTANCE.getGuaGuaName();
        followMessage.obj = followObj;
        return followMessage;
    }

    public String msg;
    public int PkId;
    public int state;
    public FollowObj obj;

    public static class FollowObj {
        public long lectureIdGgid;
        public String lectureName;
        public int roomId;
        public long userId;
        public String userNickName;
        public int oemId;
    }
}
