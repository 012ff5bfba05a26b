/*
 * Chat thread payload: lecturer name, follow and talk flags, a status string and messages, plus a
 * totalUnread counter that starts at 0.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatWithOthersBean {
    public String lecturer_name;
    public boolean is_follow;
    public boolean is_talkable;
    public String user_msg_status;
    public List<MessageBean> messages;

    public int totalUnread = 0;


    public class MessageBean implements MultiItemEntity {
        /**
         * Filled from either the source or the mtype key.
         */
        @SerializedName(value = "source", alternate = "mtype")
        public String source;
        public String content;
        public String user_id;
        public String lecturer_id;
        public String user_avatar;
        public String lecturer_avatar;
        public String created_at;

        public boolean showTime = false;

        @Override
        public int getItemType() {
            // Parses source as an int: "0" gives TYPE_CHAT_ME and any other number, such as "1",
            // TYPE_CHAT_OTHER; a null or non-numeric source throws NumberFormatException.
            if(Integer.parseInt(source)==0){
                return ViewType.TYPE_CHAT_ME;
            }else{
                return ViewType.TYPE_CHAT_OTHER;
            }
        }
    }
}
