/*
 * Holds messages together with a total unread count and a partner ggid, both defaulting to 0.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class NeiCanBean {

    public List<MessagesBean> messages;
    public int totalUnread = 0;
    public long partner_ggid = 0;

}
