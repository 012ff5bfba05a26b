package com.eldanex.finance.bean;

public class MsgBean {

    /**
     * fansMsg : 0
     * userMsg : {"unread":0,"boxLevel":6}
     * boxLevel : 4   原来的userMsg/unread
     */

    public int fansMsg;//通知消息
    /**
     * userMsg is null when the key is absent; check it before reading unread.
     */
    public UserMsg userMsg; //宝箱

    public static class UserMsg {
        /**
         * unread : 0
         * boxLevel : 6
         */

        public int unread; //宝箱未开数量
    }
}
