/*
 * Chat message row whose adapter view type depends on who sent the message.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessagesBean implements MultiItemEntity {

    public int id;
    public int lecturer_id;
    public int user_id;
    public String user_avatar;
    public String lecturer_avatar;

    public String content;
    public String ctype;
    public String source; //1是讲师  0是用户
    public String created_at;

    /**
     * source is a String parsed on every call. "0" gives view type 28 and any other integer gives
     * 29. A null or non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public int getItemType() {

        return Integer.parseInt(source) == 0 ? 28 : 29;
    }
}
