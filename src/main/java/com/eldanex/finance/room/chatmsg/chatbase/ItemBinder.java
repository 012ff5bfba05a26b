/*
 * Lets each chat row holder fill its views from an item and its position.
 */
package com.eldanex.finance.room.chatmsg.chatbase;

/**
 * 消息绑定接口
 **/
public interface ItemBinder {

    void bindData(Object data, int position);
}
