/*
 * Holds a user's message list with a total unread count that starts at 0. Each ItemBean row
 * carries sender details, text, time and an unread count, and reports the my-message view type for
 * a multi-type adapter.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyMessageBean {
    public int totalUnread = 0;

    public List<ItemBean> my_messages;

    public static class ItemBean implements MultiItemEntity{
        public int type;  //	1:投顾绑定，2 普通消息，3 礼物
        public long id;
        public String name;
        public String img;
        public String msg;
        public String time;
        public int unread_no; //未读消息

        public int new_msg;
        @Override
        public int getItemType() {
            return ViewType.TYPE_MY_MESSAGE;
        }

        public String mtype;
        public boolean is_system;
        public int itemtype;
    }
}
