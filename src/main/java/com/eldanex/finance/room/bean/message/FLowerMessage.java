/*
 * Builds the outgoing flower-gift packet (PkId SENT_FLOWER, 3004). Its FlowerObj pairs the sender,
 * taken from UserSateManager when the packet is built, with the receiver and the flower counts the
 * caller supplies.
 */
package com.eldanex.finance.room.bean.message;

import com.eldanex.finance.app.UserSateManager;

public class FLowerMessage {

    public String msg;
    public int PkId;
    public int state;
    public FlowerObj obj;

    /**
     * The sender fields come from UserSateManager, and the receiver fields come from the caller.
     * curFlowerCnt becomes FlowerCnt, recvFlowerCount becomes the sender's received total, and
     * curRecvFlowerCnt becomes the receiver's.
     */
    public static FLowerMessage getInstance(long recvUID,String recvUName,int curFlowerCnt,int recvFlowerCount,int curRecvFlowerCnt) {
        FLowerMessage fLowerMessage = new FLowerMessage();
        fLowerMessage.PkId = MessageType.SENT_FLOWER;
        fLowerMessage.msg = "SUCCESS";
        fLowerMessage.state = 0;
        FlowerObj flowerObj = new FlowerObj();
        flowerObj.FlowerCnt = curFlowerCnt;
        flowerObj.SendUId = UserSateManager.INSTANCE.getUserLongID();
        flowerObj.SendURecvFlowerCnt = recvFlowerCount;
        flowerObj.RecvUId = recvUID;
        flowerObj.SendUNickName = UserSateManager.INSTANCE.getGuaGuaName();
        flowerObj.RecvUNickName = recvUName;
        flowerObj.RecvURecvFlowerCnt = curRecvFlowerCnt;
        fLowerMessage.obj = flowerObj;
        return fLowerMessage;
    }

    /**
     * This is the only accessor, so callers read the envelope fields directly and reach the
     * payload through here.
     */
    public FlowerObj getObj() {
        return obj;
    }

    /**
     * Public fields with no accessors. A serializer that works by field name writes each name as a
     * key, so renaming a field changes the packet it produces.
     */
    public static class FlowerObj {
        public long SendUId;
        public String SendUNickName;
        public long RecvUId;
        public String RecvUNickName;
        public int FlowerCnt;
        public int SendURecvFlowerCnt;
        public int RecvURecvFlowerCnt;
    }
}
