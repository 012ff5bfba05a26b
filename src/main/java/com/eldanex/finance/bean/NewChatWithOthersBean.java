/*
 * Holds chat messages, typed as ChatWithOthersBean.MessageBean, with a total unread count starting
 * at 0.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class NewChatWithOthersBean {
    public int totalUnread = 0;
    public List<ChatWithOthersBean.MessageBean> messages;
}
