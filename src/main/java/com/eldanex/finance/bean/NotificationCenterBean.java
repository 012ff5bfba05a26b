/*
 * Holds a notification list with an unread total. Each ContentsBean row stores its push params,
 * type, content, title and creation time as strings under upper-case JSON keys, and renders as the
 * notification-center view type.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NotificationCenterBean {

    public int totalUnread;
    public List<ContentsBean> contents;

    public static class ContentsBean implements MultiItemEntity {

        public String PUSH_PARAMS;
        /**
         * The type code is a String, so it must be compared as text, for example "11", not as an
         * int.
         */
        public String CONT_TYPE; // 1 留言栏 2 题目  3辅导记录  4导师服务  5 聊天框  11 三方授权 12 开通通知 13 开通结果  17 抽奖_开奖 18 抽奖_中奖  19送获奖换开奖  21 分享链接的
        public String CONTENT;
        public String PUSH_TITLE;
        public String CREATE_DATETIME;

        @Override
        public int getItemType() {
            return ViewType.TYPE_NOTIFICATION_CENTER;
        }
    }
}
