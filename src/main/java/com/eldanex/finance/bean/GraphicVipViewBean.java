/*
 * Text post feed with a total unread count. Each entry is a multi-type list row.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GraphicVipViewBean {
    /**
     * 总的未读数量
     */
    public int totalUnread = 0;
    public List<ContentsBean> contents;

    public static class ContentsBean implements MultiItemEntity{
        /**
         * created_at : 1571230569000
         * content_id : 14555
         * lecturer_id : 1813
         * lecturer_name : 讲师昵称
         * content : 太有角度了
         */
        public String created_at;
        public long content_id;
        public int lecturer_id;
        public String lecturer_name;
        public String content;

        /**
         * Every entry returns the same graphic-vip type, so all rows share one layout.
         */
        @Override
        public int getItemType() {
            return ViewType.TYPE_GRAPHIC_VIP;
        }
    }
}
